/*
 * Provides a base for fragments whose host activity must implement OnFragmentInteractionListener,
 * a check made in onAttach. The host is kept in mListener, through which subclasses reach
 * navigation, the toolbar, progress, the keyboard, alerts and toasts. Once the view exists,
 * onViewCreated hands setup to the subclass's init(view).
 */
package com.jalvenex.videorecruit.fragment.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import android.widget.Toolbar

import androidx.fragment.app.Fragment

import com.jalvenex.videorecruit.activity.base.SingleActionListener

abstract class BaseFragment : Fragment() {

    /**
     * Null until onAttach runs, and then holds the attached activity.
     */
    open var mListener: OnFragmentInteractionListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses that override onViewCreated must call super, or init never runs.
        init(view)
    }

    protected fun showToast(message: String) {
        // Uses the host activity as context, so call it only while the fragment is attached.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, not at the first host call, when the activity lacks the interface.
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        mListener = context
    }

    /**
     * Receives the view that was just created, so implementations can look up and configure child
     * views.
     */
    protected abstract fun init(view: View)

    interface OnFragmentInteractionListener {
        fun addFragment(containerViewId: Int, fragment: Fragment, fragmentTag: String, isAddToBackStack: Boolean)

        fun checkVisibility(flag: Boolean): Int

        fun getToolbar(): Toolbar

        fun hideBottomNevigationBar()

        fun hideFullProgress()

        fun hideSoftKeyboard()

        fun hideSoftKeyboard(view: View)

        fun hideToolbar()

        fun onAlert(msg: String?, action: SingleActionListener?)

        fun onBackButtonPress()

        fun onFailure(t: Throwable?, action: SingleActionListener?)

        fun onFragmentInteraction(uri: Uri)

        fun onSuccess(msg: String?)

        fun replaceFragment(containerViewId: Int, fragment: Fragment, fragmentTag: String, isAddToBackStack: Boolean)

        fun setHomeIcon(drawable: Int)

        fun setToolbarElevation(flag: Float)

        fun setToolbarTitle(title: Int)

        fun setToolbarTitle(title: String)

        fun showBottomNevigationBar()

        fun showFullProgress()

        fun showSoftKeyboard(view: View)

        fun showToolbar()

        fun showToolbarBackBtn(isShown: Boolean)

        fun startActivity(intent: Intent)

        fun toast(message: CharSequence, duration: Int)
    }
}
