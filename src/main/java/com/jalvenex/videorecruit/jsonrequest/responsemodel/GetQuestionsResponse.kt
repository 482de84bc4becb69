/*
 * Gson model for a question list response. Result holds ListQuestions, each giving one interview
 * question's text, URL, time, answer type, retake count and number.
 */
package com.jalvenex.videorecruit.jsonrequest.responsemodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class GetQuestionsResponse {
    @SerializedName("Message") var message: String? = null
    @SerializedName("Status") var status = 0
    var isError = false
    /**
     * Unannotated, so the JSON key must be exactly Result, matching the property name.
     */
    var Result: ResultClass? = null
    inner class ResultClass {
        var ListQuestions: ArrayList<ListQuestions>? = null
    }

    inner class ListQuestions : Serializable {
        var MaxRetakes = 0
        var InterviewQuestionId:Long = 0
        var VacancyDescription: String? = null
        var QuestionNo = 0
        var QuestionText: String? = null
        var QuestionUrl: String? = null
        var QuestionTime = 0f
        var AnswerType: String? = null

    }
}
