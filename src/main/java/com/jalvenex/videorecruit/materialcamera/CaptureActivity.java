/*
 * Supplies BaseCaptureActivity with a new CameraFragment each time getFragment is called, which
 * sets the screen this capture activity shows.
 */
package com.jalvenex.videorecruit.materialcamera;

import android.app.Fragment;

import com.jalvenex.videorecruit.materialcamera.internal.BaseCaptureActivity;
import com.jalvenex.videorecruit.materialcamera.internal.CameraFragment;

public class CaptureActivity extends BaseCaptureActivity {

    @Override
    public Fragment getFragment() {
        return CameraFragment.newInstance();
    }
}
