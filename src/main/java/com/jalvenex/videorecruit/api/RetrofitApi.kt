package com.jalvenex.videorecruit.api

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalvenex.videorecruit.application.VideoRecruitApplication

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Applied as seconds: 180 s connect, 200 s write, 300 s read.
 */
const val DEFAULT_CONNECT_TIMEOUT_IN_SECONDS = 180L
const val DEFAULT_WRITE_TIMEOUT_IN_SECONDS = 200L
const val DEFAULT_READ_TIMEOUT_IN_SECONDS = 300L

object RetrofitApi {
    var dispatcher: Dispatcher? = null
    private lateinit var retrofit: Retrofit
    private lateinit var logging: HttpLoggingInterceptor
    private lateinit var builder: OkHttpClient.Builder
    private lateinit var apiClient: ApiClient
    private lateinit var gson: Gson

    /**
     * Builds a new client and Retrofit on every call. requestBody is what this client's requests hash,
     * so it must be exactly the body text that will be sent.
     */
    fun getClient(requestBody: String, ctx: Context = VideoRecruitApplication.context): ApiClient {
        // Header-level logging interceptor; it is not added to the client.
        logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }

        // define the interceptor, add authentication headers
        val interceptor = Interceptor { chain ->

            // This client's own body is signed, and the date read, under one lock, so a request
            // prepared or sent meanwhile on another thread cannot change either.
            val (tokenNew, contentDate) = synchronized(HMACClient) {
                HMACClient.requestBody = requestBody
                HMACClient.getAuthenticationHeader() to HMACClient.currentDate
            }

            val newRequest: Request = chain.request().newBuilder()
                .addHeader("Authentication", tokenNew.get(1))
                .addHeader("Content-Type", "application/json")
                .addHeader("ContentDate", contentDate)
                .addHeader("ContentHash", tokenNew.get(0))
                .method(chain.request().method, chain.request().body)
                .build()
            chain.proceed(newRequest)
        }


        builder = OkHttpClient.Builder()
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_WRITE_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(NetworkConnectionInterceptor(ctx))
        // Added after NetworkConnectionInterceptor, so the connectivity check runs before signing.
        builder.interceptors().add(interceptor)

        if (APIConstants.getHttpCerticatePinner() != null) {
            APIConstants.getHttpCerticatePinner()?.let {
                builder.certificatePinner(it)
            }
        }

        val client = builder.build()

        gson = GsonBuilder()
            .disableHtmlEscaping()
            .setLenient()
            .create()

        // Scalars comes first so String responses stay raw for signature checks; model request
        // bodies fall through to Gson.
        retrofit = Retrofit.Builder()
            .baseUrl(APIConstants.getBaseURL()).addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(client)
            .build()

        apiClient = retrofit.create(ApiClient::class.java)
        return apiClient
    }

    /**
     * Same settings as the client's Gson, so text serialized with it matches what the client's
     * converter produces.
     */
    fun getGson(): Gson {
        return GsonBuilder()
            .disableHtmlEscaping()
            .setLenient()
            .create()
    }
}
