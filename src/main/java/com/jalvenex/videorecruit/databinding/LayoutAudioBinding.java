/*
 * Binds the layout_audio layout, a RelativeLayout holding two images, a SeekBar and a current-time
 * text. bind checks those four ids and also exposes the root as layAudio. FragmentQuestionBinding
 * calls this bind on its lay_audio view, so that view must be a RelativeLayout with these
 * children.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.utils.custom_ui.TextViewMedium;

public final class LayoutAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInfoGraph;

  /**
   * The same object as the root returned by getRoot; bind casts rootView into it without a lookup.
   */
  @NonNull
  public final RelativeLayout layAudio;

  @NonNull
  public final ImageView layPlayPause;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextViewMedium txtCurrentTime;

  private LayoutAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivInfoGraph,
      @NonNull RelativeLayout layAudio, @NonNull ImageView layPlayPause, @NonNull SeekBar seekbar,
      @NonNull TextViewMedium txtCurrentTime) {
    this.rootView = rootView;
    this.ivInfoGraph = ivInfoGraph;
    this.layAudio = layAudio;
    this.layPlayPause = layPlayPause;
    this.seekbar = seekbar;
    this.txtCurrentTime = txtCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, including a layout included in another one. Lookups run ivInfoGraph,
   * lay_play_pause, seekbar, txt_current_time, and the first missing one ends the search.
   */
  @NonNull
  public static LayoutAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivInfoGraph;
      ImageView ivInfoGraph = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoGraph == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a RelativeLayout throws ClassCastException
      // before the remaining ids are checked.
      RelativeLayout layAudio = (RelativeLayout) rootView;

      id = R.id.lay_play_pause;
      ImageView layPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (layPlayPause == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.txt_current_time;
      TextViewMedium txtCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      return new LayoutAudioBinding((RelativeLayout) rootView, ivInfoGraph, layAudio, layPlayPause,
          seekbar, txtCurrentTime);
    }
    // For example, a lay_audio view reached through FragmentQuestionBinding.bind that lacks
    // seekbar makes this throw with R.id.seekbar's name, and the exception propagates out of the
    // outer bind uncaught.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
