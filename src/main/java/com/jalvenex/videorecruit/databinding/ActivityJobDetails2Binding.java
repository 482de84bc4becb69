/*
 * Holds typed references to the views of the activity_job_details_2 layout, including a nested
 * ToolbarDefaultBinding for the toolbar subtree. Either inflate overload inflates the layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order, wraps the
 * toolbar view in its own binding, and hands everything to the private constructor. Binding stops
 * at the first absent id with a NullPointerException naming it, so a returned instance has every
 * field filled. The root must be a ConstraintLayout, since bind casts it to that type.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.ButtonMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewBold;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

public final class ActivityJobDetails2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonMedium btnStartInterview;

  /**
   * Holds the binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarDefaultBinding toolbar;

  @NonNull
  public final TextViewRegular tvCity;

  @NonNull
  public final TextViewRegular tvCityValue;

  @NonNull
  public final TextViewBold tvCompany;

  @NonNull
  public final TextViewRegular tvCountry;

  @NonNull
  public final TextViewRegular tvCountryValue;

  @NonNull
  public final TextViewRegular tvExperienceRange;

  @NonNull
  public final TextViewRegular tvExperienceRangeValue;

  @NonNull
  public final TextViewRegular tvJobDesc;

  @NonNull
  public final TextViewRegular tvJobDescValue;

  @NonNull
  public final TextViewRegular tvSalaryRange;

  @NonNull
  public final TextViewRegular tvSalaryRangeValue;

  @NonNull
  public final TextViewBold tvTitle;

  /**
   * view1 to view5 are typed only as View, so the binding exposes nothing beyond the base View API
   * for them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final WebView webView;

  /**
   * Private: only bind constructs instances. It does so after null-checking every argument except
   * the root, which it casts instead.
   */
  private ActivityJobDetails2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonMedium btnStartInterview, @NonNull ToolbarDefaultBinding toolbar,
      @NonNull TextViewRegular tvCity, @NonNull TextViewRegular tvCityValue,
      @NonNull TextViewBold tvCompany, @NonNull TextViewRegular tvCountry,
      @NonNull TextViewRegular tvCountryValue, @NonNull TextViewRegular tvExperienceRange,
      @NonNull TextViewRegular tvExperienceRangeValue, @NonNull TextViewRegular tvJobDesc,
      @NonNull TextViewRegular tvJobDescValue, @NonNull TextViewRegular tvSalaryRange,
      @NonNull TextViewRegular tvSalaryRangeValue, @NonNull TextViewBold tvTitle,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnStartInterview = btnStartInterview;
    this.toolbar = toolbar;
    this.tvCity = tvCity;
    this.tvCityValue = tvCityValue;
    this.tvCompany = tvCompany;
    this.tvCountry = tvCountry;
    this.tvCountryValue = tvCountryValue;
    this.tvExperienceRange = tvExperienceRange;
    this.tvExperienceRangeValue = tvExperienceRangeValue;
    this.tvJobDesc = tvJobDesc;
    this.tvJobDescValue = tvJobDescValue;
    this.tvSalaryRange = tvSalaryRange;
    this.tvSalaryRangeValue = tvSalaryRangeValue;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.webView = webView;
  }

  /**
   * Returns the ConstraintLayout that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root. A given parent still supplies
    // layout params for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_job_details_2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Attaching happens before bind, so a
      // missing view throws after the root is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the first null decides the message: if tvCity and
   * webView were both absent, it would name tvCity.
   */
  @NonNull
  public static ActivityJobDetails2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the view that failed.
    missingId: {
      id = R.id.btnStartInterview;
      ButtonMedium btnStartInterview = ViewBindings.findChildViewById(rootView, id);
      if (btnStartInterview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the toolbar is wrapped by its own binding class below
      // rather than used directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarDefaultBinding.bind never receives null.
      // If that call throws, the exception propagates from here instead of going through the
      // missing-id path at the end of this method.
      ToolbarDefaultBinding binding_toolbar = ToolbarDefaultBinding.bind(toolbar);

      id = R.id.tvCity;
      TextViewRegular tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityValue;
      TextViewRegular tvCityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCityValue == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextViewBold tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextViewRegular tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryValue;
      TextViewRegular tvCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryValue == null) {
        break missingId;
      }

      id = R.id.tvExperienceRange;
      TextViewRegular tvExperienceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceRange == null) {
        break missingId;
      }

      id = R.id.tvExperienceRangeValue;
      TextViewRegular tvExperienceRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceRangeValue == null) {
        break missingId;
      }

      id = R.id.tvJobDesc;
      TextViewRegular tvJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDesc == null) {
        break missingId;
      }

      id = R.id.tvJobDescValue;
      TextViewRegular tvJobDescValue = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDescValue == null) {
        break missingId;
      }

      id = R.id.tvSalaryRange;
      TextViewRegular tvSalaryRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryRange == null) {
        break missingId;
      }

      id = R.id.tvSalaryRangeValue;
      TextViewRegular tvSalaryRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryRangeValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The resource id web_view maps to the field webView.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; another root type throws ClassCastException,
      // not the missing-view exception.
      return new ActivityJobDetails2Binding((ConstraintLayout) rootView, btnStartInterview,
          binding_toolbar, tvCity, tvCityValue, tvCompany, tvCountry, tvCountryValue,
          tvExperienceRange, tvExperienceRangeValue, tvJobDesc, tvJobDescValue, tvSalaryRange,
          tvSalaryRangeValue, tvTitle, view1, view2, view3, view4, view5, webView);
    }
    // Reached only via a break. The numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that no binding exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
