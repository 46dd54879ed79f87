/*
 * Stand-in for the Logan log writer's configuration (Meituan Logan, com.dianping.android.sdk:logan),
 * which the registry does not serve. Only what app/logging sets.
 */
package com.dianping.logan;

public class LoganConfig {
    /** Folder for the writer's working files (mmap cache in the real library). */
    public String cachePath;
    /** Folder holding one log file per day, named yyyy-MM-dd. */
    public String logDir;
    /** Folder that days handed to an upload are copied to. */
    public String uploadDir;
    /** A day's file stops growing at this size; the write is refused with CODE_FILE_FULL. */
    public long maxFileSize;
    /** Files of days older than this are deleted when the writer starts. */
    public long retentionMillis;
    /** Writing stops when the log folder's disk has less free space than this. */
    public long minFreeSpace;
    /** AES key and IV (16 bytes each); without them lines are written as plain text. */
    public byte[] encryptKey;
    public byte[] encryptIv;
}
