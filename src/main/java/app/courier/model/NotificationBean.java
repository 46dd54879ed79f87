/*
 * Plain data holder for one set of notification switches: an id plus thirteen public boolean
 * flags, assigned one to one by the full constructor. The empty constructor leaves the id 0 and
 * every flag false.
 */
package app.courier.model;

/**
 * Row of the NOTIFICATION_BEAN table (written from NotificationBeanDao).
 */
public class NotificationBean {

    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    public long id;
    public boolean emailForward;
    public boolean infoReceived;
    public boolean inTransit;
    public boolean outForDelivery;
    public boolean delivered;
    public boolean exception;
    public boolean attemptFail;
    public boolean expired;
    public boolean orderFulfilled;
    public boolean orderConfirmed;
    public boolean availableForPickup;
    public boolean notificationEnabled;
    /**
     * Stored like any other flag; nothing here derives it from the per-status flags or sets them
     * from it, so any link between them lives outside this class.
     */
    public boolean allSwitch;

    public NotificationBean(long id,
            boolean emailForward,
            boolean infoReceived,
            boolean inTransit,
            boolean outForDelivery,
            boolean delivered,
            boolean exception,
            boolean attemptFail,
            boolean expired,
            boolean orderFulfilled,
            boolean orderConfirmed,
            boolean availableForPickup,
            boolean notificationEnabled,
            boolean allSwitch) {
        this.id = id;
        this.emailForward = emailForward;
        this.infoReceived = infoReceived;
        this.inTransit = inTransit;
        this.outForDelivery = outForDelivery;
        this.delivered = delivered;
        this.exception = exception;
        this.attemptFail = attemptFail;
        this.expired = expired;
        this.orderFulfilled = orderFulfilled;
        this.orderConfirmed = orderConfirmed;
        this.availableForPickup = availableForPickup;
        this.notificationEnabled = notificationEnabled;
        this.allSwitch = allSwitch;
    }

    public NotificationBean() {
    }
}
