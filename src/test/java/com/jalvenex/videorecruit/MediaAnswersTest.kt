/*
 * Drives the audio and video answer flows under Robolectric. Questions are written straight into
 * Room, and the question screen is opened with the extras it reads. Each activity it starts is
 * then followed by hand: Dexter's permission screen, the audio recorder or camera, and the player.
 * Each result is fed back through returnResult. The main looper's clock is moved by idle, so
 * recording lengths, playback positions and the delayed reload after a result are checked in
 * simulated milliseconds. Recorded files are measured from their MP4 movie header, and
 * freshDatabase runs before every test.
 */
package com.jalvenex.videorecruit

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.coremedia.iso.IsoFile
import com.jalvenex.videorecruit.TestSupport.waitUntil
import com.jalvenex.videorecruit.activity.audiorecorder.AudioRecorderActivity
import com.jalvenex.videorecruit.activity.interview.InterviewActivity
import com.jalvenex.videorecruit.activity.interviewlist.InterviewListActivity
import com.jalvenex.videorecruit.activity.videoView.VideoViewActivity
import com.jalvenex.videorecruit.application.FileManager
import com.jalvenex.videorecruit.local.AppDatabase
import com.jalvenex.videorecruit.materialcamera.CaptureActivity
import com.jalvenex.videorecruit.materialcamera.CaptureActivity2
import com.jalvenex.videorecruit.materialcamera.internal.BaseCaptureActivity
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.model.Vacancy
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Answers by audio and video: recording them, and playing them on the question screen. */
@RunWith(RobolectricTestRunner::class)
class MediaAnswersTest {

    @Before
    fun freshDatabase() {
        // The static field is read through reflection, as it is not public; a static field's get
        // and set take null as their receiver.
        val instance = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as AppDatabase?)?.close()
        // Emptying the field means the next getDatabase call finds no instance left from an
        // earlier test's rows.
        instance.set(null, null)
    }

    /** Stores a question as QuestionViewModel stores a GetQuestions reply. */
    private fun storeQuestion(id: Int, type: String, seconds: Int, retakes: Int, taken: Int = 0, file: String? = null) =
        ListQuestion().apply {
            // questionNo 1 matches the QuestionNo extra that openQuestion and the list send.
            interviewQuestionId = id; questionNo = 1; questionText = "Question $id"; answerType = type
            // applicantId 3001 and vacancyId 301 are the ids openList's Vacancy carries, so the
            // list shows this row.
            questionTime = seconds; maxRetakes = retakes; applicantId = 3001; vacancyId = 301
            // taken and file describe a question already answered; left at 0 and null, the
            // question starts unanswered.
            maxRetakesTaken = taken; questionUrlLocal = file
        }.also { q ->
            val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).questionDao()
            // The insert runs on a thread of its own, and join waits for it, so the row is stored
            // before any screen reads it.
            Thread { dao.insertQuestions(q) }.apply { start(); join() }
        }

    /**
     * Opens the question screen directly, bypassing the list, with setup taking it through create,
     * start and resume.
     */
    private fun openQuestion(id: Int): InterviewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InterviewActivity::class.java)
            .putExtra("QuestionNo", 1).putExtra("InterviewQuestionId", id).putExtra("intent_able_to_answer", true)
        return Robolectric.buildActivity(InterviewActivity::class.java, intent).setup().get()
    }

    /** Follows the activity's next start to Dexter's screen and grants what it asks, as a user does. */
    private fun grantPermissions(from: Activity) {
        // The intent the question screen just started is Dexter's, and it is built here as its own
        // activity so its permission request can be answered.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Robolectric records the last requestPermissions call, with its request code and
        // permission names.
        val request = shadowOf(dexter).lastRequestedPermission
        // Granting in the shadow application first makes later permission checks pass. The
        // callback then delivers PERMISSION_GRANTED for each requested entry, as the system does
        // after the user allows.
        shadowOf(dexter.application).grantPermissions(*request.requestedPermissions)
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Runs what the result posted to the main looper before the caller looks for the next
        // started activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The record button of an audio question, the microphone granted: the recorder screen, as started. */
    private fun openAudioRecorder(interview: InterviewActivity): AudioRecorderActivity {
        // The record button first goes through Dexter, so the recorder is started only after
        // grantPermissions answers.
        interview.binding.layoutRecordAudioVideoBtn.performClick()
        grantPermissions(interview)
        val started = shadowOf(interview).nextStartedActivityForResult
        // 300 is the request code the recorder's result comes back under.
        assertEquals(300, started.requestCode)
        // The recorder is built from the very intent the question screen sent, so it receives the
        // same extras.
        return Robolectric.buildActivity(AudioRecorderActivity::class.java, started.intent).setup().get()
            .also { idle(2000) } // the user reads the screen
    }

    /** Returns [from]'s result to the question screen, which stores the answer and reloads from Room a second later. */
    private fun returnResult(from: Activity, to: InterviewActivity) {
        // Robolectric matches from.intent against what the question screen started, to find the
        // request code, and then calls its onActivityResult with from's result code and data.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        // The screen's in-memory model already holds the new retake count and file path, and the
        // loop below compares Room against it.
        val shown = to.mQuesationModel!!
        waitUntil { // the background write, done long before that second on a device
            // The loop ends only once the stored row agrees with the shown model in both the
            // retake count and the local file path.
            to.questionViewModel!!.getQuestionById(shown.interviewQuestionId!!)!!.let {
                it.maxRetakesTaken == shown.maxRetakesTaken && it.questionUrlLocal == shown.questionUrlLocal
            }
        }
        // One simulated second is enough for the delayed reload from Room to run before the caller
        // asserts.
        idle(1000)
    }

    /**
     * Runs every main-looper task that falls due within millis of simulated time; no real time
     * passes.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * use closes the IsoFile after reading.
     */
    private fun durationMillis(path: String) = IsoFile(path).use {
        // The header's duration is in timescale units, and multiplying by 1000 before dividing
        // keeps the fraction; for example, 495000 at a timescale of 90000 gives 5500 ms.
        it.movieBox.movieHeaderBox.duration * 1000 / it.movieBox.movieHeaderBox.timescale
    }

    /**
     * The cast fails if no fragment has the tag or it is not a DialogFragment, and requireView
     * fails before its view exists. For this reason, callers idle the looper first.
     */
    private fun dialog(activity: AppCompatActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    private fun dialogText(activity: AppCompatActivity, tag: String) =
        dialog(activity, tag).findViewById<TextView>(R.id.textConfirm).text.toString()

    private fun confirm(activity: AppCompatActivity, tag: String) {
        // textConfirmYes is the dialog's confirming button.
        dialog(activity, tag).findViewById<View>(R.id.textConfirmYes).performClick()
        // The looper runs so that whatever the confirmation posts has happened before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The question list of vacancy 301 (applicant 3001), its rows loaded. */
    private fun openList(): ActivityController<InterviewListActivity> {
        // questionCount is 1, matching the single row the tests store for this vacancy.
        val vacancy = Vacancy().apply { applicantId = 3001; vacancyId = 301; questionCount = 1 }
        val intent = Intent(RuntimeEnvironment.getApplication(), InterviewListActivity::class.java)
            .putExtra("JobVacanciesModel", vacancy)
        // The rows fill asynchronously after setup, hence the wait before the controller is
        // returned.
        return Robolectric.buildActivity(InterviewListActivity::class.java, intent).setup().also { waitForRows(it.get()) }
    }

    /**
     * With one stored question, the first laid-out child is that question's row.
     */
    private fun waitForRows(list: Activity) =
        waitUntil { list.findViewById<RecyclerView>(R.id.questions_list_recyclerview).childCount > 0 }

    /**
     * findViewById returns the first match, which with a single row is that row's tick.
     */
    private fun answeredTick(list: Activity) = list.findViewById<View>(R.id.question_item_checked_icon).visibility

    @Test
    fun recordsAnAudioAnswerInTwoPartsAndPlaysIt() {
        // The question allows 45 s and 2 retakes, with none taken and no file, so the list starts
        // without the tick.
        storeQuestion(3012, "Audio", 45, 2)
        val listScreen = openList()
        val list = listScreen.get()
        assertEquals(View.INVISIBLE, answeredTick(list))
        // Tapping the row starts the question screen, whose intent is then run as a separate
        // controller.
        list.findViewById<RecyclerView>(R.id.questions_list_recyclerview).getChildAt(0).performClick()
        val opened = shadowOf(list).nextStartedActivity
        // The list is paused as the system pauses it behind a new screen, so the later resume goes
        // through onResume again.
        listScreen.pause()
        val interviewScreen = Robolectric.buildActivity(InterviewActivity::class.java, opened).setup()
        val interview = interviewScreen.get()

        // 3.5 s, a pause of 1 s, 2 s more: two segments joined into one answer of 5.5 s
        val recorder = openAudioRecorder(interview)
        // The record icon starts the take, and lay_play_pause pauses and resumes within that same
        // take.
        recorder.findViewById<View>(R.id.iconRplayRpause).performClick()
        idle(3500)
        recorder.findViewById<View>(R.id.lay_play_pause).performClick()
        idle(1000)
        recorder.findViewById<View>(R.id.lay_play_pause).performClick()
        idle(2000)
        // 3500 + 2000 ms were recorded with 1000 ms paused between them, so the timer shows whole
        // seconds of 5.5 s as 00:05 and leaves the paused second out.
        assertEquals("00:05", recorder.findViewById<TextView>(R.id.txt_current_time).text.toString())
        // The second tap on the record icon stops the take, and the confirm dialog appears only
        // after background work, hence the wait.
        recorder.findViewById<View>(R.id.iconRplayRpause).performClick()
        waitUntil { recorder.supportFragmentManager.findFragmentByTag("AudioRecorder") != null }
        confirm(recorder, "AudioRecorder")
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).resultCode)
        val saved = shadowOf(recorder).resultIntent.getStringExtra("AudioSavedPath")!!
        // The saved file is named after the question id.
        assertEquals("3012.m4a", File(saved).name)
        // A duration near 6500 ms would mean the paused second was recorded.
        assertEquals(5500.0, durationMillis(saved).toDouble(), 150.0)

        returnResult(recorder, interview)
        val audio = interview.binding.layAudio
        assertEquals(View.VISIBLE, audio.root.visibility)
        // The question screen formats time as m:ss, whereas the recorder uses mm:ss.
        assertEquals("0:05", interview.audioTotalTime)
        audio.layPlayPause.performClick()
        idle(2500)
        // After 2.5 s of playback the display shows 0:02, whole seconds only.
        assertEquals("0:02", audio.txtCurrentTime.text.toString())
        assertEquals(R.drawable.ic_pause_blue_icon, shadowOf(audio.layPlayPause.drawable).createdFromResId)
        // dragging the seek bar to 80 %
        val drag = shadowOf(audio.seekbar).onSeekBarChangeListener
        drag.onStartTrackingTouch(audio.seekbar)
        audio.seekbar.progress = 80
        drag.onStopTrackingTouch(audio.seekbar)
        idle(200)
        assertEquals("0:04", audio.txtCurrentTime.text.toString())
        // leaving the screen pauses; coming back plays on to the end, which rewinds
        interviewScreen.pause()
        // Three seconds pass while paused, yet the position stays at 0:04 and the play icon is
        // shown.
        idle(3000)
        assertEquals("0:04", audio.txtCurrentTime.text.toString())
        assertEquals(R.drawable.ic_play_blue_icon, shadowOf(audio.layPlayPause.drawable).createdFromResId)
        interviewScreen.resume()
        // From 4.4 s, the remaining 1.1 s plays out within these 2 s, and reaching the end rewinds
        // the display to 0:00.
        idle(2000)
        assertEquals("0:00", audio.txtCurrentTime.text.toString())
        assertEquals(R.drawable.ic_play_blue_icon, shadowOf(audio.layPlayPause.drawable).createdFromResId)
        // played again after the end, it starts from the start
        audio.layPlayPause.performClick()
        // Played again after the end, 1.5 s from the start reads 0:01.
        idle(1500)
        assertEquals("0:01", audio.txtCurrentTime.text.toString())
        // This tap pauses playback before the screen is left.
        audio.layPlayPause.performClick()

        interview.onBackPressedDispatcher.onBackPressed()
        // Resuming the list reloads its rows, and the stored answer now shows the tick.
        listScreen.resume()
        waitForRows(list)
        assertEquals(View.VISIBLE, answeredTick(list))
    }

    @Test
    fun audioStopsAtTheQuestionsTime() {
        // A 65 s limit, which the recorder shows as /01:05 before any take.
        storeQuestion(3012, "Audio", 65, 2)
        val interview = openQuestion(3012)
        val recorder = openAudioRecorder(interview)
        assertEquals("00:00", recorder.findViewById<TextView>(R.id.txt_current_time).text.toString())
        assertEquals("/01:05", recorder.findViewById<TextView>(R.id.txt_total_time).text.toString())
        recorder.findViewById<View>(R.id.iconRplayRpause).performClick()
        // 30.5 s into the take, the timer reads 00:30.
        idle(30_500)
        assertEquals("00:30", recorder.findViewById<TextView>(R.id.txt_current_time).text.toString())
        // Another 35 s brings the take to 65.5 s, past the limit, so the recorder stops on its own
        // and offers the confirm dialog. The saved file lasts 65 s, not 65.5 s.
        idle(35_000)
        waitUntil { recorder.supportFragmentManager.findFragmentByTag("AudioRecorder") != null }
        confirm(recorder, "AudioRecorder")
        val saved = shadowOf(recorder).resultIntent.getStringExtra("AudioSavedPath")!!
        assertEquals(65_000.0, durationMillis(saved).toDouble(), 150.0)

        returnResult(recorder, interview)
        assertEquals("1:05", interview.audioTotalTime)
        // The question screen's player starts at the beginning.
        assertEquals("0:00", interview.binding.layAudio.txtCurrentTime.text.toString())
    }

    @Test
    fun deletingTheTakeCancelsItButCountsTheRetake() {
        // The question allows two retakes, so one take used by the delete leaves one.
        storeQuestion(3012, "Audio", 45, 2)
        val interview = openQuestion(3012)
        val recorder = openAudioRecorder(interview)
        recorder.findViewById<View>(R.id.iconRplayRpause).performClick()
        idle(2000)
        recorder.findViewById<View>(R.id.iconDelete).performClick()
        // Runs the tap's posted work so the Delete Recording dialog is showing before it is
        // confirmed.
        shadowOf(Looper.getMainLooper()).idle()
        confirm(recorder, "Delete Recording")
        assertTrue(recorder.isFinishing)
        // A deleted take comes back as RESULT_CANCELED, with ISFROMDELETED telling the question
        // screen why.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).resultCode)
        assertTrue(shadowOf(recorder).resultIntent.getBooleanExtra("ISFROMDELETED", false))

        returnResult(recorder, interview)
        // The question screen counts the take anyway: the record button shows again, the audio
        // player stays hidden, and one of the two retakes is left.
        assertEquals(View.VISIBLE, interview.binding.layoutRecordAudioVideoBtn.visibility)
        assertEquals(View.GONE, interview.binding.layAudio.root.visibility)
        assertEquals("1 retake left out of 2", interview.binding.INTVideoTxt.text.toString())
    }

    @Test
    fun deletingAStoppedTakeStartsNoOtherRecording() {
        storeQuestion(3012, "Audio", 45, 2)
        val recorder = openAudioRecorder(openQuestion(3012))
        val record = recorder.findViewById<View>(R.id.iconRplayRpause)
        record.performClick()
        idle(2000)
        // The second tap stops the take before it is deleted.
        record.performClick()
        recorder.findViewById<View>(R.id.iconDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirm(recorder, "Delete Recording")
        // Idling past the question's 45 s lets any timed work the recorder had scheduled run
        // before the directory is checked.
        idle(45_000)
        // FileManager derives the question directory from the recorder's model, and no file whose
        // name starts with "file" may remain there.
        assertEquals(emptyList<String>(), File(FileManager(recorder.model).getQuetionDir).list()!!.filter { it.startsWith("file") })
    }

    @Test
    fun aDialogOpenWhenItsScreenIsRecreatedCloses() {
        storeQuestion(3012, "Audio", 45, 2)
        val interview = openQuestion(3012)
        interview.binding.layoutRecordAudioVideoBtn.performClick()
        grantPermissions(interview)
        // This is kept as a controller so the recorder can be recreated.
        val screen = Robolectric.buildActivity(AudioRecorderActivity::class.java, shadowOf(interview).nextStartedActivityForResult.intent).setup()
        idle(2000)
        screen.get().findViewById<View>(R.id.iconRplayRpause).performClick()
        idle(2000)
        // Tapping delete opens its confirm dialog, and recreate then destroys the activity and
        // builds a new instance.
        screen.get().findViewById<View>(R.id.iconDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The new instance must not bring the dialog back under its tag.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("Delete Recording"))

        // The second case is a video question already taken once, with a 3 s file at its answer
        // path.
        storeQuestion(3011, "Video", 60, 2, taken = 1, file = recordedVideo(3011, 3000))
        val question = Robolectric.buildActivity(InterviewActivity::class.java, Intent(RuntimeEnvironment.getApplication(), InterviewActivity::class.java)
            .putExtra("QuestionNo", 1).putExtra("InterviewQuestionId", 3011).putExtra("intent_able_to_answer", true)).setup()
        // With one retake left, the retake button opens a confirmation under the InterviewActivity
        // tag before the screen is recreated.
        question.get().binding.retakeAudioVideoBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        question.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(question.get().supportFragmentManager.findFragmentByTag("InterviewActivity"))
    }

    /** A take recorded earlier on this device's camera, at the answer path of question [id]. */
    private fun recordedVideo(id: Int, millis: Long): String {
        // The path is the app's external files directory plus the question id and .mp4.
        val path = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "$id.mp4").absolutePath
        // The recorder takes the camera as its video source and writes to the answer path.
        val recorder = MediaRecorder().apply {
            setVideoSource(MediaRecorder.VideoSource.CAMERA); setOutputFile(path); prepare(); start()
        }
        // The take lasts millis of simulated time between start and stop.
        idle(millis)
        recorder.stop()
        return path
    }

    @Test
    fun playsAVideoAnswerFromTheQuestionScreen() {
        // A 4 s take is stored with one retake used.
        storeQuestion(3011, "Video", 60, 2, taken = 1, file = recordedVideo(3011, 4000))
        val interview = openQuestion(3011)
        interview.binding.layVideo.imgVideo.performClick()
        val started = shadowOf(interview).nextStartedActivityForResult
        // Tapping the thumbnail starts the player for a result under request code 1001.
        assertEquals(1001, started.requestCode)

        val screen = Robolectric.buildActivity(VideoViewActivity::class.java, started.intent).setup()
        val player = screen.get()
        idle(1000)
        // The player starts on its own within 1 s and reports the take's length of about 4000 ms.
        assertTrue(player.isPlaying)
        assertEquals(4000.0, player.duration.toDouble(), 100.0)
        // a tap shows the controls: the times, pause, seek, play, exit
        player.findViewById<View>(R.id.videoSurface).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // A touch on the surface shows the controls, reading 0:01 of 0:04 after one second.
        assertEquals("0:01", player.findViewById<TextView>(R.id.bottom_time_current).text.toString())
        assertEquals("0:04", player.findViewById<TextView>(R.id.bottom_time).text.toString())
        player.findViewById<View>(R.id.bottom_pause).performClick()
        idle(1000)
        assertFalse(player.isPlaying)
        // Paused at about 1000 ms, the position stays there while another second passes.
        assertEquals(1000.0, player.currentPosition.toDouble(), 100.0)
        val seekBar = player.findViewById<SeekBar>(R.id.bottom_seekbar)
        // Progress 750 lands at 3000 ms of a 4000 ms video, so the bar is scaled to 1000 over the
        // full length.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 750, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3000.0, player.currentPosition.toDouble(), 100.0)
        assertEquals("0:03", player.findViewById<TextView>(R.id.bottom_time_current).text.toString())
        player.findViewById<View>(R.id.bottom_pause).performClick()
        // Resumed from 3000 ms, 500 ms of play reaches 3500 ms.
        idle(500)
        assertTrue(player.isPlaying)
        assertEquals(3500.0, player.currentPosition.toDouble(), 100.0)
        // the app sent to the background takes the surface away; back, it plays on from there
        val holder = shadowOf(player.findViewById<SurfaceView>(R.id.videoSurface)).fakeSurfaceHolder
        // The order pause, surfaceDestroyed, stop is how going to the background reaches the
        // player.
        screen.pause()
        // Iterating a copy means callbacks that change the holder's set during the loop do not
        // affect it.
        holder.callbacks.toList().forEach { it.surfaceDestroyed(holder) }
        screen.stop()
        val saved = Bundle().also { screen.saveInstanceState(it) }
        // The saved state keeps the position, about 3500 ms, under key_save_current_position.
        assertEquals(3500.0, saved.getInt("key_save_current_position").toDouble(), 100.0)
        screen.restart().resume()
        // The surface comes back only after resume, and playback restarts from 3500 ms, reaching
        // 3800 ms 300 ms later.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        idle(300)
        assertTrue(player.isPlaying)
        assertEquals(3800.0, player.currentPosition.toDouble(), 100.0)
        player.findViewById<View>(R.id.videoSurface).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // top_back is one of the controls the touch above revealed, and it finishes the player.
        player.findViewById<View>(R.id.top_back).performClick()
        assertTrue(player.isFinishing)

        returnResult(player, interview)
        // Back on the question screen, the video answer and the retake button are both visible.
        assertEquals(View.VISIBLE, interview.binding.layVideo.root.visibility)
        assertEquals(View.VISIBLE, interview.binding.retakeAudioVideoBtn.visibility)
    }

    @Test
    fun aVideoThatCannotBeReadDoesNotCrashThePlayer() {
        // EMULATE makes each MediaPlayer created from now on react to calls made in the wrong
        // state as a device player does, instead of ignoring them.
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        // No file is written at this path.
        val missing = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "3011.mp4").absolutePath
        val player = Robolectric.buildActivity(VideoViewActivity::class.java, Intent().putExtra("intent_file_id", missing)).setup().visible().get()
        idle(1000)
        // The unreadable file leaves the player stopped after a second, and its close icon still
        // finishes the screen.
        assertFalse(player.isPlaying)
        player.findViewById<View>(R.id.icon_video_close).performClick()
        assertTrue(player.isFinishing)
    }

    /** The record (or retake) button of a video question, the camera granted: the capture screen's start. */
    private fun startCamera(interview: InterviewActivity): Intent {
        grantPermissions(interview)
        val started = shadowOf(interview).nextStartedActivityForResult
        // 200 is the request code the camera's result comes back under.
        assertEquals(200, started.requestCode)
        return started.intent
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun recordsAVideoAnswer() {
        storeQuestion(3011, "Video", 60, 2)
        val interview = openQuestion(3011)
        // With no retakes used, the prompt states both the record action and the two retakes.
        assertEquals("Record your video answer. You can retake it 2 times.", interview.binding.INTVideoTxt.text.toString())
        interview.binding.layoutRecordAudioVideoBtn.performClick()
        val intent = startCamera(interview)
        // Here the question screen picks the Camera2 capture screen, whereas the legacy test below
        // gets CaptureActivity.
        assertEquals(CaptureActivity2::class.java.name, intent.component!!.className)

        val camera = Robolectric.buildActivity(CaptureActivity2::class.java, intent).setup().get()
        idle(1000)
        // Before recording starts, the display shows the question's full 60 s as 01:00.
        assertEquals("01:00", text(camera, R.id.recordDuration))
        camera.findViewById<View>(R.id.video).performClick()
        idle(5000)
        // A second tap on video stops after 5 s, and the screen finishes with RESULT_OK and the
        // take's path as data.
        camera.findViewById<View>(R.id.video).performClick()
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val take = File(shadowOf(camera).resultIntent.data!!.path!!)

        returnResult(camera, interview)
        // The take is moved to the question's answer path, so the temporary file no longer exists.
        assertFalse(take.exists())
        val answer = File(interview.fileManager!!.getQuetionFilePath)
        assertEquals("3011.mp4", answer.name)
        // The answer file keeps the 5 s length of the take.
        assertEquals(5000.0, durationMillis(answer.path).toDouble(), 150.0)
        assertEquals("Your answer has been saved.", dialogText(interview, "InterviewActivity"))
        assertEquals("1 retake left out of 2", interview.binding.INTVideoTxt.text.toString())
        assertEquals(View.VISIBLE, interview.binding.retakeAudioVideoBtn.visibility)
        // Room stores the new answer path for the question.
        assertEquals(answer.path, interview.questionViewModel!!.getQuestionById(3011)!!.questionUrlLocal)
    }

    @Test
    fun theLastRetakeIsConfirmedAndOneMoreIsRefused() {
        val earlier = recordedVideo(3011, 3000)
        // The question has one take used out of two and an earlier 3 s file.
        storeQuestion(3011, "Video", 60, 2, taken = 1, file = earlier)
        val interview = openQuestion(3011)
        interview.binding.retakeAudioVideoBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With a single retake left, the retake button asks the user to confirm a final answer.
        assertEquals(interview.getString(R.string.txt_record_final_answer), dialogText(interview, "InterviewActivity"))
        confirm(interview, "InterviewActivity")
        // Confirming leads to a second dialog saying the previous recording is deleted, and
        // confirming that removes the earlier file.
        assertEquals(interview.getString(R.string.txt_previous_recording_deleted), dialogText(interview, "InterviewActivity"))
        confirm(interview, "InterviewActivity")
        assertFalse(File(earlier).exists())
        val intent = startCamera(interview)
        // The extra tells the capture screen that this is the last allowed retake.
        assertTrue(intent.getBooleanExtra(BaseCaptureActivity.EXTRA_LAST_ANSWER_RETAKE_LEFT, false))

        // all takes used and the answer gone: the record button refuses
        storeQuestion(3013, "Video", 60, 2, taken = 2)
        // Here taken equals maxRetakes and no file is stored.
        val used = openQuestion(3013)
        // Clears anything setup started, so the null check below concerns only the tap.
        shadowOf(used).clearNextStartedActivities()
        used.binding.layoutRecordAudioVideoBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The refusal appears only as a toast, and no activity starts.
        assertEquals("0 retake left out of 2", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(used).nextStartedActivity)
    }

    @Test
    fun withoutFullCamera2TheOldCameraRecordsUntilTheQuestionsTime() {
        val legacy = ShadowCameraCharacteristics.newCameraCharacteristics()
        // A camera reporting the LEGACY hardware level makes the question screen choose
        // CaptureActivity.
        shadowOf(legacy).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", legacy)
        storeQuestion(3011, "Video", 45, 2)
        val interview = openQuestion(3011)
        interview.binding.layoutRecordAudioVideoBtn.performClick()
        val intent = startCamera(interview)
        assertEquals(CaptureActivity::class.java.name, intent.component!!.className)

        val camera = Robolectric.buildActivity(CaptureActivity::class.java, intent).setup().get()
        idle(1000)
        camera.findViewById<View>(R.id.video).performClick()
        idle(30_500)
        // 30.5 s into the 45 s limit, the display reads 00:15, with about 14.5 s remaining.
        assertEquals("00:15", text(camera, R.id.recordDuration))
        // 15 s more passes the limit, so recording stops on its own and the screen finishes
        // without a tap.
        idle(15_000)
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        // The take is cut at the question's 45 s.
        assertEquals(45_000.0, durationMillis(shadowOf(camera).resultIntent.data!!.path!!).toDouble(), 150.0)
    }
}
