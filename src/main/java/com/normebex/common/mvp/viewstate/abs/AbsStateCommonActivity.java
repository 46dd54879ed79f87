/*
 * Activity base that sets a shared container layout with a toolbar, a content area and a hidden
 * loading/empty overlay, then hands the content area to subclasses. onCreate makes the toolbar the
 * support action bar with an up arrow and wires its navigation click to ActivityFinishListener. It
 * also registers the activity as the overlay's reload listener before calling inflateContent last.
 * replaceFragment swaps fragments in any container, optionally recording a back-stack entry.
 */
package com.normebex.common.mvp.viewstate.abs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.mvp.LifecycleHolder;
import app.mvp.click.ActivityFinishListener;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsMvpActivity;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.common.mvp.viewstate.widget.LoadingOrEmptyLayout;

/**
 * Abstract common activity that impl mvp loading state
 */

public abstract class AbsStateCommonActivity<V extends LifecycleHolder,
        P extends MvpBasePresenter<? extends V>> extends AbsMvpActivity<V, P>
        implements LoadingOrEmptyLayout.OnReloadClickListener {

    public LoadingOrEmptyLayout loadingLayout;
    public Toolbar toolbar;

    public ViewGroup contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define layout_base_content, layout_base_loading_empty and toolbar; a
        // missing id leaves a null field and the calls below throw NullPointerException.
        setContentView(R.layout.activity_base_container);
        contentContainer = findViewById(R.id.layout_base_content);
        loadingLayout = findViewById(R.id.layout_base_loading_empty);
        // The overlay starts hidden, leaving later visibility changes to code that uses the public
        // loadingLayout field.
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setOnReloadClickListener(this);
        toolbar = findViewById(R.id.toolbar);

        // A toolbar that has a title when it becomes the action bar keeps the titles screens set on it
        // (without one, the activity's label is put over them once onCreate has run).
        toolbar.setTitle(getTitle());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ActivityFinishListener(this));
        LayoutInflater inflater = LayoutInflater.from(this);
        // Runs last, so an implementation can already use toolbar, loadingLayout and
        // contentContainer.
        inflateContent(inflater, contentContainer);
    }

    /**
     * Receives the activity's inflater and contentContainer; whether the inflated views are
     * attached to the container is up to the implementation.
     */
    public abstract void inflateContent(LayoutInflater inflater, ViewGroup container);

    /**
     * A null fragment is ignored. With appendToBackStack the replace is recorded under the
     * fragment's simple class name, so Back restores the previous fragment; without it, the top
     * back-stack entry is popped first and the replace itself is not recorded.
     */
    public void replaceFragment(int containerViewId, Fragment fragment,
                                boolean appendToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (appendToBackStack) {
                transaction.replace(containerViewId, fragment, null);
                transaction.addToBackStack(fragment.getClass().getSimpleName());
            } else {
                // Only one entry is popped; popBackStack is queued, so it runs before the
                // transaction committed below.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }
                String tag = "";
                if (TextUtils.isEmpty(tag)) {
                    transaction.replace(containerViewId, fragment, null);
                } else {
                    transaction.replace(containerViewId, fragment, tag);
                }
            }
            // commit throws IllegalStateException if the activity state has already been saved.
            transaction.commit();
        }
    }

}
