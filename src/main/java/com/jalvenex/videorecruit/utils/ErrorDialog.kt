package com.jalvenex.videorecruit.utils

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.jalvenex.videorecruit.R

/**
 * Alert with an image, the message and one button (error_dialog_layout). Not cancelable: the
 * button notifies the listener, which dismisses it.
 */
class ErrorDialog : DialogFragment() {

    private var confirmDialogListner: OnAddConfirmDialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.error_dialog_layout, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // 85% of the screen width, over a transparent window so the layout's own shape shows.
        val desiredWidth = (resources.displayMetrics.widthPixels * 0.85f).toInt()
        dialog.window!!.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A positive image is the drawable shown above the message; otherwise the image is hidden.
        val image = requireArguments().getInt(ARG_IMAGE)
        val ivInfoGraph = view.findViewById<ImageView>(R.id.ivInfoGraph)
        if (image > 0) ivInfoGraph.setImageResource(image) else ivInfoGraph.visibility = View.GONE

        view.findViewById<TextView>(R.id.textConfirm).text = requireArguments().getString(ARG_MSG)
        view.findViewById<TextView>(R.id.textConfirmYes).setOnClickListener {
            // A dialog restored without its listener just closes.
            confirmDialogListner?.yesConfirmBtnPress(this) ?: dismiss()
        }
    }

    /**
     * The dialog is passed back so the listener can dismiss it.
     */
    interface OnAddConfirmDialogListener {
        fun yesConfirmBtnPress(dialog: DialogFragment)
    }

    companion object {
        private const val ARG_MSG = "msg"
        private const val ARG_IMAGE = "image"

        @JvmStatic
        fun newInstance(
            dialogListener: OnAddConfirmDialogListener,
            msg: String,
            image: Int
        ): ErrorDialog {
            val fragment = ErrorDialog()
            fragment.confirmDialogListner = dialogListener
            val args = Bundle()
            args.putString(ARG_MSG, msg)
            args.putInt(ARG_IMAGE, image)
            fragment.arguments = args
            return fragment
        }
    }
}
