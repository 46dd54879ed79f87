/*
 * Republishes each lifecycle callback of a dialog-capable AppCompat fragment as a
 * FragmentLifecycleEvent on one shared BehaviorSubject, so subclasses and outside code can react
 * to the fragment's phases. Setup callbacks (attach, create, view created, start, resume) call
 * super first and emit afterwards. Teardown callbacks (pause, stop, destroy view, destroy, detach)
 * emit first and then call super, so subscribers hear of teardown before the fragment leaves its
 * prior state. A subclass override that skips super also suppresses the matching event.
 */
package app.lifecycle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle.event.FragmentLifecycleEvent;

import io.reactivex.subjects.BehaviorSubject;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base class for {@link AppCompatDialogFragment} which provides
 * lifecycle-aware objects.
 *
 */
public abstract class LifecycleAppCompatFragment extends AppCompatDialogFragment {

    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a late subscriber
     * after RESUME still receives RESUME at once.
     */
    public final BehaviorSubject<FragmentLifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentLifecycleEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentLifecycleEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentLifecycleEvent.START);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE_VIEW);
    }

}
