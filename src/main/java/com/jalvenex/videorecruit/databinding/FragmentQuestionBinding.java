/*
 * Holds typed references to the views of the fragment_question layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id, turns the three included sub-layouts into their own
 * binding objects, and passes everything to the private constructor. A missing id stops the whole
 * bind with an exception that names it. All fields are final and set once, and qvCordinatorLay is
 * the same object as the root returned by getRoot.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts whatever root it is given to
   * LinearLayout, so the inflated layout must have a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewRegular INTQuesTxt;

  /**
   * A nested binding rather than a view: bind finds the INT_toolbar view and runs
   * ToolbarDefaultBinding.bind on it, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarDefaultBinding INTToolbar;

  @NonNull
  public final TextViewRegular INTVideoTxt;

  /**
   * Wraps the lay_audio view via LayoutAudioBinding.bind, which casts that view to RelativeLayout
   * and requires its ivInfoGraph, lay_play_pause, seekbar and txt_current_time children.
   */
  @NonNull
  public final LayoutAudioBinding layAudio;

  /**
   * Wraps the lay_video view through LayoutVideoBinding.bind, so the children inside it are
   * checked by that class rather than by this one.
   */
  @NonNull
  public final LayoutVideoBinding layVideo;

  @NonNull
  public final RelativeLayout layVideoAudioView;

  @NonNull
  public final ConstraintLayout layoutRecordAudioVideoBtn;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout qvCordinatorLay;

  @NonNull
  public final LinearLayout recordAudioVideoBtn;

  @NonNull
  public final TextViewRegular recordAudioVideoBtnText;

  @NonNull
  public final ImageView recordAudioVideoIcon;

  @NonNull
  public final TextViewMedium retakeAudioVideoBtn;

  @NonNull
  public final TextViewMedium txtFetchingData;

  /**
   * Private, so instances come only from bind, after every required view has been found; it just
   * stores the references.
   */
  private FragmentQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewRegular INTQuesTxt, @NonNull ToolbarDefaultBinding INTToolbar,
      @NonNull TextViewRegular INTVideoTxt, @NonNull LayoutAudioBinding layAudio,
      @NonNull LayoutVideoBinding layVideo, @NonNull RelativeLayout layVideoAudioView,
      @NonNull ConstraintLayout layoutRecordAudioVideoBtn,
      @NonNull LinearLayout qvCordinatorLay, @NonNull LinearLayout recordAudioVideoBtn,
      @NonNull TextViewRegular recordAudioVideoBtnText, @NonNull ImageView recordAudioVideoIcon,
      @NonNull TextViewMedium retakeAudioVideoBtn, @NonNull TextViewMedium txtFetchingData) {
    this.rootView = rootView;
    this.INTQuesTxt = INTQuesTxt;
    this.INTToolbar = INTToolbar;
    this.INTVideoTxt = INTVideoTxt;
    this.layAudio = layAudio;
    this.layVideo = layVideo;
    this.layVideoAudioView = layVideoAudioView;
    this.layoutRecordAudioVideoBtn = layoutRecordAudioVideoBtn;
    this.qvCordinatorLay = qvCordinatorLay;
    this.recordAudioVideoBtn = recordAudioVideoBtn;
    this.recordAudioVideoBtnText = recordAudioVideoBtnText;
    this.recordAudioVideoIcon = recordAudioVideoIcon;
    this.retakeAudioVideoBtn = retakeAudioVideoBtn;
    this.txtFetchingData = txtFetchingData;
  }

  /**
   * Returns the LinearLayout root that a fragment or parent should display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately so that root stays the inflated layout and not the parent, which inflate
    // would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one that is absent, keeping
   * that id in id for the error message. Views are searched among rootView's descendants, so
   * rootView must be a fragment_question tree.
   */
  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with break,
    // while full success returns from inside it.
    missingId: {
      id = R.id.INT_quesTxt;
      TextViewRegular INTQuesTxt = ViewBindings.findChildViewById(rootView, id);
      if (INTQuesTxt == null) {
        break missingId;
      }

      id = R.id.INT_toolbar;
      // Looked up as a plain View because it is an included layout; its binding is created right
      // after the null check.
      View INTToolbar = ViewBindings.findChildViewById(rootView, id);
      if (INTToolbar == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_INTToolbar = ToolbarDefaultBinding.bind(INTToolbar);

      id = R.id.INT_videoTxt;
      TextViewRegular INTVideoTxt = ViewBindings.findChildViewById(rootView, id);
      if (INTVideoTxt == null) {
        break missingId;
      }

      id = R.id.lay_audio;
      View layAudio = ViewBindings.findChildViewById(rootView, id);
      if (layAudio == null) {
        break missingId;
      }
      LayoutAudioBinding binding_layAudio = LayoutAudioBinding.bind(layAudio);

      id = R.id.lay_video;
      View layVideo = ViewBindings.findChildViewById(rootView, id);
      if (layVideo == null) {
        break missingId;
      }
      LayoutVideoBinding binding_layVideo = LayoutVideoBinding.bind(layVideo);

      id = R.id.lay_video_audio_view;
      RelativeLayout layVideoAudioView = ViewBindings.findChildViewById(rootView, id);
      if (layVideoAudioView == null) {
        break missingId;
      }

      id = R.id.layout_record_audio_video_btn;
      ConstraintLayout layoutRecordAudioVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordAudioVideoBtn == null) {
        break missingId;
      }

      // No lookup and no update of id here; a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-id message.
      LinearLayout qvCordinatorLay = (LinearLayout) rootView;

      id = R.id.record_audio_video_btn;
      LinearLayout recordAudioVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioVideoBtn == null) {
        break missingId;
      }

      id = R.id.record_audio_video_btn_text;
      TextViewRegular recordAudioVideoBtnText = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioVideoBtnText == null) {
        break missingId;
      }

      id = R.id.record_audio_video_icon;
      ImageView recordAudioVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioVideoIcon == null) {
        break missingId;
      }

      id = R.id.retake_audio_video_btn;
      TextViewMedium retakeAudioVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (retakeAudioVideoBtn == null) {
        break missingId;
      }

      id = R.id.txt_fetching_data;
      TextViewMedium txtFetchingData = ViewBindings.findChildViewById(rootView, id);
      if (txtFetchingData == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((LinearLayout) rootView, INTQuesTxt, binding_INTToolbar,
          INTVideoTxt, binding_layAudio, binding_layVideo, layVideoAudioView,
          layoutRecordAudioVideoBtn, qvCordinatorLay, recordAudioVideoBtn, recordAudioVideoBtnText,
          recordAudioVideoIcon, retakeAudioVideoBtn, txtFetchingData);
    }
    // Only reached through a break, so id holds the first id that was not found. For example, if
    // INT_quesTxt is found but INT_toolbar is not, id is R.id.INT_toolbar, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is reported as a NullPointerException, so callers see the same exception type
    // for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
