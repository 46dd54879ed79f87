package app.shipment.detail.state;

/**
 * Share data of a tracking detail: the presenter fills it from the stored share row and the
 * detail screen offers sharing when the URL is non-empty.
 */
public class ShareInfo {
    public String shareUrl;
}
