/*
 * Exposes an instances property whose getter always returns null, never a Region.
 */
package com.jalvenex.videorecruit.utils.aws

import com.amazonaws.regions.Region

object RegionIdentifire {
    val instances: Region?
        get() {
            return null
        }
}
