package com.jalvenex.videorecruit.jsonrequest.reqest_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only the four constructor arguments are set on creation. isRedeemCall must be assigned
 * afterwards, or it is sent as false.
 */
class RequestGetVacancy(action: String,
                        userEmail: String,
                        verificationCode: String,
                        deviceToken:String) {

    @SerializedName("Action")
    @Expose
    var action: String? = action

    @SerializedName("UserEmail")
    @Expose
    var userEmail: String? = userEmail


    @SerializedName("VerificationCode")
    @Expose
    var verificationCode: String? = verificationCode



    @SerializedName("DeviceToken")
    @Expose
    var deviceToken: String? = deviceToken

    @SerializedName("IsRedeemCall")
    @Expose
    var isRedeemCall: Boolean? = false

}
