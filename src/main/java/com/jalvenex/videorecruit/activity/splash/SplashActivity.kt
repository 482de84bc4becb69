/*
 * Shows the installed version name, waits three seconds, then opens the login screen or the job
 * vacancies screen depending on the saved session, and finishes itself; onDestroy drops the
 * pending switch if the splash closes first.
 */
package com.jalvenex.videorecruit.activity.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.jalvenex.videorecruit.activity.base.BaseActivity
import com.jalvenex.videorecruit.activity.jobvacancies.JobVacanciesActivity
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.databinding.ActivitySplashBinding
import com.jalvenex.videorecruit.preferences.SessionManager

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread building
     * the activity, which is the main thread, and the delayed block may touch views and start
     * activities.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        // Flags 0 ask only for the basic package record, which is enough to read the version name.
        val packageInfo = packageManager?.getPackageInfo(packageName, 0)
        val versionName = packageInfo?.versionName
        binding.txtVersionName.text = "V. $versionName"

        // Without a stored e-mail go to login, otherwise to the job vacancies
        handler.postDelayed(
            {
                startActivity(
                    Intent(
                        this, if (TextUtils.isEmpty(SessionManager.getEmailId())) LoginActivity::class.java
                        else JobVacanciesActivity::class.java
                    )
                )
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish()
            },
            3000
        )
    }

    override fun onDestroy() {
        // Leaving the splash early cancels the pending move on.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
