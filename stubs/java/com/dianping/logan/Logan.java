/*
 * Stand-in for the Logan log writer's static entry point (see LoganConfig).
 */
package com.dianping.logan;

public final class Logan {
    /** Version of this stand-in, sent with uploaded files. */
    public static final String VERSION = "standin-1";
    public static LoganStatusListener statusListener;
    /** Kept for whoever registered it; the writer itself does not read it. */
    public static Object owner;
    public static LoganControlCenter controlCenter;

    private Logan() {
    }

    public static LoganControlCenter requireControlCenter() {
        if (controlCenter == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
        return controlCenter;
    }

    public static void send(String[] days, SendLogCallback callback) {
        requireControlCenter().send(days, callback);
    }

    static void notifyStatus(String command, int code) {
        LoganStatusListener listener = statusListener;
        if (listener != null) {
            listener.onStatus(command, code);
        }
    }
}
