/*
 * Holds typed references to the views of the activity_audio_recorder layout, so callers avoid
 * repeated id lookups. Either inflate overload inflates that layout and hands the new root to
 * bind. bind can also be called directly on an already inflated root. It resolves every required
 * child id in a fixed order and passes the results to the private constructor. The first id that
 * cannot be found aborts binding with a NullPointerException naming that id, so a returned binding
 * always has every field set. The root doubles as videoContainer, so both references point at one
 * RelativeLayout.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewLight;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium2;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewRegular;

public final class ActivityAudioRecorderBinding implements ViewBinding {
  /**
   * The layout's top view: getRoot returns it, and bind also stores it as videoContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView INTModeBtn;

  @NonNull
  public final ConstraintLayout audioControllerLay;

  @NonNull
  public final RelativeLayout audioDownloadPlayPauseLay;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconRplayRpause;

  @NonNull
  public final RelativeLayout imageLay;

  @NonNull
  public final ProgressBar imgProgress;

  @NonNull
  public final ImageView ivInfoGraph;

  @NonNull
  public final ImageView layClose;

  @NonNull
  public final ImageView layPlayPause;

  @NonNull
  public final ConstraintLayout layoutRecordDelete;

  @NonNull
  public final LinearLayout layoutTimeDuration;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView playpauseBg;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextViewRegular tvRecord;

  @NonNull
  public final TextViewMedium2 txtAudioTotalTime;

  @NonNull
  public final TextViewLight txtCurrentTime;

  @NonNull
  public final TextViewRegular txtRecordAttemptmsg;

  @NonNull
  public final TextViewLight txtTotalTime;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout videoContainer;

  private ActivityAudioRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView INTModeBtn, @NonNull ConstraintLayout audioControllerLay,
      @NonNull RelativeLayout audioDownloadPlayPauseLay, @NonNull Guideline guideLine,
      @NonNull ImageView iconDelete, @NonNull ImageView iconRplayRpause,
      @NonNull RelativeLayout imageLay, @NonNull ProgressBar imgProgress,
      @NonNull ImageView ivInfoGraph, @NonNull ImageView layClose, @NonNull ImageView layPlayPause,
      @NonNull ConstraintLayout layoutRecordDelete, @NonNull LinearLayout layoutTimeDuration,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView playpauseBg,
      @NonNull SeekBar seekbar, @NonNull TextViewRegular tvRecord,
      @NonNull TextViewMedium2 txtAudioTotalTime, @NonNull TextViewLight txtCurrentTime,
      @NonNull TextViewRegular txtRecordAttemptmsg, @NonNull TextViewLight txtTotalTime,
      @NonNull RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.INTModeBtn = INTModeBtn;
    this.audioControllerLay = audioControllerLay;
    this.audioDownloadPlayPauseLay = audioDownloadPlayPauseLay;
    this.guideLine = guideLine;
    this.iconDelete = iconDelete;
    this.iconRplayRpause = iconRplayRpause;
    this.imageLay = imageLay;
    this.imgProgress = imgProgress;
    this.ivInfoGraph = ivInfoGraph;
    this.layClose = layClose;
    this.layPlayPause = layPlayPause;
    this.layoutRecordDelete = layoutRecordDelete;
    this.layoutTimeDuration = layoutTimeDuration;
    this.nestedScrollView = nestedScrollView;
    this.playpauseBg = playpauseBg;
    this.seekbar = seekbar;
    this.tvRecord = tvRecord;
    this.txtAudioTotalTime = txtAudioTotalTime;
    this.txtCurrentTime = txtCurrentTime;
    this.txtRecordAttemptmsg = txtRecordAttemptmsg;
    this.txtTotalTime = txtTotalTime;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the view that bind was given, which is the layout's outermost RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. A
    // given parent is still used to build layout params for the root. Attaching is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view is reported only once the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Resolves each required child by id and fails fast on the first absent one. Lookups follow the
   * order written here: if both iconDelete and seekbar were missing, the exception would name
   * iconDelete because its check runs first.
   */
  @NonNull
  public static ActivityAudioRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    // The code after the block relies on that to build the message.
    missingId: {
      // The resource id INT_modeBtn maps to the field INTModeBtn.
      id = R.id.INT_modeBtn;
      ImageView INTModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (INTModeBtn == null) {
        break missingId;
      }

      id = R.id.audio_controller_lay;
      ConstraintLayout audioControllerLay = ViewBindings.findChildViewById(rootView, id);
      if (audioControllerLay == null) {
        break missingId;
      }

      id = R.id.audio_download_play_pause_lay;
      RelativeLayout audioDownloadPlayPauseLay = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadPlayPauseLay == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iconDelete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.iconRplayRpause;
      ImageView iconRplayRpause = ViewBindings.findChildViewById(rootView, id);
      if (iconRplayRpause == null) {
        break missingId;
      }

      id = R.id.imageLay;
      RelativeLayout imageLay = ViewBindings.findChildViewById(rootView, id);
      if (imageLay == null) {
        break missingId;
      }

      id = R.id.img_progress;
      ProgressBar imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.ivInfoGraph;
      ImageView ivInfoGraph = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoGraph == null) {
        break missingId;
      }

      id = R.id.lay_close;
      ImageView layClose = ViewBindings.findChildViewById(rootView, id);
      if (layClose == null) {
        break missingId;
      }

      id = R.id.lay_play_pause;
      ImageView layPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (layPlayPause == null) {
        break missingId;
      }

      id = R.id.layoutRecordDelete;
      ConstraintLayout layoutRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordDelete == null) {
        break missingId;
      }

      id = R.id.layoutTimeDuration;
      LinearLayout layoutTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeDuration == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.playpauseBg;
      ImageView playpauseBg = ViewBindings.findChildViewById(rootView, id);
      if (playpauseBg == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextViewRegular tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.txtAudioTotalTime;
      TextViewMedium2 txtAudioTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioTotalTime == null) {
        break missingId;
      }

      id = R.id.txt_current_time;
      TextViewLight txtCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = R.id.txtRecordAttemptmsg;
      TextViewRegular txtRecordAttemptmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordAttemptmsg == null) {
        break missingId;
      }

      id = R.id.txt_total_time;
      TextViewLight txtTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTime == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. This succeeds only when the layout's top view is
      // a RelativeLayout; a different root type throws ClassCastException instead of the
      // missing-view exception.
      RelativeLayout videoContainer = (RelativeLayout) rootView;

      // The root is cast again for the rootView field. All 21 looked-up views are non-null at this
      // point.
      return new ActivityAudioRecorderBinding((RelativeLayout) rootView, INTModeBtn,
          audioControllerLay, audioDownloadPlayPauseLay, guideLine, iconDelete, iconRplayRpause,
          imageLay, imgProgress, ivInfoGraph, layClose, layPlayPause, layoutRecordDelete,
          layoutTimeDuration, nestedScrollView, playpauseBg, seekbar, tvRecord, txtAudioTotalTime,
          txtCurrentTime, txtRecordAttemptmsg, txtTotalTime, videoContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // resource name (package, type and entry), so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
