/*
 * Holds typed references to the views of the layout_interview_completed layout: the root
 * ConstraintLayout, two ButtonMedium buttons, an ImageView, a NestedScrollView and two custom text
 * views. Both inflate overloads end in bind, and bind can also be called directly on a root that
 * was inflated elsewhere. bind looks up the six children by id in a fixed order and builds the
 * object only when all of them are found. Otherwise it throws with the resource name of the first
 * missing id. Every field is final and set once, so a binding keeps pointing at the view tree it
 * was built from.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.ButtonMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium2;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

public final class LayoutInterviewCompletedBinding implements ViewBinding {
  /**
   * Returned through getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMedium interviewComReviewAnsBtn;

  @NonNull
  public final ButtonMedium interviewComSubmitBtn;

  @NonNull
  public final ImageView ivInfoGraph;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextViewMedium2 successTextView;

  @NonNull
  public final TextViewRegular successTextViewBottom;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private LayoutInterviewCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMedium interviewComReviewAnsBtn, @NonNull ButtonMedium interviewComSubmitBtn,
      @NonNull ImageView ivInfoGraph, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextViewMedium2 successTextView,
      @NonNull TextViewRegular successTextViewBottom) {
    this.rootView = rootView;
    this.interviewComReviewAnsBtn = interviewComReviewAnsBtn;
    this.interviewComSubmitBtn = interviewComSubmitBtn;
    this.ivInfoGraph = ivInfoGraph;
    this.nestedScrollView = nestedScrollView;
    this.successTextView = successTextView;
    this.successTextViewBottom = successTextViewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent from which to build layout params for the
   * root, and nothing is attached.
   */
  @NonNull
  public static LayoutInterviewCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterviewCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is left false here and done by hand below, so both paths hand the same
    // detached-or-added root to bind.
    View root = inflater.inflate(R.layout.layout_interview_completed, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException after all the lookups have passed.
   */
  @NonNull
  public static LayoutInterviewCompletedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.interview_com_review_ans_btn;
      // findChildViewById yields null when no view with this id sits under rootView. Each null
      // check breaks out at once, so ids later in the list are not looked up.
      ButtonMedium interviewComReviewAnsBtn = ViewBindings.findChildViewById(rootView, id);
      if (interviewComReviewAnsBtn == null) {
        break missingId;
      }

      id = R.id.interview_com_submit_btn;
      ButtonMedium interviewComSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (interviewComSubmitBtn == null) {
        break missingId;
      }

      id = R.id.ivInfoGraph;
      ImageView ivInfoGraph = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoGraph == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.success_text_view;
      TextViewMedium2 successTextView = ViewBindings.findChildViewById(rootView, id);
      if (successTextView == null) {
        break missingId;
      }

      id = R.id.success_text_view_bottom;
      TextViewRegular successTextViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (successTextViewBottom == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new LayoutInterviewCompletedBinding((ConstraintLayout) rootView,
          interviewComReviewAnsBtn, interviewComSubmitBtn, ivInfoGraph, nestedScrollView,
          successTextView, successTextViewBottom);
    }
    // getResourceName turns the failed integer id into its full package:type/entry name, so a
    // missing submit button is reported with a name ending in id/interview_com_submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
