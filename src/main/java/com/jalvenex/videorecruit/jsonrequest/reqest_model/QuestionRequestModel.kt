/*
 * Gson request body holding an action, vacancy id, applicant id and token, each set from the
 * constructor and written under the capitalized JSON keys given in @SerializedName.
 */
package com.jalvenex.videorecruit.jsonrequest.reqest_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QuestionRequestModel(action: String,
                           vacancyId: Int,
                           applicantId:Int,
                           token:String) {

    @SerializedName("Action")
    @Expose
    var action: String? = action

    @SerializedName("VacancyId")
    @Expose
    var vacancyId: Int? = vacancyId


    @SerializedName("ApplicantId")
    @Expose
    var applicantId: Int? = applicantId



    @SerializedName("Token")
    @Expose
    var token: String? = token

}
