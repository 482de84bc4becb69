/*
 * Clears the app session for the interview activity when its single action fires. If a fragment
 * tagged OTPFragment is present, its continue button is set clickable again; if not, nothing else
 * happens.
 */
package com.jalvenex.videorecruit.activity.interview

import com.jalvenex.videorecruit.activity.base.SingleActionListener
import com.jalvenex.videorecruit.activity.login.fragments.OTPFragment
import com.jalvenex.videorecruit.application.VideoRecruitApplication

class AzureDownloadClearSessionListener(private val activity: InterviewActivity)  : SingleActionListener {
    override fun onClick() {
        VideoRecruitApplication.clearSession(activity)
        val f =
            activity.supportFragmentManager.findFragmentByTag("OTPFragment") as? OTPFragment
        f?.binding?.btContinue?.isClickable = true

    }

}
