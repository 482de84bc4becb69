/*
 * Receives download outcomes: byte progress, the saved file path, an error, or cancellation.
 */
package com.jalvenex.videorecruit.utils.aws

interface FileDownloadCallback {

    fun onDownloadProgressChanged(bytesCurrent: Long, totalSize: Long)

    fun onDownloadSuccess(filePath: String?)

    fun onDownloadError(exception: Exception)

    fun onDownloadCanceled()
}
