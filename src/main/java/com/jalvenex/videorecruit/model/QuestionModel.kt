/*
 * Serializable holder for one question with non-null numeric defaults of zero. Unlike
 * ListQuestion, it stores questionTime as a Float and the applicant and vacancy ids as Long.
 */
package com.jalvenex.videorecruit.model

import java.io.Serializable

class QuestionModel : Serializable {
    var interviewQuestionId = 0
    var questionUrlLocal:String?=null
    var questionNo = 0
    var questionText: String? = null
    var answerType: String? = null
    var questionTime = 0f
    var maxRetakes = 0
    var maxRetakesTaken = 0
    var questionUrl: String? = null
    var applicantId: Long = 0
    var vacancyId: Long = 0
    var maxDurationinMin: String? = null
    var vacancyDescription: String? = null
}
