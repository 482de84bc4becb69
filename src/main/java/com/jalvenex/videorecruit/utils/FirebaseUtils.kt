package com.jalvenex.videorecruit.utils

import android.app.Activity
import com.jalvenex.videorecruit.application.VideoRecruitApplication

object FirebaseUtils {

    /**
     * Reports a screen view; nothing is sent before the application has created the analytics
     * instance.
     */
    fun setCurrentScreen(activity: Activity, screenName: String, className: String) {
        VideoRecruitApplication.firebaseAnalytics?.setCurrentScreen(activity, screenName, className)
    }
}
