/*
 * Gson target for the question fetch reply: an error flag, message and status, plus a Result
 * holding the question list under the ListQuestions key.
 */
package com.jalvenex.videorecruit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetQuestionResponseModel {
    @SerializedName("isError")
    @Expose
    var isError: Boolean? = null

    @SerializedName("Result")
    @Expose
    var result: Result? = null

    @SerializedName("Message")
    @Expose
    var message: String? = null

    @SerializedName("Status")
    @Expose
    var status: Int? = null


    inner class Result {
        @SerializedName("ListQuestions")
        @Expose
        var listQuestions: List<ListQuestion>? = null

    }


}
