/*
 * Confirming the audio permission message first dismisses the dialog, then calls openSettings on
 * the interview activity it was built with.
 */
package com.jalvenex.videorecruit.activity.interview

import androidx.fragment.app.DialogFragment

import com.jalvenex.videorecruit.dialog.ShowMessageDialog

class AudioPermissionDialogListener(private val activity: InterviewActivity) : ShowMessageDialog.OnAddConfirmDialogListener {
    override fun yesConfirmBtnPress(dialog: DialogFragment) {
        dialog.dismiss()
        activity. openSettings()
    }
}
