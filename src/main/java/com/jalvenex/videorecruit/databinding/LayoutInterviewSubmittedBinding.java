/*
 * Gives typed access to the views of the layout_interview_submitted layout: two ButtonMedium
 * buttons, a thank-you ImageView, a NestedScrollView and two text views under a ConstraintLayout
 * root. A caller inflates through either inflate overload or passes an existing root to bind. Both
 * inflate routes finish in bind. bind resolves each id in turn and stops at the first one it
 * cannot find, turning that id into a readable name for the thrown exception. The constructor is
 * reachable only from bind, so a binding exists only after all six views were found.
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

public final class LayoutInterviewSubmittedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the single accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMedium interviewSubJobListBtn;

  @NonNull
  public final ButtonMedium interviewSubReviewBtn;

  @NonNull
  public final ImageView interviewSubmittedThankYouImg;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextViewMedium2 successTextView;

  @NonNull
  public final TextViewRegular successTextViewBottom;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private LayoutInterviewSubmittedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMedium interviewSubJobListBtn, @NonNull ButtonMedium interviewSubReviewBtn,
      @NonNull ImageView interviewSubmittedThankYouImg,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextViewMedium2 successTextView,
      @NonNull TextViewRegular successTextViewBottom) {
    this.rootView = rootView;
    this.interviewSubJobListBtn = interviewSubJobListBtn;
    this.interviewSubReviewBtn = interviewSubReviewBtn;
    this.interviewSubmittedThankYouImg = interviewSubmittedThankYouImg;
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
   * Convenience overload: no parent and no attaching, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static LayoutInterviewSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterviewSubmittedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose: the parent only informs the root's layout params
    // here, and the attach step is done separately so bind always receives the inflated layout
    // root.
    View root = inflater.inflate(R.layout.layout_interview_submitted, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers that pass true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means, as long as it is a ConstraintLayout holding all six ids.
   * A root of another class fails at the cast when the object is built.
   */
  @NonNull
  public static LayoutInterviewSubmittedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labeled block knows which one
    // was absent.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path
    // below it.
    missingId: {
      id = R.id.interview_sub_job_list_btn;
      // The lookup order decides which id is reported when several are missing. For example, if
      // both buttons are absent, only interview_sub_job_list_btn is named.
      ButtonMedium interviewSubJobListBtn = ViewBindings.findChildViewById(rootView, id);
      if (interviewSubJobListBtn == null) {
        break missingId;
      }

      id = R.id.interview_sub_review_btn;
      ButtonMedium interviewSubReviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (interviewSubReviewBtn == null) {
        break missingId;
      }

      id = R.id.interview_submitted_thank_you_img;
      ImageView interviewSubmittedThankYouImg = ViewBindings.findChildViewById(rootView, id);
      if (interviewSubmittedThankYouImg == null) {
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

      // Runs only if no break occurred, meaning every required view was present.
      return new LayoutInterviewSubmittedBinding((ConstraintLayout) rootView, interviewSubJobListBtn,
          interviewSubReviewBtn, interviewSubmittedThankYouImg, nestedScrollView, successTextView,
          successTextViewBottom);
    }
    // Resolves the numeric id to its resource entry name, so the message is readable without
    // looking up R values.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
