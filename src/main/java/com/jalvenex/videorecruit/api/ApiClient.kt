/*
 * Declares the Retrofit endpoints; every call POSTs a JSON body to the same RELATIVE_URL, so
 * requests differ only in their body. Three methods return an Observable of the full Response for
 * RxJava callers, which keeps the headers that HMACClient.parseResponse checks. The other two
 * return a Call, which the caller runs with execute or enqueue.
 */
package com.jalvenex.videorecruit.api

import com.jalvenex.videorecruit.jsonrequest.reqest_model.AwsTokenRequest
import com.jalvenex.videorecruit.jsonrequest.reqest_model.GetAzureBlobContainerSasRequest
import com.jalvenex.videorecruit.jsonrequest.reqest_model.QuestionRequestModel
import com.jalvenex.videorecruit.jsonrequest.reqest_model.RequestGetVacancy
import com.jalvenex.videorecruit.jsonrequest.reqest_model.SubmitInterviewQuestionsRequest

import io.reactivex.rxjava3.core.Observable

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiClient {

    @POST(APIConstants.RELATIVE_URL)
    @Headers("Content-Type: application/json")
    fun apiGetVacancy(@Body mRequestGetJobDetails: RequestGetVacancy?): Observable<Response<String>>

    @POST(APIConstants.RELATIVE_URL)
    @Headers("Content-Type: application/json")
    fun apiGetQuestionList(@Body questionRequestModel: QuestionRequestModel?): Observable<Response<String>>

    /**
     * The request model is not a String or primitive, so the Scalars converter passes on it and
     * Gson serializes the body.
     */
    @POST(APIConstants.RELATIVE_URL)
    @Headers("Content-Type: application/json")
    fun apiGetAzureBlobContainerSas(@Body reqGetAzureBlobContainerSas: GetAzureBlobContainerSasRequest?): Call<String?>

    @POST(APIConstants.RELATIVE_URL)
    @Headers("Content-Type: application/json")
    fun apiGetAwsToken(@Body reqAwsToken: AwsTokenRequest?): Call<String?>

    @POST(APIConstants.RELATIVE_URL)
    @Headers("Content-Type: application/json")
    fun apiGetSubmitQuestions(@Body mSubmitInterviewQuestionsModel: SubmitInterviewQuestionsRequest?): Observable<Response<String>>

}
