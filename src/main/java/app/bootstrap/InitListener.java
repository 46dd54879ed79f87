/*
 * Holds one shared shake listener instance; the class declares no handler methods of its own.
 */
package app.bootstrap;

import app.testconfig.sensor.ShakeDetector;

public final class InitListener implements ShakeDetector.OnShakeListener {

    public static final InitListener INSTANCE = new InitListener();
}
