/*
 * Holds the endpoint constants and picks the regional API host: India is checked first, then
 * Australia, else the default host, and each URL goes through routed so a system property can
 * redirect it. getBaseURL feeds Retrofit, while HMACClient parses getAbsolutePathURL so that the
 * signed path matches the one Retrofit requests. The certificate pinner covers the three regional
 * hosts. The app version is read once, when the object is first used.
 */
package com.jalvenex.videorecruit.api

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.Utils

import okhttp3.CertificatePinner

object APIConstants {


    /**
     * Set by the init block below; it is declared above that block because Kotlin runs property
     * initializers and init blocks in source order.
     */
    private var AppVersion = ""

    init {
        AppVersion =   getAppVersionInfo()
    }

    /**
     * Every ApiClient method posts to this relative path; against a base URL ending in "/", it
     * resolves to the same URL that getAbsolutePathURL builds, e.g.
     * .../MobileAPIRequest/VideoRecruitAPIRequest.
     */
    const val RELATIVE_URL = "VideoRecruitAPIRequest"

    /**
     * App Build types
     */
    const val BUILD_TYPE_LIVE = "LiveBuild"
    const val BUILD_TYPE_DEV = "DevBuild"
    const val BUILD_TYPE_QA = "QaBuild"
    const val BUILD_TYPE_UAT = "UatBuild"
    const val BUILD_TYPE_PREGO_LIVE = "PreGoLive"

    const val isShowLog = true

    const val ACTIONTYPE_GET_OPEN_ID_TOKEN_AWS = "GetVideoRecruitOpenIdTokenForAws"
    const val ACTIONTYPE_GET_AZURE_BLOB_CONTAINER_SAS = "GetAzureBlobContainerSas"
    const val ACTIONTYPE_GET_VACANCY_LIST = "GetVacancyList"
    const val ACTIONTYPE_GET_QUESTIONS = "GetQuestions"
    const val ACTIONTYPE_SUBMIT_QUESTIONS = "SubmitQuestions"

    val appVersion: String get()         = AppVersion

    /**
     * @return Base URL based on Region wise
     */
    fun getBaseURL(): String {
        // Either the application flag or the session flag can select a region, and India wins when
        // both region checks are true because it is tested first.
        if (VideoRecruitApplication.isIND() || SessionManager.isIND()) {
            return routed("https://mobile-api-in.example/MobileAPIRequest/")
        } else if (VideoRecruitApplication.isAUS() || SessionManager.isAUS()) {
            return routed("https://mobile-api-au.example/MobileAPIRequest/")
        } else {
            return routed("https://mobile-api.example/MobileAPIRequest/")
        }
    }

    /**
     * Must keep the same region order as getBaseURL, because HMACClient signs the path of this URL
     * while requests go to the base URL plus RELATIVE_URL.
     */
    fun getAbsolutePathURL(): String {
        if (VideoRecruitApplication.isIND() || SessionManager.isIND()) {
            return routed("https://mobile-api-in.example/MobileAPIRequest/" + APIConstants.RELATIVE_URL)
        } else if (VideoRecruitApplication.isAUS() || SessionManager.isAUS()) {
            return routed("https://mobile-api-au.example/MobileAPIRequest/" + APIConstants.RELATIVE_URL)
        } else {
            return routed("https://mobile-api.example/MobileAPIRequest/" + APIConstants.RELATIVE_URL)
        }
    }

    /**
     * With the system property videorecruit.api set (e.g. http://127.0.0.1:8080/), the regional
     * URL moves under that base: http://127.0.0.1:8080/mobile-api.example/MobileAPIRequest/...
     */
    private fun routed(url: String): String =
        System.getProperty("videorecruit.api")?.let { it + url.removePrefix("https://") } ?: url

    /**
     *
     * @return Http certificate pinner for the API hosts of each region
     */
    fun getHttpCerticatePinner(): CertificatePinner {
        // Each host is pinned to one SHA-256 key hash, so a connection to that host fails when its
        // certificate chain carries no matching key.
        return CertificatePinner.Builder()
            .add("mobile-api.example",
                "sha256/XFR0q1yOQ4L8VdfuvvedbgJH1StBKxaMm6PRHdFvbfs=")

            .add("mobile-api-au.example",
                "sha256/R9fjngIGxXAofcznes/7I6rRVafTzfHwu2buyU/8Fxs=")

            .add("mobile-api-in.example",
                "sha256/P4BgaiNirjdcG+1obuT/oICs76oDj8FmCQFqqXFB5TA=")

            .build()
    }
    /**
     * @return package version
     */
    private fun getAppVersionInfo(): String {
        // This fallback is returned when there is no context, no package info or no versionName,
        // or when the package lookup throws.
        var tempAppVersion = "2.0"
        try {
            val pm: PackageManager? = VideoRecruitApplication.context?.getPackageManager()
            var pi: PackageInfo? = null
            if (VideoRecruitApplication.context != null && pm != null) {
                pi = pm.getPackageInfo(VideoRecruitApplication.context!!
                    .getPackageName() ?: "", 0)
            }
            if (pi?.versionName != null)
                tempAppVersion = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.log(this::class.java.name, "Msg==" + e.fillInStackTrace())
        }
        return tempAppVersion
    }
}
