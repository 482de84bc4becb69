/*
 * Gives typed access to the views of the job_vacancies_items layout, whose root is a LinearLayout.
 * The inflate overloads inflate that layout and delegate to bind. bind requires all eight child
 * ids to be present before calling the private constructor, and the first one missing aborts with
 * a NullPointerException carrying its resource name. Unlike the other bindings here, none of the
 * public fields is the root itself.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewBold;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

public final class JobVacanciesItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium textView6;

  /**
   * Typed only as View, so a view of any class with this id satisfies bind, and callers get no
   * narrower type.
   */
  @NonNull
  public final View topMarginView;

  @NonNull
  public final TextViewBold tvCompany;

  @NonNull
  public final TextViewRegular tvDescription;

  @NonNull
  public final TextViewRegular tvStatus;

  @NonNull
  public final TextViewBold tvTitle;

  @NonNull
  public final TextViewRegular tvViewmore;

  /**
   * Also a plain View, found by R.id.view2 and required like every other field.
   */
  @NonNull
  public final View view2;

  /**
   * Stores the root and the eight looked-up views; it is private, so a partly found set of views
   * can never become an instance.
   */
  private JobVacanciesItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMedium textView6, @NonNull View topMarginView,
      @NonNull TextViewBold tvCompany, @NonNull TextViewRegular tvDescription,
      @NonNull TextViewRegular tvStatus, @NonNull TextViewBold tvTitle,
      @NonNull TextViewRegular tvViewmore, @NonNull View view2) {
    this.rootView = rootView;
    this.textView6 = textView6;
    this.topMarginView = topMarginView;
    this.tvCompany = tvCompany;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvViewmore = tvViewmore;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static JobVacanciesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobVacanciesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params for the root, while attachToRoot
    // false keeps the returned view as the inflated root; the conditional addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.job_vacancies_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight lookups follow field order, textView6 first and view2 last. Each assigns id before
   * searching, so the error path reports the view whose lookup failed.
   */
  @NonNull
  public static JobVacanciesItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.textView6;
      TextViewMedium textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.topMarginView;
      View topMarginView = ViewBindings.findChildViewById(rootView, id);
      if (topMarginView == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextViewBold tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewRegular tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextViewRegular tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewmore;
      TextViewRegular tvViewmore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewmore == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of the
      // wrong type with all ids present fails here with ClassCastException.
      return new JobVacanciesItemsBinding((LinearLayout) rootView, textView6, topMarginView,
          tvCompany, tvDescription, tvStatus, tvTitle, tvViewmore, view2);
    }
    // For example, with textView6, topMarginView and tvCompany found but tvDescription absent, the
    // break leaves id at R.id.tvDescription and its full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
