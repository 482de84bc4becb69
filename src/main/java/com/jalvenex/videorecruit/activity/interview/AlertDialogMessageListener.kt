/*
 * Confirm-button listener for a message dialog that only dismisses the dialog and does nothing
 * else.
 */
package com.jalvenex.videorecruit.activity.interview

import androidx.fragment.app.DialogFragment

import com.jalvenex.videorecruit.dialog.ShowMessageDialog

class AlertDialogMessageListener : ShowMessageDialog.OnAddConfirmDialogListener {
    override fun yesConfirmBtnPress(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
