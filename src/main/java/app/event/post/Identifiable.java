/*
 * Lets an object give a string id through getId.
 */
package app.event.post;

public interface Identifiable {
    String getId();
}
