/*
 * Connects the app to AWS: builds Cognito credentials from values held in SessionManager and
 * uploads a recorded answer file to S3. getCredProvider creates its provider lazily once,
 * refreshing the developer token before the cached provider wraps it, and every later call returns
 * that same instance. getKey names each object after the question id with an extension chosen by
 * answer type, and putFileToAWS reuses getKey both for the upload and for its return value.
 */
package com.jalvenex.videorecruit.utils.aws

import android.content.Context

import com.amazonaws.auth.AWSCognitoIdentityProvider
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.preferences.SessionManager
import com.jalvenex.videorecruit.utils.AppUtils

import java.io.File

class AWSUtil {

    /**
     * Builds a new provider on every call from the stored identity pool id, turning the stored
     * region back into a Regions value by its name.
     */
    fun s3credentialsProvider(context: Context): CognitoCachingCredentialsProvider {
        val region = Region.getRegion(SessionManager.getRegionIdentifier())
        val regions: Regions = Regions.fromName(region.name)
        return CognitoCachingCredentialsProvider(
                context.applicationContext,
                SessionManager.getCognitoIdentityId(),
                regions
        )
    }

    companion object{
        /**
         * Stays cached for the process lifetime, so later changes to session values are not picked
         * up by getCredProvider.
         */
        private var sCredProvider: CognitoCachingCredentialsProvider? = null

        /**
         * context must be non-null on the first call, and only its application context is kept by
         * the provider.
         */
        fun getCredProvider(context: Context?): CognitoCachingCredentialsProvider? {
            val region = SessionManager.getRegionIdentifier()
            AppUtils.showLog("res ", "" + region.name)
            if (sCredProvider == null) {
                val accountID = SessionManager.getAccountID()
                val identityPoolId = SessionManager.getCognitoIdentityId()
                val cognitoProvider: AWSCognitoIdentityProvider =
                        DeveloperAuthenticationProvider(accountID, identityPoolId, context, region)
                // Loads the stored identity id and token into the provider before the credentials
                // provider starts using it.
                cognitoProvider.refresh()
                sCredProvider = CognitoCachingCredentialsProvider(
                        context!!.applicationContext,
                        cognitoProvider,
                        region
                )
            }
            return sCredProvider
        }


            /**
             * Maps answer type "Video", compared without regard to case, to ".mp4" and every other
             * type to ".m4a": question id 42 with type "video" gives "42.mp4". Returns an empty
             * string if reading the model throws.
             */
            fun getKey(mQuestionModel: ListQuestion): String {
                val key: String
                try {
                    key = if (mQuestionModel.answerType.equals("Video", ignoreCase = true))
                        mQuestionModel.interviewQuestionId.toString() + ".mp4"
                    else
                        mQuestionModel.interviewQuestionId.toString() + ".m4a"
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }

                return key
            }

            /**
             * Uploads the local file at questionUrlLocal under the applicant's folder in the
             * session bucket, with AES-256 server-side encryption and an optional public-read ACL.
             */
            fun putFileToAWS(
                    s3Client: AmazonS3Client,
                    mQuestionModel: ListQuestion,
                    isPublicRead: Boolean
            ): String?{
                try {
                    val file = File(mQuestionModel.questionUrlLocal)

                    val req = PutObjectRequest(
                            SessionManager.getBucketName() + "/" + mQuestionModel.applicantId,
                            getKey(mQuestionModel),
                            file
                    )
                    if (isPublicRead) {
                        req.withCannedAcl(CannedAccessControlList.PublicRead)
                    }
                    val metadata = ObjectMetadata()
                    metadata.serverSideEncryption = ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION
                    req.metadata = metadata

                    // putObject blocks until the upload finishes, so this must run off the main
                    // thread.
                    s3Client.putObject(req)
                    return getKey(mQuestionModel)

                } catch (e: Exception) {
                    e.printStackTrace()

                }

                // Returned for any failure, such as a missing file or a network error, while
                // success returns the object key.
                return null
            }

    }
}
