/*
 * Provides shared helpers used across screens: input-filter patterns, recursive typeface styling,
 * date string conversion, dp-to-pixel conversion and full-screen dialogs. The loading, error and
 * no-internet dialogs all use the same setup: no title, no window animation, not cancelable, and
 * stretched to MATCH_PARENT in both directions. Only the no-internet dialog keeps state between
 * calls, in noInternetDialog, so a call made while it is visible reuses that dialog instead of
 * stacking a second one. Both date-parsing helpers catch parse failures and return "NA" rather
 * than throwing.
 */
package com.jalvenex.videorecruit.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.activity.base.SingleActionListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Utils {

    /**
     * Holds the same five characters that the negated class in mblockedDigitRegEx forbids, so the
     * two stay consistent only if both are edited together.
     */
    const val blockCharacterSet = "<>`~|"
    /**
     * Matches an HTML entity-like run: an ampersand, then the shortest run of non-whitespace, up
     * to the next semicolon.
     */
    const val mblockedHtmlSpecialChar = "(\\&[^\\s]*?\\;)"
    /**
     * Matches a whole non-empty string that contains none of the blocked characters and no "--",
     * "&lt" or "&gt" in lowercase or uppercase.
     */
    const val mblockedDigitRegEx =
        "^(?!.*(--|\\&lt|\\&gt|\\&LT|\\&GT))[^<>~`|]+\$"

    /**
     * Holds one no-internet dialog shared by every caller, along with the Activity context it was
     * built with, until it is found not showing and is rebuilt.
     */
    var noInternetDialog : Dialog ?= null

    /**
     * Walks the view tree depth first and applies the typeface in bold style to each TextView,
     * which includes buttons since they extend TextView. Nested groups are handled by recursion,
     * so the whole subtree under group is covered.
     */
    fun setFont(group: ViewGroup, lTypeface: Typeface?) {
        val count = group.childCount
        var v: View
        for (i in 0 until count) {
            v = group.getChildAt(i)
            if (v is TextView) {
                v.setTypeface(lTypeface, Typeface.BOLD)
            }
            else if (v is AppCompatTextView) {
                v.setTypeface(lTypeface, Typeface.BOLD)
            }
            else if (v is AppCompatButton) {
                v.setTypeface(lTypeface, Typeface.BOLD)
            }
            if (v is ViewGroup)
                setFont(v, lTypeface)
        }
    }

    /**
     * Left-pads to two digits for time and date parts: 7 becomes "07", while 12 stays "12".
     */
    fun pad(input: Int): String {
        return if (input >= 10)
            input.toString()
        else
            "0$input"
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" when isSubmitDate is true and "yyyy-MM-dd" otherwise, then writes
     * "dd MMM yyyy" with month names in the device locale.
     */
    fun getDateFormatddMMyyyy(date: String?, isSubmitDate: Boolean): String {
        val sdf = if(isSubmitDate) SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US) else
            SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        try {
            return dateFormat.format(sdf.parse(date))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached when date is null or does not fit the chosen input pattern.
        return "NA"
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm" string into a weekday-prefixed, 12-hour display form,
     * returning "NA" when parsing fails.
     */
    fun getSubmittedDate(date: String?): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val dateFormat = SimpleDateFormat("EEE dd MMM yyyy, hh:mm aaa", Locale.getDefault())
        try {
            return dateFormat.format(sdf.parse(date))

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return "NA"
    }

    /**
     * Scales dp by the display density and truncates toward zero: 3 dp at density 2.625 gives
     * 7.875 and returns 7.
     */
    internal fun getPixels(context: Context, valueInDp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            valueInDp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    internal fun getPixels(context: Context, valueInDp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            valueInDp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Builds and shows a fresh blocking spinner on each call, and the caller must keep the
     * returned dialog to dismiss it.
     */
    fun showLoadingDialog(context: Context): Dialog {
        val mProgressDialog = Dialog(context, R.style.DialogAppTheme)
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mProgressDialog.setCancelable(false)
        mProgressDialog.window?.setWindowAnimations(0)
        mProgressDialog.setContentView(R.layout.progress_dialog)
        val window = mProgressDialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Exceptions from show(), such as a window that is already gone, are ignored, so the
        // dialog is still returned even if it never appeared.
        try {
            if (!mProgressDialog.isShowing)
                mProgressDialog.show()
        } catch (e: Exception) {
        }

        return mProgressDialog
    }

    /**
     * Builds the shared dialog only when none is cached, and context must be an Activity because
     * of the cast below.
     */
    fun showNoInternetDialog(context: Context, action: SingleActionListener? = null): Dialog? {
        if (noInternetDialog == null) {
            noInternetDialog = Dialog(context, R.style.DialogAppTheme)
            noInternetDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            noInternetDialog?.window?.setWindowAnimations(0)
            noInternetDialog?.setCancelable(false)
            noInternetDialog?.setContentView(R.layout.layout_no_internet)
            noInternetDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            // The try-again button runs the optional action first and then dismisses the shared
            // dialog.
            val btTryAgain = noInternetDialog?.findViewById<View>(R.id.btTryAgain) as Button
            btTryAgain.setOnClickListener {
                action?.onClick()
                noInternetDialog?.dismiss()
            }
            // Shows nothing for a destroyed Activity, but the dialog is still cached and returned.
            if(!(context as Activity).isDestroyed)
                noInternetDialog?.show()

            return noInternetDialog
        } else {
            // A dialog that is no longer showing is discarded and rebuilt
            if(!noInternetDialog!!.isShowing) {
                // Clears the cache so that the recursive call builds a new dialog against the
                // current context.
                noInternetDialog = null

                Utils.showNoInternetDialog(context, action)
            }
        }

        return noInternetDialog
    }

    /**
     * Shows the message as an ErrorDialog fragment tagged "NewErrorDialog", and its confirm button
     * runs the action and then dismisses it.
     */
    fun showNewAlertDialog(context: FragmentActivity, msg: String?, action : SingleActionListener?= null) {
        val newFragment = if (msg != null) ErrorDialog.newInstance(object: ErrorDialog.OnAddConfirmDialogListener {
            override fun yesConfirmBtnPress(dialog: DialogFragment) {
                action?.onClick()
                dialog.dismiss()
            }
        }, msg, R.drawable.ic_generic_alert) else null

        val ft = context.supportFragmentManager.beginTransaction()
        ft?.add(newFragment!!, "NewErrorDialog")
        // Commits even after the Activity state has been saved, at the cost of the dialog possibly
        // being lost if the Activity is recreated.
        ft?.commitAllowingStateLoss()
    }

    /**
     * Creates a new dialog on every call, and the layout must contain tvMsg and btTryAgain, since
     * both are looked up without null checks.
     */
    fun showErrorDialog(context: Context, msg: String, action : SingleActionListener?= null): Dialog {
        val mProgressDialog = Dialog(context, R.style.DialogAppTheme)
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mProgressDialog.setCancelable(false)
        mProgressDialog.window?.setWindowAnimations(0)
        mProgressDialog.setContentView(R.layout.layout_api_error)
        val window = mProgressDialog.window
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val tvMsg = mProgressDialog.findViewById<TextView>(R.id.tvMsg)
        tvMsg.text = msg
        val btTryAgain = mProgressDialog.findViewById<View>(R.id.btTryAgain) as Button
        btTryAgain.setOnClickListener {
            action?.onClick()
            mProgressDialog.dismiss()
        }
        mProgressDialog.show()
        return mProgressDialog
    }

    /**
     * Formats the current time in the default time zone with full English month names, separated
     * by colons.
     */
    fun getCurrentTime(): String {
        val sdf = SimpleDateFormat("dd:MMMM:yyyy h:mm a", Locale.ENGLISH)
        val currentTime = Calendar.getInstance().time
        return sdf.format(currentTime)
    }

    /**
     * Subtracts the zone offset in effect at that instant, including daylight saving: in a zone at
     * +05:30, 19,800,000 ms are removed.
     */
    fun toUTC(date: Date): Date {
        val millis = date.time
        val offsetFromUTC = TimeZone.getDefault().getOffset(millis)

        return Date(millis - offsetFromUTC)
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
    }

    fun showLog(context: Context, log : String?){
    }
}
