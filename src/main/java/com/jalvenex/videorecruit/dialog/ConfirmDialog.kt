/*
 * Shows a yes/no confirmation popup with a caller-supplied message and an image chosen by a flag,
 * and passes each button tap to a listener. Callers build it with newInstance, which gives the
 * listener to the constructor and puts the message and flag in the arguments bundle. onViewCreated
 * reads them back, fills the views through dialogText and wires both buttons. The binding is valid
 * only between onCreateView and onDestroyView, and onCreateDialog sizes the window and stops
 * outside touches from closing it.
 */
package com.jalvenex.videorecruit.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.jalvenex.videorecruit.R
import com.jalvenex.videorecruit.databinding.LayoutConfirmDialogBinding

/**
 * The listener is kept only in this constructor field, never in the arguments; msg is overwritten
 * in onViewCreated whenever arguments exist.
 */
class ConfirmDialog(
    private val confirmDialogListner: OnAddConfirmDialogListener? = null,
    var msg: String = "",
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system after a rotation or restore, the dialog has lost its listener,
        // so it closes instead of offering buttons that answer nothing.
        if (confirmDialogListner == null) dismissAllowingStateLoss()
    }

    private var _binding: LayoutConfirmDialogBinding? = null
    /**
     * Stays 0 unless the arguments supply a flag; any value other than 1 or 2 leaves the image and
     * texts as the layout inflated them.
     */
    var flag: Int = 0

    /**
     * Throws if read before onCreateView or after onDestroyView, so every view access must happen
     * while the view exists.
     */
    private val binding get() = _binding!!
    private var mDialog: Dialog? = null

    /**
     * These keys are instance properties, so newInstance reads them from the fragment it just
     * built; the writer and the reader must use the same keys.
     */
    val ARG_PARAM1 = "responseOfTakenAndReaming"
    val ARG_PARAM2 = "flag"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutConfirmDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // calculate the desired width as 85% of the screen width
        val desiredWidth = (resources.displayMetrics.widthPixels * 0.85f).toInt()
        // set the width and height of the dialog window
        dialog.window!!.setLayout(
            desiredWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent) // make the dialog background transparent
        dialog.setCanceledOnTouchOutside(false) // prevent the dialog from closing when touched outside
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // getInt yields 0 when the key is absent, but the getString result is forced non-null,
            // so any arguments bundle must carry the message key.
            flag = requireArguments().getInt(ARG_PARAM2)
            msg = requireArguments().getString(ARG_PARAM1)!!
        }
        // Runs after the binding exists and before the buttons are wired.
        dialogText(flag)

        binding.apply {
            textCancelNo.setOnClickListener {
                // With no listener a tap does nothing; the dialog passes itself so the handler can
                // dismiss it, because no button closes it here.
                confirmDialogListner?.noCancelBtnPress(this@ConfirmDialog)
            }
            textConfirmYes.setOnClickListener {
                confirmDialogListner?.yesConfirmBtnPress(this@ConfirmDialog)
            }
        }
    }

    private fun dialogText(flag: Int) {
        // Both cases set the same message and button labels and differ only in the image.
        when (flag) {
            1 -> {
                binding.apply {
                    ivInfoGraph.setImageResource(R.drawable.ic_ats_video_popup)
                    textConfirm.text = msg
                    textCancelNo.text = resources.getString(R.string.popup_text_no)
                    textConfirmYes.text = resources.getString(R.string.popup_text_yes)
                }
            }

            2 -> {
                binding.apply {
                    ivInfoGraph.setImageResource(R.drawable.ic_ats_video_record_retake)
                    textConfirm.text = msg
                    textCancelNo.text = resources.getString(R.string.popup_text_no)
                    textConfirmYes.text = resources.getString(R.string.popup_text_yes)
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
            flag: Int
        ): ConfirmDialog {
            // The message goes both to the constructor and to the bundle, while the flag goes only
            // to the bundle.
            val fragment = ConfirmDialog(dialogListener, msg)
            val args = Bundle()
            args.putString(fragment.ARG_PARAM1, msg)
            args.putInt(fragment.ARG_PARAM2, flag)
            fragment.arguments = args
            return fragment
        }
    }
}
