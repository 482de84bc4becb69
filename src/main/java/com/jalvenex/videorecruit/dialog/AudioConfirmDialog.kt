/*
 * Shows a centred confirm dialog with yes and no buttons and passes each tap to an
 * OnAddConfirmDialogListener, which decides whether to dismiss. The message and flag travel in the
 * arguments bundle set by newInstance and are read back in onViewCreated, while the title lives
 * only in the constructor field. dialogText fills the layout only when flag is 1; any other flag
 * leaves the layout's own text and image.
 */
package com.jalvenex.videorecruit.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.databinding.AudioConfirmDialogLayoutBinding
import com.jalvenex.videorecruit.utils.AppUtils

/**
 * Create through newInstance so that msg and flag are also placed in arguments. title comes only
 * from the constructor; the no-argument form is the system's, when it recreates the dialog.
 */
class AudioConfirmDialog(
    private val confirmDialogListner: OnAddConfirmDialogListener? = null,
    var msg: String = "",
    var title: String = ""
) : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding may only be read between those
     * two calls.
     */
    private var _binding: AudioConfirmDialogLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system after a rotation or restore, the dialog has lost its listener,
        // so it closes instead of offering buttons that answer nothing.
        if (confirmDialogListner == null) dismissAllowingStateLoss()
    }

    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AudioConfirmDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide, and the height
        // follows the content.
        val dialogWidth = resources.displayMetrics.widthPixels * 0.85f // Set the desired width
        dialog.window!!.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The window behind the layout is transparent, so only the inflated views are visible.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Touches outside the dialog do not close it, but the back key is not blocked here.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Stays 0 when there are no arguments, and dialogText shows nothing special for 0.
     */
    var flag: Int = 0

    val ARG_PARAM1: String = "responseOfTakenAndReaming"
    val ARG_PARAM2: String = "flag"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The msg from the arguments replaces the constructor value; a bundle without that key
        // makes the !! throw.
        if (arguments != null) {
            flag = requireArguments().getInt(ARG_PARAM2)
            msg = requireArguments().getString(ARG_PARAM1)!!
        }

        dialogText(flag)

        binding.textCancelNo.setOnClickListener {
            confirmDialogListner?.noCancelBtnPress(this)
        }

        binding.textConfirmYes.setOnClickListener {
            // An exception from the listener is logged and swallowed, so the dialog stays open
            // unless the listener dismissed it before failing.
            try {
                confirmDialogListner?.yesConfirmBtnPress(this)
            } catch (e: Exception) {
                AppUtils.showLog("ChatRemovefragment", "Msg==", e.fillInStackTrace())

            }

        }
    }

    private fun dialogText(flag: Int) {
        when (flag) {
            1 -> {
                binding.apply {
                    ivInfoGraph.setImageResource(R.drawable.infograph_delete_assignment)
                    textConfirm.text = msg
                    textMsgTitle.text = title
                    // context is null once the fragment is detached, and the button text is then
                    // set to null, leaving it blank.
                    textCancelNo.text = context?.resources?.getString(R.string.popup_text_no)
                    textConfirmYes.text = context?.resources?.getString(R.string.popup_text_yes)
                }
            }
        }
    }

    interface OnAddConfirmDialogListener {
        fun noCancelBtnPress(dialog: DialogFragment)
        fun yesConfirmBtnPress(dialog: DialogFragment)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            dialogListener: OnAddConfirmDialogListener,
            msg: String,
            title: String,
            flag: Int
        ): AudioConfirmDialog {
            val dialog = AudioConfirmDialog(dialogListener, msg, title)
            val args = Bundle()
            // The keys come from the new instance's fields because they are instance vals, not
            // constants.
            args.putString(dialog.ARG_PARAM1, msg)
            args.putInt(dialog.ARG_PARAM2, flag)
            dialog.arguments = args
            return dialog
        }
    }
}
