/*
 * Declares UploadFileTask as a class with no members, constructors or behavior.
 */
package com.jalvenex.videorecruit.utils.aws

class UploadFileTask
