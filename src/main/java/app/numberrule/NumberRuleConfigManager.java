package app.numberrule;

/** Shared holder of the tracking-number rule that last matched the clipboard. */
public class NumberRuleConfigManager {
    public static final class Holder {
        public static final NumberRuleConfigManager INSTANCE = new NumberRuleConfigManager();
    }

    /** Id of the accept rule that produced the last clipboard tracking number. */
    public String trackingNumberRuleId;
}
