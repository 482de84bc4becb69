package com.jalvenex.videorecruit.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.jalvenex.videorecruit.databinding.LayoutShowMessageBinding

/**
 * Single-button message dialog; the button only notifies the listener and leaves dismissing to it.
 */
class ShowMessageDialog(
    private val confirmDialogListner: OnAddConfirmDialogListener? = null,
    var msg: String = "",
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system after a rotation or restore, the dialog has lost its listener,
        // so it closes instead of offering buttons that answer nothing.
        if (confirmDialogListner == null) dismissAllowingStateLoss()
    }

    private var _binding: LayoutShowMessageBinding? = null
    var flag: Int = 0

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!
    var mDialog: Dialog? = null

    val ARG_PARAM1 = "responseOfTakenAndReaming"
    val ARG_PARAM2 = "flag"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = LayoutShowMessageBinding.inflate(inflater, container, false)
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
        // Back press can still cancel the dialog unless setCancelableDialog(false) is called.
        dialog.setCanceledOnTouchOutside(false) // prevent the dialog from closing when touched outside
        return dialog
    }

    fun setCancelableDialog(cancelable: Boolean) {
        // False blocks both back press and outside touch.
        isCancelable = cancelable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Values from arguments replace the constructor ones; a missing message key throws here.
        if (arguments != null) {
            flag = requireArguments().getInt(ARG_PARAM2)
            msg = requireArguments().getString(ARG_PARAM1)!!
        }
        // a positive flag is the drawable resource to show above the message
        if (flag > 0) {
            binding.apply {
                ivInfoGraph.setImageResource(flag)
            }
        } else {
            binding.apply {
                // Zero or negative hides the image and frees its space; getInt gives 0 when the
                // key is absent.
                ivInfoGraph.visibility = View.GONE
            }
        }

        binding.apply {
            textConfirm.text = msg
            textConfirmYes.setOnClickListener {
                confirmDialogListner?.yesConfirmBtnPress(this@ShowMessageDialog)
            }
        }
    }

    interface OnAddConfirmDialogListener {
        fun yesConfirmBtnPress(dialog: DialogFragment)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            dialogListener: OnAddConfirmDialogListener,
            msg: String,
            flag: Int
        ): ShowMessageDialog {
            // msg goes to the constructor and to arguments; the arguments copy is the one
            // onViewCreated reads.
            val fragment = ShowMessageDialog(dialogListener, msg)
            val args = Bundle()
            args.putString(fragment.ARG_PARAM1, msg)
            args.putInt(fragment.ARG_PARAM2, flag)
            fragment.arguments = args
            return fragment
        }
    }
}
