/*
 * Plain holder for one record's level, tag, message and throwable text.
 */
package app.log.entity;

public class LogInfo
{
	public int level;
	public String tag;
	public String message;
	public String throwable;
}
