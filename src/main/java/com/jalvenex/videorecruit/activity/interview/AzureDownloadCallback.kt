/*
 * Handles the download result for the activity's current question. Success stores the path, adds
 * one retake and the file duration to the shared question model and saves it through the view
 * model. Failure or cancel only hides the fetching text, and an error also shows its message as a
 * toast.
 */
package com.jalvenex.videorecruit.activity.interview

import android.os.Handler
import android.view.View

import com.jalvenex.videorecruit.utils.aws.FileDownloadCallback

class AzureDownloadCallback(private val activity: InterviewActivity) : FileDownloadCallback {

    override fun onDownloadSuccess(filePath: String?) {
        try {
            // A null path throws at once, and the catch below just prints it, leaving the model
            // unchanged and the fetching text shown.
            activity.mCurrentAnsFilePath = filePath!!
            activity.mQuesationModel?.questionUrlLocal = activity.mCurrentAnsFilePath
            activity.mQuesationModel?.maxRetakesTaken = activity.mQuesationModel!!.maxRetakesTaken + 1
            activity.mQuesationModel?.maxDurationinMin = activity.getFileTime(activity.mCurrentAnsFilePath)
            activity.questionViewModel?.updateQuestionLocalUrl(activity.mQuesationModel)

            // One second later, on the UI thread, the question is fetched again by id and the
            // answer view is displayed.
            val handler = Handler()
            handler.postDelayed({
                activity.runOnUiThread {
                    activity.binding.txtFetchingData.visibility = View.GONE

                    activity.mQuesationModel = activity.questionViewModel!!
                        .getQuestionById(activity.mQuesationModel!!.interviewQuestionId!!)

                    activity.displayAnswerView()

                }
            }, 1000L)

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onDownloadProgressChanged(downloaded: Long, total: Long) {
    }

    override fun onDownloadCanceled() {
        activity.binding.txtFetchingData.visibility = View.GONE
    }

    override fun onDownloadError(exception: Exception) {
        activity.binding.txtFetchingData.visibility = View.GONE
        activity.showToast(exception.message)
    }
}
