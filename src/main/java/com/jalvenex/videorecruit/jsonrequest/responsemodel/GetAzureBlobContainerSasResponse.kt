/*
 * Gson model for a response whose Result carries only a shared access signature string, alongside
 * the status, error flag and message.
 */
package com.jalvenex.videorecruit.jsonrequest.responsemodel

import com.google.gson.annotations.SerializedName

class GetAzureBlobContainerSasResponse {
    @SerializedName("Status") var status = 0
    var isError = false
    @SerializedName("Message") var message: String? = null
    @SerializedName("Result") var result: ResultClass? = null

    inner class ResultClass {

        @SerializedName("SharedAccessSignature") var sharedAccessSignature: String? =null

    }
}
