/*
 * Stand-in for Logan's upload hand-over (see LoganConfig): receives the copied files of the
 * requested days, then finish() runs.
 */
package com.dianping.logan;

import java.util.List;

public abstract class SendLogCallback {
    public abstract void onFilesReady(List<String> files);

    public void finish() {
    }
}
