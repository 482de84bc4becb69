/*
 * Binds one question list row laid out in a LinearLayout: two icons, two medium-weight text views
 * and a plain spacer view. inflate builds a row and passes it to bind. bind checks the five
 * children in a fixed order and returns a holder only if all are present. A missing child throws
 * with its resource name, so a broken row layout fails as soon as a row is bound.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;

public final class QuestionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView questionItemAudioVideoIcon;

  @NonNull
  public final ImageView questionItemCheckedIcon;

  @NonNull
  public final TextViewMedium questionItemQueRetakesText;

  @NonNull
  public final TextViewMedium questionItemQueText;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View topMarginView;

  private QuestionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView questionItemAudioVideoIcon, @NonNull ImageView questionItemCheckedIcon,
      @NonNull TextViewMedium questionItemQueRetakesText,
      @NonNull TextViewMedium questionItemQueText, @NonNull View topMarginView) {
    this.rootView = rootView;
    this.questionItemAudioVideoIcon = questionItemAudioVideoIcon;
    this.questionItemCheckedIcon = questionItemCheckedIcon;
    this.questionItemQueRetakesText = questionItemQueRetakesText;
    this.questionItemQueText = questionItemQueText;
    this.topMarginView = topMarginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params and does not attach, so root is the row
    // itself. A parent is needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.question_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup so that the code after the block can report which
    // one was missing.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if both icons are absent, only the audio/video icon id is named.
      id = R.id.question_item_audio_video_icon;
      ImageView questionItemAudioVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionItemAudioVideoIcon == null) {
        break missingId;
      }

      id = R.id.question_item_checked_icon;
      ImageView questionItemCheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionItemCheckedIcon == null) {
        break missingId;
      }

      id = R.id.question_item_que_retakes_text;
      TextViewMedium questionItemQueRetakesText = ViewBindings.findChildViewById(rootView, id);
      if (questionItemQueRetakesText == null) {
        break missingId;
      }

      id = R.id.question_item_que_text;
      TextViewMedium questionItemQueText = ViewBindings.findChildViewById(rootView, id);
      if (questionItemQueText == null) {
        break missingId;
      }

      id = R.id.topMarginView;
      View topMarginView = ViewBindings.findChildViewById(rootView, id);
      if (topMarginView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the row's root is not a LinearLayout, after
      // all five children have already been checked.
      return new QuestionListItemBinding((LinearLayout) rootView, questionItemAudioVideoIcon,
          questionItemCheckedIcon, questionItemQueRetakesText, questionItemQueText, topMarginView);
    }
    // getResourceName converts the failing id into a name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
