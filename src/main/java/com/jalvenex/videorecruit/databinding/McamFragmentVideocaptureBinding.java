/*
 * Binds the mcam_fragment_videocapture layout, a RelativeLayout root holding the capture controls:
 * facing, flash, still-shot and video buttons, plus countdown and duration texts inside a controls
 * frame. bind resolves seven children by id and takes the eighth, rootFrame, from the root itself.
 * Any absent child stops bind with a NullPointerException naming that view.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;

public final class McamFragmentVideocaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout controlsFrame;

  @NonNull
  public final TextView delayStartCountdown;

  @NonNull
  public final ImageButton facing;

  @NonNull
  public final ImageButton flash;

  @NonNull
  public final TextView recordDuration;

  /**
   * Not a separate child: bind assigns the root view here, so this field and getRoot always refer
   * to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootFrame;

  @NonNull
  public final ImageButton stillshot;

  @NonNull
  public final ImageButton video;

  private McamFragmentVideocaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controlsFrame, @NonNull TextView delayStartCountdown,
      @NonNull ImageButton facing, @NonNull ImageButton flash, @NonNull TextView recordDuration,
      @NonNull RelativeLayout rootFrame, @NonNull ImageButton stillshot,
      @NonNull ImageButton video) {
    this.rootView = rootView;
    this.controlsFrame = controlsFrame;
    this.delayStartCountdown = delayStartCountdown;
    this.facing = facing;
    this.flash = flash;
    this.recordDuration = recordDuration;
    this.rootFrame = rootFrame;
    this.stillshot = stillshot;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McamFragmentVideocaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McamFragmentVideocaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.mcam_fragment_videocapture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McamFragmentVideocaptureBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id. For example, if flash
    // is missing, recordDuration, stillshot and video are skipped and flash is reported.
    missingId: {
      id = R.id.controlsFrame;
      RelativeLayout controlsFrame = ViewBindings.findChildViewById(rootView, id);
      if (controlsFrame == null) {
        break missingId;
      }

      id = R.id.delayStartCountdown;
      TextView delayStartCountdown = ViewBindings.findChildViewById(rootView, id);
      if (delayStartCountdown == null) {
        break missingId;
      }

      id = R.id.facing;
      ImageButton facing = ViewBindings.findChildViewById(rootView, id);
      if (facing == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageButton flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.recordDuration;
      TextView recordDuration = ViewBindings.findChildViewById(rootView, id);
      if (recordDuration == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, and id is not reassigned, so this step is never
      // the one reported as missing; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rootFrame = (RelativeLayout) rootView;

      id = R.id.stillshot;
      ImageButton stillshot = ViewBindings.findChildViewById(rootView, id);
      if (stillshot == null) {
        break missingId;
      }

      id = R.id.video;
      ImageButton video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after the seven lookups succeed; rootView and rootFrame are passed as the
      // same object.
      return new McamFragmentVideocaptureBinding((RelativeLayout) rootView, controlsFrame,
          delayStartCountdown, facing, flash, recordDuration, rootFrame, stillshot, video);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
