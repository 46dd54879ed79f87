/*
 * Plain data record for one stored email entry: the address, its encrypted form, status flags, a
 * position, a count and a tag list. EncryptHelper uses email as the key for deletes and sorts
 * query results by index.
 */
package app.db;

import java.util.List;

public class EmailEncryptBean {

    public String authState;
    public String email;
    public String encryptedEmail;
    public boolean enabled;
    public boolean locked;
    /**
     * Sort key: EncryptHelper.queryEmails returns rows in ascending order of this value.
     */
    public int index;
    public int count;
    public boolean checked;
    public boolean deleted;

    /**
     * The list reference is stored as given, with no copy.
     */
    public List<String> tags;


    public EmailEncryptBean(String authState, String email, String encryptedEmail,
            boolean enabled, boolean locked, int index, int count, boolean checked,
            boolean deleted, List<String> tags) {
        this.authState = authState;
        this.email = email;
        this.encryptedEmail = encryptedEmail;
        this.enabled = enabled;
        this.locked = locked;
        this.index = index;
        this.count = count;
        this.checked = checked;
        this.deleted = deleted;
        this.tags = tags;
    }

    public EmailEncryptBean() {
    }
}
