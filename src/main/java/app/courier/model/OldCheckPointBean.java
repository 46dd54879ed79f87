/*
 * Plain data holder for one check point in the older layout. Its public fields are assigned one to
 * one by the full constructor and left at null or 0 by the empty one.
 */
package app.courier.model;

/**
 * Row of the OLD_CHECK_POINT_BEAN table (written from OldCheckPointBeanDao).
 */
public class OldCheckPointBean {

    public long id;
    public String mongoId;
    /**
     * Unlike CheckPointEntity, the times here are ints, so an unset value reads as 0 and can't be
     * told from a stored 0.
     */
    public int createdAt;
    public int checkpointTime;
    public String tag;
    public String countryName;
    public String city;
    public String state;
    public String countryIso;
    public String zip;
    public String location;
    public String message;

    public OldCheckPointBean(long id,
            String mongoId,
            int createdAt,
            int checkpointTime,
            String tag,
            String countryName,
            String city,
            String state,
            String countryIso,
            String zip,
            String location,
            String message) {
        this.id = id;
        this.mongoId = mongoId;
        this.createdAt = createdAt;
        this.checkpointTime = checkpointTime;
        this.tag = tag;
        this.countryName = countryName;
        this.city = city;
        this.state = state;
        this.countryIso = countryIso;
        this.zip = zip;
        this.location = location;
        this.message = message;
    }

    public OldCheckPointBean() {
    }
}
