/*
 * Stand-in for Logan's write-status callback (see LoganConfig).
 */
package com.dianping.logan;

public interface LoganStatusListener {
    void onStatus(String command, int code);
}
