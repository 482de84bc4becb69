/*
 * Works out where one question's recorded answer is stored, all within the constructor: an app
 * folder on external storage, a subfolder per applicant id, and a file named by the interview
 * question id with an audio or video extension. Both folders are created if missing, but the
 * answer file itself is not created. deleteFile removes a file by path.
 */
package com.jalvenex.videorecruit.application

import android.os.Build
import android.os.Environment
import com.jalvenex.videorecruit.model.ListQuestion
import java.io.File

class FileManager(val questionModel: ListQuestion?) {


    var getQuetionDir: String?
    var getQuetionFilePath: String
    var getProjectDir: String?
    val APP_DIRECTORY: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        File(Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.jalvenex.videorecruit" + "/.VR").absolutePath
    } else {
        File(Environment.getExternalStorageDirectory().toString() + "/" + ".VR").absolutePath
    }

    init {
        val fDir = File(APP_DIRECTORY)
        if (!fDir.exists()) {
            fDir.mkdirs()
        }
        getProjectDir = fDir.absolutePath

        // questionModel must not be null; a null model throws here, after the app folder has
        // already been created.
        val dir =
            File(getProjectDir + "/" + questionModel!!.applicantId)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        getQuetionDir = dir.absolutePath

        val extension = if(questionModel.answerType.equals("Audio", true)) {
             Constant.FileExtension.TYPE_AUDIO
        }else  Constant.FileExtension.TYPE_VIDEO

        // For example, question id 42 with answer type "audio" gives 42.m4a inside the applicant's
        // folder.
        val fileName = questionModel.interviewQuestionId.toString() + extension

        val quetionFile =
            File(getQuetionDir, fileName)
        getQuetionFilePath = quetionFile.absolutePath
    }

    /**
     * Returns true only when the file existed and was deleted; a missing file gives false.
     */
    fun deleteFile(path: String?): Boolean {
        var rtn = false
        val file = File(path)
        if (file.exists())
            rtn = file.delete()

        return rtn
    }
}
