package app.shopper.detect.repository;

import com.normebex.framework.http.data.tracking.courier.CourierDetectData;

/**
 * Process-wide holder of the latest courier detection result; Holder builds it on first access.
 */
public class CourierDetectRepository {

    public static final class Holder {
        public static final CourierDetectRepository INSTANCE = new CourierDetectRepository();
    }

    /** The last detection result that arrived with data. */
    public CourierDetectData latestResult;

    private CourierDetectRepository() {
    }
}
