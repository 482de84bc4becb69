/*
 * Binds the small layout_video layout: a RelativeLayout root that contains one ImageView. Both
 * inflate overloads funnel into bind, which needs just one id lookup. The root itself doubles as
 * layVideo, so the only way binding can fail is a missing img_video.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVideo;

  /**
   * Same object as the root, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout layVideo;

  private LayoutVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgVideo,
      @NonNull RelativeLayout layVideo) {
    this.rootView = rootView;
    this.imgVideo = imgVideo;
    this.layVideo = layVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root comes back detached and without parent layout params.
   */
  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding to it is left to the flag check below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since it is cast for both layVideo and the constructor.
   */
  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_video;
      // The single lookup. A null result breaks out with id still holding R.id.img_video.
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      // The root view itself is exposed as layVideo
      RelativeLayout layVideo = (RelativeLayout) rootView;

      // Passes the same root twice: once as rootView and once as layVideo.
      return new LayoutVideoBinding((RelativeLayout) rootView, imgVideo, layVideo);
    }
    // Resolves img_video to its resource name and throws, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
