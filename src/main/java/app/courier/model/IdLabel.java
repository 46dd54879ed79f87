/*
 * A plain holder that pairs a numeric id with a text label.
 */
package app.courier.model;

public class IdLabel {

    public long id;

    public String label;

    public IdLabel(long id, String label) {
        this.id = id;
        this.label = label;
    }

    public IdLabel() {
    }
}
