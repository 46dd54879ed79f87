/*
 * Shared stateless predicate that passes a FeedDetailData whose scene equals "email"; areEqual
 * accepts null, so a null scene gives false, while a null element fails checkNotNull first.
 */
package app.shipment.tab.rx;

import com.normebex.framework.http.data.tracking.detail.FeedDetailData;
import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

public final class EmailSceneFilter implements Predicate {
    public static final EmailSceneFilter INSTANCE = new EmailSceneFilter();

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        FeedDetailData feedDetailData = (FeedDetailData) obj;
        Intrinsics.checkNotNull(feedDetailData);
        return Intrinsics.areEqual("email", feedDetailData.getScene());
    }
}
