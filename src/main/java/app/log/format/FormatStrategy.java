/*
 * Contract for turning one log call and its metadata into a string.
 */
package app.log.format;

import app.log.entity.LogInfo;

import java.util.Map;

/**
 * 日志格式化策略
 */
public interface FormatStrategy {
    String format(int priority, String tag, String message, LogInfo logInfo, Map<String, String> metadata);
}
