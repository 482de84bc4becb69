/*
 * Holds shared string keys, permission request codes and small enumerations as compile-time
 * constants. The nested StorageType and FileExtension interfaces carry only companion constants,
 * so their values are read as Constant.StorageType.AWS or Constant.FileExtension.TYPE_VIDEO.
 */
package com.jalvenex.videorecruit.application

object Constant {

    const val UK = "UK"
    /**
     * isAUS in VideoRecruitApplication compares the stored region against this exact text, so
     * stored values must match it character for character.
     */
    const val AUS = "Austrian"
    const val INDIA = "India"

    const val TYPE_VIDEO = "Video"
    const val TYPE_AUDIO = "Audio"

    const val QuestionNo = "QuestionNo"
    const val VacancyId = "VacancyId"
    const val ApplicantId = "ApplicantId"
    const val InterviewQuestionId = "InterviewQuestionId"

    const val AUDIO_RECORDER_MIC_PERMISSION_CODE = 10004
    const val STORAGE_WRITE_PERMISSION_CODE_FOR_AUDIO_RECORDER = 10888

    const val INTENT_KEY_ABLE_TO_ANSWER ="intent_able_to_answer"
    const val INTENT_KEY_QUE_NUMBER ="intent_que_number"
    const val INTENT_KEY_VIDEO_PROGRESS ="intent_video_progress"

    const val INTENT_KEY_FINISH_INTERVIEW_FLOW ="intent_key_finish_interview_flow"

    const val INTENT_KEY_FILE_ID ="intent_file_id"

    const val INTENT_APPLICANT_ID ="applicant_id"

    interface StorageType {
        companion object {
            const val NONE = 0
            const val AWS = 1
            const val AZURE = 2
        }
    }

    interface FileExtension {
        /**
         * FileManager adds TYPE_AUDIO when the answer type equals "Audio" in any letter case, and
         * TYPE_VIDEO for every other type, including unknown ones.
         */
        companion object {
            const val TYPE_VIDEO = ".mp4"
            const val TYPE_AUDIO = ".m4a"
        }
    }
}
