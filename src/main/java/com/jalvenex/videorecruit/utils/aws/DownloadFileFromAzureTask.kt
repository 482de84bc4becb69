/*
 * Downloads a question's media blob from an Azure container addressed by a SAS URL into the local
 * path chosen by FileManager, then reports the outcome through a callback. doInBackground runs on
 * a worker thread, deletes any earlier copy, creates an empty file and streams the blob into it.
 * It returns the caught exception, or null, and onPostExecute, on the main thread, uses that value
 * to choose between the success and error callbacks.
 */
package com.jalvenex.videorecruit.utils.aws

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.jalvenex.videorecruit.application.FileManager
import com.jalvenex.videorecruit.model.ListQuestion
import com.microsoft.azure.storage.blob.CloudBlobContainer

import java.io.File
import java.net.URI

class DownloadFileFromAzureTask(
    private val mContext: Context?,
    private var sasURL: String,
    questionModel: ListQuestion?,
    listener: FileDownloadCallback
) : AsyncTask<String, Void, Exception>() {

    private val questionModel: ListQuestion?

    private val fileManager: FileManager

    /**
     * Remains null unless the blob download completes, and it is passed to onDownloadSuccess.
     */
    private var filePath: String? = null

    var callback = listener

    init {
        this.questionModel = questionModel
        this.fileManager = FileManager(questionModel)
    }


    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun doInBackground(vararg voids: String): Exception? {
        var exception: Exception? = null
        try {

            // Builds the blob path as applicantId/questionUrl. A null model or applicantId throws
            // here, and the exception is reported through onDownloadError.
            val blobNameContainer = "${questionModel!!.applicantId!!}/${questionModel!!.questionUrl}"

            val container = CloudBlobContainer(
                URI.create(sasURL)
            )

            val fileManager = FileManager(questionModel)
            val file = File(fileManager.getQuetionFilePath)
            // Removes a previous download so the new blob starts from an empty file.
            if (file.exists()) {
                fileManager.deleteFile(file.absolutePath)
            }


            if (!file.exists()) {
                file.createNewFile()
                val destinationFile = File(file.absolutePath)
                if (destinationFile.exists()) {
                    val blob = container.getBlockBlobReference(blobNameContainer)
                    blob.streamWriteSizeInBytes = 256 * 1024
                    blob.downloadToFile(file.absolutePath)
                    filePath = file.absolutePath
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
            exception = e
        }

        return exception

    }

    /**
     * Runs on the main thread with the exception returned by doInBackground, where null means
     * success.
     */
    override fun onPostExecute(exception: Exception?) {
        Log.e("file ", "downloaded successfully")
        if (exception == null) {
            callback.onDownloadSuccess(filePath)
            Log.e("Upload status", "Upload Success")
        } else {
            callback.onDownloadError(exception)
            Log.e("Upload status", "Upload Errror")
        }
    }

}
