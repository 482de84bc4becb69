package com.jalvenex.videorecruit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.amazonaws.regions.RegionUtils
import com.jalvenex.stubs.BackendStandIn
import com.jalvenex.stubs.StorageStandIns
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.local.AppDatabase
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.InstanceLogic
import com.jalvenex.videorecruit.utils.aws.AWSUtil
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Path
import javax.net.ssl.HttpsURLConnection

/** What the tests and the start share: the backend's stand-in, waiting on the app, and the screen. */
object TestSupport {

    init {
        // On a device Retrofit finds Android (java.vm.name "Dalvik") and calls enqueue()'s callbacks back on the
        // main thread, where the app's callbacks show their dialogs; the host's JVM is not Dalvik, so Retrofit's
        // platform is settled here, before the app first uses it.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
    }

    /** Starts a fresh backend stand-in on a free port and points the app's regional hosts at it. */
    fun startBackend(): BackendStandIn = BackendStandIn().start(0).also {
        System.setProperty(BackendStandIn.PROPERTY, it.baseUrl())
    }

    /**
     * Robolectric gives each test a new application but keeps the app's process-wide state: the session's
     * preferences, the region, the Room database and the AWS credentials are set back here. A device has an
     * ANDROID_ID, which the app sends; Robolectric's has none.
     */
    fun resetApp() {
        val app = VideoRecruitApplication.context
        SessionManager.pref = PreferenceManager.getDefaultSharedPreferences(app)
        SessionManager.editor = SessionManager.pref.edit()
        InstanceLogic.resetInstance()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AWSUtil::class.java.getDeclaredField("sCredProvider").apply { isAccessible = true }.set(null, null)
    }

    private var storage: StorageStandIns? = null

    /**
     * The storage stand-ins (stubs/storage: azurite, s3rver, Cognito), started once per JVM with their seeded
     * answers. The backend's SAS URLs then point at azurite and Cognito accepts the backend's tokens; the AWS
     * SDK's regions file and the run's trust of the stand-ins' certificate bring the app's S3 and Cognito
     * endpoints of every region here.
     */
    fun startStorage(backend: BackendStandIn): StorageStandIns {
        val s = storage ?: StorageStandIns.start(Files.createTempDirectory(Files.createDirectories(Path.of("target")), "storage-")).also { storage = it }
        System.setProperty(StorageStandIns.REGIONS_PROPERTY, s.regionsFile().toString())
        RegionUtils.init()
        HttpsURLConnection.setDefaultSSLSocketFactory(s.trustingContext().socketFactory)
        s.cognito().setIssuedTokens(backend::isAwsToken)
        backend.setBlobEndpoint(s.blobEndpoint())
        return s
    }

    /** Runs the main looper, letting background work (network, Room) finish, until [done] holds. */
    fun waitUntil(timeoutMillis: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    fun visibleTexts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Prints the activity and its visible texts, and saves the screen as target/screen.png. */
    fun show(activity: Activity) {
        println("Showing: ${activity.javaClass.simpleName}")
        visibleTexts(activity).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
