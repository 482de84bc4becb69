/*
 * Binds bottom_dialog to its LinearLayout root and three TextViewMedium options, cancel, logout
 * and redeeem, found by ID in bind. inflate only builds the view tree and hands it to bind.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;

/**
 * Handles for bottom_dialog, the job list's menu sheet: its three options in a LinearLayout root.
 */
public final class BottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium cancel;

  @NonNull
  public final TextViewMedium logout;

  @NonNull
  public final TextViewMedium redeeem;

  private BottomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextViewMedium cancel,
      @NonNull TextViewMedium logout, @NonNull TextViewMedium redeeem) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.logout = logout;
    this.redeeem = redeeem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, inflation gives the root no layout params, so its layout_ attributes do not
   * apply until it is added to one.
   */
  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one exit. Each null result breaks here with id naming that view, so
    // the error reports the first of cancel, logout and redeeem that is absent.
    missingId: {
      id = R.id.cancel;
      TextViewMedium cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.logout;
      TextViewMedium logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.redeeem;
      TextViewMedium redeeem = ViewBindings.findChildViewById(rootView, id);
      if (redeeem == null) {
        break missingId;
      }

      // All three options were found. The root is cast to LinearLayout, so it must be one.
      return new BottomDialogBinding((LinearLayout) rootView, cancel, logout, redeeem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException instead of returning null, so callers can use
    // every field without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
