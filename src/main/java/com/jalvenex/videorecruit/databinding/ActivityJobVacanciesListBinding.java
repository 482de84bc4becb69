/*
 * Holds typed references to the views of the activity_job_vacancies_list layout. inflate builds
 * the view tree and passes its root to bind. bind resolves ten required children by id in a fixed
 * order and passes them, with the root cast to ConstraintLayout, to the private constructor. The
 * first id that is absent ends binding with a NullPointerException naming it, so every field of a
 * returned instance is set.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

/**
 * Typed view references for activity_job_vacancies_list.
 */
public final class ActivityJobVacanciesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView jobVacListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextViewRegular textView40;

  @NonNull
  public final TextViewMedium textViewUsername;

  /**
   * An androidx Toolbar view found directly by id, not a nested binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContains;

  @NonNull
  public final TextViewMedium tvredeemtxt;

  /**
   * Declared with the fully qualified name, but it is the same TextViewMedium type imported above.
   */
  @NonNull
  public final com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium txtFetchingData;

  /**
   * Private: bind is the only caller, and it passes only views it has already null-checked.
   */
  private ActivityJobVacanciesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivMore,
      @NonNull RecyclerView jobVacListView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextViewRegular textView40, @NonNull TextViewMedium textViewUsername,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarContains,
      @NonNull TextViewMedium tvredeemtxt,
      @NonNull com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium txtFetchingData) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivMore = ivMore;
    this.jobVacListView = jobVacListView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView40 = textView40;
    this.textViewUsername = textViewUsername;
    this.toolbar = toolbar;
    this.toolbarContains = toolbarContains;
    this.tvredeemtxt = tvredeemtxt;
    this.txtFetchingData = txtFetchingData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobVacanciesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobVacanciesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, while a given parent still supplies
    // its layout params. Adding to the parent happens by hand below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_job_vacancies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the written order and the first null decides the message: with both ivMore and
   * toolbar absent, it names ivMore.
   */
  @NonNull
  public static ActivityJobVacanciesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so after a break it still identifies the view that
    // failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.job_vac_list_view;
      RecyclerView jobVacListView = ViewBindings.findChildViewById(rootView, id);
      if (jobVacListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextViewRegular textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView_username;
      TextViewMedium textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContains;
      ConstraintLayout toolbarContains = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContains == null) {
        break missingId;
      }

      id = R.id.tvredeemtxt;
      TextViewMedium tvredeemtxt = ViewBindings.findChildViewById(rootView, id);
      if (tvredeemtxt == null) {
        break missingId;
      }

      id = R.id.txt_fetching_data;
      com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium txtFetchingData =
          ViewBindings.findChildViewById(rootView, id);
      if (txtFetchingData == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view
      // has another type.
      return new ActivityJobVacanciesListBinding((ConstraintLayout) rootView, appBarLayout, ivMore,
          jobVacListView, swipeRefreshLayout, textView40, textViewUsername, toolbar,
          toolbarContains, tvredeemtxt, txtFetchingData);
    }
    // Reached only through a break. getResourceName gives the full resource name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
