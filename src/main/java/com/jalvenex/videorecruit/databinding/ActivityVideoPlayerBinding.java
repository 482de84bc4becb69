/*
 * Inflates or binds activity_video_player, keeping its FrameLayout root and the close icon. Both
 * inflate forms forward to bind for the single lookup.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;

/**
 * Handles for activity_video_player. The surface, its container, the loading view and the play
 * button are looked up by the activity with findViewById; only the close icon is bound here.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconVideoClose;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconVideoClose) {
    this.rootView = rootView;
    this.iconVideoClose = iconVideoClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent. The root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, after the break, the exception names the ID that was
    // looked for.
    missingId: {
      id = R.id.icon_video_close;
      ImageView iconVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoClose == null) {
        break missingId;
      }

      // This is reached only when the icon was found, and the root itself must be a FrameLayout.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, iconVideoClose);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
