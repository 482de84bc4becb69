/*
 * Wraps the mcam_activity_videocapture layout, whose only bound view is its FrameLayout root, so
 * container and getRoot refer to the same object. bind makes no child lookups: it checks for null
 * and casts.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvenex.videorecruit.R;

public final class McamActivityVideocaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private McamActivityVideocaptureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McamActivityVideocaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McamActivityVideocaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is a separate addView call.
    View root = inflater.inflate(R.layout.mcam_activity_videocapture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McamActivityVideocaptureBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the casts below and be stored in the
    // @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so it is cast rather than searched for; a root that is not
    // a FrameLayout throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new McamActivityVideocaptureBinding((FrameLayout) rootView, container);
  }
}
