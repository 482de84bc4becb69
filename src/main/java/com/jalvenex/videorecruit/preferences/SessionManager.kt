/*
 * Keeps the app's session and configuration values in the default shared preferences: login
 * details, cloud storage settings, permission flags, version bounds and the regional instance the
 * user logged in from. The object holds one preferences handle and one editor, both created on
 * first use. Most setters write through that shared editor, either committing and returning
 * whether the write reached storage, or applying it asynchronously. Getters return fixed defaults
 * for absent keys. The region lookup combines the stored login origin with the application's own
 * checks to pick a cloud region.
 */
package com.jalvenex.videorecruit.preferences

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.amazonaws.regions.Regions
import com.jalvenex.videorecruit.application.VideoRecruitApplication

import kotlin.UninitializedPropertyAccessException

object SessionManager {
    lateinit var pref: SharedPreferences
    /**
     * Shared by most setters; every use ends in commit or apply, so no edits stay pending between
     * calls.
     */
    lateinit var editor: SharedPreferences.Editor

    /**
     * Runs on first access to the object, so VideoRecruitApplication.context must already be set
     * by then.
     */
    init {
        pref = PreferenceManager.getDefaultSharedPreferences(VideoRecruitApplication.context)
        editor = pref.edit()
    }

    /**
     * Compares the stored origin with the exact string; an absent key reads as empty and so gives
     * false.
     */
    fun isAUS(): Boolean {
        return try {
            pref.getString("login_from", "") == "Austrian"
        } catch (ex: UninitializedPropertyAccessException) {
            pref.getString("login_from", "") == "Austrian"
        }
    }

    fun isIND(): Boolean {
        return try {
            pref.getString("login_from", "") == "India"
        } catch (ex: UninitializedPropertyAccessException) {
            pref.getString("login_from", "") == "India"
        }
    }

    /**
     * Unlike isLoginFrom, which defaults to UK, a missing key here gives false.
     */
    fun isUK(): Boolean {
        return try {
            pref.getString("login_from", "") == "UK"
        } catch (ex: UninitializedPropertyAccessException) {
            pref.getString("login_from", "") == "UK"
        }
    }

    /**
     * Defaults to true when the flag has never been stored.
     */
    fun isAusUserLogin(): Boolean {
        return pref.getBoolean("isAusUserLogin", true)
    }

    fun onSetIsAusUserLogin(isAusUser: Boolean) {
        val edit = pref.edit()
        edit.putBoolean("isAusUserLogin", isAusUser)
        edit.apply()
        edit.commit()
    }

    fun isNewZelandUserLogin(): Boolean {
        return pref.getBoolean("isNewZelandUserLogin", true)
    }

    fun onSetIsNewZelandUserLogin(isNewZelandUser: Boolean) {
        val edit = pref.edit()
        edit.putBoolean("isNewZelandUserLogin", isNewZelandUser)
        edit.apply()
        edit.commit()
    }

    private val KEY_GET_AZURE_BLOB_CONTAINER_SAS = "GetAzureBlobContainerSas"
    private val KEY_LOGIN_FROM = "login_from"
    private val KEY_INFO_FORCEUPDATE = "Info_ForceUpdate"
    private val KEY_TEST_FEATURE = "test_feature"
    private val KEY_MIN_VER = "min_ver"
    private val KEY_MAX_VER = "max_ver"

    /**
     * Public and mutable, so reassigning one of these keys changes where later reads and writes
     * go.
     */
    var KEY_USER_NAME = "user_name"
    var KEY_EMAIL_ID = "email_id"
    var KEY_PASSWORD = "password"
    var KEY_VIDEO_RECRUIT_TOKEN = "VideoRecruitToken"

    var KEY_CognitoIdentityId = "CognitoIdentityId"
    var KEY_CognitoToken = "CognitoToken"
    var KEY_BucketName = "BucketName"
    var KEY_RegionIdentifier = "RegionIdentifier"

    var KEY_AccountID = "accountId"

    /**
     * Returns commit's result, true once written to storage; passing null removes the key, so the
     * getter then returns its empty default.
     */
    fun setAzureBlobContainerSas(azureBlobContainerSas: String?): Boolean {
        return editor.putString(KEY_GET_AZURE_BLOB_CONTAINER_SAS, azureBlobContainerSas).commit()
    }

    /**
     * The !! holds because the non-null default is returned whenever the key is missing.
     */
    fun getAzureBlobContainerSas(): String {
        return pref.getString(KEY_GET_AZURE_BLOB_CONTAINER_SAS, "")!!
    }

    fun setCognitoIdentityId(cognitoIdentityId: String?): Boolean {
        return editor.putString(KEY_CognitoIdentityId, cognitoIdentityId).commit()
    }

    fun setAccountID(lAccountID:String?):Boolean{
        return editor.putString(KEY_AccountID,lAccountID).commit()
    }

    fun setBucketName(lBucketName: String?): Boolean {
        return editor.putString(KEY_BucketName, lBucketName).commit()
    }

    fun setRegionIdentifier(lRegionIdentifier: String?): Boolean {
        return editor.putString(KEY_RegionIdentifier, lRegionIdentifier).commit()
    }

    fun getBucketName(): String {
        return pref.getString(KEY_BucketName, "")!!
    }

    fun getAccountID(): String {
        return pref.getString(KEY_AccountID, "")!!
    }

    /**
     * Does not read KEY_RegionIdentifier; the region comes from the login origin instead, with
     * India checked before Austrian and EU_WEST_2 as the fallback. For example, a stored origin of
     * Austrian with the application reporting neither gives AP_SOUTHEAST_2.
     */
    fun getRegionIdentifier(): Regions {
        return when {
            VideoRecruitApplication.isIND() || isIND() -> Regions.AP_SOUTH_1
            VideoRecruitApplication.isAUS() || isAUS() -> Regions.AP_SOUTHEAST_2
            else -> Regions.EU_WEST_2
        }
    }

    fun setCognitoToken(cognitoToken: String?): Boolean {
        return editor.putString(KEY_CognitoToken, cognitoToken).commit()
    }

    fun getCognitoIdentityId(): String {
        return pref.getString(KEY_CognitoIdentityId, "")!!
    }

    fun getCognitoToken(): String {
        return pref.getString(KEY_CognitoToken, "")!!
    }

    fun setUserName(username: String?): Boolean {
        return editor.putString(KEY_USER_NAME, username).commit()
    }

    /**
     * Returns NA, not an empty string, when no name is stored.
     */
    fun getUserName(): String {
        return pref.getString(KEY_USER_NAME, "NA")!!
    }


    fun setVideoRecruitToken(videoRecruitToken: String?): Boolean {
        return editor.putString(KEY_VIDEO_RECRUIT_TOKEN, videoRecruitToken).commit()
    }

    fun getVideoRecruitToken(): String {
        return pref.getString(KEY_VIDEO_RECRUIT_TOKEN, "")!!
    }


    fun setEmailId(emailId: String?): Boolean {
        return editor.putString(KEY_EMAIL_ID, emailId).commit()
    }

    fun getEmailId(): String {
        return pref.getString(KEY_EMAIL_ID, "")!!
    }

    fun setPassword(password: String?): Boolean {
        return editor.putString(KEY_PASSWORD, password).commit()
    }

    fun getPassword(): String {
        return pref.getString(KEY_PASSWORD, "")!!
    }


    /**
     * Flags are keyed by the code's decimal text, so code 100 is stored under "100"; codes never
     * set read as false.
     */
    fun isPermissionGranted(permissionCode: Int): Boolean {
        return pref.getBoolean(permissionCode.toString(), false)
    }

    /**
     * Uses apply, so the call returns at once and the disk write happens later.
     */
    fun setPermission(permissionCode: Int, booleanValue: Boolean) {
        editor.putBoolean(permissionCode.toString(), booleanValue).apply()
    }

    /**
     * Uses a fresh editor rather than the shared one, and commits it.
     */
    fun setIsLoginFrom(instance_name: String): Boolean {
        return pref.edit().putString(KEY_LOGIN_FROM, instance_name).commit()
    }

    /**
     * Defaults to UK when unset; the elvis only covers a null read.
     */
    fun isLoginFrom(): String {
        return pref.getString(KEY_LOGIN_FROM, "UK") ?: "UK"
    }

    fun setTestFeature(flag: Boolean) {
        editor.putBoolean(KEY_TEST_FEATURE, flag).apply()
    }

    fun isTestFeature(): Boolean {
        return pref.getBoolean(KEY_TEST_FEATURE, false)
    }

    fun setMinVer(ver: String) {
        editor.putString(KEY_MIN_VER, ver).apply()
    }

    /**
     * Both version bounds read as 2.0 until a value is set.
     */
    fun getMinVer(): String? {
        return pref.getString(KEY_MIN_VER, "2.0")
    }

    fun setMaxVer(ver: String) {
        editor.putString(KEY_MAX_VER, ver).apply()
    }

    fun getMaxVer(): String? {
        return pref.getString(KEY_MAX_VER, "2.0")
    }

    fun setInfo_ForceUpdate(info: String) {
        editor.putString(KEY_INFO_FORCEUPDATE, info).apply()
    }

    fun getInfo_ForceUpdate(): String? {
        return pref.getString(KEY_INFO_FORCEUPDATE, "")
    }


}
