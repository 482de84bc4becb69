/*
 * Binds the login_email layout: a ConstraintLayout root with two ButtonMedium buttons, an email
 * EditTextRegular inside a Material TextInputLayout, two nested ConstraintLayouts, two ImageViews,
 * a subtitle and a plain View. Each inflate overload builds the tree and forwards its root to
 * bind. bind performs ten id lookups in a fixed order and stops at the first miss, so the
 * exception names exactly one id even when several are absent. Only after all ten succeed does it
 * call the private constructor, so a returned binding has every field non-null.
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

import com.google.android.material.textfield.TextInputLayout;
import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.ButtonMedium;
import com.jalvenex.videorecruit.utils.custom_ui.EditTextRegular;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

public final class LoginEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMedium btContinue;

  @NonNull
  public final ButtonMedium btContinue2;

  /**
   * A ConstraintLayout found by id inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintButton;

  @NonNull
  public final EditTextRegular edtEmail;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Despite its name, the lookup stores it as a ConstraintLayout, so a view of another class under
   * this id throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextViewRegular tvSubTitle;

  /**
   * Typed only as View, so any view class under the view3 id is accepted.
   */
  @NonNull
  public final View view3;

  /**
   * Called only from bind once all ten lookups have passed.
   */
  private LoginEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonMedium btContinue,
      @NonNull ButtonMedium btContinue2, @NonNull ConstraintLayout constraintButton,
      @NonNull EditTextRegular edtEmail, @NonNull TextInputLayout emailInputLayout,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView imageView15,
      @NonNull ImageView ivBack, @NonNull TextViewRegular tvSubTitle, @NonNull View view3) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.btContinue2 = btContinue2;
    this.constraintButton = constraintButton;
    this.edtEmail = edtEmail;
    this.emailInputLayout = emailInputLayout;
    this.frameLayout = frameLayout;
    this.imageView15 = imageView15;
    this.ivBack = ivBack;
    this.tvSubTitle = tvSubTitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. The caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root. Attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.login_email, parent, false);
    // When this is true, parent must be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root built from login_email. A root that is not a ConstraintLayout fails at the
   * cast in the return statement.
   */
  @NonNull
  public static LoginEmailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that, after a break, the error path reports the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.btContinue;
      // findChildViewById searches the views under rootView. The result is assigned to
      // ButtonMedium, so a view of another class under this id throws ClassCastException instead
      // of reaching the null check.
      ButtonMedium btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.btContinue2;
      ButtonMedium btContinue2 = ViewBindings.findChildViewById(rootView, id);
      if (btContinue2 == null) {
        break missingId;
      }

      id = R.id.constraintButton;
      ConstraintLayout constraintButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintButton == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditTextRegular edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextViewRegular tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view3;
      // Last of the ten checks. If, for example, only view3 is absent, the other nine lookups all
      // run before this break.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every one of the ten lookups returned a view.
      return new LoginEmailBinding((ConstraintLayout) rootView, btContinue, btContinue2,
          constraintButton, edtEmail, emailInputLayout, frameLayout, imageView15, ivBack, tvSubTitle,
          view3);
    }
    // getResourceName maps the failed id to its entry name, so a missing email field is reported
    // by a name ending in id/edtEmail, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind and both inflate overloads either return a complete binding or throw. They never return
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
