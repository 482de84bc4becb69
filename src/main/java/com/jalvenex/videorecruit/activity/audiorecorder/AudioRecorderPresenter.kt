package com.jalvenex.videorecruit.activity.audiorecorder

interface AudioRecorderPresenter {

    fun init()
    /**
     * Maximum length in milliseconds; the remaining time for each new segment is computed from it.
     */
    fun setMaxDuration(maxDuration: Int)
    /**
     * Builds a new recorder writing to a new segment file, limited to the time left.
     */
    fun initializeMediaRecord()

    /**
     *  Function to Start Audio Recording
     */

    fun startAudioRecording()

    /**
     *  Function to mediaRecorder to stop the audio recording
     */
    fun stopAudioRecording()


    /**
     *  Marks the recording as paused
     */
    fun onRecordingPaused()


    /**
     * Merging the list of audio clippings (created during pause/stopped press/automatically) to one single audio file
     */
    fun mergeMediaFiles(isAudio: Boolean)


    /**
     * Delete the temporary audio clips in the question directory
     */
    fun deleteTempFiles()
}
