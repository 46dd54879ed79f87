/*
 * Holds a name set at construction, plus an enabled flag and a title that default to false and
 * null.
 */
package app.model;

public class TrackingRequest {
    public String name;
    public boolean enabled;
    public String title;
    public TrackingRequest(String name) {
        this.name = name;
    }
}
