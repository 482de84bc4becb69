/*
 * Downloads one question file from S3 on a background thread and reports the result to a
 * FileDownloadCallback on the main thread. doInBackground builds an S3 client from SessionManager
 * settings, fetches the object keyed by the question's URL, and copies it to the path FileManager
 * gives for that question. Failures are returned rather than thrown, so onPostExecute can send a
 * null result to onDownloadSuccess and any exception to onDownloadError.
 */
package com.jalvenex.videorecruit.utils.aws

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.GetObjectRequest
import com.jalvenex.videorecruit.application.FileManager
import com.jalvenex.videorecruit.model.ListQuestion
import com.jalvenex.videorecruit.preferences.SessionManager
import java.io.File
import java.io.FileOutputStream
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.security.spec.KeySpec
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * The question model must be non-null by the time the task runs, since doInBackground dereferences
 * it with !!. The listener is stored as the callback in init.
 */
class DownloadFileTask(private val mContext: Context?, private val questionModel: ListQuestion?, listener: FileDownloadCallback) : AsyncTask<String, Void, Exception>() {
    private var filePath: String? = null
    var mImageDownloadCount = 0
    var totalFileCount = 0
    var documentStatus = 11
    private val fileManager: FileManager
    var callback: FileDownloadCallback
    override fun onPreExecute() {
        super.onPreExecute()
    }

    /**
     * The varargs passed to execute are never read, because every input comes from questionModel
     * and SessionManager. A null return means success.
     */
    override fun doInBackground(vararg strings: String): Exception? {
        val questionUrl = questionModel!!.questionUrl

        totalFileCount = 0
        mImageDownloadCount = 0
        val password = "YOUR_PASSPHRASE".toCharArray()
        val salt = generateSalt().toString().toByteArray()
        yourKey = generateKey(password, salt)
        try {
            // Appending the applicant ID points the request at that applicant's folder. For bucket
            // "b" and applicant 7, the bucket argument becomes "b/7" and the question URL is the
            // key.
            val bucketName = SessionManager.getBucketName() + "/" + questionModel!!.applicantId
            val objectRequest = GetObjectRequest(bucketName, questionUrl)
            val clientConf = ClientConfiguration()
            clientConf.protocol = Protocol.HTTPS
            // socketTimeout is read here before the next line changes it, so both timeouts become
            // five times the default socket timeout. Swapping the two lines would make the
            // connection timeout twenty-five times that default.
            clientConf.connectionTimeout = clientConf.socketTimeout * 5
            clientConf.socketTimeout = clientConf.socketTimeout * 5
            // The client is held in the companion, so all task instances share it and each run
            // replaces it with a new one.
            sS3Client = AmazonS3Client(AWSUtil.getCredProvider(mContext), clientConf)
            sS3Client!!.setRegion(Region.getRegion(SessionManager.getRegionIdentifier()))
            sS3Client!!.setEndpoint(Region.getRegion(SessionManager.getRegionIdentifier()).getServiceEndpoint("s3"))
            //Get Object request using the above bucket name
            val content = sS3Client!!.getObject(objectRequest).objectContent
            try {
                val manager = FileManager(questionModel)
                val questionFilePath = manager.getQuetionFilePath
                val targetFile = File(questionFilePath)

                //checking file is exists or not and deleting from directory
                if (targetFile.exists()) {
                    // Any earlier copy of the question file is removed through FileManager before
                    // the output stream is opened on that path.
                    manager.deleteFile(targetFile.absolutePath)
                }
                val outstream = FileOutputStream(targetFile)
                // The object is copied in chunks of at most MEGABYTE, which is 1,048,576 bytes.
                val buffer = ByteArray(MEGABYTE)
                var bytesRead = 0
                try {
                    // read returns -1 at the end of the stream and may fill the buffer only in
                    // part, so each pass writes just the first bytesRead bytes.
                    while (content.read(buffer).also { bytesRead = it } != -1) {
                        outstream.write(buffer, 0, bytesRead)
                    }
                } finally {
                    //Closing the input and output streams
                    outstream.close()
                    content.close()
                }
                // The path is recorded only after the whole copy has finished, and onPostExecute
                // passes it on.
                filePath = targetFile.absolutePath
            } catch (fe: Exception) {
                fe.printStackTrace()
                // Errors while writing the file reach onDownloadError the same way as network
                // errors caught below.
                return fe
            }
        } catch (ae: Exception) {
            ae.printStackTrace()
            return ae
        }
        return null
    }

    /**
     * Runs on the main thread after doInBackground. A null result sends the saved path to
     * onDownloadSuccess, and any exception goes to onDownloadError.
     */
    override fun onPostExecute(result: Exception?) {
        Log.e("file ", "downloaded successfully")
        if (result == null) {
            callback!!.onDownloadSuccess(filePath)
            Log.e("Upload status", "Upload Success")
        } else {
            callback!!.onDownloadError(result)
            Log.e("Upload status", "Upload Errror")
        }
    }

    companion object {
        private const val algorithm = "AES"
        private const val MEGABYTE = 1024 * 1024
        private var sS3Client: AmazonS3Client? = null
        var yourKey: SecretKey? = null
        fun generateKey(passphraseOrPin: CharArray?, salt: ByteArray?): SecretKey? {
            // Number of PBKDF2 hardening rounds to use. Larger values increase
            // computation time. You should select a value that causes computation
            // to take >100ms.
            val iterations = 1000

            // Generate a 256-bit key
            val outputKeyLength = 256
            var secretKeyFactory: SecretKeyFactory? = null
            try {
                secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            val keySpec: KeySpec = PBEKeySpec(passphraseOrPin, salt, iterations, outputKeyLength)
            try {
                yourKey = secretKeyFactory!!.generateSecret(keySpec)
            } catch (e: InvalidKeySpecException) {
                e.printStackTrace()
            }
            return yourKey
        }

        fun generateSalt(): SecretKey? {
            var yourKey: SecretKey? = null
            try {
                val random = SecureRandom()
                val keyGenerator: KeyGenerator
                keyGenerator = KeyGenerator.getInstance(algorithm)
                val keyBitSize = 256
                keyGenerator.init(keyBitSize, random)
                val randomKey = keyGenerator.generateKey()
                yourKey = randomKey
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            return yourKey
        }
    }

    init {
        fileManager = FileManager(questionModel)
        callback = listener
    }
}
