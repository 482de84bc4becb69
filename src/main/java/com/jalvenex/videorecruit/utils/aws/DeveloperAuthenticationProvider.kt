/*
 * Supplies Cognito with a developer-authenticated identity whose identity id and token come from
 * SessionManager rather than from a network call. refresh clears the cached token and reloads both
 * stored values through update, and getIdentityId prefers the stored id whenever one exists.
 */
package com.jalvenex.videorecruit.utils.aws

import android.content.Context

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider
import com.amazonaws.regions.Regions
import com.jalvenex.videorecruit.preferences.SessionManager

class DeveloperAuthenticationProvider(
        accountId: String?, identityPoolId: String?, private val mContext: Context?,
        region: Regions?
) : AWSAbstractCognitoDeveloperIdentityProvider(
        accountId,
        identityPoolId,
        region
) {
    /**
     * Returns the fixed provider name constant declared in the companion object.
     */
    override fun getProviderName(): String? {
        return developerProvider
    }

    override fun refresh(): String {
        // Clear the existing token
        setToken(null)

        // Call the update method with the stored identityId and token to make sure
        // these are ready to be used from Cognito Client.
        update(
            SessionManager.getCognitoIdentityId(),
                SessionManager.getCognitoToken()
        )

        // Returns the token just loaded from the session by update.
        return token
    }

    /**
     * Overwrites the cached field with the session value on every call, so the stored id always
     * takes priority.
     */
    override fun getIdentityId(): String {
        identityId = SessionManager.getCognitoIdentityId()

        if (identityId == null) {

            if (providerName != null) {
                // Passes the stored identity id as both the identity and the token.
                update(SessionManager.getCognitoIdentityId(), SessionManager.getCognitoIdentityId())
                return SessionManager.getCognitoIdentityId()
            } else {
                return super.getIdentityId()
            }
        } else {
            return identityId
        }
    }

    companion object {
        private const val developerProvider = "login.videorecruit.uat"
        private const val cognitoSampleDeveloperAuthenticationAppName =
                "AWSCognitoDeveloperAuthenticationSample"
        private const val cognitoSampleDeveloperAuthenticationAppEndpoint = ""
    }
}
