package com.jalvenex.videorecruit.jsonrequest.reqest_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of GetAzureBlobContainerSas: the SAS URL of the applicant's blob container.
 */
class GetAzureBlobContainerSasRequest {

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
