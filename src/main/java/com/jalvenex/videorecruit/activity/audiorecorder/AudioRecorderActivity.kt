/*
 * Runs one timed audio answer for a ListQuestion passed in the "QuestionModel" extra, while an
 * AudioRecorderPresenter does the recording and reports back through setProgress and
 * isRecordingComplete. The record button toggles a take. The first press starts it. The second
 * press stops it and asks the presenter to merge files, after which a saved-message dialog returns
 * the path with RESULT_OK. Two flags, isRecordingStarted and isRecordingPaused, hold the screen
 * state that the button handlers and icon updates read. Delete, back and a failed completion all
 * finish with RESULT_CANCELED, with an "ISFROMDELETED" flag in every case except the failure.
 */
package com.jalvenex.videorecruit.activity.audiorecorder

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.base.BaseActivity
import com.jalvenex.videorecruit.databinding.ActivityAudioRecorderBinding
import com.jalvenex.videorecruit.dialog.AudioConfirmDialog
import com.jalvenex.videorecruit.dialog.ConfirmDialog
import com.jalvenex.videorecruit.dialog.ShowMessageDialog
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.utils.Utils
import java.util.Locale

class AudioRecorderActivity :
    BaseActivity(),
    AudioRecorderView {

    /**
     * True from the first record press until the record button stops the take. close() reads it
     * both to decide whether to stop the presenter and as its ISFROMDELETED result.
     */
    private var isRecordingStarted = false
    /**
     * Set by play() and when the seekbar reaches its end. It decides which icon updatePlayBtn
     * gives layPlayPause.
     */
    private var isRecordingPaused = false
    private lateinit var binding: ActivityAudioRecorderBinding
    /**
     * Milliseconds. init() replaces the 10-second default with the question's time.
     */
    private var maxDuration: Int = 10_000
    var presenter: AudioRecorderPresenter? = null
    /**
     * Elapsed realtime of the last accepted record-button press, used by the two-second guard. It
     * is reset to 0 to let one click through.
     */
    private var mLastClickTime: Long = 0
    /**
     * Kept so isRecordingComplete can dismiss the final-attempt dialog if it is still showing.
     */
    private var onBackPressDialog: ConfirmDialog? = null
    var model: ListQuestion? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAudioRecorderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        model = intent.getParcelableExtra("QuestionModel")
        presenter = AudioRecorderPresenterImpl(this, this, model)
        // questionTime is in seconds and maxDuration in milliseconds, so 90 becomes 90000.
        // Without a model the 10-second default stays, but the model!! reads below still require
        // the "QuestionModel" extra.
        model?.let { maxDuration = it.questionTime!! * 1000 }
        binding.playpauseBg.visibility = View.GONE
        binding.layPlayPause.visibility = View.GONE
        binding.imageLay?.visibility = View.INVISIBLE
        presenter?.deleteTempFiles()
        presenter?.setMaxDuration(maxDuration)
        presenter?.initializeMediaRecord()
        // Both updates run while isRecordingStarted is false, so the recording layouts stay hidden
        // and RSTART hides the delete icon.
        updatePlayBtn(RSTART)
        updateRecordBtn(RSTART)
        // The seekbar counts whole seconds: 90000 ms gives a max of 90, the same value
        // onProgressChanged compares against.
        binding.seekbar?.max = maxDuration / 1000
        binding.txtCurrentTime?.text = "00:00"
        binding.txtTotalTime?.text = "/" + timeConversion(maxDuration)

        //hide retake button if user already attend max number of attempt.
        val maxRetakesTaken =
            model!!.maxRetakesTaken //how many times exactly user already taken retake
        val maxRetakes = model!!.maxRetakes //how many times user can take retake.
        // Last-attempt test: with maxRetakes 3 and maxRetakesTaken 2 the delete icon is hidden.
        // onBackPressed and updateRecordBtn use the same comparison.
        if (maxRetakesTaken == maxRetakes!! - 1)
            binding.iconDelete!!.visibility = View.GONE
        // A count above 1 picks the plural string resource, otherwise the singular one. Both are
        // filled with maxRetakes.
        if (model!!.maxRetakes!! > 1) {
            val retakeAttempt = String.format(
                Locale.getDefault(),
                resources.getString(R.string.record_audio_with_retakes), model!!.maxRetakes
            )
            binding.txtRecordAttemptmsg!!.text = retakeAttempt
        } else {
            val retakeAttempt = String.format(
                Locale.getDefault(),
                resources.getString(R.string.record_audio_with_retake), model!!.maxRetakes
            )
            binding.txtRecordAttemptmsg!!.text = retakeAttempt
        }
        // Consuming every touch keeps the user from dragging the bar, so it only moves through
        // setProgress.
        binding.seekbar?.setOnTouchListener { _, _ -> true }

        binding.seekbar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // onProgressChanged also fires for programmatic changes. So when setProgress
                // reaches the last second (90 of 90), the presenter is told the recording is
                // paused.
                if (maxDuration / 1000 == progress) {
                    presenter?.onRecordingPaused()
                    isRecordingPaused = true
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.layClose?.setOnClickListener { onBackPressed() }
        binding.layPlayPause?.setOnClickListener { play() }
        binding.iconRplayRpause!!.setOnClickListener {
            // Presses within 2000 ms of the last accepted one are dropped: a press at 11500 after
            // one accepted at 10000 is ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            recordAndStop()
            updatePlayBtn(RPAUSE)
        }
        binding.iconDelete!!.setOnClickListener {
            val addConfirmDialogListener =
                object : AudioConfirmDialog.OnAddConfirmDialogListener {
                    override fun yesConfirmBtnPress(dialog: DialogFragment) {
                        // Only a running take is stopped; nothing is merged or started again.
                        if (isRecordingStarted) presenter?.stopAudioRecording()
                        presenter?.deleteTempFiles()
                        dialog.dismiss()
                        val intent = Intent()
                        // Delete always reports ISFROMDELETED as true, whereas close() reports
                        // whether a take was running.
                        intent.putExtra("ISFROMDELETED", true)
                        setResult(RESULT_CANCELED, intent)
                        finish()
                    }

                    override fun noCancelBtnPress(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                }
            AudioConfirmDialog.newInstance(
                addConfirmDialogListener,
                resources.getString(R.string.audio_record_continue_msg),
                resources.getString(R.string.chat_record_delete_msg),
                1
            )
                .show(supportFragmentManager, "Delete Recording")
        }
    }

    override fun onBackPressed() {
        if (isRecordingStarted) {
            val maxRetakesTaken =
                model!!.maxRetakesTaken // how many times exactly user already taken retake
            val maxRetakes = model!!.maxRetakes
            // On the last attempt, leaving asks for confirmation. "No" clicks the record button,
            // which stops and merges through the same handler; the two-second guard is cleared
            // first so that click is not ignored.
            if (maxRetakesTaken == maxRetakes!! - 1) {
                val addConfirmDialogListener =
                    object : ConfirmDialog.OnAddConfirmDialogListener {
                        override fun yesConfirmBtnPress(dialog: DialogFragment) {
                            dialog.dismiss()
                        }

                        override fun noCancelBtnPress(dialog: DialogFragment) {
                            mLastClickTime = 0
                            binding.iconRplayRpause!!.performClick()
                            dialog.dismiss()
                        }
                    }
                onBackPressDialog =
                    ConfirmDialog.newInstance(
                        addConfirmDialogListener,
                        resources.getString(R.string.txt_record_final_answer),
                        2
                    )
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // was saved, instead of throwing.
                supportFragmentManager.beginTransaction().apply {
                    add(onBackPressDialog!!, "InterviewActivity")
                    commitAllowingStateLoss()
                }

                // Back presses and outside taps cannot dismiss this dialog, so one of its two
                // buttons must be chosen.
                onBackPressDialog?.isCancelable = false
            } else
                close()
        } else
            close()
    }

    /**
     * Once a take has started, shows the recording layouts, then sets the record icons. Only
     * RSTART and RSTOP change icons; other values leave them as they are. RSTOP shows the delete
     * icon unless this is the last attempt.
     */
    fun updateRecordBtn(status: Int) {
        if (isRecordingStarted) {
            binding.imageLay.visibility = View.VISIBLE
            binding.playpauseBg.visibility = View.VISIBLE
            binding.layPlayPause.visibility = View.VISIBLE
        }
        when (status) {
            RSTART -> {
                binding.INTModeBtn.setImageResource(R.drawable.ic_play_blue_icon)
                binding.iconRplayRpause.setImageResource(R.drawable.ic_play_record_audio_icon)
                binding.iconDelete.visibility = View.GONE
            }
            RSTOP -> {
                binding.INTModeBtn.setImageResource(R.drawable.ic_pause_blue_icon)
                binding.iconRplayRpause.setImageResource(R.drawable.ic_pause_record_audio_icon)

                //hide retake button if user already attend max number of attempt.
                val maxRetakesTaken =
                    model!!.maxRetakesTaken // how many times exactly user already taken retake
                val maxRetakes = model!!.maxRetakes
                if (maxRetakesTaken == maxRetakes!! - 1)
                    binding.iconDelete!!.visibility = View.GONE
                else
                    binding.iconDelete!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets layPlayPause from isRecordingPaused first, then lets status override INTModeBtn. For
     * example, after play() pauses, layPlayPause shows the white play icon while RRESUME gives
     * INTModeBtn the blue pause icon.
     */
    private fun updatePlayBtn(status: Int) {
        if (isRecordingPaused) {
            binding.layPlayPause.setImageResource(R.drawable.ic_play_white_icon)
            binding.INTModeBtn.setImageResource(R.drawable.ic_play_blue_icon)
        } else {
            binding.INTModeBtn.setImageResource(R.drawable.ic_pause_blue_icon)
            binding.layPlayPause.setImageResource(R.drawable.ic_pause_white_icon)
        }
        when (status) {
            RSTART -> {
                binding.INTModeBtn.setImageResource(R.drawable.ic_pause_blue_icon)
            }
            RRESUME -> {
                binding.INTModeBtn.setImageResource(R.drawable.ic_pause_blue_icon)
            }
            RPAUSE -> {
                binding.INTModeBtn.setImageResource(R.drawable.ic_play_blue_icon)
            }
        }
    }

    /**
     * Toggles the take. The flag changes before updateRecordBtn runs, so on start the recording
     * layouts become visible. On stop, the presenter is stopped and told to merge with true, and
     * INTModeBtn is disabled.
     */
    fun recordAndStop() {
        if (isRecordingStarted) {
            isRecordingStarted = false
            updateRecordBtn(RSTOP)
            updatePlayBtn(RPAUSE)
            presenter?.stopAudioRecording()
            presenter?.mergeMediaFiles(true)
            binding.INTModeBtn?.isEnabled = false
        } else {
            isRecordingStarted = true
            updateRecordBtn(RSTOP)
            updatePlayBtn(RPAUSE)
            presenter!!.startAudioRecording()
        }
    }

    /**
     * Stops a running take before finishing. isRecordingStarted is not cleared, so ISFROMDELETED
     * tells the caller whether a take was in progress.
     */
    fun close() {
        if (isRecordingStarted) {
            presenter!!.stopAudioRecording()
        }
        val intent = Intent()
        intent.putExtra("ISFROMDELETED", isRecordingStarted)
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Pause and resume reuse the presenter's stop and start calls. Presses before the first record
     * press do nothing.
     */
    fun play() {
        if (isRecordingStarted) {
            binding.imageLay.visibility = View.VISIBLE
            if (isRecordingPaused) {
                isRecordingPaused = false
                updatePlayBtn(RPAUSE)
                presenter!!.startAudioRecording()
            } else {
                isRecordingPaused = true
                updatePlayBtn(RRESUME)
                presenter!!.stopAudioRecording()
            }
        }
    }

    /**
     * Called by the presenter. The progress shares the seekbar's scale, so it also drives the
     * auto-pause in onProgressChanged.
     */
    override fun setProgress(progress: Int, currentTime: String?) {
        binding.seekbar!!.progress = progress
        binding.txtCurrentTime!!.text = currentTime
    }

    override fun isRecordingComplete(status: Boolean, targetFile: String?) {
        if (status) {
            // If dialog already attached then need to dismiss in this case.
            if (onBackPressDialog != null)
                // Any exception from dismiss is swallowed so the saved message still shows.
                try {
                    onBackPressDialog!!.dismiss()
                } catch (e: Exception) {
                }

            val addConfirmDialogListener =
                object : ShowMessageDialog.OnAddConfirmDialogListener {
                    // Only this confirm button finishes with RESULT_OK, passing targetFile as
                    // AudioSavedPath.
                    override fun yesConfirmBtnPress(dialog: DialogFragment) {
                        dialog.dismiss()
                        val intent = Intent()
                        intent.putExtra("AudioSavedPath", targetFile)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            val showMessageDialog =
                ShowMessageDialog.newInstance(
                    addConfirmDialogListener,
                    resources.getString(R.string.txt_answer_saved),
                    R.drawable.ic_ats_video_saved
                )
            showMessageDialog?.setCancelableDialog(false)
            supportFragmentManager?.beginTransaction()?.apply {
                showMessageDialog?.let {
                    add(it, "AudioRecorder")
                }
                commitAllowingStateLoss()
            }
        }
        else
        {
            // A failed recording finishes with an empty result, without the ISFROMDELETED extra.
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }

    private fun showAlertDialogMessage() {

    }

    companion object {

        private const val RSTART = 1
        private const val RSTOP = 2
        private const val RRESUME = 3
        private const val RPAUSE = 4

        // Formats a duration in milliseconds as total minutes and seconds (mm:ss)
        private fun timeConversion(value: Int): String {
            // Minutes are not wrapped into hours: 3900000 ms gives totalMinutes 65 and seconds 0,
            // while 90000 gives 1 and 30.
            val totalSeconds = value / 1000
            val seconds = totalSeconds % 60
            val totalMinutes = totalSeconds / 60
            val minutes = totalMinutes % 60
            val hours = totalMinutes / 60
            return Utils.pad(totalMinutes) + ":" + Utils.pad(seconds)
        }
    }
}
