/*
 * Binds the mcam_include_camera_preview layout, which consists of a single AutoFitTextureView that
 * is both the root and the texture field. inflate inflates and optionally attaches it. bind checks
 * the view for null and casts it, performing no child lookups.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.materialcamera.internal.AutoFitTextureView;

public final class McamIncludeCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final AutoFitTextureView rootView;

  @NonNull
  public final AutoFitTextureView texture;

  private McamIncludeCameraPreviewBinding(@NonNull AutoFitTextureView rootView,
      @NonNull AutoFitTextureView texture) {
    this.rootView = rootView;
    this.texture = texture;
  }

  @Override
  @NonNull
  public AutoFitTextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static McamIncludeCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the texture view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McamIncludeCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.mcam_include_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McamIncludeCameraPreviewBinding bind(@NonNull View rootView) {
    // Rejects a null root before the casts, which would otherwise let null through into both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here, so the layout's root must
    // stay an AutoFitTextureView.
    AutoFitTextureView texture = (AutoFitTextureView) rootView;

    return new McamIncludeCameraPreviewBinding((AutoFitTextureView) rootView, texture);
  }
}
