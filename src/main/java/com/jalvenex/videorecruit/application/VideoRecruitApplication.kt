/*
 * Application class that keeps a static reference to itself so any code can reach the application
 * context, starts Firebase Analytics, and holds the chosen login region in memory. isAUS, isIND
 * and isUK read the in-memory isLoginFrom, not the session store, so the two must be kept in step.
 * clearSession resets both to UK, clears the stored credentials and restarts at the login screen
 * in a fresh task.
 */
package com.jalvenex.videorecruit.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.multidex.MultiDex
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.jalvenex.videorecruit.activity.login.LoginActivity
import com.jalvenex.videorecruit.preferences.SessionManager
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class VideoRecruitApplication : Hilt_VideoRecruitApplication() {
    private val TAG = "VideoRecruitApplication"
    override fun onCreate() {
        super.onCreate()
        mInstance = this
        // mInstance must be set first, because context dereferences it and would throw otherwise.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun attachBaseContext(base: Context) {
        MultiDex.install(this)
        super.attachBaseContext(base)
    }

    fun forceCrash() {
        throw RuntimeException("This is a crash")
    }

    companion object {
        private var mInstance: VideoRecruitApplication? = null
        var isLoginFrom:String=Constant.UK

        /**
         * Throws if read before onCreate has stored mInstance.
         */
        val context: Context
            get() = mInstance!!.applicationContext

        var firebaseAnalytics: FirebaseAnalytics? = null



        /**
         * Dates in the JSON are parsed as day/month/year, and the caller must cast the result to
         * clas.
         */
        fun fromJson(json: String?, clas: Class<*>?): Any {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.setDateFormat("dd/MM/yyyy")
            val gson = gsonBuilder.create()
            return gson.fromJson(json, clas)
        }

        fun isLoginFromSession()=SessionManager.isLoginFrom()

        fun isAUS() = isLoginFrom == Constant.AUS

        fun isIND() = isLoginFrom == Constant.INDIA

        fun isUK() = isLoginFrom == Constant.UK

        /**
         * NEW_TASK together with CLEAR_TASK removes every activity in the task, so the back key
         * cannot return to signed-in screens. LoginActivity receives isFromSessionExpired set to
         * true.
         */
        fun clearSession(context: Activity) {
            SessionManager.setEmailId("")
            SessionManager.setPassword("")
            SessionManager.setIsLoginFrom(Constant.UK)
            isLoginFrom = Constant.UK
            SessionManager.onSetIsAusUserLogin(false)
            SessionManager.onSetIsNewZelandUserLogin(false)
            val intentToActivity = Intent(context, LoginActivity::class.java).apply {
                putExtra("isFromSessionExpired", true)
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intentToActivity)
            context.finish()
        }
    }
}
