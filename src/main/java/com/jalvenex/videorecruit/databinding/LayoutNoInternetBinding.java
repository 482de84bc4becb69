/*
 * Binds the layout_no_internet layout, whose ConstraintLayout root holds a try-again ButtonMedium,
 * an ImageView and a TextViewMedium message. The inflate overloads create the view tree and pass
 * its root to bind. bind finds the three children by id and reuses the root itself for
 * relativeLayout. That field cannot be missing, so only three ids can trigger the exception.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.ButtonMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;

public final class LayoutNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMedium btTryAgain;

  @NonNull
  public final ImageView imageView6;

  /**
   * The very same object as rootView. bind fills it with a cast of the root, not an id lookup, so
   * getRoot() and relativeLayout are interchangeable.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextViewMedium tvMsg;

  private LayoutNoInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMedium btTryAgain, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextViewMedium tvMsg) {
    this.rootView = rootView;
    this.btTryAgain = btTryAgain;
    this.imageView6 = imageView6;
    this.relativeLayout = relativeLayout;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The result is detached, and its root has no parent-derived layout
   * params.
   */
  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only. Attachment is decided by the
    // flag just below.
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    // addView on a null parent fails, so true here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast twice: once for relativeLayout and
   * once for the constructor.
   */
  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the one that failed.
    int id;
    missingId: {
      id = R.id.btTryAgain;
      // A null result breaks out of the labeled block and skips the remaining lookups.
      ButtonMedium btTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btTryAgain == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // The root view itself is exposed as relativeLayout
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tvMsg;
      TextViewMedium tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The same root is passed as both rootView and relativeLayout.
      return new LayoutNoInternetBinding((ConstraintLayout) rootView, btTryAgain, imageView6,
          relativeLayout, tvMsg);
    }
    // Converts the failed id to its resource name and throws, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
