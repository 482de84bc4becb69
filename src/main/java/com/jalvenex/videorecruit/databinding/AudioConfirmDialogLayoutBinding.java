/*
 * Binds audio_confirm_dialog_layout to typed handles for its RelativeLayout root and five
 * children. bind looks the children up in a fixed order and returns a binding only when all five
 * exist. Both inflate forms end in bind, so a layout missing any of these IDs throws at inflation
 * time rather than when a field is first used.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewBold;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;

/**
 * Binds audio_confirm_dialog_layout: an info graphic, a title, the message and the no / yes
 * buttons.
 */
public final class AudioConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInfoGraph;

  @NonNull
  public final TextViewMedium textCancelNo;

  @NonNull
  public final TextViewMedium textConfirm;

  @NonNull
  public final TextViewMedium textConfirmYes;

  @NonNull
  public final TextViewBold textMsgTitle;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null.
   */
  private AudioConfirmDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivInfoGraph, @NonNull TextViewMedium textCancelNo,
      @NonNull TextViewMedium textConfirm, @NonNull TextViewMedium textConfirmYes,
      @NonNull TextViewBold textMsgTitle) {
    this.rootView = rootView;
    this.ivInfoGraph = ivInfoGraph;
    this.textCancelNo = textCancelNo;
    this.textConfirm = textConfirm;
    this.textConfirmYes = textConfirmYes;
    this.textMsgTitle = textMsgTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioConfirmDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added explicitly below. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.audio_confirm_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and the first missing one breaks out. With
    // ivInfoGraph and textCancelNo both absent, only ivInfoGraph is reported.
    missingId: {
      id = R.id.ivInfoGraph;
      ImageView ivInfoGraph = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoGraph == null) {
        break missingId;
      }

      id = R.id.textCancelNo;
      TextViewMedium textCancelNo = ViewBindings.findChildViewById(rootView, id);
      if (textCancelNo == null) {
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

      id = R.id.textMsgTitle;
      // The title is typed as TextViewBold, unlike the three TextViewMedium texts. A view of
      // another class under this ID fails with a ClassCastException at this assignment.
      TextViewBold textMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMsgTitle == null) {
        break missingId;
      }

      return new AudioConfirmDialogLayoutBinding((RelativeLayout) rootView, ivInfoGraph,
          textCancelNo, textConfirm, textConfirmYes, textMsgTitle);
    }
    // This is reached only through a break, and id is the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
