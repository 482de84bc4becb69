/*
 * Exercises sign-in under Robolectric against a backend started for each test: the intro pager,
 * the e-mail form, the code screen and what a code leads to. setUp resets the static and session
 * values the login code keeps, so each test starts with no e-mail and the UK region, and tearDown
 * stops the backend. UI steps run the main looper by hand. Where work runs on background threads,
 * helpers poll with waitUntil while moving the looper clock in 20 ms steps. One test calls the API
 * client directly to check request signing and the checks applied to replies.
 */
package com.jalvenex.videorecruit

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jalvenex.stubs.BackendStandIn
import com.jalvenex.videorecruit.TestSupport.startBackend
import com.jalvenex.videorecruit.TestSupport.visibleTexts
import com.jalvenex.videorecruit.TestSupport.waitUntil
import com.jalvenex.videorecruit.activity.jobvacancies.JobVacanciesActivity
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.activity.login.fragments.EmailFragment
import com.jalvenex.videorecruit.api.HMACClient
import com.jalvenex.videorecruit.api.RetrofitApi
import com.jalvenex.videorecruit.application.Constant
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.jsonrequest.reqest_model.RequestGetVacancy
import com.jalvenex.videorecruit.local.AppDatabase
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.Utils
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Sign-in: intro slider, e-mail entry, the one-time code against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Assigned in setUp and stopped in tearDown, so the reply secret and clock shift one test sets
     * do not carry into the next.
     */
    private lateinit var backend: BackendStandIn
    /**
     * The address most tests sign in with; the backend answers it with vacancy 104.
     */
    private val emma = "emma.clarke@example.co.uk"

    @Before
    fun setUp() {
        backend = startBackend()
        // A device has an ANDROID_ID, which the code request carries; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4b60")
        // These values are static or stored in the session and outlive a single test in the same
        // process, so each is reset here.
        SessionManager.setEmailId("")
        SessionManager.setIsLoginFrom(Constant.UK)
        VideoRecruitApplication.isLoginFrom = Constant.UK
        LoginActivity.email = ""
        // A leftover true flag would mean the next login starts with a cleared e-mail field.
        EmailFragment.clear = false
        // Dropping any no-internet dialog kept from an earlier test.
        Utils.noInternetDialog = null
    }

    @After
    fun tearDown() = backend.stop()

    // What the user does

    @Test
    fun introSlidesAdvanceAndSignInOpensEmail() {
        val login = openLogin()
        val pager = login.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(0, pager.currentItem)
        // The intro pager moves to its second slide on its own, and 6 s is the longest the test
        // waits for it.
        waitUntil(6_000) { pager.currentItem == 1 }

        login.findViewById<View>(R.id.btSignIn).performClick()
        idle()
        assertShowing(login, "EmailFragment")
    }

    @Test
    fun emailContinuesOnlyForValidAddressThenOpensCode() {
        val login = openLogin()
        login.findViewById<View>(R.id.btSignIn).performClick()
        idle()
        val email = login.findViewById<EditText>(R.id.edtEmail)
        val continueButton = login.findViewById<View>(R.id.btContinue2)

        // An address with no dot after the @ keeps Continue hidden, and the full address shows it,
        // so the check runs on every text change.
        email.setText("emma.clarke@example")
        assertEquals(View.GONE, continueButton.visibility)
        email.setText(emma)
        assertEquals(View.VISIBLE, continueButton.visibility)

        continueButton.performClick()
        idle()
        // Continuing stores the address in LoginActivity's static email field.
        assertEquals(emma, LoginActivity.email)
        assertShowing(login, "OTPFragment")
        assertEquals(emma, login.findViewById<TextView>(R.id.tvEmail).text.toString())
    }

    @Test
    fun codeSignsInAndOpensVacanciesWithThemInRoom() {
        val login = openCodeScreen(emma)
        // Typing all eight digits submits the code without a tap on Continue.
        typeCode(login, "93027164")

        val next = waitForStarted(login)
        assertEquals(JobVacanciesActivity::class.java.name, next.component!!.className)
        // Success finishes the login screen, starts the vacancies screen, and keeps the e-mail and
        // code in the session.
        assertTrue(login.isFinishing)
        assertEquals(emma, SessionManager.getEmailId())
        assertEquals("93027164", SessionManager.getPassword())
        assertVacancyIdsInRoom(listOf(104))
        val list = Robolectric.buildActivity(JobVacanciesActivity::class.java, next).setup().visible().get()
        // The list loads in the background, so each poll moves the looper clock by 20 ms until the
        // vacancy title is shown.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); visibleTexts(list).contains("Graduate Marketing Assistant") }
    }

    @Test
    fun otherEmailReturnsToClearedEmailAndBackKeyLeavesLogin() {
        val login = openCodeScreen(emma)
        login.findViewById<View>(R.id.tvOtherEmail).performClick()
        idle()
        // The other-e-mail link returns to an empty e-mail form.
        assertShowing(login, "EmailFragment")
        assertEquals("", login.findViewById<EditText>(R.id.edtEmail).text.toString())

        login.onBackPressed()
        idle()
        assertShowing(login, "IntroFragment")
        // The first back steps from the e-mail form to the intro, and the second back finishes the
        // login screen.
        login.onBackPressed()
        assertTrue(login.isFinishing)
    }

    // The rules sign-in rests on

    @Test
    fun standInAcceptsTheRequestSignatureAndAppRefusesWrongOrStaleReplies() {
        // getClient is given the request's JSON, which its signature covers.
        fun call() = RequestGetVacancy("GetVacancyList", emma, "48213756", "device").let {
            RetrofitApi.getClient(RetrofitApi.getGson().toJson(it)).apiGetVacancy(it).blockingFirst()
        }
        val accepted = call()
        assertEquals(200, accepted.code())
        // parseResponse returns true only for a reply whose signature checks out.
        assertTrue(HMACClient.parseResponse(accepted, accepted.body()))
        // a request prepared before another one still signs its own body
        val first = RequestGetVacancy("GetVacancyList", emma, "48213756", "device").let {
            RetrofitApi.getClient(RetrofitApi.getGson().toJson(it)).apiGetVacancy(it)
        }
        // A client for another body is made before the first request is subscribed, and the first
        // still gets 200.
        RetrofitApi.getClient("{}")
        assertEquals(200, first.blockingFirst().code())

        // The reply is then signed with a secret the app does not expect, so parseResponse returns
        // false.
        backend.setReplySecret("another secret")
        val wrongSignature = call()
        assertFalse(HMACClient.parseResponse(wrongSignature, wrongSignature.body()))

        // The expected secret is restored, but the reply clock is set 11 minutes behind, so the
        // reply is refused as stale.
        backend.setReplySecret("HMAC_SECRET_PLACEHOLDER")
        backend.setReplyClockShiftSeconds(-11 * 60)
        val stale = call()
        assertFalse(HMACClient.parseResponse(stale, stale.body()))
    }

    @Test
    fun shortWrongOrOfflineCodeStaysOnCodeScreenWithItsMessage() {
        val login = openCodeScreen(emma)
        // Continue with no code shows the incomplete-code message and sends nothing.
        login.findViewById<View>(R.id.btContinue).performClick()
        val message = login.findViewById<TextView>(R.id.tvPinInCorrect)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(login.getString(R.string.txt_incomplete_otp), message.text.toString())

        // A wrong code brings up the alert with the backend's message, and try again empties the
        // input.
        typeCode(login, "11111111")
        waitUntil { dialogMessage() != null }
        assertEquals("The e-mail address or verification code is not valid.", dialogMessage())
        alert()!!.findViewById<View>(R.id.btTryAgain).performClick()
        assertEquals("", otpInput(login).text.toString())

        val cm = login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network means the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
        // A code accepted in another test is refused here before any request, with the network
        // message, and nothing is started.
        typeCode(login, "48213756")
        idle()
        assertEquals(login.getString(R.string.network_error_msg_txt), dialogMessage())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun candidateOfAnotherRegionReachesTheirHostAfterStatus5() {
        val login = openCodeScreen("arjun.mehta@example.in")
        // The reply with status 5 sends the sign-in to another region's host.
        typeCode(login, "61842097")

        val next = waitForStarted(login)
        assertEquals(JobVacanciesActivity::class.java.name, next.component!!.className)
        // The region switches to INDIA both in the application and in the session, and that host's
        // vacancy 201 is stored.
        assertEquals(Constant.INDIA, VideoRecruitApplication.isLoginFrom)
        assertTrue(SessionManager.isIND())
        assertVacancyIdsInRoom(listOf(201))
    }

    // Helpers

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * visible() attaches the window, so isVisible and performClick behave as on screen.
     */
    private fun openLogin(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get().also { idle() }

    /** From the intro, through the e-mail screen, to the code screen. */
    private fun openCodeScreen(email: String): LoginActivity {
        // This helper walks the same steps a user takes from the intro to the code screen.
        val login = openLogin()
        login.findViewById<View>(R.id.btSignIn).performClick()
        idle()
        login.findViewById<EditText>(R.id.edtEmail).setText(email)
        login.findViewById<View>(R.id.btContinue2).performClick()
        idle()
        return login
    }

    /** The OtpTextView's input, typed one character at a time. */
    private fun typeCode(login: LoginActivity, code: String) = code.forEach { otpInput(login).append(it.toString()) }

    /**
     * The OTP view holds its input among its children, and the first EditText found is taken.
     */
    private fun otpInput(login: LoginActivity): EditText =
        (login.findViewById<ViewGroup>(R.id.otp_view)).let { v -> (0 until v.childCount).map { v.getChildAt(it) }.first { it is EditText } as EditText }

    private fun assertShowing(login: LoginActivity, tag: String) =
        assertTrue(login.supportFragmentManager.findFragmentByTag(tag)!!.isVisible)

    /** The vacancies are stored a second after the reply: the main looper's clock keeps pace with real time. */
    private fun waitForStarted(login: LoginActivity) = run {
        // The loop ends when login finishes, and each poll moves the looper clock by 20 ms.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); login.isFinishing }
        // The intent login started as it finished.
        shadowOf(login).nextStartedActivity
    }

    /** The showing alert (a message and its try-again button), not the progress dialog. */
    private fun alert(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btTryAgain) != null }

    /**
     * Returns null while no alert with a try-again button is showing.
     */
    private fun dialogMessage(): String? = alert()?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()

    /** Room is written on a background thread: waits a while for [expected], then compares. */
    private fun assertVacancyIdsInRoom(expected: List<Int>) {
        // The query is run directly on SQLite, ordered by VacancyId, so the comparison does not
        // depend on insert order.
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        fun ids() = db.openHelper.readableDatabase.query("select VacancyId from VacanciesList order by VacancyId").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
        // runCatching absorbs waitUntil's timeout, so the assertEquals below reports the actual
        // ids if they never match.
        runCatching { waitUntil(5_000) { ids() == expected } }
        assertEquals(expected, ids())
    }
}
