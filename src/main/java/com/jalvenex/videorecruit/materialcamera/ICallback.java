/*
 * Completion callback whose single method, done, receives an Exception argument.
 */
package com.jalvenex.videorecruit.materialcamera;

public interface ICallback {
    void done(Exception e);
}
