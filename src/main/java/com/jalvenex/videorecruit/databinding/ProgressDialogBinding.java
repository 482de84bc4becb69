/*
 * Binds the progress dialog layout, whose root is a ConstraintLayout holding an image, a progress
 * bar and two medium-weight text views. inflate creates the layout and defers to bind. bind
 * resolves the four child ids in order and either returns a complete holder or throws, naming the
 * first missing id.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewInfoLoad;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Not a separate child view: it is the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextViewMedium textPlzWait;

  @NonNull
  public final TextViewMedium tvMsg;

  private ProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewInfoLoad, @NonNull ProgressBar pbLoading,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextViewMedium textPlzWait,
      @NonNull TextViewMedium tvMsg) {
    this.rootView = rootView;
    this.imageViewInfoLoad = imageViewInfoLoad;
    this.pbLoading = pbLoading;
    this.relativeLayout = relativeLayout;
    this.textPlzWait = textPlzWait;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the inflated root is returned and the parent only
    // supplies layout params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_info_load;
      ImageView imageViewInfoLoad = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfoLoad == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      // Both text fields must be TextViewMedium instances, because findChildViewById returns the
      // view typed to the declared variable.
      id = R.id.text_plz_wait;
      TextViewMedium textPlzWait = ViewBindings.findChildViewById(rootView, id);
      if (textPlzWait == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextViewMedium tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as relativeLayout, so both fields share
      // one object.
      return new ProgressDialogBinding((ConstraintLayout) rootView, imageViewInfoLoad, pbLoading,
          relativeLayout, textPlzWait, tvMsg);
    }
    // id still holds the last id assigned before the break. For example, if tvMsg is missing, the
    // message names the tvMsg entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
