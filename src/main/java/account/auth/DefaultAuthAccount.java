/*
 * Sets the endpoint configuration synchronously instead of posting it to the handler thread.
 */
package account.auth;

public class DefaultAuthAccount extends AuthAccountImpl {
    public DefaultAuthAccount(TrackerConfig config) {
        super(config);
    }

    @Override
    public void initServiceConfig() {
        // Runs during the base constructor, so the configuration is ready as soon as construction
        // ends.
        authServiceConfig = createServiceConfig();
    }
}
