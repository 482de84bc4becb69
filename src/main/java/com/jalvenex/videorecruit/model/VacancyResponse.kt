/*
 * Models a server reply made of an error flag, a status, a message and a nested Result. Result
 * carries the user's first name, a token, per-platform minimum and latest app versions, update
 * prompts, a locale id and a Vacancy list. Gson fills fields by the keys in @SerializedName, and
 * Result's initial values remain when a key is absent. isForceUpgrade compares the Android minimum
 * with APIConstants.appVersion and reports true only when the running app is older, falling back
 * to false on any parse trouble.
 */
package com.jalvenex.videorecruit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalvenex.videorecruit.api.APIConstants
import com.jalvenex.videorecruit.utils.AppUtils

class VacancyResponse {
    @SerializedName("isError")
    @Expose
    var isError: Boolean = false

    @SerializedName("Result")
    @Expose
    var result: Result? = null

    @SerializedName("Status")
    @Expose
    var status: Int? = null

    @SerializedName("Message")
    @Expose
    var message: String? = null

    class Result {
        @SerializedName("FirstName")
        @Expose
        var firstName: String? = null

        @SerializedName("VideoRecruitToken")
        @Expose
        var videoRecruitToken: String? = null

        /**
         * Defaults of "2.0" stand when the reply omits the version keys, but an explicit JSON null
         * replaces them with null.
         */
        @SerializedName("MinVersion_iOS")
        @Expose
        var minVersion_iOS: String? = "2.0"

        @SerializedName("LatestVersion_iOS")
        @Expose
        var latestVersion_iOS: String? = "2.0"

        @SerializedName("MinVersion_Android")
        @Expose
        var minVersion_Android: String? = "2.0"

        @SerializedName("LatestVersion_Android")
        @Expose
        var latestVersion_Android: String? = "2.0"

        @SerializedName("Info_ForceUpdate")
        @Expose
        var info_ForceUpdate = "This version of the app is no longer supported. Please update to the latest version to login to Video Recruit."

        @SerializedName("Info_Update")
        @Expose
        var info_Update =
            "There is a new version of the app available to use. Do you wish to upgrade to the latest version?"

        @SerializedName("LocaleId")
        @Expose
        var localeId: Int? = 1

        @SerializedName("VacancyList")
        @Expose
        var vacancyList: List<Vacancy>? = null

        // True when the minimum supported Android version is newer than the running app version
        val isForceUpgrade: Boolean
            get() = try {
                // A missing or empty minimum never forces an update.
                if (minVersion_Android == null || minVersion_Android!!.length == 0) {
                    false
                } else {
                    // Each dot-separated part must parse as an Int; "2.x" throws
                    // NumberFormatException, which the catch turns into false.
                    val verSupported: MutableList<Int> = minVersion_Android!!.split(".").map { it.toInt() }.toMutableList()
                    AppUtils.showLog("minVersion_Android", minVersion_Android.toString())

                    val verCurrent: MutableList<Int> = APIConstants.appVersion.split(".").map { it.toInt() }.toMutableList()
                    AppUtils.showLog("verCurrent", verCurrent.toString())

                    // Pads a two-part version to three by appending patch 0, so "2.1" compares as
                    // 2.1.0; a one-part value has no index 2 to insert at, so it throws and ends
                    // in false.
                    if (verCurrent.size < 3) {
                        verCurrent.add(2, 0)
                    }
                    if (verSupported.size < 3) {
                        verSupported.add(2, 0)
                    }

                    // True only when the minimum is higher, checking major, then minor, then
                    // patch, each as a number. Example: minimum 2.1 against app 2.0.5 becomes
                    // 2.1.0 against 2.0.5; the majors tie and minor 1 exceeds 0, so the update is
                    // forced. Equal versions give false, and minor 9 stays below minor 10.
                    !(verSupported[0] < verCurrent[0] ||
                            verSupported[0] == verCurrent[0] &&
                            (verSupported[1] < verCurrent[1] ||
                                    verSupported[1] == verCurrent[1] &&
                                    verSupported[2] <= verCurrent[2])
                            )
                }
            } catch (ex: java.lang.Exception) {
                // Any failure, including a malformed appVersion, reports no forced update.
                false
            }
    }
}
