/*
 * Named on/off setting; enabled starts true only for the no-argument constructor.
 */
package app.shipping.settings;

public class Preference {

    public String name;
    public boolean enabled = true;

    public Preference(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public Preference() {}
}
