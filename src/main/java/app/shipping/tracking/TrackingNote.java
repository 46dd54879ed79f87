/*
 * Note on a tracking: text, author and attachment list, with the list stored as passed; text is
 * empty only for the no-argument constructor.
 */
package app.shipping.tracking;

import java.util.List;

public class TrackingNote {

    public String text = "";
    public String author;
    public List<String> attachments;

    public TrackingNote(String text, String author, List<String> attachments) {
        this.text = text;
        this.author = author;
        this.attachments = attachments;
    }

    public TrackingNote() {}
}
