package com.normebex.common.pagestate;

import androidx.lifecycle.Lifecycle;

import app.events.Visibility;

/**
 * The page's lifecycle together with whether the page is on screen: the hosting activity or
 * fragment sets VISIBLE on resume and INVISIBLE on pause, and the page's impression trackers read
 * it.
 */
public class PageLifeCycleHolder {
    public final Lifecycle lifecycle;
    public Visibility visibility = Visibility.INVISIBLE;

    public PageLifeCycleHolder(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }
}
