/*
 * Binds the layout_api_error layout, a ConstraintLayout holding a button, an image and a message
 * text. inflate builds the layout, and bind gathers the three children plus the root, throwing a
 * NullPointerException that names the first absent id. The relativeLayout field and getRoot refer
 * to the same ConstraintLayout.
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

public final class LayoutApiErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMedium btTryAgain;

  @NonNull
  public final ImageView imageView6;

  /**
   * Holds the root, cast to ConstraintLayout in bind; the name does not match its type.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextViewMedium tvMsg;

  private LayoutApiErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonMedium btTryAgain,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout relativeLayout,
      @NonNull TextViewMedium tvMsg) {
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

  @NonNull
  public static LayoutApiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; addView attaches the root explicitly when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_api_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go btTryAgain, imageView6, tvMsg; the first null one stops the search with id left at
   * its value.
   */
  @NonNull
  public static LayoutApiErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btTryAgain;
      ButtonMedium btTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btTryAgain == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // No lookup and no change to id; a root of another class fails here with ClassCastException.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tvMsg;
      TextViewMedium tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutApiErrorBinding((ConstraintLayout) rootView, btTryAgain, imageView6,
          relativeLayout, tvMsg);
    }
    // For example, btTryAgain present but imageView6 absent gives id R.id.imageView6 and a message
    // naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
