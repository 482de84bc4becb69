package com.jalvenex.videorecruit.jsonrequest.responsemodel

class GetAzureBlobContainerSasResponse {
    var Status = 0
    var isError = false
    var Message: String? = null
    var Result: ResultClass? = null

    inner class ResultClass {

        /**
         * Null when the response omits this key, so check before use.
         */
        var SharedAccessSignature: String? =null

    }
}
