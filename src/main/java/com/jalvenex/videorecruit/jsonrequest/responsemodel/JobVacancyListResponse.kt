/*
 * Gson model for the vacancy list response. Result holds a first name, a token and the vacancies,
 * each with ids, company, role, dates, location, and redeemed and closed flags.
 */
package com.jalvenex.videorecruit.jsonrequest.responsemodel

import java.io.Serializable
import java.util.ArrayList

class JobVacancyListResponse {
    /**
     * No field here is annotated, so Gson matches JSON keys to these names exactly, casing
     * included.
     */
    var Message: String? = null
    var Status = 0
    var isError = false
    var Result: ResultClass? = null

    inner class ResultClass {
        var FirstName: String? = null
        var VideoRecruitToken: String? = null
        var VacancyList: ArrayList<VacancyList>? = null
    }

    inner class VacancyList : Serializable {
        var QuestionCount = 0
        var IsRedeemed = false
        var ClosingDate: String? = null
        var VacancyId:Long = 0
        var ApplicantId:Long = 0
        var CompanyName: String? = null
        var VacancyName: String? = null
        var InterviewSubmitDate: String? = null
        var JobDescription: String? = null
        var Experience: String? = null
        var Salaryrange: String? = null
        var City: String? = null
        var Country: String? = null


        var Closedflag = false
    }
}
