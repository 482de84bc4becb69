package com.jalvenex.videorecruit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.jalvenex.stubs.BackendStandIn
import com.jalvenex.videorecruit.TestSupport.visibleTexts
import com.jalvenex.videorecruit.activity.interviewlist.InterviewListActivity
import com.jalvenex.videorecruit.activity.jobdetails.JobDetailsActivity
import com.jalvenex.videorecruit.activity.jobvacancies.JobVacanciesActivity
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.adapter.JobVacanciesListAdapter
import com.jalvenex.videorecruit.local.AppDatabase
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.model.Vacancy
import com.jalvenex.videorecruit.model.VacancyResponse
import com.jalvenex.videorecruit.preferences.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The vacancy screens, entered as after signing in: the session stored as
 * LoginActivity.navigateToHome stores it, then the list, which refreshes from the backend's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp")
class VacanciesTest {
    /**
     * A new backend for each test, stopped in tearDown.
     */
    private lateinit var backend: BackendStandIn
    /**
     * Read on each use, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The backend starts first because startBackend points the app's hosts at it, and resetApp
        // then clears the state an earlier test left.
        backend = TestSupport.startBackend()
        TestSupport.resetApp()
        // A static field on LoginActivity, cleared here so that the login screen opened by one
        // test does not see another test's e-mail.
        LoginActivity.email = ""
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun listShowsVacanciesWithBadgesAndPullToRefreshShowsTheChange() {
        signIn()
        // visible() attaches the window; without it, isShown is false, and rows and visibleTexts
        // return nothing.
        val list = Robolectric.buildActivity(JobVacanciesActivity::class.java).setup().visible().get()
        // The placeholder appears before the backend's reply arrives.
        assertTrue(visibleTexts(list).contains("Fetching data…"))
        // Three rows means the reply has been bound.
        settle { rows(list).size == 3 }
        // Rows stay in the backend's order, and each row carries its own badge.
        assertEquals(listOf("Customer Service Advisor" to "Not Started", "Junior Data Analyst" to "Not Started",
            "Warehouse Team Leader" to "Closed"), rows(list))
        assertTrue(visibleTexts(list).containsAll(listOf("Hi Emma", "Northgate Energy")))
        assertFalse(visibleTexts(list).contains("Fetching data…"))

        backend.setVacancyStatus(102, "submitted")
        pullToRefresh(list)
        // Both conditions are needed, because the old rows already number three while the refresh
        // is still running.
        settle { !list.binding.swipeRefreshLayout.isRefreshing && rows(list).size == 3 }
        assertEquals("Junior Data Analyst" to "Submitted", rows(list)[1])
    }

    @Test
    fun expiredSessionReturnsToTheEmailScreen() {
        val controller = openList()
        backend.expireSessions()
        // Pausing and resuming reloads the list, and that reload meets the expired session.
        controller.pause().resume()
        settle { alertText() != null }
        assertEquals(app.getString(R.string.session_expired_alert), alertText())
        click(ShadowDialog.getLatestDialog(), R.id.btTryAgain)

        // The alert's button clears both the e-mail and the code.
        assertEquals("", SessionManager.getEmailId())
        assertEquals("", SessionManager.getPassword())
        val login = follow(controller.get(), LoginActivity::class.java)
        // Signing in starts again at the e-mail step.
        assertTrue(login.supportFragmentManager.findFragmentByTag("EmailFragment")!!.isVisible)
    }

    @Test
    fun minimumVersionAboveTheAppsForcesTheUpdate() {
        // The app is version 1.0, so a minimum of 1.1 forces the update.
        backend.setMinVersionAndroid("1.1")
        val list = openList().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tvMsg).text.startsWith("This version of the app is no longer supported."))
        // The dialog cannot be dismissed, so the user cannot go on without updating.
        assertFalse(shadowOf(dialog).isCancelable)
        click(dialog, R.id.btUpdateApp)
        val store = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The button opens the app's store page.
        assertEquals("market://details?id=com.jalvenex.videorecruit", store.dataString)
        // The dialog stays after the click, so returning to the app still blocks it.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun menuRedeemsAnotherCodeLogsOutOrCancels() {
        val controller = openList()
        // the screen recreated with the menu open: the menu closes
        controller.get().binding.ivMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After the recreate, the sheet is gone instead of being restored.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("fragment_edit_name") == null)
        val list = controller.get()
        settle { rows(list).size == 3 }
        // Cancel closes the sheet and starts nothing.
        menu(list, R.id.cancel)
        assertTrue(list.supportFragmentManager.findFragmentByTag("fragment_edit_name") == null)
        assertTrue(shadowOf(list).nextStartedActivity == null)

        // Redeem opens the login at the code step with the session's e-mail, while the list stays
        // open underneath.
        menu(list, R.id.redeeem)
        val login = follow(list, LoginActivity::class.java)
        assertTrue(login.supportFragmentManager.findFragmentByTag("OTPFragment")!!.isVisible)
        assertTrue(visibleTexts(login).contains("emma.clarke@example.co.uk"))
        assertFalse(list.isFinishing)

        // Logout clears the task, clears the session and finishes the list.
        menu(list, R.id.logout)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("", SessionManager.getEmailId())
        assertTrue(list.isFinishing)
    }

    @Test
    fun jobDetailsShowTheVacancyAndItsHtmlDescription() {
        // Row 0 is the first vacancy listed.
        val details = openDetails(0)
        assertTrue(visibleTexts(details).containsAll(listOf("Customer Service Advisor", "Northgate Energy",
            "£24,000 - £27,000", "1-2 years", "Leeds", "United Kingdom", "Start Interview")))
        // The shadow keeps the last HTML given to loadDataWithBaseURL, so the description can be
        // checked without rendering it.
        val page = shadowOf(details.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL
        assertTrue(page.data.startsWith("<p>Help our customers"))
        assertEquals("text/html", page.mimeType)
    }

    @Test
    fun startInterviewFetchesAndStoresTheQuestionsThenOpensTheirList() {
        val details = openDetails(0)
        details.findViewById<View>(R.id.btnStartInterview).performClick()
        // The details screen finishes only after the questions have been fetched and stored.
        settle { details.isFinishing }
        val interview = follow(details, InterviewListActivity::class.java)
        assertEquals(101, interview.mJobVacancyDetailModel!!.vacancyId)
        // The questions are stored under applicant 1001101 and vacancy 101, in the order shown.
        assertEquals(listOf(1011, 1012, 1013), storedQuestions(1001101, 101).map { it.interviewQuestionId })
    }

    // The rules the vacancy screens rest on

    @Test
    fun updateIsForcedOnlyWhenTheMinimumVersionIsAboveTheApps() {
        // Builds a result holding only the minimum version and reads whether an update is forced.
        fun forced(min: String?) = VacancyResponse.Result().apply { minVersion_Android = min }.isForceUpgrade
        // The app is version 1.0.
        listOf("1.0.1", "1.1", "2.0", "10.0").forEach { assertTrue(it, forced(it)) }
        // An equal version, with or without a trailing .0, does not force the update; neither does
        // a lower, empty or null minimum.
        listOf("1.0", "1.0.0", "0.9", "0.9.9", "", null).forEach { assertFalse("$it", forced(it)) }
        // a reply without the texts keeps the app's own
        val parsed = Gson().fromJson("""{"Status":0,"Result":{"MinVersion_Android":"1.1"}}""", VacancyResponse::class.java).result!!
        // The message text is present even though the reply carried none.
        assertTrue(parsed.info_ForceUpdate.startsWith("This version of the app is no longer supported."))
    }

    @Test
    fun anUpgradeThatCannotCopyTheOldRowsFailsAndKeepsThem() {
        // The test builds the older schema by hand where Room will look for the database file.
        val file = app.getDatabasePath("videoRecruit.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE JobVacanciesList (ApplicantId INTEGER PRIMARY KEY, VacancyId INTEGER, VacancyName TEXT, " +
                "VacancyDescription TEXT, CompanyName TEXT, IsRedeemed INTEGER, ClosingDate TEXT, Closedflag INTEGER, QuestionCount INTEGER, " +
                "InterviewSubmitDate TEXT, Salaryrange TEXT, Experience TEXT, City TEXT, Country TEXT)")
            db.execSQL("CREATE TABLE ListQuestions (InterviewQuestionId INTEGER PRIMARY KEY, QuestionNo INTEGER, QuestionText TEXT, " +
                "AnswerType TEXT, QuestionTime INTEGER, MaxRetakes INTEGER, QuestionUrl TEXT, ApplicantId INTEGER, VacancyId INTEGER, " +
                "MaxDurationinMin TEXT, MaxRetakesTaken INTEGER, QuestionUrlLocal TEXT)")
            db.execSQL("INSERT INTO JobVacanciesList (ApplicantId, VacancyId, VacancyName) VALUES (1001101, 101, 'Customer Service Advisor')")
            db.execSQL("INSERT INTO ListQuestions (InterviewQuestionId, ApplicantId, VacancyId) VALUES (1011, 1001101, 101)")
            // Version 2 makes Room run its migration when the database is next opened.
            db.version = 2
        }
        // MaxRetakesTaken is NOT NULL now: the upgrade fails instead of opening with empty tables
        assertTrue(runCatching { onIo { AppDatabase.getDatabase(app).questionDao().getAllQuestionList(1001101, 101) } }.isFailure)
        // The file read afterwards still reports version 2 and keeps its one question row.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            assertEquals(2, db.version)
            db.rawQuery("SELECT count(*) FROM ListQuestions", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        }
    }

    @Test
    fun startInterviewUsesStoredQuestionsOnlyWhenAllAreStored() {
        // The first start stores all three of vacancy 101's questions.
        val first = openDetails(0)
        first.findViewById<View>(R.id.btnStartInterview).performClick()
        settle { first.isFinishing }
        // Only one of vacancy 102's two questions is stored.
        onIo { AppDatabase.getDatabase(app).questionDao().insertQuestions(ListQuestion().apply {
            interviewQuestionId = 1021; applicantId = 1001102; vacancyId = 102 }) }
        val details = openDetails(0)
        val other = openDetails(1)
        // From here, every backend call is refused, so the start at 606 proves that no call was
        // made.
        backend.expireSessions()

        // All three of 101's questions stored: the interview opens without asking the backend.
        details.findViewById<View>(R.id.btnStartInterview).performClick()
        // The interview list opens at once, before any wait or looper run.
        assertEquals(InterviewListActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)

        // One of 102's two questions stored: GetQuestions is asked, answers Status 13, and the
        // alert's button clears the session.
        other.findViewById<View>(R.id.btnStartInterview).performClick()
        settle { alertText() != null }
        click(ShadowDialog.getLatestDialog(), R.id.btTryAgain)
        assertEquals("", SessionManager.getEmailId())
        assertEquals(LoginActivity::class.java.name, shadowOf(other).nextStartedActivity.component!!.className)
    }

    @Test
    fun statusBadgeIsSubmittedThenClosedThenNotStartedThenInProgress() {
        // Each vacancy has two questions and an empty description, so only the flags and the
        // stored answers change its badge.
        fun vacancy(id: Int, redeemed: Boolean, closed: Boolean) = Vacancy().apply {
            applicantId = 1000 + id; vacancyId = id; vacancyName = "V$id"; jobDescription = ""
            isRedeemed = redeemed; closedflag = closed; questionCount = 2
        }
        // Vacancy 4 gets one stored question with a local answer file.
        onIo { AppDatabase.getDatabase(app).questionDao().insertQuestions(ListQuestion().apply {
            interviewQuestionId = 1; applicantId = 1004; vacancyId = 4; questionUrlLocal = "answer1.mp4" }) }
        // Vacancy 1 is both redeemed and closed and shows Submitted, so redeemed is checked before
        // closed. Vacancy 2 is only closed and shows Closed. Vacancy 3 has nothing and shows Not
        // Started, while vacancy 4's answer makes it In Progress.
        val vacancies = mutableListOf(vacancy(1, true, true), vacancy(2, false, true), vacancy(3, false, false), vacancy(4, false, false))
        val adapter = JobVacanciesListAdapter(app, vacancies, object : JobVacanciesListAdapter.OnDetailItemClickListner {
            override fun onItemClick(position: Int, model: Vacancy?) {}
        })
        // Each position is bound into a new holder, so no row reuses another row's views.
        val badges = vacancies.indices.map { i ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.tvStatus.text.toString()
        }
        assertEquals(listOf("Submitted", "Closed", "Not Started", "In Progress"), badges)
    }

    // Helpers

    /** What the sign-in leaves behind (LoginActivity.navigateToHome): Emma's e-mail and code. */
    private fun signIn() {
        // These two values are the session the list reads; no sign-in screen runs.
        SessionManager.setEmailId("emma.clarke@example.co.uk")
        SessionManager.setPassword("48213756")
    }

    private fun openList(): ActivityController<JobVacanciesActivity> {
        signIn()
        // Visible, so that rows() sees the list as shown.
        val controller = Robolectric.buildActivity(JobVacanciesActivity::class.java).setup().visible()
        // Three rows means the backend's reply has been bound.
        settle { rows(controller.get()).size == 3 }
        return controller
    }

    /**
     * Each call builds a new list and opens the details for the given row.
     */
    private fun openDetails(row: Int): JobDetailsActivity {
        val list = openList().get()
        // The row's view-more control starts JobDetailsActivity.
        list.binding.jobVacListView.getChildAt(row).findViewById<View>(R.id.tvViewmore).performClick()
        return follow(list, JobDetailsActivity::class.java)
    }

    /** The next activity [from] started, which must be of class [type], set up and showing. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Consumes the intent, so a second call gets the next one.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        // Idling after setup runs the work the activity posted while it was being created.
        return Robolectric.buildActivity(type, next).setup().visible().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Title and status badge of each row the list shows. */
    private fun rows(list: JobVacanciesActivity): List<Pair<String, String>> {
        val view = list.binding.jobVacListView
        // While the list is hidden, for example during loading, it counts as having no rows.
        if (!view.isShown) return emptyList()
        return (0 until view.childCount).map { view.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.tvTitle).text.toString() to it.findViewById<TextView>(R.id.tvStatus).text.toString() }
    }

    private fun menu(list: JobVacanciesActivity, option: Int) {
        list.binding.ivMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The test fails here if the sheet did not open.
        val sheet = list.supportFragmentManager.findFragmentByTag("fragment_edit_name")!!
        sheet.requireView().findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user's drag down from the top of the list, released past the refresh distance. */
    private fun pullToRefresh(list: JobVacanciesActivity) {
        // The swipe layout that the gesture is sent to.
        val layout = list.binding.swipeRefreshLayout
        val t = SystemClock.uptimeMillis()
        // Every event lands on the layout's horizontal middle.
        val x = layout.width / 2f
        // The touch goes down at y 10, moves to 60 and then to 600, and lifts at 600, with the
        // events 20 ms apart. The drag passes the refresh distance.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 600f,
            MotionEvent.ACTION_UP to 600f).forEachIndexed { i, (action, y) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, y, 0))
        }
        // The release has started the spinner, but the refresh itself has not yet been requested.
        assertTrue(layout.isRefreshing)
        // The spinner's animation asks for the refresh when it ends, in a drawn frame; Robolectric
        // draws none, so its listener is called as that end would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The message of the alert showing (layout_api_error), if one is. */
    private fun alertText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btTryAgain) != null }
        ?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()

    /**
     * Clicks a view in the dialog and then runs the work that click posted.
     */
    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun storedQuestions(applicantId: Int, vacancyId: Int): List<ListQuestion> {
        var stored: List<ListQuestion> = emptyList()
        // Runs off the main thread, and the result is read after the join.
        onIo { stored = AppDatabase.getDatabase(app).questionDao().getAllQuestionList(applicantId, vacancyId) }
        return stored
    }

    /** Room refuses the main thread: database work of the tests runs on another. */
    private fun onIo(work: () -> Unit) {
        // Holds whatever the work threw, so the test thread can rethrow it.
        var failure: Throwable? = null
        // The join makes the call synchronous, so the result is ready when the call returns.
        Thread { try { work() } catch (e: Throwable) { failure = e } }.apply { start(); join() }
        // The failure is rethrown on the caller's thread, which lets runCatching in the upgrade
        // test see it.
        failure?.let { throw it }
    }

    /** Runs the main looper with its clock moving (the app posts replies a second late) until [done] holds. */
    private fun settle(done: () -> Boolean) {
        // The wait is fifteen seconds.
        val end = System.currentTimeMillis() + 15_000
        // done is checked before the first idle, so a condition that already holds returns at
        // once.
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Moves the looper's clock 100 ms, so replies posted with a delay are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The sleep gives background network and Room threads time to finish.
            Thread.sleep(10)
        }
    }
}
