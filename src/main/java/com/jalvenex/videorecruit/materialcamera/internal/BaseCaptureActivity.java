/*
 * onCreate adds the subclass's camera fragment once and may show a portrait warning. The fragment
 * records and calls useVideo to end the screen with the file. onBackPressed decides whether a
 * running take is dropped, or first confirmed and then possibly kept.
 */
package com.jalvenex.videorecruit.materialcamera.internal;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.jalvenex.videorecruit.R;
import com.jalvenex.videorecruit.databinding.McamActivityVideocaptureBinding;
import com.jalvenex.videorecruit.dialog.ConfirmDialog;

import java.io.File;

/**
 * Capture screen: hosts the camera fragment of getFragment() and returns the recorded take.
 * The options come as extras of the starting Intent (see MaterialCamera).
 */
public abstract class BaseCaptureActivity extends AppCompatActivity {

    /**
     * These are keys of the starting Intent's extras. MaterialCamera writes them, and
     * BaseCameraFragment and this activity read them through these same constants.
     */
    public static final String EXTRA_ALLOW_RETRY = "mcam_allow_retry";
    public static final String EXTRA_AUTO_SUBMIT = "mcam_auto_submit";
    public static final String EXTRA_SAVE_DIR = "mcam_save_dir";
    public static final String EXTRA_PRIMARY_COLOR = "mcam_primary_color";
    public static final String EXTRA_SHOW_PORTRAIT_WARNING = "mcam_show_portrait_warning";
    public static final String EXTRA_DEFAULT_TO_FRONT_FACING = "mcam_default_to_front_facing";
    public static final String EXTRA_RETRY_EXITS = "mcam_retry_exits";
    public static final String EXTRA_RESTART_TIMER_ON_RETRY = "mcam_restart_timer_on_retry";
    public static final String EXTRA_CONTINUE_TIMER_IN_PLAYBACK = "mcam_continue_timer_in_playback";
    public static final String EXTRA_VIDEO_FRAME_RATE = "mcam_video_frame_rate";
    public static final String EXTRA_QUALITY_PROFILE = "mcam_quality_profile";
    public static final String EXTRA_VIDEO_PREFERRED_ASPECT = "mcam_video_preferred_aspect";
    public static final String EXTRA_ICON_PLAY = "mcam_icon_play";
    public static final String EXTRA_ICON_PAUSE = "mcam_icon_pause";
    public static final String EXTRA_LAST_ANSWER_RETAKE_LEFT = "mcam_last_answer_retake_left";
    public static final String EXTRA_COUNTDOWN_MILLIS = "mcam_countdown_millis";

    private McamActivityVideocaptureBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = McamActivityVideocaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On recreation the fragment manager restores the camera fragment itself, so adding it
        // again would stack a second one. The warning is likewise shown only on first creation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(binding.container.getId(), getFragment()).commit();
            if (getIntent().getBooleanExtra(EXTRA_SHOW_PORTRAIT_WARNING, false)
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.mcam_portrait)
                        .setMessage(R.string.mcam_portrait_warning)
                        .setPositiveButton(R.string.mcam_yes, null)
                        .show();
            }
        }
    }

    /**
     * This must return a BaseCameraFragment subclass, since onBackPressed casts the container's
     * fragment to one.
     */
    public abstract Fragment getFragment();

    /**
     * Ends the screen with RESULT_OK and the take's file:// Uri as data.
     */
    void useVideo(File file) {
        // BaseCameraFragment.stopRecording calls this when a take is kept.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    /**
     * Leaving while recording discards the take (RESULT_CANCELED), except on the question's last
     * take: then the user is asked first, and "No" stops and keeps the take.
     */
    @Override
    public void onBackPressed() {
        final BaseCameraFragment fragment =
                (BaseCameraFragment) getFragmentManager().findFragmentById(binding.container.getId());
        // With no fragment or no take in progress, back behaves as usual.
        if (fragment != null && fragment.isRecording()) {
            if (getIntent().getBooleanExtra(EXTRA_LAST_ANSWER_RETAKE_LEFT, false)) {
                ConfirmDialog dialog = ConfirmDialog.newInstance(new ConfirmDialog.OnAddConfirmDialogListener() {
                    @Override
                    public void yesConfirmBtnPress(DialogFragment dialog) {
                        // "Yes" only closes the dialog, and recording goes on.
                        dialog.dismiss();
                    }

                    @Override
                    public void noCancelBtnPress(DialogFragment dialog) {
                        dialog.dismiss();
                        // stopRecording(true) hands the file to useVideo, which sets RESULT_OK and
                        // finishes.
                        fragment.stopRecording(true);
                    }
                }, getString(R.string.txt_record_final_answer), 2);
                // The dialog is not cancelable, so the user must pick one of its two buttons.
                dialog.setCancelable(false);
                // The dialog goes through the support fragment manager, unlike the camera
                // fragment. commitAllowingStateLoss does not throw if state was already saved.
                getSupportFragmentManager().beginTransaction().add(dialog, "BaseCaptureActivity").commitAllowingStateLoss();
                // Returning skips super.onBackPressed, so the screen stays open while the user
                // decides.
                return;
            }
            // The take's file is deleted and the preview restarted before super.onBackPressed
            // runs.
            fragment.stopRecording(false);
        }
        super.onBackPressed();
    }
}
