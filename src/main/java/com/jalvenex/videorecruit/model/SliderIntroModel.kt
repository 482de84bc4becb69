/*
 * Holds a title, a subtitle and an Int image value for one slider entry.
 */
package com.jalvenex.videorecruit.model

data class SliderIntroModel(
    var title: String,
    var subTitle: String,
    var image: Int
)
