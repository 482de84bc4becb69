/*
 * Drives the interview screens under Robolectric against a backend and storage started fresh for
 * each test. Each test stores a session through SessionManager, then walks from the vacancy list
 * to the job details and the question list. Every next screen is built from the intent the
 * previous one started, and the tests assert on rows, extras, downloaded bytes and dialogs. Work
 * the app finishes later is awaited with await, which steps the looper clock 100 ms at a time and
 * polls a condition. update rewrites a stored question through QuestionViewModel, and pausing and
 * resuming the list controller is how tests make the list show the change.
 */
package com.jalvenex.videorecruit

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalvenex.stubs.BackendStandIn
import com.jalvenex.stubs.StorageStandIns
import com.jalvenex.videorecruit.TestSupport.resetApp
import com.jalvenex.videorecruit.TestSupport.startBackend
import com.jalvenex.videorecruit.TestSupport.startStorage
import com.jalvenex.videorecruit.TestSupport.visibleTexts
import com.jalvenex.videorecruit.activity.interview.InterviewActivity
import com.jalvenex.videorecruit.activity.interviewcompleted.InterviewCompletedActivity
import com.jalvenex.videorecruit.activity.interviewlist.InterviewListActivity
import com.jalvenex.videorecruit.activity.jobdetails.JobDetailsActivity
import com.jalvenex.videorecruit.activity.jobvacancies.JobVacanciesActivity
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.application.FileManager
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.dialog.ShowMessageDialog
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.aws.AWSUtil
import com.jalvenex.videorecruit.viewmodel.QuestionViewModel
import com.karumi.dexter.DexterActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The interview screens: the question list, the question screen, a stored answer downloaded
 * from the storage stand-ins when reviewing, and a permission denied for good. Each starts from a session
 * stored as sign-in stores it, then the vacancy list and the job details' start (or review) button.
 */
@RunWith(RobolectricTestRunner::class)
class InterviewTest {

    private lateinit var backend: BackendStandIn
    private lateinit var storage: StorageStandIns

    @Before
    fun setUp() {
        // Both are started before any activity exists, so every screen built in the test reaches
        // them.
        backend = startBackend()
        storage = startStorage(backend)
        resetApp()
        // the audio answers' player (Robolectric's MediaPlayer) takes every answer file as a 1 s recording
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun questionListShowsRetakesLeftAndOpensTheTappedQuestion() {
        val list = startInterview("emma.clarke@example.co.uk", "48213756", "Customer Service Advisor")
        // One entry per row in list order; a count of 1 uses the singular "retake".
        assertEquals(listOf("2 retakes left out of 2", "1 retake left out of 1", "3 retakes left out of 3"), column(list, R.id.question_item_que_retakes_text))
        assertTrue(visibleTexts(list).contains("2-Describe a time you calmed down an unhappy customer."))
        val submit = list.findViewById<View>(R.id.questions_list_submit_btn)
        // The submit button is visible but disabled while some questions still lack an answer.
        assertTrue(submit.isShown && !submit.isEnabled)

        // Row index 1 is the second question, so the extras carry number 2 and its id 1012.
        row(list, 1).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(InterviewActivity::class.java.name, opened.component!!.className)
        assertEquals(2, opened.getIntExtra("QuestionNo", 0))
        assertEquals(1012, opened.getIntExtra("InterviewQuestionId", 0))
        assertTrue(opened.getBooleanExtra("intent_able_to_answer", false))
    }

    @Test
    fun questionScreenShowsTheQuestionRetakesAndTheVideoOrAudioRecorder() {
        val list = startInterview("emma.clarke@example.co.uk", "48213756", "Customer Service Advisor")
        val video = open(list, 0)
        assertEquals("Question 1", video.supportActionBar!!.title)
        assertTrue(visibleTexts(video).containsAll(listOf("Tell us about yourself and why you applied for this role.",
            "Record your video answer. You can retake it 2 times.", "Record Video")))
        // The playback area stays hidden because this question has no answer yet.
        assertEquals(View.GONE, video.binding.layVideoAudioView.visibility)

        // The second question takes an audio answer, and its single retake reads in the singular.
        val audio = open(list, 1)
        assertTrue(visibleTexts(audio).containsAll(listOf("Describe a time you calmed down an unhappy customer.",
            "Record your audio answer. You can retake it 1 time.", "Record Audio")))
    }

    @Test
    fun reviewDownloadsAnAnswerStoredInS3AndShowsIt() {
        val list = startInterview("arjun.mehta@example.in", "47290315", "QA Engineer")
        // In an interview that is already answered, the submit button is gone and both rows show
        // the checked icon.
        assertEquals(View.GONE, list.findViewById<View>(R.id.questions_list_submit_btn).visibility)
        assertTrue((0..1).all { row(list, it).findViewById<View>(R.id.question_item_checked_icon).isShown })

        val question = open(list, 0)
        // The fetching text disappearing marks the end of the download.
        await { question.binding.txtFetchingData.visibility == View.GONE }
        // Compares byte for byte the seeded object (bucket, applicant id, question key) with the
        // file at the local path FileManager computes for the question.
        assertArrayEquals(seed("s3/videorecruit-answers/2001202/2021.mp4"), File(FileManager(question.mQuesationModel).getQuetionFilePath).readBytes())
        assertTrue(question.binding.layVideo.root.isShown)
        assertFalse(question.binding.layoutRecordAudioVideoBtn.isShown || question.binding.retakeAudioVideoBtn.isShown)
        // Exactly one token request and no SAS URL request show that only S3 was used.
        assertEquals(1, backend.awsTokens().size)
        assertEquals(0, backend.sasUrls().size)
    }

    @Test
    fun reviewDownloadsAnAnswerStoredInAzureAndShowsIt() {
        val list = startInterview("emma.clarke@example.co.uk", "25814639", "Library Assistant")
        val question = open(list, 1)
        await { question.binding.txtFetchingData.visibility == View.GONE }
        assertArrayEquals(seed("azure/videorecruit-answers/1001105/1052.m4a"), File(FileManager(question.mQuesationModel).getQuetionFilePath).readBytes())
        // The second question's answer is audio (.m4a), so the audio player layout shows instead
        // of the video one.
        assertTrue(question.binding.layAudio.root.isShown)
        assertEquals(1, backend.sasUrls().size)
        assertEquals(0, backend.awsTokens().size)
    }

    @Test
    fun refusedTokensDownloadNothingAndAnExpiredSessionSignsOut() {
        val list = startInterview("arjun.mehta@example.in", "47290315", "QA Engineer")
        // From here on, storage refuses every token, so the download fails with an "Invalid login
        // token" toast.
        storage.cognito().setIssuedTokens { _, _ -> false }
        val refused = open(list, 0)
        await { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid login token"))
        assertEquals(View.GONE, refused.binding.txtFetchingData.visibility)
        // A refused download leaves no file behind at the answer's local path.
        assertFalse(File(FileManager(refused.mQuesationModel).getQuetionFilePath).exists())

        // From here on, the backend answers as if the session had expired.
        backend.expireSessions()
        val expired = open(list, 1)
        var alert: android.app.Dialog? = null
        // Takes the latest showing dialog that has a try-again button and keeps it in alert
        // through also.
        await { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btTryAgain) != null }.also { alert = it } != null }
        assertEquals("Your session has expired. Please sign in again.", alert!!.findViewById<TextView>(R.id.tvMsg).text.toString())
        alert!!.findViewById<View>(R.id.btTryAgain).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(expired).nextStartedActivity.component!!.className)
        assertTrue(expired.isFinishing)
        // Confirming the alert signs out: the login screen starts, this screen finishes and the
        // stored e-mail is cleared.
        assertEquals("", SessionManager.getEmailId())

        // storage that refuses the download: the fetching text goes and the error shows
        val azure = startInterview("emma.clarke@example.co.uk", "25814639", "Library Assistant")
        backend.setBlobEndpoint(storage.blobEndpoint() + "x")
        // Clears earlier toasts, so the await below only sees the toast from this failure.
        ShadowToast.reset()
        val failed = open(azure, 1)
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(View.GONE, failed.binding.txtFetchingData.visibility)
        assertFalse(File(FileManager(failed.mQuesationModel).getQuetionFilePath).exists())
    }

    @Test
    fun permissionDeniedForGoodLeadsToTheAppSettings() {
        val question = open(startInterview("emma.clarke@example.co.uk", "48213756", "Customer Service Advisor"), 0)
        // Recording first asks for permissions through Dexter, which starts its own
        // DexterActivity; that activity is built from the intent it was started with.
        question.binding.layoutRecordAudioVideoBtn.performClick()
        await { shadowOf(question).peekNextStartedActivity() != null }
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(question).nextStartedActivity).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Denies every requested permission, with one result per requested name.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        await { question.supportFragmentManager.findFragmentByTag("PermissionDialog") != null }
        val dialog = (question.supportFragmentManager.findFragmentByTag("PermissionDialog") as ShowMessageDialog).requireView()
        assertEquals(question.getString(R.string.permission_setting_open_text), dialog.findViewById<TextView>(R.id.textConfirm).text.toString())
        dialog.findViewById<View>(R.id.textConfirmYes).performClick()
        // Confirming the dialog opens the system's app details page for this package.
        val settings = shadowOf(question).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.jalvenex.videorecruit", settings.dataString)
    }

    // The rules the interview rests on

    @Test
    fun emptyListShowsItsTextAndSubmitWaitsForEveryAnswer() {
        val details = details("emma.clarke@example.co.uk", "93027164", "Graduate Marketing Assistant")
        // Opened with the job details' extras but before start has stored any questions, so the
        // list finds none.
        val before = Robolectric.buildActivity(InterviewListActivity::class.java, Intent().putExtras(details.intent)).setup().get()
        await { list(before).visibility == View.GONE }
        assertTrue(visibleTexts(before).contains("No questions found for this vacancy."))
        assertFalse(before.findViewById<View>(R.id.questions_list_submit_btn).isShown)

        val controller = Robolectric.buildActivity(InterviewListActivity::class.java, start(details)).setup()
        val list = controller.get().also { await { list(it).childCount == 2 } }
        // A local answer URL counts as answered. After the first answer, only that row is checked
        // and submit stays disabled until question 1042 also has one.
        update(list, 1041) { questionUrlLocal = "/answers/1041.mp4" }
        controller.pause().resume()
        await { row(list, 0).findViewById<View>(R.id.question_item_checked_icon).isShown }
        assertFalse(list.findViewById<View>(R.id.questions_list_submit_btn).isEnabled)
        update(list, 1042) { questionUrlLocal = "/answers/1042.m4a" }
        controller.pause().resume()
        await { list.findViewById<View>(R.id.questions_list_submit_btn).isEnabled }
        list.findViewById<View>(R.id.questions_list_submit_btn).performClick()
        // With every question answered, submit opens the completed screen.
        assertEquals(InterviewCompletedActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun retakesLeftTextCountsTheTakesUsed() {
        val controller = Robolectric.buildActivity(InterviewListActivity::class.java,
            start(details("emma.clarke@example.co.uk", "48213756", "Junior Data Analyst"))).setup()
        val list = controller.get().also { await { list(it).childCount == 2 } }
        // a question without retakes still gets one
        assertEquals(listOf("2 retakes left out of 2", "1 retake left out of 1"), column(list, R.id.question_item_que_retakes_text))
        // Retakes left are those allowed minus those taken, so 2 - 1 gives "1 retake left out of
        // 2".
        update(list, 1021) { maxRetakesTaken = 1 }
        controller.pause().resume()
        await { column(list, R.id.question_item_que_retakes_text)[0] == "1 retake left out of 2" }
        // The question screen shows the same count as the list row.
        assertTrue(visibleTexts(open(list, 0)).contains("1 retake left out of 2"))
    }

    @Test
    fun storageTypeChoosesTheStorageAndWithoutItOnlyIndiaUsesS3() {
        val india = startInterview("arjun.mehta@example.in", "47290315", "QA Engineer")
        // Even with storageType 0, an India session still downloads from S3.
        update(india, 2022) { storageType = 0 }
        val fromS3 = open(india, 1)
        await { fromS3.binding.txtFetchingData.visibility == View.GONE }
        assertArrayEquals(seed("s3/videorecruit-answers/2001202/2022.m4a"), File(FileManager(fromS3.mQuesationModel).getQuetionFilePath).readBytes())

        // Signs the first applicant out, which opens login, before a second session is stored.
        VideoRecruitApplication.clearSession(fromS3)
        assertEquals(LoginActivity::class.java.name, shadowOf(fromS3).nextStartedActivity.component!!.className)
        val uk = startInterview("emma.clarke@example.co.uk", "25814639", "Library Assistant")
        update(uk, 1051) { storageType = 0 }
        val none = open(uk, 0)
        // Steps the looper for about two seconds instead of using await, because the screen never
        // reaches an end state. The one AWS token counted is the India download's, so the UK
        // question made no storage request at all.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }
        assertTrue(none.binding.txtFetchingData.isShown)
        assertEquals(0, backend.sasUrls().size)
        assertEquals(1, backend.awsTokens().size)
    }

    @Test
    fun answerFilesAreKeyedByQuestionAndAnswerType() {
        // The answer type is matched in either case: video gives .mp4 and audio gives .m4a. The
        // key is the question id plus that extension, and the local file sits under
        // .VR/applicantId/.
        val video = ListQuestion().apply { interviewQuestionId = 1011; applicantId = 1001; answerType = "video" }
        val audio = ListQuestion().apply { interviewQuestionId = 1012; applicantId = 1001; answerType = "Audio" }
        assertEquals("1011.mp4", AWSUtil.getKey(video))
        assertEquals("1012.m4a", AWSUtil.getKey(audio))
        assertTrue(FileManager(video).getQuetionFilePath.endsWith("/.VR/1001/1011.mp4"))
        assertTrue(FileManager(audio).getQuetionFilePath.endsWith("/.VR/1001/1012.m4a"))
    }

    // Helpers

    /** A session as sign-in stores it (navigateToHome's e-mail and code, the region from LocaleId), then the vacancy list and the vacancy's details. */
    private fun details(email: String, code: String, vacancy: String): JobDetailsActivity {
        SessionManager.setEmailId(email)
        SessionManager.setPassword(code)
        // The region follows the e-mail: a ".in" address stores "India", anything else "UK".
        SessionManager.setIsLoginFrom(if (email.endsWith(".in")) "India" else "UK")
        val vacancies = Robolectric.buildActivity(JobVacanciesActivity::class.java).setup().get()
        // The vacancy list loads asynchronously, so find returns null until the wanted row has
        // been laid out and await keeps retrying.
        val rows = vacancies.findViewById<RecyclerView>(R.id.job_vac_list_view)
        // scrolls down the list to the vacancy's row
        fun find() = (0 until (rows.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            rows.scrollToPosition(position)
            // Lets the scroll lay out before the attached children are searched by title.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == vacancy }
        }
        var row: View? = null
        await { find().also { row = it } != null }
        // The view-more link starts the job details, which are built from that intent and idled
        // until settled.
        row!!.findViewById<View>(R.id.tvViewmore).performClick()
        return Robolectric.buildActivity(JobDetailsActivity::class.java, shadowOf(vacancies).nextStartedActivity).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Taps start (or review) on the job details: GetQuestions stores the questions, then the list opens. */
    private fun start(details: JobDetailsActivity): Intent {
        details.findViewById<View>(R.id.btnStartInterview).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // next.
        await { shadowOf(details).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun startInterview(email: String, code: String, vacancy: String): InterviewListActivity =
        Robolectric.buildActivity(InterviewListActivity::class.java, start(details(email, code, vacancy))).setup().get()
            .also { await { list(it).childCount > 0 } }

    private fun list(activity: InterviewListActivity) = activity.findViewById<RecyclerView>(R.id.questions_list_recyclerview)

    /**
     * The index counts attached child views, which line up with question order while the list is
     * not scrolled.
     */
    private fun row(activity: InterviewListActivity, index: Int) = list(activity).getChildAt(index)

    private fun column(activity: InterviewListActivity, id: Int) =
        (0 until list(activity).childCount).map { row(activity, it).findViewById<TextView>(id).text.toString() }

    /** Taps the question's row and opens the question screen it starts. */
    private fun open(list: InterviewListActivity, index: Int): InterviewActivity {
        row(list, index).performClick()
        // Building from the started intent gives the question screen the row's extras, such as
        // QuestionNo and InterviewQuestionId.
        return Robolectric.buildActivity(InterviewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    /** Changes the stored question as the question screen stores it, and waits until it is stored. */
    private fun update(list: InterviewListActivity, id: Int, change: ListQuestion.() -> Unit) {
        // Uses the question list's own view model store, so the stored questions seen here are the
        // ones the list reads.
        val questions = ViewModelProvider(list)[QuestionViewModel::class.java]
        // Fails at once if no stored question has this id.
        val changed = questions.getQuestionById(id)!!.apply(change)
        questions.updateQuestionLocalUrl(changed)
        // The update is stored asynchronously, so this waits until the URL, the retakes taken and
        // the storage type all read back as changed.
        await { questions.getQuestionById(id)!!.let { it.questionUrlLocal == changed.questionUrlLocal && it.maxRetakesTaken == changed.maxRetakesTaken && it.storageType == changed.storageType } }
    }

    /**
     * Reads the seed file for a storage path, to compare with what the app downloaded.
     */
    private fun seed(path: String) = Files.readAllBytes(StorageStandIns.HOME.resolve("seed").resolve(path))

    /** Runs the main looper with its clock moving (the app posts work 1 s ahead) until [done] holds. */
    private fun await(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        // The timeout uses real time, while each pass also moves the looper's virtual clock 100
        // ms. The short sleep lets background threads progress, and check throws once 20 s pass
        // without done holding.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }
}
