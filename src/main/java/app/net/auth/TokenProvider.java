/*
 * Empty marker type; AuthInterceptor casts its provider to AccountHolder.
 */
package app.net.auth;

public interface TokenProvider {
}
