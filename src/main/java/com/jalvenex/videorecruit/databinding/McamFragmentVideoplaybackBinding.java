/*
 * Wraps the mcam_fragment_videoplayback layout, whose root LinearLayout is also the playbackView
 * field, so the binding holds one view under two names. inflate builds the tree, and bind only
 * null-checks and casts it.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvenex.videorecruit.R;

public final class McamFragmentVideoplaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playbackView;

  private McamFragmentVideoplaybackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playbackView) {
    this.rootView = rootView;
    this.playbackView = playbackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McamFragmentVideoplaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McamFragmentVideoplaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root separately when asked.
    View root = inflater.inflate(R.layout.mcam_fragment_videoplayback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McamFragmentVideoplaybackBinding bind(@NonNull View rootView) {
    // Stops a null root from reaching the constructor, where it would be stored in @NonNull
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The playbackView id is on the root, so no child lookup is made; a non-LinearLayout root
    // throws ClassCastException.
    LinearLayout playbackView = (LinearLayout) rootView;

    return new McamFragmentVideoplaybackBinding((LinearLayout) rootView, playbackView);
  }
}
