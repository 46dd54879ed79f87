/*
 * Sets the contract between the courier search screen and its presenter. The view side shows
 * messages, flat or sectioned courier lists, cleared results and a load-failure state. Any
 * presenter must supply initData and bindSearchInput.
 */
package com.normebex.shopper.views.tracking.contract;

import android.widget.EditText;

import com.normebex.common.mvp.base.view.MvpBasePresenter;

import androidx.annotation.StringRes;

import com.app.main.views.base.IBaseView;
import com.app.main.views.tracking.entity.CourierSection;

import java.util.List;

public interface ICouriersSearchConstract {
    interface CouriersSearchView extends IBaseView {
        void showMessage(@StringRes int message);

        void showCouriers(List<CourierSection> result);

        void showSectionedCouriers(List<CourierSection> couriersList);

        void clearResults();

        void onLoadFailed();

    }

    abstract class AbstractCouriersSearchPresenter extends MvpBasePresenter<CouriersSearchView> {

        public AbstractCouriersSearchPresenter(CouriersSearchView view) {
            super(view);
        }

        public abstract void initData();
        public abstract void bindSearchInput(EditText editText);
    }
}
