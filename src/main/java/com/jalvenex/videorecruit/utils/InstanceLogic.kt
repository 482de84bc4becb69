package com.jalvenex.videorecruit.utils

import com.jalvenex.videorecruit.application.Constant
import com.jalvenex.videorecruit.application.VideoRecruitApplication

/**
 * The regional hosts a login tries in turn. A reply with Status 5 marks the region asked as
 * failed and moves VideoRecruitApplication.isLoginFrom, which APIConstants.getBaseURL reads, to
 * the next region not yet tried.
 */
object InstanceLogic {

    private val instances = listOf(Constant.UK, Constant.AUS, Constant.INDIA)
    private val failedInstances = HashSet<String>()

    /**
     * Starts over from the first region with none marked failed.
     */
    fun resetInstance() {
        failedInstances.clear()
        VideoRecruitApplication.isLoginFrom = instances[0]
    }

    fun setFailInstance(instance: String) {
        failedInstances.add(instance)
    }

    val isNextInstanceAvailable: Boolean
        get() = instances.any { it !in failedInstances }

    fun setNextInstance() {
        VideoRecruitApplication.isLoginFrom = instances.first { it !in failedInstances }
    }
}
