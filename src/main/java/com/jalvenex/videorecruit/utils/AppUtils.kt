package com.jalvenex.videorecruit.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.Window
import android.view.WindowManager

import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.base.SingleActionListener
import com.jalvenex.videorecruit.api.APIConstants
import com.jalvenex.videorecruit.databinding.LayoutUpdateForceBinding

object AppUtils {

    /**
     * Debug log, written only while APIConstants.isShowLog is on.
     */
    fun showLog(tag: String?, msg: String?) {
        if (APIConstants.isShowLog)
            Log.d(tag, msg ?: "null")
    }

    fun showLog(tag: String?, msg: String?, t: Throwable?) {
        if (APIConstants.isShowLog)
            Log.d(tag, msg ?: "null", t)
    }

    fun showLogError(tag: String?, t: Throwable?) {
        if (APIConstants.isShowLog)
            Log.e(tag, t?.message ?: "null", t)
    }

    /**
     * Full-screen and not cancelable: the only way out is the update button, which calls action
     * and leaves the dialog showing.
     */
    fun showDialogUpdateForce(context: Activity, msg: String, action: SingleActionListener?): Dialog {
        val dialog = Dialog(context, R.style.DialogAppTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window?.setWindowAnimations(0)
        val binding = LayoutUpdateForceBinding.inflate(context.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        binding.tvMsg.text = msg
        binding.btUpdateApp.setOnClickListener {
            action?.onClick()
        }
        if (!context.isDestroyed)
            dialog.show()
        return dialog
    }

    /**
     * Opens the app's page in the store app, or in the browser where no store app is installed.
     */
    fun redirectStore(context: Activity) {
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
