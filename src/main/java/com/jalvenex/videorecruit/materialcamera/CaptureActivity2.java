/*
 * Same capture activity as its base, except that getFragment returns a new Camera2Fragment, so
 * this variant shows that fragment instead.
 */
package com.jalvenex.videorecruit.materialcamera;

import android.app.Fragment;

import com.jalvenex.videorecruit.materialcamera.internal.BaseCaptureActivity;
import com.jalvenex.videorecruit.materialcamera.internal.Camera2Fragment;

public class CaptureActivity2 extends BaseCaptureActivity {

    @Override
    public Fragment getFragment() {
        return Camera2Fragment.newInstance();
    }
}
