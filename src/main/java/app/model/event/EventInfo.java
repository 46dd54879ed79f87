/*
 * Holds an int priority set at construction, plus category, action and name strings that start
 * null.
 */
package app.model.event;

public class EventInfo {
    public int priority;
    public String category;
    public String action;
    public String name;
    public EventInfo(int priority) {
        this.priority = priority;
    }
}
