/*
 * Drives the add-tracking screen: it loads the user's enabled emails, searches couriers by
 * keyword, marks the fields named in server errors, reports shipment creation and names the add
 * scene for analytics. TrackingAddPresenter_LifecycleAdapter calls onCreate, onResume and
 * onDestroy. onCreate subscribes to EventBus, so a TrackingRequest event reloads emails 800 ms
 * later, and onDestroy unsubscribes. The source field records which path produced the courier list
 * shown, and needSearchCourier lets a caller skip one search.
 */
package com.normebex.shopper.views.tracking.present;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.account.state.EmailSyncManager;
import app.activity.util.ShipmentHelper;
import app.analytics.EventTracker;
import app.analytics.Reserved;
import app.core2.AppUtils;
import app.email.auth.token.AnonymousTokenLoader;
import app.feature.AccountManager;
import app.feed.list.state.FeedListRepository;
import app.feed.list.state.UsageCallback;
import app.log.Logger;
import app.model.TrackingRequest;
import app.net.observer.BaseRepoObserver;
import app.tracking.add.contract.TrackingAddView;
import app.tracking.add.source.AddTrackingSource;
import app.ui.emailselect.CourierSearchRepository;
import app.util2.ThreadUtils;

import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.framework.http.data.tracking.usage.UsageData;
import com.normebex.framework.http.params.feed.FeedParams;
import com.normebex.framework.http.retrofits.Repo;
import com.normebex.shopper.views.tracking.contract.ITrackingAddContract$AbstractTrackingAddPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tracking Add Presenter
 */
public class TrackingAddPresenter extends ITrackingAddContract$AbstractTrackingAddPresenter {

	public final Reserved helper = new Reserved();

	// 是否来源于剪贴板识别
	public boolean isFromClipboard = false;

	// 是否需要根据 key 取查询 courier
	public boolean needSearchCourier = true;

	// tracking add type
	public String addType = "manual";

	// tracking type
	public int trackingType = 1;

	// tracking source
	public String source;

	public String email;
	public String emailPassword;
	public boolean isEmailChecked;
	public boolean isLoading;
	public Disposable disposable;
	// Name of the courier that detection filled in, and whether the last detection default-filled it.
	public String courierName;
	public boolean courierDefaultFilled;
	public boolean detectRequested;
	public Boolean hasUserManuallySelectedCourier = false;

	// loaded emails
	public final List<EmailDetailData> emailList = new ArrayList<>();

	public TrackingAddPresenter(@NonNull TrackingAddView view) {
		super(view);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// EventBus throws if the same subscriber registers twice, so onCreate must not run again
		// before onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEmailGrantEvent(TrackingRequest request) {
		// The event's content is not read; the handler only schedules loadEmailDetails 800 ms
		// later.
		ThreadUtils.postDelayed(this::loadEmailDetails, 800L);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Builds the usage request first and hands it to the anonymous token loader, along with a
        // UsageCallback bound to the same repository; requireNonNull fails fast if the repository
        // singleton is null.
        AnonymousTokenLoader loader = AnonymousTokenLoader.Holder.instance;
        io.reactivex.Observable<Repo<UsageData>> usageObservable = FeedListRepository.Companion.getInstance().fetchUsage();
        FeedListRepository repository = FeedListRepository.Companion.getInstance();
        Objects.requireNonNull(repository);
        loader.fetchToken(usageObservable, new UsageCallback(repository, null));
    }

	/**
	 * load emails details
	 */
	public void loadEmailDetails() {
		// The view can veto the check, in which case only onEmailCheckSkipped runs and no emails
		// are fetched.
		if (view.shouldSkipEmailCheck()) {
			view.onEmailCheckSkipped();
			return;
		}

		// A logged-in account ends here without a fetch, so emails are loaded only when isLoggedIn
		// is false.
		final boolean loggedIn = AccountManager.isLoggedIn();
		if (loggedIn) {
			Logger.logValueI("dev", "匿名游客登录，不需要判断绑定邮箱接口情况");
			return;
		}

		EmailSyncManager.SingletonHolder.INSTANCE.loadEnabledEmails(new EmailSyncManager.ScanResultListener() {
			// An empty scan does nothing, so emailList and the view keep whatever an earlier load
			// set.
			@Override public void onEmpty() {}
			@Override
			public void onEnabledEmails(List<EmailDetailData> emailDetails) {
				// The list is replaced, not merged, and the view is told by count: zero hides the
				// tip, one shows that email's detail, and two or more, say three addresses, show
				// the whole list.
				emailList.clear();
				emailList.addAll(emailDetails);
				switch (emailDetails.size()) {
					case 0:
						view.hideAsyncEmailsTip();
						break;
					case 1:
						view.showEmailDetail(emailList.get(0));
						break;
					default:
						view.showAsyncEmails(emailList);
						break;
				}
			}
		});
	}

	/**
	 * 应用推荐 Courier
	 */
	public static void applyRecommendCouriers(TrackingAddPresenter presenter, List couriers) {
		// source is set before the view gets the list, so any view callback that reads source
		// already sees recommend_courier.
		presenter.source = "recommend_courier";
		presenter.view.onCouriersLoaded(couriers);
	}

	/**
	 * Searches the couriers that match the keyword.
	 */
	public void searchCourier(String keyword) {
		// TextUtils.isEmpty is true for null, so a null keyword returns before trim is called; a
		// blank keyword such as three spaces trims to empty and also returns.
		if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
			Logger.logValueD("TrackerApp", "搜索关键词为空或者空格");
			return;
		}

		// needSearchCourier works as a one-shot skip: when it is false, this call fetches nothing
		// and resets it to true, so the next call searches normally.
		if (!needSearchCourier) {
			Logger.logValueD("TrackerApp", "不需要搜索 courier");
			needSearchCourier = true;
			return;
		}

		CourierSearchRepository.InstanceHolder.INSTANCE.fetchCouriers(keyword, new BaseRepoObserver.Listener<List>() {
					@Override
					public void onSuccessData(List data) {
						// No matches leaves source unchanged; a match sets it to search_courier
						// before the view receives the couriers.
						if (AppUtils.isCollectionEmpty(data)) {
							view.showNoCourierMatched();
                            return;
                        }
                        source = "search_courier";
                        view.onCouriersFound(data);
					}

					@Override
					public void onComplete() {
						// This warning is written on every completion, whether or not matches were
						// delivered.
						Logger.logValueW("TrackerApp", "courierSearch matchData is empty!");
					}
				});
	}

	/**
	 * Show field errors
	 */
	public void showFieldErrors(List<String> fieldErrors) {
		// Every field is reset first, so after the call only the fields named in fieldErrors are
		// shown; an empty list leaves all fields reset.
		view.resetFields();
		if (AppUtils.isCollectionEmpty(fieldErrors)) {
			Objects.requireNonNull(helper);
			return;
		}
		Objects.requireNonNull(helper);
		for (int i = 0; i < fieldErrors.size(); i++) {
			String fieldName = fieldErrors.get(i);
			// Null names are skipped and unrecognised names fall to the default case, so for
			// tracking_key, foo and tracking_state only the key and state fields are shown.
			if (fieldName == null) {
				continue;
			}
			switch (fieldName) {
				case "tracking_key":
					view.showKeyField();
					break;
				case "tracking_account_number":
					view.showAccountNumberField();
					break;
				case "tracking_postal_code":
					view.showPostalCodeField();
					break;
				case "tracking_origin_country":
					view.showOriginCountryField();
					break;
				case "tracking_destination_country":
					view.showDestinationCountryField();
					break;
				case "tracking_ship_date":
					view.showShipDateField();
					break;
				case "tracking_state":
					view.showStateField();
					break;
				default:
			}
		}
	}

	/**
	 * Report Feed
	 */
	public static void reportTrackingResult(TrackingAddPresenter presenter, String courierSlug, FeedParams feedParams,
                            String feedReplace, String trackingNumber, String orderId, String orderTitle,
                            String postCode) {
        // A null presenter throws here before anything is tracked; its trackingType, which is 1
        // unless changed, goes into the shipment parameters alongside the other arguments.
        Objects.requireNonNull(presenter);
        EventTracker.INSTANCE.trackCreateShipment(
                feedReplace, ShipmentHelper.buildCreateTrackingParams(
                        trackingNumber, orderId, orderTitle, courierSlug, postCode,
                        presenter.trackingType, feedParams ));
	}


	/**
	 * A null source, and any source other than CLIPBOARD or EMAIL_SEARCH, report as "add_page".
	 */
	public final String reportAddScene() {
		String scene = "";
		AddTrackingSource sourceObj = view.getSceneType();
		if (sourceObj == null) {
			scene = "add_page";
		} else {
			switch (sourceObj) {
				case CLIPBOARD:
					scene = "clipboard";
					break;
				case EMAIL_SEARCH:
					scene = "email_choice";
					break;
				default:
					scene = "add_page";
			}
		}
		// The chosen scene is logged under the key scene before it is returned; a CLIPBOARD
		// source, for instance, logs and returns clipboard.
		Logger.logValueD("add tracking scene", new Logger.KeyValue("scene", scene));
		return scene;
	}

}
