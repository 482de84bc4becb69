package com.jalvenex.videorecruit.utils.video;

import java.util.Locale;

/**
 * Time and progress helpers for media players and their seek bars.
 */
public class Utilities {

    /**
     * Formats a duration as m:ss, or h:mm:ss from one hour on; 65,000 ms gives "1:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    public static String milliSecondsToTimer(int milliseconds) {
        return milliSecondsToTimer((long) milliseconds);
    }

    /**
     * The played part of the duration in percent (0 when the duration is unknown).
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        return totalDuration > 0 ? (int) (currentDuration * 100 / totalDuration) : 0;
    }

    /**
     * The position in milliseconds that a seek bar progress in percent stands for.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) totalDuration * progress / 100);
    }
}
