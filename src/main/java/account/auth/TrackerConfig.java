/*
 * Holds one immutable name string; AccountsService.getInstance passes one to DefaultAuthAccount.
 */
package account.auth;

public class TrackerConfig {
    public final String name;

    public TrackerConfig(String name) {
        this.name = name;
    }

}
