package com.jalvenex.videorecruit.jsonrequest.responsemodel

class AwsTokenResponse {
    var Status = 0
    var isError = false
    var Message: String? = null
    var Result: ResultClass? = null

    inner class ResultClass {
        var CognitoToken: String? = null
        var CognitoIdentityId: String? = null
        var BucketName: String? = null
        var RegionIdentifier: String? = null
        var AWSAccountId: String? = null
    }
}
