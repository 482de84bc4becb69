/*
 * Gives screens a shared base that also serves as the fragment interaction listener. It drives the
 * support action bar, shows and hides two separate loading dialogs, and turns failures and alerts
 * into dialogs through Utils. It also wraps activity launches and fragment transactions.
 * Full-screen progress lives in progressFull and is cancelled before each new one is shown. The
 * plain progress dialog lives in mProgressDialog and is dismissed and nulled by dismissProgress.
 * The toolbar home button simply finishes the activity.
 */
package com.jalvenex.videorecruit.activity.base

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.api.NetworkConnectionInterceptor
import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.fragment.base.BaseFragment
import com.jalvenex.videorecruit.utils.Utils

abstract class BaseActivity : AppCompatActivity(),
    BaseFragment.OnFragmentInteractionListener {


    /**
     * Kept so showProgress can dismiss the previous dialog before opening another; it is null
     * after dismissProgress.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Holds the dialog from the last onAlert shown on this activity; the application-context
     * fallback dialog is not stored here.
     */
    var dialogAlert: Dialog? = null
    private var progressFull: Dialog? = null
    open var mToolbar: Toolbar? = null




    override fun setToolbarTitle(title: Int) {
        TODO("Not yet implemented")
    }

    override fun getToolbar(): android.widget.Toolbar {
        TODO("Not yet implemented")
    }

    /**
     * Looks the view up on every access; the cast throws if the layout has no toolbar view or it
     * is another type.
     */
    val supportToolbar: Toolbar
        get() = findViewById<View>(R.id.toolbar) as Toolbar


    /**
     * Does nothing when no support action bar is set; otherwise it switches the up arrow and the
     * home icon together.
     */
    override fun showToolbarBackBtn(isShow: Boolean) {
        if (supportActionBar != null) {
            val actionBar = supportActionBar
            actionBar!!.setDisplayHomeAsUpEnabled(isShow)
            actionBar.setDisplayShowHomeEnabled(isShow)
        }
    }

    override fun setToolbarTitle(title: String) {
        // Requires a support action bar to be set before the call.
        supportActionBar!!.title = title
    }

    override fun hideToolbar() {
        TODO("Not yet implemented")
    }

    override fun showToolbar() {
        TODO("Not yet implemented")
    }

    override fun showFullProgress() {
        // Cancels any earlier full-screen dialog first so only one is on screen; if creating the
        // new one throws, progressFull keeps the old cancelled reference.
        hideFullProgress()
        try {
            progressFull =
                Utils.showLoadingDialog(this)
        } catch (ignored: Exception) {

        }

    }

    override fun hideFullProgress() {
        if (progressFull != null) {
            // Cancels only a visible dialog and keeps the reference, so repeated calls do nothing.
            if (progressFull!!.isShowing)
                progressFull!!.cancel()
        }
    }

    override fun setHomeIcon(drawable: Int) {
        TODO("Not yet implemented")
    }

    override fun toast(message: CharSequence, duration: Int) {
        TODO("Not yet implemented")
    }

    override fun hideSoftKeyboard(view: View) {
        TODO("Not yet implemented")
    }

    override fun hideSoftKeyboard() {
        TODO("Not yet implemented")
    }

    override fun showSoftKeyboard(view: View) {
        TODO("Not yet implemented")
    }

    override fun setToolbarElevation(flag: Float) {
        TODO("Not yet implemented")
    }

    override fun onFragmentInteraction(uri: Uri) {
        TODO("Not yet implemented")
    }

    override fun showBottomNevigationBar() {
        TODO("Not yet implemented")
    }

    override fun hideBottomNevigationBar() {
        TODO("Not yet implemented")
    }

    override fun onSuccess(msg: String?) {
        TODO("Not yet implemented")
    }

    /**
     * A connectivity failure gets the no-internet dialog and stops there; otherwise a generic
     * server-error alert is shown, and a null throwable shows nothing.
     */
    override fun onFailure(t: Throwable?, action: SingleActionListener?) {
        if (t != null && t.message != "") {
            if (t is NetworkConnectionInterceptor.NoConnectivityException) {
                Utils.showNoInternetDialog(this, action)
                return
            }
            Utils.showNewAlertDialog(
                this,
                getString(R.string.alert_server_error),
                action
            )
        }
    }

    override fun onAlert(msg: String?, action: SingleActionListener?) {
        // A null msg throws inside the try and lands in the generic catch, so nothing is shown.
        try {
            dialogAlert = Utils.showErrorDialog(
                this,
                msg!!,
                action
            )
        } catch (e: WindowManager.BadTokenException) {
            // Fall back to the application context when the activity window is gone
            Utils.showErrorDialog(
                VideoRecruitApplication.context,
                msg!!,
                action
            )
        } catch (ignored: Exception) {

        }

    }


    override fun onBackButtonPress() {
        TODO("Not yet implemented")
    }



    override fun checkVisibility(flag: Boolean): Int {
        TODO("Not yet implemented")
    }

    /**
     * Dismisses a visible earlier dialog before opening a new one with an empty title, which the
     * user can cancel with back.
     */
    protected fun showProgress(msg: String?) {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                dismissProgress()
            }
        }
        mProgressDialog = ProgressDialog.show(this, "", msg)

        if (mProgressDialog != null) {
            mProgressDialog!!.setCancelable(true)
        }
    }

    /**
     * Nulling the field lets later calls and showProgress treat the dialog as gone.
     */
    protected fun dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }
    }

    fun showToast(message: String?) {
        val itoast = Toast.makeText(this@BaseActivity, message, Toast.LENGTH_SHORT)
        itoast.show()
    }


    /**
     * Extras are copied only when a bundle is given; with null the target starts with no extras.
     */
    protected fun gotoActivity(cls: Class<*>?, bundle: Bundle? = null) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Finishes the current activity right after launching the target, so back does not return to
     * it.
     */
    protected fun gotoActivityThenKill(cls: Class<*>?, bundle: Bundle? = null) {
        gotoActivity(cls, bundle)
        finish()
    }

    /**
     * The result comes back through onActivityResult tagged with requestCode; no extras are
     * attached.
     */
    protected fun gotoActivityForResult(cls: Class<*>?, requestCode: Int) {
        val intent = Intent(this, cls)
        startActivityForResult(intent, requestCode)
    }

    protected fun gotoActivityForResult(cls: Class<*>?, requestCode: Int, bundle: Bundle?) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The tag also names the back-stack entry; commitAllowingStateLoss lets the commit run after
     * state is saved, at the cost of losing it on restore.
     */
    override fun replaceFragment(containerViewId: Int, fragment: Fragment, fragmentTag: String, isAddToBackStack: Boolean) {
        if (isAddToBackStack)
            supportFragmentManager.beginTransaction()
                .replace(containerViewId, fragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commitAllowingStateLoss()
        else
            supportFragmentManager.beginTransaction()
                .replace(containerViewId, fragment, fragmentTag)
                .commitAllowingStateLoss()
    }

    /**
     * Builds the same transaction as replaceFragment, with the tag naming the back-stack entry.
     */
    override fun addFragment(containerViewId: Int, fragment: Fragment, fragmentTag: String, isAddToBackStack: Boolean) {
        if (isAddToBackStack)
            supportFragmentManager.beginTransaction()
                .replace(containerViewId, fragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commitAllowingStateLoss()
        else
            supportFragmentManager.beginTransaction()
                .replace(containerViewId, fragment, fragmentTag)
                .commitAllowingStateLoss()
    }



    /**
     * The up button finishes this activity; other items fall through to default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
