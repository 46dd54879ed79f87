/*
 * Map step that posts TabSelection(4) on the default EventBus as a side effect and returns the
 * Repo unchanged; the cast fails for any other input type.
 */
package app.tracking.detail.presenter;

import app.model.TabSelection;
import com.normebex.framework.http.retrofits.Repo;

import org.greenrobot.eventbus.EventBus;

public final class PostEventFunction implements io.reactivex.functions.Function {
    public static final PostEventFunction INSTANCE = new PostEventFunction();

    @Override
    public final Object apply(Object obj) {
        Repo trackingRepo = (Repo)obj;
        EventBus.getDefault().post(new TabSelection(4));
        return trackingRepo;
    }
}
