/*
 * Bottom sheet with three actions, redeeem, logout and cancel, each of which is passed to an
 * OnAddRequestDialogListener along with the sheet itself. The sheet never dismisses itself, so
 * closing it is left to the listener. A tap disables all three buttons before the listener is
 * called, so a second tap cannot reach the listener again.
 */
package com.jalvenex.videorecruit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvenex.videorecruit.databinding.BottomDialogBinding

class BottomDialog(private val mRequestDialogListener: OnAddRequestDialogListener? = null, val msg: String = "") : BottomSheetDialogFragment() {
    private var _binding: BottomDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system after a rotation or restore, the dialog has lost its listener,
        // so it closes instead of offering buttons that answer nothing.
        if (mRequestDialogListener == null) dismissAllowingStateLoss()
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.redeeem.setOnClickListener {
            hideView()
            mRequestDialogListener?.redeeemClickListener(this)
        }
        binding.logout.setOnClickListener {
            hideView()
            mRequestDialogListener?.logoutClickListener(this)
        }

        binding.cancel.setOnClickListener {
            hideView()
            mRequestDialogListener?.cancelListener(this)
        }
    }

    /**
     * Nothing re-enables the buttons, so if the listener leaves the sheet open, all three stay
     * inactive.
     */
    private fun hideView() {
        binding.redeeem.apply { isEnabled = false }
        binding.logout.apply { isEnabled = false }
        binding.cancel.apply { isEnabled = false }
    }

    interface OnAddRequestDialogListener {
        fun redeeemClickListener(dialog: DialogFragment)
        fun logoutClickListener(dialog: DialogFragment)
        fun cancelListener(dialog: DialogFragment)
    }
}
