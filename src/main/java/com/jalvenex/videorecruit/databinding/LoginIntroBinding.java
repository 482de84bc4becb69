/*
 * Holds typed references to the views of the login_intro layout, whose root is a ScrollView.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated tree to bind, and both paths end in bind. bind looks up each required child by id and
 * builds the instance only after all of them are found. The fields are final and set once in the
 * private constructor, so a binding always reflects the single view tree it was built from.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.ButtonMedium;

public final class LoginIntroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonMedium btSignIn;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ConstraintLayout frameLayout1;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ViewPager viewPager;

  private LoginIntroBinding(@NonNull ScrollView rootView, @NonNull ButtonMedium btSignIn,
      @NonNull ConstraintLayout frameLayout, @NonNull ConstraintLayout frameLayout1,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btSignIn = btSignIn;
    this.frameLayout = frameLayout;
    this.frameLayout1 = frameLayout1;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: the parent here only supplies layout params,
    // and attaching is done separately below. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginIntroBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it still holds the id of the first absent view. For
    // example, if iv1 is missing, iv2 and viewPager are never looked up and iv1's id is reported.
    missingId: {
      id = R.id.btSignIn;
      ButtonMedium btSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btSignIn == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout1;
      ConstraintLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // ScrollView, else a ClassCastException is thrown instead of a missing-view error.
      return new LoginIntroBinding((ScrollView) rootView, btSignIn, frameLayout, frameLayout1, iv1,
          iv2, viewPager);
    }
    // Turns the failing numeric id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
