/*
 * Binds the layout_show_message layout: a RelativeLayout root containing an ImageView, a
 * LinearLayout and two TextViewMedium texts. Callers inflate through either inflate overload,
 * which forwards to bind, or hand an existing root straight to bind. bind fetches the four
 * children by id in order. If any is absent, it throws with the first missing id's resource name,
 * so a returned binding has every field set.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;

public final class LayoutShowMessageBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the neighbouring layouts, this root is a RelativeLayout,
   * and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInfoGraph;

  /**
   * Found by id like the other children. Unlike relativeLayout in some other layouts here, it is
   * not the root itself, so a missing linearLayout id does throw.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextViewMedium textConfirm;

  @NonNull
  public final TextViewMedium textConfirmYes;

  private LayoutShowMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivInfoGraph,
      @NonNull LinearLayout linearLayout, @NonNull TextViewMedium textConfirm,
      @NonNull TextViewMedium textConfirmYes) {
    this.rootView = rootView;
    this.ivInfoGraph = ivInfoGraph;
    this.linearLayout = linearLayout;
    this.textConfirm = textConfirm;
    this.textConfirmYes = textConfirmYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent layout params and is left detached for the
   * caller to place.
   */
  @NonNull
  public static LayoutShowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent only supplies layout params, and attaching is
    // done by the branch below.
    View root = inflater.inflate(R.layout.layout_show_message, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout. A root that is not a RelativeLayout throws
   * ClassCastException at the final cast.
   */
  @NonNull
  public static LayoutShowMessageBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives a break.
    int id;
    missingId: {
      id = R.id.ivInfoGraph;
      // Each lookup searches the tree under rootView. The first null ends the block, so for
      // example a missing ivInfoGraph means textConfirm is never looked up.
      ImageView ivInfoGraph = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoGraph == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textConfirm;
      TextViewMedium textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.textConfirmYes;
      TextViewMedium textConfirmYes = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmYes == null) {
        break missingId;
      }

      // Only reached when all four lookups found their view.
      return new LayoutShowMessageBinding((RelativeLayout) rootView, ivInfoGraph, linearLayout,
          textConfirm, textConfirmYes);
    }
    // The message carries the resource entry name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
