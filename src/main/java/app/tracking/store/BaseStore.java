/*
 * Empty abstract base that FeedStore and TrackingStore extend; it defines no members.
 */
package app.tracking.store;

public abstract class BaseStore {
}
