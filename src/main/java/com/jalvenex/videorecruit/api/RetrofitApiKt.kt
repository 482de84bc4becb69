package com.jalvenex.videorecruit.api

/**
 * Applied as seconds in RetrofitApi: 180 s connect, 200 s write, 300 s read.
 */
const val DEFAULT_CONNECT_TIMEOUT_IN_MIN = 180L
const val DEFAULT_WRITE_TIMEOUT_IN_MIN = 200L
const val DEFAULT_READ_TIMEOUT_IN_MIN = 300L
