/*
 * Base fragment that pairs with a presenter. On attach it stores the host activity as its context
 * and builds the presenter through the subclass's createPresenter. It also serves as a
 * LifecycleHolder for that presenter.
 */
package app.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.base.mvp.LifecycleHolder;
import app.base.mvp.LifecycleUtils;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

/**
 * simple base mvp fragment.
 */
public abstract class BaseMvpFragment<V extends LifecycleHolder, P extends MvpBasePresenter<? extends V>>
    extends BaseCommonFragment implements LifecycleHolder {

  public P presenter;
  public Context context;

  /**
   * The presenter is rebuilt on every attach, so it is null before onAttach and replaced if the
   * fragment is attached again.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    context = activity;
    // create the presenter after this fragment attached
    presenter = createPresenter();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  @Override public boolean isViewAttached() {
    return LifecycleUtils.isAtLeastCreated(this);
  }

  public abstract P createPresenter();

  public void finishActivity() {
    Activity activity = getActivity();
    if (activity != null) {
      activity.finish();
    }
  }
}
