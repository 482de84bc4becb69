/*
 * Binds the mcam_fragment_stillshot layout: a FrameLayout root with confirm and retry buttons, a
 * LinearLayout of controls and an ImageView for the still image. Both inflate overloads end in
 * bind. bind looks up the four children by id and constructs the binding only if all are found;
 * otherwise it throws with the missing view's resource name.
 */
package com.jalvenex.videorecruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.videorecruit.R;

public final class McamFragmentStillshotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout controlsFrame;

  @NonNull
  public final Button retry;

  @NonNull
  public final ImageView stillshotImageview;

  private McamFragmentStillshotBinding(@NonNull FrameLayout rootView, @NonNull Button confirm,
      @NonNull LinearLayout controlsFrame, @NonNull Button retry,
      @NonNull ImageView stillshotImageview) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.controlsFrame = controlsFrame;
    this.retry = retry;
    this.stillshotImageview = stillshotImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McamFragmentStillshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McamFragmentStillshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately, and attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.mcam_fragment_stillshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McamFragmentStillshotBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it names the first missing view. For
    // example, a missing retry stops the chain before stillshot_imageview is looked up.
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.controlsFrame;
      LinearLayout controlsFrame = ViewBindings.findChildViewById(rootView, id);
      if (controlsFrame == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The snake-case layout id maps to the camel-case field stillshotImageview.
      id = R.id.stillshot_imageview;
      ImageView stillshotImageview = ViewBindings.findChildViewById(rootView, id);
      if (stillshotImageview == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a FrameLayout root.
      return new McamFragmentStillshotBinding((FrameLayout) rootView, confirm, controlsFrame,
          retry, stillshotImageview);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
