package app.lifecycle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.lifecycle.event.FragmentLifecycleEvent;

/**
 * Base class for {@link Fragment} which provides
 * lifecycle-aware objects.
 *
 */
public abstract class LifecycleFragment extends Fragment {

    /**
     * Creation-side callbacks pass their event after super returns. Teardown callbacks pass it
     * before super runs, while the fragment is still in its earlier state. Keep this split when
     * adding callbacks.
     */
    public final i.c.h0.a_2<FragmentLifecycleEvent> lifecycleSubject = new i.c.h0.a_2<>();

    public LifecycleFragment() {
        super();
    }

    /**
     * contentLayoutId goes to the androidx Fragment constructor, which inflates that layout as the
     * default view.
     */
    public LifecycleFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.i(FragmentLifecycleEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.i(FragmentLifecycleEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.i(FragmentLifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // DESTROY_VIEW is passed before super.onDestroyView, so it arrives while the view is still
        // in place.
        lifecycleSubject.i(FragmentLifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.i(FragmentLifecycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.i(FragmentLifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.i(FragmentLifecycleEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.i(FragmentLifecycleEvent.START);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.i(FragmentLifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW comes from onViewCreated, after super, so the view already exists when it is
        // passed on.
        lifecycleSubject.i(FragmentLifecycleEvent.CREATE_VIEW);
    }

}
