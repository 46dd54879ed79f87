/*
 * Fragment offering like and dislike choices for rating the app. A like opens the app market. A
 * dislike uploads logs and opens a feedback email. Both choices record that a review choice was
 * made. Page enter and leave events are tracked as the fragment's visibility changes.
 */
package app.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.logupload.LogUploadManager;
import app.util.AppUtils;
import app.ui.fragment.base.BaseCommonFragment;
import app.activity.util.ShareUtils;
import app.analytics.EventParamsKt;
import app.analytics.EventPayloadSource;
import app.analytics.EventTracker;

import com.normebex.NormeBex.R;

import java.util.Map;

public class AppRatingFragment extends BaseCommonFragment
        implements View.OnClickListener, EventPayloadSource {

    /**
     * Set in onAttach and cleared in onDetach; onClick passes it to the market and email helpers.
     */
    public Context context;

    public TextView likeView;
    public TextView dislikeView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dislike_app_tv) {
            // Logs are uploaded before the email is composed. The click is tracked in both
            // branches before navigation.
            LogUploadManager.InstanceHolder.INSTANCE.uploadAllLogs();
            EventTracker.INSTANCE.trackViewClick(view);
            ShareUtils.sendFeedbackEmail(context);
            AppUtils.setHasReviewClick(true);
        } else if (id == R.id.like_app_tv) {
            EventTracker.INSTANCE.trackViewClick(view);
            ShareUtils.openMarket(context);
            AppUtils.setHasReviewClick(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_feedback_layout, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        likeView = view.findViewById(R.id.like_app_tv);
        dislikeView = view.findViewById(R.id.dislike_app_tv);
        // Both views route to onClick, which tells them apart by view id.
        likeView.setOnClickListener(this);
        dislikeView.setOnClickListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            EventTracker.INSTANCE.trackPageEnterInfo(this);
        } else {
            EventTracker.INSTANCE.trackPageLeaveInfo(this);
        }
    }

    @Override
    public String getName() {
        return "P00016";
    }

    @Override
    public Map getEventParams() {
        // Parameters are built from this fragment, which also supplies the fixed page name
        // returned by getName.
        return EventParamsKt.newParamMap(this);
    }
}
