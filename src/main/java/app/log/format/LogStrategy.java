/*
 * Subtype of FormatStrategy that adds no methods of its own.
 */
package app.log.format;

public interface LogStrategy extends FormatStrategy { }
