/*
 * Binds the item_slider layout. inflate builds the tree from that layout, and bind collects its
 * image and two text views into an immutable object. bind fails with a NullPointerException that
 * names the first id not found. The root is a ConstraintLayout and is exposed both through getRoot
 * and through the linearLayout field.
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
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Despite its name this holds a ConstraintLayout, and it is the root itself, not a child looked
   * up by id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextViewRegular tvSubTitle;

  @NonNull
  public final TextViewMedium tvTitle;

  private ItemSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout linearLayout, @NonNull TextViewRegular tvSubTitle,
      @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching happens through addView so
   * the binding's root is the item view, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run imageView, tvSubTitle, tvTitle in that order; the first null breaks out with id
   * still set to that lookup's id.
   */
  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Cast without a lookup, so a root of another type throws ClassCastException instead of
      // producing the missing-id error.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.tvSubTitle;
      TextViewRegular tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSliderBinding((ConstraintLayout) rootView, imageView, linearLayout,
          tvSubTitle, tvTitle);
    }
    // For example, imageView and tvSubTitle found but tvTitle absent leaves id as R.id.tvTitle,
    // whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
