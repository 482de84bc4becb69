/*
 * Binds the login_otp layout, a ConstraintLayout root holding an OTP entry field, two continue
 * buttons, a back image, email and greeting texts and a pin error text. Each inflate method
 * inflates and optionally attaches the tree, then hands it to bind. bind resolves all twelve child
 * views by id in a fixed order and constructs the binding only when every one is present. A
 * missing view raises a NullPointerException naming that view's resource, so a partially filled
 * binding is never returned.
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
import com.jalvenex.videorecruit.utils.custom_ui.ButtonRegular;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;
import com.jalvenex.videorecruit.utils.custom_ui.otp.OtpTextView;

public final class LoginOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRegular btContinue;

  @NonNull
  public final ButtonRegular btContinue2;

  @NonNull
  public final ConstraintLayout constraintButton;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from the layout id otp_view, so the field name and the id used in bind differ.
   */
  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final TextViewRegular textView57;

  @NonNull
  public final TextViewMedium tvEmail;

  @NonNull
  public final TextViewMedium tvHi;

  @NonNull
  public final TextViewRegular tvOtherEmail;

  @NonNull
  public final TextViewRegular tvPinInCorrect;

  private LoginOtpBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonRegular btContinue,
      @NonNull ButtonRegular btContinue2, @NonNull ConstraintLayout constraintButton,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView imageView15,
      @NonNull ImageView ivBack, @NonNull OtpTextView otpView, @NonNull TextViewRegular textView57,
      @NonNull TextViewMedium tvEmail, @NonNull TextViewMedium tvHi,
      @NonNull TextViewRegular tvOtherEmail, @NonNull TextViewRegular tvPinInCorrect) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.btContinue2 = btContinue2;
    this.constraintButton = constraintButton;
    this.frameLayout = frameLayout;
    this.imageView15 = imageView15;
    this.ivBack = ivBack;
    this.otpView = otpView;
    this.textView57 = textView57;
    this.tvEmail = tvEmail;
    this.tvHi = tvHi;
    this.tvOtherEmail = tvOtherEmail;
    this.tvPinInCorrect = tvPinInCorrect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.login_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. The first null breaks out with id still set to that view's
    // id, so later views are not searched. For example, a missing tvHi stops the chain before
    // tvOtherEmail and tvPinInCorrect, and tvHi is the name reported.
    missingId: {
      id = R.id.btContinue;
      ButtonRegular btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.btContinue2;
      ButtonRegular btContinue2 = ViewBindings.findChildViewById(rootView, id);
      if (btContinue2 == null) {
        break missingId;
      }

      id = R.id.constraintButton;
      ConstraintLayout constraintButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintButton == null) {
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

      // Unlike the other ids in this method, this one is in snake case. Renaming it in the layout
      // means changing this constant, not the field.
      id = R.id.otp_view;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextViewRegular textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextViewMedium tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvHi;
      TextViewMedium tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tvOtherEmail;
      TextViewRegular tvOtherEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherEmail == null) {
        break missingId;
      }

      id = R.id.tvPinInCorrect;
      TextViewRegular tvPinInCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvPinInCorrect == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast needs the layout root to be a
      // ConstraintLayout.
      return new LoginOtpBinding((ConstraintLayout) rootView, btContinue, btContinue2,
          constraintButton, frameLayout, imageView15, ivBack, otpView, textView57, tvEmail, tvHi,
          tvOtherEmail, tvPinInCorrect);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
