/*
 * Hosts the login fragments in one container and picks the first fragment from the launch extras.
 * The companion email is shared state: it is either prefilled from SessionManager here or written
 * by EmailFragment before OTPFragment is shown. navigateToHome stores the credentials and leaves
 * for the job list, and navigateToOtherEmail rewinds to the email step.
 */
package com.jalvenex.videorecruit.activity.login

import android.content.Intent
import android.os.Bundle
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.jobvacancies.JobVacanciesActivity
import com.jalvenex.videorecruit.activity.login.fragments.EmailFragment
import com.jalvenex.videorecruit.activity.login.fragments.IntroFragment
import com.jalvenex.videorecruit.activity.login.fragments.OTPFragment
import com.jalvenex.videorecruit.databinding.ActivityLoginBinding
import com.jalvenex.videorecruit.preferences.SessionManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    private lateinit var binding: ActivityLoginBinding
    var isFromDash = false
    var isFromSessionExpired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        isFromDash = intent.getBooleanExtra("isFromDash", false)
        isFromSessionExpired = intent.getBooleanExtra("isFromSessionExpired", false)

        // isFromDash takes precedence over isFromSessionExpired, and with neither set
        // IntroFragment is shown. The dash path skips email entry, so email must be loaded here
        // for OTPFragment.
        if (isFromDash) {
            email = SessionManager.getEmailId()
            addFragment(R.id.container, OTPFragment(), "OTPFragment", true)

        }else if(isFromSessionExpired){
            addFragment(R.id.container, EmailFragment(), "EmailFragment", true)
        } else {
            addFragment(R.id.container, IntroFragment(), "IntroFragment", true)

        }
    }
    fun navigateToHome(emailId: String, password: String) {
        SessionManager.setEmailId(emailId)
        SessionManager.setPassword(password)
        val intent = Intent(this, JobVacanciesActivity::class.java)

        startActivity(intent)
        // Finished so that back from the job list does not return to login.
        finish()
    }

    fun navigateToOtherEmail() {
        // popBackStack is asynchronous, so the clear flag set next is already in place when
        // EmailFragment resumes and empties its field. This needs an EmailFragment under that tag.
        supportFragmentManager.popBackStack()
        val emailFragment =
            supportFragmentManager.findFragmentByTag("EmailFragment") as EmailFragment?
        emailFragment!!.onClear()
    }

    override fun onBackPressed() {
        var fragmentTag: String ="";
        if (supportFragmentManager.backStackEntryCount > 1) {
            val backEntry =
                supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
                fragmentTag = backEntry.name.toString()
            when (fragmentTag) {
                "OTPFragment" -> {
                }
                "EmailFragment" -> {
                }
            }
            supportFragmentManager.popBackStack()
        } else {
            // At the last back stack entry, a dash launch closes only this activity, while any
            // other launch closes every activity in the task through finishAffinity.
            if (isFromDash) {
                finish()
            } else {
                finishAffinity()
            }

        }
    }

    companion object {
        var email = ""
    }
}
