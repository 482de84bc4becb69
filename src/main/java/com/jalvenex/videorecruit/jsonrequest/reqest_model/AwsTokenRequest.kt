package com.jalvenex.videorecruit.jsonrequest.reqest_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of GetVideoRecruitOpenIdTokenForAws: the Cognito token for the applicant's S3 uploads and
 * downloads.
 */
class AwsTokenRequest {

    @SerializedName("Action")
    @Expose
    var action: String? = null

    @SerializedName("ApplicantId")
    @Expose
    var applicantId: Int? = null

    @SerializedName("Token")
    @Expose
    var token: String? = null
}
