/*
 * Signs outgoing requests and checks signed responses with an HMAC-SHA1 over a newline-joined
 * string of method, content type, Base64 MD5 of the body, URL path and a UTC date. The interceptor
 * in RetrofitApi sets requestBody and calls getAuthenticationHeader under a lock on this object,
 * then reads currentDate, which that call has just refreshed, for the ContentDate header.
 * parseResponse runs the reverse check: the server date must lie within ten minutes of local UTC,
 * and the Authentication header must equal the HMAC computed here.
 */
package com.jalvenex.videorecruit.api

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.Toast

import com.jalvenex.videorecruit.application.VideoRecruitApplication
import com.jalvenex.videorecruit.utils.Utils

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.math.abs

import retrofit2.Response

/**
 * State here is shared by all requests: the body signed is whatever requestBody holds when the
 * interceptor runs, and currentDate is the date last signed.
 */
object HMACClient {

    /**
     * The same pattern formats the signed date and parses the server's ContentDate in
     * stringToDate, so both sides must use this layout.
     */
    private const val DATE_FORMAT = "yyyyMMdd HH:mm:ss"
    private const val SECRET = "HMAC_SECRET_PLACEHOLDER"
    private const val HMAC_SHA1_ALGORITHM = "HmacSHA1"
    private const val PROTOCOL_CONTENT_TYPE = "application/json"
    /**
     * Allowed clock skew, 10 * 60 = 600 seconds.
     */
    private const val hMacApplyTimeCheckInSeconds = 10 * 60
    var requestBody: String? = null
    /**
     * Incremented once per signature and used only as a prefix in log tags.
     */
    var count = 0L

    /**
     * Only getCurrentDate writes this, so right after getAuthenticationHeader it holds exactly the
     * date that was signed.
     */
    internal var currentDate: String = ""

    // Refreshes the stored date with the current UTC time
    private fun getCurrentDate(): String {
        currentDate = getUTCtime()
        return currentDate
    }

    fun getUTCtime(): String {
        var dateFormatGmt: String? = null
        try {
            val calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat(DATE_FORMAT, Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // Formats the current instant in UTC whatever the device time zone is; if formatting
            // throws, the method returns the text "null".
            dateFormatGmt = sdf.format(Date())
        } catch (e: Exception) {
            Utils.log("ChatRemovefragment", "Msg==" + e.fillInStackTrace())
        }
        return dateFormatGmt.toString()
    }

    private fun calculateMD5(contentToEncode: String?): String? {
        var contentToEncoded: String? = null
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(contentToEncode?.toByteArray(Charsets.UTF_8))
            val messageDigest = digest.digest()
            // Base64.DEFAULT wraps long output and ends it with a newline, so callers strip "\n"
            // before using the hash.
            val encodedIngBytes = Base64.encode(messageDigest, Base64.DEFAULT)
            contentToEncoded = String(encodedIngBytes, Charsets.UTF_8)
        } catch (e: NoSuchAlgorithmException) {
            Utils.log(this::class.java.simpleName, "Msg==" + e.fillInStackTrace())
        } catch (e: UnsupportedEncodingException) {
            Utils.log(this::class.java.simpleName, "Msg==" + e.fillInStackTrace())
        }
        return contentToEncoded
    }

    private fun calculateHMAC(data: String): String {
        var sha1: String = ""
        try {
            val secretKey = SecretKeySpec(SECRET.toByteArray(Charsets.UTF_8), HMAC_SHA1_ALGORITHM)
            val mac = Mac.getInstance(HMAC_SHA1_ALGORITHM)
            mac.init(secretKey)
            val text = data.toByteArray(Charsets.UTF_8)
            // If the MAC setup throws a GeneralSecurityException, the empty initial value is
            // returned.
            val encodedIngBytes = Base64.encode(mac.doFinal(text), Base64.DEFAULT)
            sha1 = String(encodedIngBytes, Charsets.UTF_8)
        } catch (e: GeneralSecurityException) {
        } catch (e: UnsupportedEncodingException) {
            Utils.log(this::class.java.simpleName, "Msg==" + e.fillInStackTrace())
        }
        return sha1
    }

    internal fun getAuthenticationHeader(): ArrayList<String> {
        var url_path: String? = null
        try {
            // Only the path is signed, e.g. /MobileAPIRequest/VideoRecruitAPIRequest; with the
            // videorecruit.api property set, routed moves the host into the path, giving
            // /mobile-api.example/MobileAPIRequest/VideoRecruitAPIRequest.
            url_path = URL(APIConstants.getAbsolutePathURL()).path
        } catch (e: MalformedURLException) {
            Utils.log(this::class.java.simpleName, "Msg==" + e.fillInStackTrace())
        }
        val contentEncode = calculateMD5(requestBody)!!.replace("\n", "")
        count++
        Utils.log("$count ContentToEncoded", ": $requestBody")

        val contentHashValue = contentEncode
        // getCurrentDate is called last, so building this string refreshes currentDate; reading
        // currentDate before this call would give the previous signature's date.
        val stringContent = "POST" + "\n" + getBodyContentType() +"\n"+ contentEncode + "\n" + url_path + "\n" + getCurrentDate()
        val contentSecretKey = calculateHMAC(stringContent).replace("\n", "")

        // The interceptor depends on this order: index 0 becomes the ContentHash header and index
        // 1 the Authentication header.
        val posts: ArrayList<String> = ArrayList()
        posts.add(contentHashValue);
        posts.add(contentSecretKey)
        return posts
    }

    private fun getBodyContentType(): String {
        return PROTOCOL_CONTENT_TYPE
    }

    /**
     * @param response json response also,
     * @param strContentToEncoded request data string
     * @return true if content authentication success
     */
    fun parseResponse(response: Response<*>?, strContentToEncoded: String?): Boolean {
        if (strContentToEncoded == null || response == null)
            return false
        // 404 and 500 responses are rejected before any header check and without the toast.
        if (response.code() == 404 || response.code() == 500) return false
        try {
            val strAuthentication = response.headers()["Authentication"]
            val strContentDateResponse = response.headers()["ContentDate"]
            if (strContentDateResponse == null) {
                exitApplication()
                return false
            }
            // Rejects a response whose ContentDate is more than 600 seconds from local UTC; see
            // isValidTimeDiff.
            if (isValidTimeDiff(strContentDateResponse, getUTCtime()) == false) {
                exitApplication()
                return false
            }
            var url_path = ""
            try {
                url_path = URL(APIConstants.getAbsolutePathURL()).path
            } catch (e: MalformedURLException) {
                Utils.log(this::class.java.simpleName, "Msg==" + e.fillInStackTrace())
            }
            val strContentEncoded = calculateMD5(strContentToEncoded)!!
            val strContentEncode = strContentEncoded.replace("\n", "")

            val contentHashValue = strContentEncode

            // Unlike the request signature, this one uses the form-urlencoded content type and the
            // server's ContentDate, and it hashes the response text passed in as
            // strContentToEncoded.
            val stringContent = "POST" + "\n" + "application/x-www-form-urlencoded" + "\n" + contentHashValue + "\n" + url_path + "\n" + strContentDateResponse
            val contentSecretKey = calculateHMAC(stringContent).replace("\n", "")
            Utils.log("----", "------------------------")
            Utils.log("$count ----", "Data = $strContentToEncoded")
            // Plain string equality with the Authentication header; a missing header reads as null
            // and never matches.
            if (contentSecretKey == strAuthentication) {
                return checkTokenExpire(strContentToEncoded)
            } else {
                exitApplication()
                return false
            }

        } catch (e: Exception) {
            Utils.log(this::class.java.simpleName, "Msg==" + e.fillInStackTrace())
            return false
        }

    }

    /**
     * Only posts a toast on the main thread and does not stop the process, so callers must act on
     * the false return.
     */
    private fun exitApplication() {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(VideoRecruitApplication.context, "Oops!, Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }


    fun isValidTimeDiff(startDate: String, endDate: String): Boolean {
        val serverDate = stringToDate(startDate)
        val date = stringToDate(endDate)
        // Example: a server time of 10:00:00 and a local time of 10:10:00 give 600 s, which is
        // still valid; 10:10:01 gives 601 s and fails. abs makes the check work in both
        // directions.
        val diff = (date.time - serverDate.time) / 1000
        return (abs(diff) > hMacApplyTimeCheckInSeconds) == false
    }

    fun stringToDate(stringDate: String): Date {
        // Convert string to date
        var date = Date() // Initialize a date variable.
        val inputFormat = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH)
        try {
            // If parsing throws, the current time set above is returned instead.
            date = inputFormat.parse(stringDate)
        } catch (e: Exception) {
            Utils.log("HMACClient", "Msg==" + e.fillInStackTrace())
        }
        return date
    }

    /**
     * Token expiry is not checked; always returns true.
     */
    fun checkTokenExpire(result: String): Boolean {
        return true
    }


}
