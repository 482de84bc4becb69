/*
 * Declares an empty final class that has no fields, methods or constructors.
 */
package com.jalvenex.videorecruit.application;

public final class VideoRecruitApplication_ComponentTreeDeps {
}
