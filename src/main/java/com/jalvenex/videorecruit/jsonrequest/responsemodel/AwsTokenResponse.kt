/*
 * Gson model for a response whose Result carries storage credentials: a Cognito token and identity
 * id, bucket name, region and account id.
 */
package com.jalvenex.videorecruit.jsonrequest.responsemodel

import com.google.gson.annotations.SerializedName

class AwsTokenResponse {
    @SerializedName("Status") var status = 0
    var isError = false
    @SerializedName("Message") var message: String? = null
    @SerializedName("Result") var result: ResultClass? = null

    inner class ResultClass {
        @SerializedName("CognitoToken") var cognitoToken: String? = null
        @SerializedName("CognitoIdentityId") var cognitoIdentityId: String? = null
        @SerializedName("BucketName") var bucketName: String? = null
        @SerializedName("RegionIdentifier") var regionIdentifier: String? = null
        @SerializedName("AWSAccountId") var awsAccountId: String? = null
    }
}
