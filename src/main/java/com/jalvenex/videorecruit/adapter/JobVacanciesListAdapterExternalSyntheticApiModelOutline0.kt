package com.jalvenex.videorecruit.adapter
