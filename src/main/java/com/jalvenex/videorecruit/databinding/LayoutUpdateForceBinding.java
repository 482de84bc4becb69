/*
 * Binds the layout_update_force layout: a ConstraintLayout root holding an update ButtonMedium, an
 * ImageView, a TextViewRegular message and a TextViewMedium title. The inflate overloads produce
 * the tree and delegate to bind. bind checks four ids in order and reuses the root as
 * relativeLayout. Any missing id ends binding with an exception naming it.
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
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

public final class LayoutUpdateForceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMedium btUpdateApp;

  @NonNull
  public final ImageView imageView6;

  /**
   * Refers to the root view itself, filled by a cast in bind, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextViewRegular tvMsg;

  @NonNull
  public final TextViewMedium tvTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and it only gets here after all checks
   * pass.
   */
  private LayoutUpdateForceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMedium btUpdateApp, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextViewRegular tvMsg,
      @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.btUpdateApp = btUpdateApp;
    this.imageView6 = imageView6;
    this.relativeLayout = relativeLayout;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, leaving placement of the returned root to the caller.
   */
  @NonNull
  public static LayoutUpdateForceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-appropriate layout params
    // without adding it.
    View root = inflater.inflate(R.layout.layout_update_force, parent, false);
    // A null parent combined with true fails in addView, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because it is cast both for relativeLayout and for the
   * constructor.
   */
  @NonNull
  public static LayoutUpdateForceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btUpdateApp;
      // Null means the id is absent under rootView. The break leaves id at R.id.btUpdateApp for
      // the error message.
      ButtonMedium btUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateApp == null) {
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
      // tvMsg here is a TextViewRegular, not the TextViewMedium of the no-internet layout. If the
      // view under this id is of another class, the assignment throws ClassCastException rather
      // than a missing-view error.
      TextViewRegular tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four id lookups succeeded.
      return new LayoutUpdateForceBinding((ConstraintLayout) rootView, btUpdateApp, imageView6,
          relativeLayout, tvMsg, tvTitle);
    }
    // Names the first missing id by its resource entry, then throws so no partly filled binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
