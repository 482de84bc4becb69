/*
 * Gives typed access to two views of activity_questions_list. inflate loads the layout and passes
 * its root to bind, which looks up each child by ID and builds the binding. bind throws a
 * NullPointerException naming the first ID it cannot find, so a layout that drops either view
 * fails at bind time.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.ButtonMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

/**
 * Handles for activity_questions_list. The toolbar and the recycler view are looked up by the
 * activity with findViewById, so only the empty-list text and the submit button are bound here.
 */
public final class ActivityQuestionsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewRegular questionsListEmptyTxt;

  @NonNull
  public final ButtonMedium questionsListSubmitBtn;

  private ActivityQuestionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewRegular questionsListEmptyTxt,
      @NonNull ButtonMedium questionsListSubmitBtn) {
    this.rootView = rootView;
    this.questionsListEmptyTxt = questionsListEmptyTxt;
    this.questionsListSubmitBtn = questionsListSubmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root itself. Attaching,
    // which then needs a non-null parent, is done by addView.
    View root = inflater.inflate(R.layout.activity_questions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id on the view that was not
    // found. For example, a missing submit button produces a message naming
    // questions_list_submit_btn.
    missingId: {
      id = R.id.questions_list_empty_txt;
      // Searches the root's children, not the root view itself.
      TextViewRegular questionsListEmptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionsListEmptyTxt == null) {
        break missingId;
      }

      id = R.id.questions_list_submit_btn;
      ButtonMedium questionsListSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (questionsListSubmitBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityQuestionsListBinding((ConstraintLayout) rootView, questionsListEmptyTxt,
          questionsListSubmitBtn);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
