/*
 * Receives upload outcomes: byte progress, success, an error, or cancellation.
 */
package com.jalvenex.videorecruit.utils.aws

interface FileUploadCallback {

    fun onUploadProgressChanged(bytesCurrent: Long, totalSize: Long)

    fun onUploadSuccess()

    fun onUploadError(exception: Exception)

    fun onUploadCanceled()
}
