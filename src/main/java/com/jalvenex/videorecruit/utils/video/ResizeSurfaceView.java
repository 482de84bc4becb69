package com.jalvenex.videorecruit.utils.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * SurfaceView that sizes itself to show a video whole, at the video's aspect ratio, within a
 * given area.
 */
public class ResizeSurfaceView extends SurfaceView {

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the largest size of the video's aspect that fits width x height.
     */
    public void adjustSize(int width, int height, int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0)
            return;
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = Math.round(videoWidth * scale);
        params.height = Math.round(videoHeight * scale);
        setLayoutParams(params);
        getHolder().setFixedSize(videoWidth, videoHeight);
    }
}
