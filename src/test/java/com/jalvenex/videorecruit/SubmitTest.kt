package com.jalvenex.videorecruit

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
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
import com.jalvenex.videorecruit.activity.interviewcompleted.InterviewCompletedActivity
import com.jalvenex.videorecruit.activity.interviewlist.InterviewListActivity
import com.jalvenex.videorecruit.activity.interviewsubmitted.InterviewSubmittedActivity
import com.jalvenex.videorecruit.activity.jobdetails.JobDetailsActivity
import com.jalvenex.videorecruit.activity.jobvacancies.JobVacanciesActivity
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.application.FileManager
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.viewmodel.QuestionViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.time.Duration

/**
 * Submitting the interview: the completed screen's review and submit, the answers uploaded to
 * S3 (India) or Azure (elsewhere) and SubmitQuestions, then the submitted screen and back to the job list.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitTest {

    /**
     * Started fresh in each setUp and stopped in tearDown, so its recorded tokens, SAS URLs and
     * answers belong to one test only.
     */
    private lateinit var backend: BackendStandIn
    private lateinit var storage: StorageStandIns

    @Before
    fun setUp() {
        // The backend must exist first: startStorage registers the backend's token check with
        // Cognito and gives the backend azurite's blob endpoint.
        backend = startBackend()
        storage = startStorage(backend)
        // Runs after both starts and clears the process-wide session, region, Room instance and
        // AWS credentials left by an earlier test.
        resetApp()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun indiaSubmitsToS3ThenTheJobListShowsSubmitted() {
        // Storage type 1 is expected on each recorded answer, and each object is read back from
        // the S3 bucket under applicantId/fileName.
        submitAndReturn("arjun.mehta@example.in", "61842097", "Android Developer", 1) { key -> s3(key) }
        // One AWS token and no SAS URL show that the India session used only the S3 route.
        assertEquals(1 to 0, backend.awsTokens().size to backend.sasUrls().size)
    }

    @Test
    fun ukSubmitsToAzureThenTheJobListShowsSubmitted() {
        // Storage type 2, with each blob read back through the SAS URL the backend issued.
        submitAndReturn("emma.clarke@example.co.uk", "93027164", "Graduate Marketing Assistant", 2) { key -> azure(key) }
        // The reverse pair, (0, 1), shows that only the Azure route was used.
        assertEquals(0 to 1, backend.awsTokens().size to backend.sasUrls().size)
    }

    // Reviewing

    @Test
    fun reviewAndTheBackKeyReturnToTheQuestionsStillAnswerable() {
        // The vacancies controller is not needed here; only the question list is kept.
        val (_, listScreen) = startInterview("emma.clarke@example.co.uk", "93027164", "Graduate Marketing Assistant")
        val list = listScreen.get()
        answerAll(listScreen)
        val byButton = completedScreen(list).get()
        byButton.findViewById<View>(R.id.interview_com_review_ans_btn).performClick()
        // The also block runs first: the review result reaches the list, and then the submit
        // button is pressed again for a second completed screen.
        val byKey = completedScreen(list.also { returnResult(byButton, it) }).get()
        // The back key is sent as a device sends it, as a down event and then an up event.
        byKey.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        byKey.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        returnResult(byKey, list)
        // Neither review nor back ends the interview; the list stays open.
        assertFalse(list.isFinishing)
        // Opening a question after review must still allow answering, so the started intent
        // carries true.
        questions(list).getChildAt(1).performClick()
        assertTrue(shadowOf(list).nextStartedActivity.getBooleanExtra("intent_able_to_answer", false))
        // Review alone sends nothing, so no answer for vacancy 104 reaches the backend.
        assertTrue(backend.answers().none { it.vacancyId() == 104 })
    }

    @Test
    fun reviewFromTheSubmittedScreenOpensTheQuestionsReadOnly() {
        val (_, listScreen) = startInterview("emma.clarke@example.co.uk", "93027164", "Graduate Marketing Assistant")
        val list = listScreen.get()
        answerAll(listScreen)
        val completed = completedScreen(list).get()
        completed.findViewById<View>(R.id.interview_com_submit_btn).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        await { shadowOf(completed).peekNextStartedActivity() != null }
        val submitted = Robolectric.buildActivity(InterviewSubmittedActivity::class.java, shadowOf(completed).nextStartedActivity).setup().get()
        submitted.findViewById<View>(R.id.interview_sub_review_btn).performClick()
        // Results pass down the stack one screen at a time: from submitted to completed, then from
        // completed to list.
        returnResult(submitted, completed)
        returnResult(completed, list)
        assertFalse(list.isFinishing)
        // Pausing and resuming the list makes it reload its questions after the submit.
        listScreen.pause().resume()
        await { questions(list).childCount == 2 }
        // Once the interview is submitted, the list hides its submit button.
        assertFalse(list.findViewById<View>(R.id.questions_list_submit_btn).isShown)
        questions(list).getChildAt(0).performClick()
        // The default is true, so only an explicit false in the intent passes this check.
        assertFalse(shadowOf(list).nextStartedActivity.getBooleanExtra("intent_able_to_answer", true))
    }

    // The rules the submit rests on

    @Test
    fun withoutAConnectionOrWhenAnUploadFailsNothingIsSubmitted() {
        val (_, listScreen) = startInterview("emma.clarke@example.co.uk", "93027164", "Graduate Marketing Assistant")
        val list = listScreen.get()
        val sent = answerAll(listScreen)
        val completed = completedScreen(list).get()
        // The shadow lets the test take the active network away and give it back.
        val network = shadowOf(completed.getSystemService(ConnectivityManager::class.java))
        val connected = completed.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        network.setActiveNetworkInfo(null)
        completed.findViewById<View>(R.id.interview_com_submit_btn).performClick()
        // Going offline stops the submit at the network alert, before any storage request; no SAS
        // URL was asked for.
        assertEquals(completed.getString(R.string.network_error_msg_txt), alertText())
        assertTrue(backend.sasUrls().isEmpty())

        network.setActiveNetworkInfo(connected)
        backend.setBlobEndpoint(storage.blobEndpoint() + "x") // an account azurite doesn't hold: the upload is refused
        completed.findViewById<View>(R.id.interview_com_submit_btn).performClick()
        // A refused upload ends in the please-try-again toast rather than in an alert.
        await { ShadowToast.getTextOfLatestToast() == completed.getString(R.string.please_try_again_error_txt) }
        val model = ViewModelProvider(list)[QuestionViewModel::class.java]
        // Nothing was marked as submitted locally for applicant 1001104 and vacancy 104.
        assertEquals(0, model.getAllQuestionSubmittedCount(1001104, 104))
        assertTrue(backend.answers().none { it.vacancyId() == 104 })
        // No next screen was started, so the user stays on the completed screen and can retry.
        assertNull(shadowOf(completed).nextStartedActivity)

        // the server failing the storage request, then an answer whose file is gone: the same message
        backend.setFailureStatus(500)
        // The toast is cleared so that the wait matches only a toast raised by this attempt.
        ShadowToast.reset()
        completed.findViewById<View>(R.id.interview_com_submit_btn).performClick()
        await { ShadowToast.getTextOfLatestToast() == completed.getString(R.string.please_try_again_error_txt) }
        // With the failure status back at 0 and the real blob endpoint restored, the deleted
        // answer file is the only change for the last attempt.
        backend.setFailureStatus(0)
        backend.setBlobEndpoint(storage.blobEndpoint())
        // This removes the local file of the first answer in the map.
        File(sent.values.first()).delete()
        ShadowToast.reset()
        completed.findViewById<View>(R.id.interview_com_submit_btn).performClick()
        await { ShadowToast.getTextOfLatestToast() == completed.getString(R.string.please_try_again_error_txt) }
        assertTrue(backend.answers().none { it.vacancyId() == 104 })
        assertNull(shadowOf(completed).nextStartedActivity)
    }

    @Test
    fun anExpiredSessionSignsOutBeforeUploading() {
        // Starts the same UK interview as the tests above.
        val (_, listScreen) = startInterview("emma.clarke@example.co.uk", "93027164", "Graduate Marketing Assistant")
        val list = listScreen.get()
        answerAll(listScreen)
        val completed = completedScreen(list).get()
        // From this point the backend answers this session as expired, so the submit meets it
        // before any upload.
        backend.expireSessions()
        completed.findViewById<View>(R.id.interview_com_submit_btn).performClick()
        await { alertText() != null }
        assertEquals("Your session has expired. Please sign in again.", alertText())
        // The alert's button goes to LoginActivity, finishes the completed screen and clears the
        // stored e-mail.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btTryAgain).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(completed).nextStartedActivity.component!!.className)
        assertTrue(completed.isFinishing)
        assertEquals("", SessionManager.getEmailId())
        // The expired submit recorded no answers.
        assertTrue(backend.answers().none { it.vacancyId() == 104 })
    }

    /** Answers every question, submits, checks the stored files and the recorded answers, then goes back to the job list. */
    private fun submitAndReturn(email: String, code: String, vacancy: String, storageType: Int, stored: (String) -> ByteArray) {
        val (vacancies, listScreen) = startInterview(email, code, vacancy)
        val list = listScreen.get()
        val sent = answerAll(listScreen)
        // The controller is kept because completed.get() is used again after the submitted screen
        // returns.
        val completed = completedScreen(list)
        completed.get().findViewById<View>(R.id.interview_com_submit_btn).performClick()
        var next: Intent? = null
        await { shadowOf(completed.get()).peekNextStartedActivity()?.also { next = it } != null }
        assertEquals(InterviewSubmittedActivity::class.java.name, next!!.component!!.className)

        // Only this vacancy's answers are checked, picked out by the vacancyId the list screen
        // holds.
        val recorded = backend.answers().filter { it.vacancyId() == list.mJobVacancyDetailModel!!.vacancyId }
        // Comparing the two sets catches both a missing answer and an extra one.
        assertEquals(sent.keys, recorded.map { it.interviewQuestionId() }.toSet())
        recorded.forEach {
            assertEquals(storageType, it.storageType())
            assertEquals(if (it.fileName().endsWith(".m4a")) "1" else "2", it.answerType()) // AnswerType: 1 audio, 2 video
            // The storage key is applicantId/fileName; the stored bytes must equal the local file
            // that answerAll wrote for that question.
            assertArrayEquals(Files.readAllBytes(Path.of(sent[it.interviewQuestionId()]!!)), stored("${it.applicantId()}/${it.fileName()}"))
        }

        val submitted = Robolectric.buildActivity(InterviewSubmittedActivity::class.java, shadowOf(completed.get()).nextStartedActivity).setup().get()
        assertTrue(visibleTexts(submitted).contains("Your answers have been submitted successfully!"))
        // The job-list button finishes the submitted screen, and its result makes each screen
        // below it finish as well.
        submitted.findViewById<View>(R.id.interview_sub_job_list_btn).performClick()
        returnResult(submitted, completed.get())
        returnResult(completed.get(), list)
        // The list finishes, so the stack unwinds back to the vacancy list.
        assertTrue(list.isFinishing)
        // Resuming the vacancy list (paused in startInterview) reloads it; the vacancy's row must
        // then read Submitted.
        val rows = vacancies.resume().get().findViewById<RecyclerView>(R.id.job_vac_list_view)
        await { (0 until rows.childCount).map { rows.getChildAt(it) }.any { row ->
            row.findViewById<TextView>(R.id.tvTitle).text == vacancy && row.findViewById<TextView>(R.id.tvStatus).text == "Submitted" } }
    }

    // Helpers

    /** A session as sign-in stores it, the vacancy list, the vacancy's details and its start button: the question list. */
    private fun startInterview(email: String, code: String, vacancy: String): Pair<ActivityController<JobVacanciesActivity>, ActivityController<InterviewListActivity>> {
        // These are the fields the app reads as a signed-in session; no sign-in screen runs.
        SessionManager.setEmailId(email)
        SessionManager.setPassword(code)
        // The region comes from the e-mail's suffix: an address ending in .in is India, and any
        // other is UK. The region chooses S3 or Azure.
        SessionManager.setIsLoginFrom(if (email.endsWith(".in")) "India" else "UK")
        val vacancies = Robolectric.buildActivity(JobVacanciesActivity::class.java).setup()
        val rows = vacancies.get().findViewById<RecyclerView>(R.id.job_vac_list_view)
        var row: View? = null
        // The wait lasts until the backend's reply is bound and a row with the requested title
        // exists; that row is captured.
        await { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == vacancy }.also { row = it } != null }
        row!!.findViewById<View>(R.id.tvViewmore).performClick()
        val details = Robolectric.buildActivity(JobDetailsActivity::class.java, shadowOf(vacancies.get()).nextStartedActivity).setup().get()
        // The vacancy list is paused as leaving it would pause it, so a later resume reloads it.
        vacancies.pause()
        details.findViewById<View>(R.id.btnStartInterview).performClick()
        var next: Intent? = null
        // Starting the interview may fetch the questions first, so the wait lasts until the list
        // intent appears.
        await { shadowOf(details).nextStartedActivity?.also { next = it } != null }
        val list = Robolectric.buildActivity(InterviewListActivity::class.java, next).setup()
        // The list has loaded once it shows at least one question row.
        await { questions(list.get()).childCount > 0 }
        return vacancies to list
    }

    private fun questions(list: InterviewListActivity) = list.findViewById<RecyclerView>(R.id.questions_list_recyclerview)

    /** Each question's answer file at FileManager's path and stored as the question screen stores a take, then back on the list. Returns the files by question. */
    private fun answerAll(listScreen: ActivityController<InterviewListActivity>): Map<Int, String> {
        val list = listScreen.get()
        val model = ViewModelProvider(list)[QuestionViewModel::class.java]
        val vacancy = list.mJobVacancyDetailModel!!
        // The map's keys are question ids and its values are the paths of the answer files; each
        // path comes from FileManager for that question.
        return model.getQuestionsListDao(vacancy.applicantId!!, vacancy.vacancyId!!)!!.associate { q ->
            val path = FileManager(q).getQuetionFilePath
            // An Audio question gets the stub .m4a file and any other type gets the .mp4 file,
            // which matches the answer-type check in submitAndReturn.
            Files.copy(Path.of(if (q.answerType == "Audio") "stubs/device/audio.m4a" else "stubs/device/video.mp4"), Path.of(path),
                StandardCopyOption.REPLACE_EXISTING)
            // A local path and one retake taken make the stored question count as answered.
            model.updateQuestionLocalUrl(q.apply { questionUrlLocal = path; maxRetakesTaken = 1 })
            // Polling until the stored row shows the path keeps the next steps from reading a
            // state that has not been written yet.
            await { model.getQuestionById(q.interviewQuestionId!!)!!.questionUrlLocal == path }
            q.interviewQuestionId!! to path
        }.also { listScreen.pause().resume() }
    }

    /** The question list's submit button: the completed screen. */
    private fun completedScreen(list: InterviewListActivity): ActivityController<InterviewCompletedActivity> {
        val submit = list.findViewById<View>(R.id.questions_list_submit_btn)
        // The button stays disabled until the list counts every question as answered.
        await { submit.isEnabled }
        submit.performClick()
        // Idling after setup runs the work the completed screen posted while it was being created.
        return Robolectric.buildActivity(InterviewCompletedActivity::class.java, shadowOf(list).nextStartedActivity).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun returnResult(from: Activity, to: Activity) {
        // The sending screen must already be finishing; otherwise it set no result to pass on.
        assertTrue(from.isFinishing)
        // Delivers the finished screen's result code and data to the receiving screen's
        // onActivityResult.
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the message of the latest dialog only while that dialog is showing; otherwise it
     * returns null.
     */
    private fun alertText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()

    private val http by lazy { HttpClient.newBuilder().sslContext(storage.trustingContext()).build() }

    /**
     * Any status other than 200 fails the test, with the URL as the message.
     */
    private fun get(url: String): ByteArray = http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray())
        .also { assertEquals(url, 200, it.statusCode()) }.body()

    /** An object in s3rver's bucket. */
    private fun s3(key: String) = get("${storage.s3Endpoint()}/videorecruit-answers/$key")

    /** A blob in azurite's container, read through the container SAS the backend handed out. */
    private fun azure(key: String) = get(backend.sasUrls().last().replace("?", "/$key?"))

    /** Runs the main looper with its clock moving (the app posts work 1 s ahead) until [done] holds. */
    private fun await(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        // Twenty seconds by default.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Each round moves the looper's clock 100 ms ahead, so work posted with a delay
            // eventually runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // When the time runs out, check throws IllegalStateException with this message.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // The short sleep gives background threads, such as network and Room, time to finish.
            Thread.sleep(20)
        }
    }
}
