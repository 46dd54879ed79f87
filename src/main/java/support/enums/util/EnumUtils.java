package support.enums.util;

/**
 * Maps the login type an account caller passes (1 Google, 2 register, 3 login, 4 Microsoft) to the
 * position of that flow in StartLoginRunnable's switch; any other type gives -1, the default flow.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static int ordinal(int loginType) {
        return loginType >= 1 && loginType <= 4 ? loginType - 1 : -1;
    }
}
