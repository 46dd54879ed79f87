/*
 * Screen for adding, editing or merging a shipment: the user enters a tracking number, picks a
 * courier, and fills whichever extra fields that courier requires, and the form is then sent to
 * the notification API as a create or update request. onCreate looks up every view into the
 * binding, reads the scene and prefill arguments from the intent, and wires click listeners, text
 * watchers and two debounced Rx text streams. Courier detection and search results come back
 * through TrackingAddPresenter into view methods such as showCouriers, fillCourier and the
 * show*Field family. The *Visible flags, courierSlug and buttonStateLiveData are shared state:
 * show*Field and resetFields set the flags, updateSubmitButton reads them to decide the button
 * state, and onClick uses them to decide which values are sent. onClick chooses between merge,
 * edit and create requests by sceneType.
 */
package com.normebex.shopper.views.tracking;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.auth.AccountsService;
import account.auth.LoginCallback;
import app.util.helper.AppHelper;
import app.core2.AppUtils;
import app.log.Logger;
import app.permission.callback.PermissionFailure;
import app.permission.callback.PermissionRationale;
import app.permission.callback.PermissionSuccess;
import app.action.TaskExecutors;
import app.task.BackgroundTask;
import app.task.TaskBuilder;
import app.util2.App;
import app.util2.ViewUtils;
import app.base.message.ButtonState;
import app.feature.AccountManager;
import app.tracking.TrackingStatusMap;
import app.shipment.AppUtilsKt;
import app.analytics.EventParamsKt;
import app.analytics.EventPayloadSource;
import app.analytics.EventTracker;
import app.courier.model.StringPair;
import app.model.BundleHolder;
import app.model.FlagState;
import app.model.TabSelection;
import app.net.observer.TrackingService;
import app.shopper.detect.repository.CourierDetectObserver;
import app.shopper.detect.repository.CourierDetectRepository;
import app.feed.list.state.FeedListRepository;
import app.tracking.add.TrackingAddActivityCallback;
import app.tracking.add.TrackingAddBackClickListener;
import app.tracking.add.TrackingAddCameraDeniedListener;
import app.tracking.add.TrackingAddCourierFocusListener;
import app.tracking.add.TrackingAddDatePickListener;
import app.shopper.tracking.TrackingAddExtraBWatcher;
import app.shopper.tracking.TrackingAddExtraCWatcher;
import app.tracking.add.TrackingAddFocusInputRunnable;
import app.tracking.add.TrackingAddMaxLengthTextWatcher;
import app.tracking.add.TrackingAddMeasureInputRunnable;
import app.tracking.add.TrackingAddNumberFocusListener;
import app.tracking.add.TrackingAddNumberInputWatcherAlt;
import app.tracking.add.TrackingAddNumberObserver;
import app.tracking.add.TrackingAddNumberTextWatcher;
import app.tracking.add.TrackingAddSettingsDialogListener;
import app.tracking.add.TrackingAddSubmitButtonListener;
import app.tracking.add.adapter.RecommendedCourierAdapter;
import app.tracking.add.adapter.RecommendedHeaderAdapter;
import app.diff.SimpleDiffCallback;
import app.tracking.add.model.CourierRecommendedHeaderData;
import app.tracking.add.CourierSearchObserver;
import app.tracking.add.CopyNumberClickListener;
import app.tracking.add.TrackingAddNumberInputWatcher;
import app.tracking.add.AccountNumberWatcher;
import app.tracking.add.KeyWatcher;
import app.tracking.add.ShipDateWatcher;
import app.ui.emailselect.CourierSearchRepository;
import app.numberrule.NumberRuleConfigManager;
import app.guide.dialog.GuideLoginDialog;
import b.a.a.a.s.courierdetect.callback.FeedDetailCallback;
import app.tracking.add.sheet.SelectEmailSheetFragment;
import app.tracking.add2.CourierDetectCallback;
import app.tracking.add2.CourierSearchCallback;
import app.tracking.add2.TrackingAddItemCallback;
import app.tracking.add2.TrackingRecordLoadTask;
import app.shopper.tracking.presenter.MergeFinishAction;
import app.shopper.tracking.presenter.MergeStartConsumer;
import app.tracking.add2.TrackingAddSelectCallback;
import app.tracking.add2.TrackingRecordLookupTask;
import app.tracking.add2.TrackingCreateCallback;
import app.tracking.add2.TrackingEditCallback;
import app.shopper.tracking.presenter.TrackingMergeCallback;
import app.tracking.add.source.AddTrackingSource;
import app.tracking.add.contract.TrackingAddView;
import app.ui.binding.TrackingAddBinding;
import app.activity.util.ShipmentHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import util.snackbar.SnackbarWrapper;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsMvpActivity;
import com.normebex.common.mvp.base.view.MvpBasePresenter;
import com.normebex.common.permission.AcPermission;
import com.normebex.common.widget.TrackingAddNestedScrollView;
import com.normebex.common.widget.submit.SubmitButton;
import com.normebex.framework.http.apis.tracking.data.CountryData;
import com.normebex.framework.http.data.email.EmailDetailData;
import com.normebex.framework.http.data.tracking.courier.CourierData;
import com.normebex.framework.http.data.tracking.courier.CourierDetectData;
import com.normebex.framework.http.params.feed.ClipboardPopupParams;
import com.normebex.framework.http.params.feed.CreateTrackingEmailParams;
import com.normebex.framework.http.params.feed.FeedParams;
import com.normebex.framework.http.params.feed.SourceParams;
import com.normebex.framework.http.params.feed.TrackingParams;
import com.normebex.framework.widget.edit.KeyBoardEditText;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.adapter.AdditionalFieldsEntity;
import com.normebex.shopper.views.shipment.detail.TrackingDetailActivity;
import com.normebex.shopper.views.shipment.detail.model.EmailDetailProfileEntity;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.normebex.shopper.views.tracking.email.EmailListActivity;
import com.normebex.shopper.views.tracking.present.TrackingAddPresenter;
import com.normebex.shopper.views.widget.receiver.NormeBexWidgetProvider;
import com.blankj.utilcode.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the TrackingAddView for the presenter made in createPresenter; the inherited presenter
 * field is cast back to TrackingAddPresenter wherever its flags (isFromClipboard,
 * needSearchCourier, source, email) are read or written. It also serves as the click listener for
 * most rows, the courier adapter's listener and the login callback.
 */
public class TrackingAddActivity extends AbsMvpActivity
        implements View.OnClickListener, TrackingAddView, EventPayloadSource,
        RecommendedCourierAdapter.CourierListener, LoginCallback {

  /**
   * Request code for CountrySearchActivity; onActivityResult pairs it with selectingOrigin to
   * decide whether the returned country fills the origin field or the destination field.
   */
  private static final int REQUEST_CODE_COUNTRY = 569;
  /**
   * Request code for the login flow; its result is handed to AccountsService, with the loading
   * dialog shown first and hidden again in onComplete or onStartError.
   */
  private static final int REQUEST_CODE_LOGIN = 2019;

  public static final int INITIAL_STATE = 0;

  /**
   * When true, the next onResume or onPause only clears the flag instead of reporting, so exactly
   * one enter or leave event is skipped per set.
   */
  public boolean skipNextReport;
  /**
   * The submit button's state holder, taken from the button in onCreate; it is null before that,
   * so every post is guarded. postValue hands the value to the main thread, and when several
   * values are posted before it runs only the last one takes effect, which updateSubmitButton
   * relies on.
   */
  public MutableLiveData<ButtonState> buttonStateLiveData;
  /**
   * Each *Visible flag is set to true by its show*Field method and cleared by resetFields. A
   * field's value is sent only while its flag is true, and in add mode updateSubmitButton keeps
   * the button disabled while a visible field is empty.
   */
  public boolean destinationCountryVisible; //设置目的国是否可见
  /**
   * Built in onCreate from individually looked-up views; it is null until then, so nothing that
   * touches a view may run before onCreate finishes.
   */
  public TrackingAddBinding binding;
  public boolean originCountryVisible;//设置出发国是否可见
  /**
   * The selected courier's slug. It is written by fillCourier only when name, icon URL and slug
   * are all non-empty, so a courier name typed by hand leaves the previous slug in place.
   * updateSubmitButton keeps the button disabled while it is null.
   */
  public String courierSlug;
  public boolean keyVisible; //设置关键字是否可见
  /**
   * Created on the first tap on the ship-date row and reused afterwards, so reopening it shows the
   * date the dialog last held.
   */
  public DatePickerDialog shipDatePicker;
  public boolean stateVisible;//是否设置州
  public boolean selectingOrigin; // 来自目的国还是出发国
  /**
   * Ship date as sent in requests; submit and isArgsChanged use this field rather than the
   * ship-date text box, while updateSubmitButton checks the text box.
   */
  public String shipDate;
  /**
   * Set from a country search result or from onOriginCountrySelected; in edit mode
   * updateSubmitButton compares its code, not its name, with the stored origin country.
   */
  public CountryData.CountriesData originCountry; //出发国
  /**
   * Header adapter shown above the courier list: one item of type 0 in showCouriers and type 1 in
   * showCourierLoading. It is null until initCourierList runs.
   */
  public RecommendedHeaderAdapter courierAdapter;
  public CountryData.CountriesData destinationCountry; //目的国
  /**
   * Adapter holding the courier rows; this activity is its listener, so a tapped row arrives in
   * onCourierSelected. Null until initCourierList runs.
   */
  public RecommendedCourierAdapter courierListController;
  /**
   * Header and courier adapters joined in one ConcatAdapter; a non-null value marks
   * initCourierList as already done.
   */
  public ConcatAdapter courierRecyclerAdapter;
  /**
   * Set by onSaveSuccess before finish, so the leave event fired in onPause reports "updated";
   * otherwise both page events report "cancel".
   */
  public boolean editSaved;
  /**
   * Built once by the rationale callback and reused, so repeated rationale requests never stack
   * dialogs.
   */
  public AlertDialog permissionDialog;
  /**
   * Pixel cap for the courier list height used by showCouriers. This class never assigns it, so it
   * must be set before couriers are shown or the comparison there is made against 0.
   */
  public int courierListMaxHeight;
  /**
   * Prefill and baseline values from the intent extra "tracking_add_args"; it is null when the
   * screen is opened without them. Edit comparisons, the edit request and its change report all
   * read from it, and onNewIntent replaces it while keeping the old feedId.
   */
  public TrackingAddArgs addArgs;
  /**
   * 用于判断添加订单的进入操作属性
   */
  public AddTrackingSource sceneType;
  public boolean shipDateVisible;//设置发货日期是否可见
  public CourierDetectData detectResult;
  public boolean postalCodeVisible;//设置邮政是否可见
  /**
   * Email source id passed to EmailListActivity after login completes in onComplete.
   */
  public String emailSourceId;
  public boolean accountNumberVisible;//设置账号是否可见
  /**
   * While this sheet is added, onResume and onPause skip page reporting, so opening and closing
   * the sheet does not count as leaving and re-entering the page.
   */
  public SelectEmailSheetFragment selectEmailDialog;
  public GuideLoginDialog notificationHelper;

  /**
   * Enabled from creation and registered in onCreate with this activity as lifecycle owner, so it
   * replaces the default back behaviour for as long as the activity lives.
   */
  public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      // 编辑或合并场景直接关闭，其余场景先回到首页
      if (isEditTrackingTitle() || isEditTracking() || isMergeTracking()) {
        TrackingAddActivity.this.finish();
        return;
      }
      // Starts the home screen before finishing, so backing out of an add returns to home instead
      // of whatever was below this screen.
      HomeActivity.launch(TrackingAddActivity.this, null);
      TrackingAddActivity.this.finish();
    }
  };

  /**
   * Watches the courier name field: it clears the icon before each change, resets the extra fields
   * when the text becomes empty, and rechecks the submit button after every change. It is removed
   * again in onDestroy.
   */
  public final TextWatcher courierTextWatcher = new TextWatcher() {

    @Override
    public void afterTextChanged(Editable editable) {
      if (editable != null) {
        int len = editable.length();
        TrackingAddActivity.this.binding.courierDeleteRl.setVisibility(len > 0 ? View.VISIBLE : View.GONE);
        if (len == 0) { //当输入框没有内容的时候，需要将运输商相关View隐藏
          Logger.logValueD("ParcelApp", "courierEt 输入框为空");
          TrackingAddActivity.this.binding.courierRv.setVisibility(View.GONE);
          // Restores the courier row's bottom margin and standalone background now that the list
          // below it is hidden.
          TrackingAddActivity.this.setCourierListTopMargin(View.GONE);
          // The extra fields belonged to the courier that was cleared, so they are hidden and
          // their flags dropped; their text is left as it was.
          TrackingAddActivity.this.resetFields();
          // Both adapters stay null until initCourierList first runs, so clearing is skipped when
          // no list was ever shown.
          if (courierAdapter != null && courierListController != null) { //需要清除运输商列表
            courierAdapter.submitList(null);
            TrackingAddActivity.this.courierListController.submitEmptyList();
          }
        }
      }
      // Runs for every change, not only for empty text; because beforeTextChanged has just hidden
      // the icon, updateSubmitButton disables the button on any hand edit until a courier is
      // picked again.
      updateSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // 运输商图标可见时，恢复输入框的左侧内边距
      if (TrackingAddActivity.this.binding.couriersIconCiv.getVisibility() != View.GONE) {
        // Moves the text back to the narrow left padding, undoing the dp_56 padding fillCourier
        // sets to leave room for the courier icon.
        TrackingAddActivity.this.binding.trackingAddCourierEt.setPadding((int) AppUtils.getDimensionValue(R.dimen.dp_10),
            TrackingAddActivity.this.binding.trackingAddCourierEt.getPaddingTop(),
            TrackingAddActivity.this.binding.trackingAddCourierEt.getPaddingRight(),
            TrackingAddActivity.this.binding.trackingAddCourierEt.getPaddingBottom()
        );
      }

      // Any edit removes the chosen courier's icon; updateSubmitButton treats a hidden icon as "no
      // courier picked", so the icon and the button state stay tied together.
      TrackingAddActivity.this.binding.couriersIconCiv.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      ((TrackingAddPresenter) TrackingAddActivity.this.presenter).isFromClipboard = false;
    }
  };

  /**
   * This only null-checks. A result of 1 also requires the presenter's helper to be set,
   * and throws otherwise.
   */
  public static void checkPresenterCourier(TrackingAddActivity activity, int result) {
    Objects.requireNonNull(activity);
    if (result == 1) {
      Objects.requireNonNull(((TrackingAddPresenter) activity.presenter).helper);
    }
  }

  /**
   * Opens this screen with only the tracking number prefilled and the given scene; a null context
   * starts nothing and the call returns silently.
   */
  public static void start(Context context, String trackingNumber, AddTrackingSource scene) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, TrackingAddActivity.class);
    TrackingAddArgs args = new TrackingAddArgs();
    args.trackingNumber = trackingNumber;
    intent.putExtra("tracking_add_args", args);
    intent.putExtra("tracking_add_scene_enum", scene);
    context.startActivity(intent);
  }

  @Override
  public void openTrackingDetail(String feedId) {
    // The remote value is a long cut to int; the result feeds both the remaining count and
    // "adding_num_usage_count".
    int maxCount = (int) AppUtilsKt.getRemoteConfigLong("sso_int_guest_add_shipment_limit");
    int addedCount = Math.max(0, maxCount - Math.max(0, FeedListRepository.Companion.getInstance().currentIndexValue()));

    Bundle bundle = new Bundle();
    bundle.putBoolean("need_show_limit_dialog", AccountManager.isLoggedIn());
    bundle.putInt("shipment_added_count", addedCount);
    bundle.putInt("adding_num_usage_count", maxCount);
    bundle.putString("jump_source", "JUMP_FROM_ADD");
    bundle.putBoolean("need_reload_tracking_list", true);
    Intent intent = new Intent(this, TrackingDetailActivity.class);
    intent.putExtra("feed_id", feedId);
    intent.putExtra("KEY_FORCE_RETRY_UPDATE_FEED", true);
    intent.putExtra("jump_source", "JUMP_FROM_ADD");
    startActivity(intent);

    // Asks the host screen for tab 4 while the detail page opens.
    EventBus.getDefault().post(new TabSelection(4));
    // Drops any earlier sticky BundleHolder first so a late subscriber receives only this bundle
    // and not one left from a previous add.
    EventBus.getDefault().removeStickyEvent(BundleHolder.class);
    EventBus.getDefault().postSticky(new BundleHolder(bundle));
    finish();
  }

  @Override
  public void onOriginCountrySelected(StringPair pair) {
    if (pair == null) {
      return;
    }
    (originCountry = new CountryData.CountriesData()).setCode(pair.first);
    originCountry.setName(pair.second);
    binding.trackingOriginCountryEt.setText(pair.second);
  }

  public final String getOriginCountry() {
    return AppUtils.getEditTextValue(binding.trackingOriginCountryEt, false);
  }

  @Override
  public TrackingAddArgs getAddArgs() {
    return addArgs;
  }

  /**
   * True when any of nine values differs from the stored arguments, ignoring case: number, slug
   * and seven extra fields, with each extra compared against null when the stored entity is null.
   * For example, "ab12" against "AB12" counts as unchanged. In the edit request a single
   * difference causes every field to be sent.
   */
  public final boolean isArgsChanged(TrackingAddArgs addArgs) {
    return !(ViewUtils.isSameIgnoreCase(getTrackingNumber(), addArgs.trackingNumber)
        && ViewUtils.isSameIgnoreCase(courierSlug, addArgs.courierSlug)
        && ViewUtils.isSameIgnoreCase(getPostalCode(), addArgs.additionalFieldsEntity == null
        ? null : addArgs.additionalFieldsEntity.trackingPostalCode)
        && ViewUtils.isSameIgnoreCase(shipDate, addArgs.additionalFieldsEntity == null
        ? null : addArgs.additionalFieldsEntity.trackingShipDate)
        && ViewUtils.isSameIgnoreCase(getAccountNumber(), addArgs.additionalFieldsEntity == null
        ? null : addArgs.additionalFieldsEntity.trackingAccountNumber)
        && ViewUtils.isSameIgnoreCase(getTrackingKey(), addArgs.additionalFieldsEntity == null
        ? null : addArgs.additionalFieldsEntity.trackingKey)
        && ViewUtils.isSameIgnoreCase(getOriginCountry(), addArgs.additionalFieldsEntity == null
        ? null : addArgs.additionalFieldsEntity.trackingOriginCountry)
        && ViewUtils.isSameIgnoreCase(getDestinationCountry(), addArgs.additionalFieldsEntity == null
        ? null : addArgs.additionalFieldsEntity.trackingDestinationCountry)
        && ViewUtils.isSameIgnoreCase(getState(), addArgs.additionalFieldsEntity == null
        ? null : addArgs.additionalFieldsEntity.trackingState));
  }

  /**
   * Reports entering the page with the jump source from ShipmentHelper and the edit status;
   * onResume calls it unless a skip applies.
   */
  public final void reportPageEnter() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("page_source", ShipmentHelper.consumeJumpSource(this, "KEY_JUMP_SOURCE_IS_TRACKING_ADD"));
    params.put("edit_status", editSaved ? "updated" : "cancel");
    EventTracker.INSTANCE.enterPage(this, null, params);
  }

  /**
   * Starts courier detection for the current raw text of the number field (null when the field has
   * no Editable) and the current slug. The request runs on the IO scheduler and its result comes
   * back on the main thread through CourierDetectObserver to the presenter's callback.
   */
  public void detectCourier() {
    TrackingAddPresenter trackingAddPresenter = (TrackingAddPresenter) this.presenter;
    String trackingNumber = binding.trackingNumberEt.getText() != null
        ? binding.trackingNumberEt.getText().toString() : null;
    String slug = courierSlug;
    CourierDetectRepository repository = CourierDetectRepository.Holder.INSTANCE;
    CourierDetectCallback callback = new CourierDetectCallback(trackingAddPresenter);
    TrackingService.getInstance().getNotificationApi().detectCourier(trackingNumber, slug)
        .subscribeOn(TaskExecutors.getIoScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CourierDetectObserver(repository, callback));
  }

  @Override
  public void showOriginCountryField() {
    originCountryVisible = true;
    ButtonState state = ButtonState.DISABLE;
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    binding.trackingOriginCountryEt.setVisibility(View.VISIBLE);
  }

  /**
   * True only for the two edit scenes; merge is not counted, so callers that treat merge like
   * editing check isMergeTracking separately.
   */
  public boolean isEditing() {
    return isEditTrackingTitle() || isEditTracking();
  }

  public final String getPostalCode() {
    return AppUtils.getEditTextValue(binding.trackingPostalCodeEt, false);
  }

  public final void reportPageLeave() {
    HashMap<String, Object> params = new HashMap<>(4);
    params.put("page_source", ShipmentHelper.mapJumpSource(getIntent()));
    params.put("edit_status", editSaved ? "updated" : "cancel");
    EventTracker.INSTANCE.leavePage(this, null, params);
  }

  @Override
  public void onDestinationCountrySelected(StringPair pair) {
    if (pair == null) {
      return;
    }
    (destinationCountry = new CountryData.CountriesData()).setCode(pair.first);
    destinationCountry.setName(pair.second);
    binding.trackingDestinationCountryEt.setText(pair.second);
  }

  public void clearCourierName() {
    binding.trackingAddCourierEt.setText("");
  }

  @Override
  public String getName() {
    // Page id for analytics; editing and adding report different ids.
    return isEditing() ? "P00019" : "P00004";
  }

  @Override
  public void updateCourierViewState(boolean found) {
    ShipmentHelper.setVisibleOrGone(binding.detectCourierLoadingLl, found);
    ShipmentHelper.setVisibleOrInvisible(binding.trackingAddCourierEt, !found);
  }

  @Override
  public void showDestinationCountryField() {
    destinationCountryVisible = true;
    ButtonState state = ButtonState.DISABLE;
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    binding.trackingDestinationCountryEt.setVisibility(View.VISIBLE);
  }

  @Override
  public void onCouriersFound(List<CourierData> couriers) {
    showCouriers(couriers);
  }

  @Override
  public void hideAsyncEmailsTip() {
    ShipmentHelper.setVisibleOrGone(binding.syncEmailsTv, false);
  }

  @Override
  public void showStateField() {
    stateVisible = true;
    ButtonState state = ButtonState.DISABLE;
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    binding.trackingStateLl.setVisibility(View.VISIBLE);
  }

  @Override
  public void showInvalidTrackingNumber(String courierName) {
    // Shows the tip in the main tone with the courier name as a format argument.
    // updateSubmitButton only blocks on the exact invalid-number text, so this tip alone does not
    // disable the button.
    showTipText(R.string.tracking_add_order_number_tip, R.color.color_main_tone, courierName);
    updateSubmitButton();
  }

  @Override
  public void onComplete() {
    Logger.logValueD("ParcelApp", "登录成功");
    setProgressBarVisible(false);
    ((TrackingAddPresenter) presenter).loadEmailDetails();
    AccountManager.onAppStart();

    Intent intent = new Intent(this, NormeBexWidgetProvider.class);
    intent.setAction("com.normebex.action.refresh");
    intent.setPackage("com.normebex.NormeBex");
    sendBroadcast(intent, "com.normebex.broadcast");

    EventBus.getDefault().post(new FlagState(true));
    EventBus.getDefault().post(new TabSelection(4));
    EmailListActivity.start(this, AppHelper.getEmail(), emailSourceId);
  }

  @Override
  public void showErrorTip(int resId) {
    // With an empty number there is nothing to complain about, so neither the error tip nor the
    // disable is applied.
    if (TextUtils.isEmpty(getTrackingNumber())) {
      return;
    }
    ButtonState state = ButtonState.DISABLE;
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    showTipText(resId, R.color.color_ff3b30);
  }

  public String getTitleText() {
    return AppUtils.getEditTextValue(binding.trackingAddTitleEt, false);
  }

  @Override
  public void showKeyField() {
    keyVisible = true;
    ButtonState state = ButtonState.DISABLE;
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    binding.trackingKeyLl.setVisibility(View.VISIBLE);
  }

  /**
   * Fills a detected courier name. setText fires courierTextWatcher, which resets isFromClipboard
   * to false, so the flag is set to true only after the text is written; needSearchCourier false
   * tells the presenter the name came from detection. The list then switches to the detecting
   * header.
   */
  public void onCourierNameFilled(String courierName) {
    binding.trackingAddCourierEt.setText(courierName);
    binding.courierDeleteRl.setVisibility(View.GONE);
    TrackingAddPresenter trackingAddPresenter = (TrackingAddPresenter) this.presenter;
    trackingAddPresenter.isFromClipboard = true;
    trackingAddPresenter.needSearchCourier = false;
    showCourierLoading();
  }

  @Override
  public void onSaveSuccess(String feedId) {
    editSaved = true;
    Intent data = new Intent();
    data.putExtra("feed_id", feedId);
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public void resetFields() {
    binding.trackingPostalCodeLl.setVisibility(View.GONE);
    binding.trackingShipDateLl.setVisibility(View.GONE);
    binding.trackingAccountNumberLl.setVisibility(View.GONE);
    binding.trackingKeyLl.setVisibility(View.GONE);
    binding.trackingOriginCountryEt.setVisibility(View.GONE);
    binding.trackingDestinationCountryEt.setVisibility(View.GONE);
    binding.trackingStateLl.setVisibility(View.GONE);
    postalCodeVisible = false;
    shipDateVisible = false;
    accountNumberVisible = false;
    keyVisible = false;
    originCountryVisible = false;
    destinationCountryVisible = false;
    stateVisible = false;
    updateSubmitButton();
  }

  @Override
  public boolean hasCourierName() {
    return !TextUtils.isEmpty(binding.trackingAddCourierEt.getText());
  }

  @Override
  public void showShipDateField() {
    shipDateVisible = true;
    ButtonState state = ButtonState.DISABLE;
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    binding.trackingShipDateLl.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the courier list under a "recommended" header. Height example at density 1: 5 couriers
   * give 5 × 56 + 41 = 321 px, so with a cap of 300 the list is fixed at 300 px and scrolls, while
   * 3 couriers give 209 px and the list wraps its content.
   */
  public final void showCouriers(List<CourierData> couriers) {
    binding.courierRv.setVisibility(View.VISIBLE);
    setCourierListTopMargin(View.VISIBLE);
    initCourierList();
    if (couriers.size() * getResources().getDimension(R.dimen.dp_56)
        + getResources().getDimension(R.dimen.dp_41) > courierListMaxHeight) {
      ViewGroup.LayoutParams layoutParams = binding.courierRv.getLayoutParams();
      layoutParams.height = courierListMaxHeight;
      binding.courierRv.setLayoutParams(layoutParams);
    } else {
      ViewGroup.LayoutParams layoutParams = binding.courierRv.getLayoutParams();
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      binding.courierRv.setLayoutParams(layoutParams);
    }
    CourierRecommendedHeaderData recommendedHeaderBean = new CourierRecommendedHeaderData(0);
    ArrayList<CourierRecommendedHeaderData> recommendedHeaderBeans = new ArrayList<>();
    recommendedHeaderBeans.add(recommendedHeaderBean);
    // Header type 0 here; showCourierLoading uses type 1 for the detecting header.
    courierAdapter.submitList(recommendedHeaderBeans, null);
    RecommendedCourierAdapter controller = this.courierListController;
    if (AppUtils.isCollectionEmpty(couriers)) {
      ArrayList<CourierData> courierList = new ArrayList<>();
      controller.submitList(courierList, null);
    } else {
      // A new list is always submitted because the differ ignores a second submission of the same
      // list instance; an empty or null input becomes an empty list, leaving only the header.
      ArrayList<CourierData> courierList = new ArrayList<>(couriers);
      controller.submitList(courierList, null);
    }
  }

  @Override
  public void showCourierNotFound() {
    showCouriers(new ArrayList<>());
  }

  /**
   * Joins the courier row to the list below it: with the list visible the row loses its bottom
   * margin and takes a top-only background, otherwise it gets a dp_20 bottom margin and the
   * standalone field background.
   */
  public final void setCourierListTopMargin(int visibility) {
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.courierEditRl.getLayoutParams();
    layoutParams.bottomMargin = visibility == View.VISIBLE
        ? 0 : (int) (getResources().getDimension(R.dimen.dp_20));
    binding.courierEditRl.setLayoutParams(layoutParams);

    if (visibility == View.VISIBLE) {
      binding.courierEditRl.setBackgroundResource(R.drawable.selector_add_tracking_courier_top);
    } else {
      binding.courierEditRl.setBackgroundResource(R.drawable.selector_add_tracking_et_bg);
    }
  }

  public final String getAccountNumber() {
    return AppUtils.getEditTextValue(binding.trackingAccountNumberEt, false);
  }

  @Override
  public void clearCourierSelection() {
    initCourierList();
    binding.courierRv.setVisibility(View.GONE);
    setCourierListTopMargin(View.GONE);
    courierListController.submitEmptyList();
    courierAdapter.submitList(null);
  }

  public final String getTrackingKey() {
    return AppUtils.getEditTextValue(binding.trackingKeyEt, false);
  }

  /**
   * 填充已选运输商信息
   *
   * @param courierName    订单运输厂商名
   * @param courierImgUrl  订单运输厂商图片
   * @param courierSlug    运输厂商的slug(唯一标识)
   * @param needSearchCode 是否需要搜索运输商
   */
  public final void fillCourier(String courierName, String courierImgUrl, String courierSlug, boolean needSearchCode) {
    if (!TextUtils.isEmpty(courierName) && !TextUtils.isEmpty(courierImgUrl) && !TextUtils.isEmpty(courierSlug)) {
      this.courierSlug = courierSlug;
      AppUtils.setEditTextAndSelectEnd(binding.trackingAddCourierEt, courierName);
      binding.trackingAddCourierEt.setPadding(
          (int) AppUtils.getDimensionValue(R.dimen.dp_56),
          binding.trackingAddCourierEt.getPaddingTop(),
          binding.trackingAddCourierEt.getPaddingRight(),
          binding.trackingAddCourierEt.getPaddingBottom()
      );
      ((TrackingAddPresenter) presenter).needSearchCourier = needSearchCode;

      binding.couriersIconCiv.setVisibility(View.VISIBLE);
      ShipmentHelper.displayImageWithDefaults(binding.couriersIconCiv, courierImgUrl,
          ShipmentHelper.getPlaceholderOptions(R.drawable.shipment_list_courier_default_ic));

      binding.courierDeleteRl.setVisibility(View.GONE);
      updateSubmitButton();
      binding.courierRv.setVisibility(View.GONE);
      setCourierListTopMargin(View.GONE);
      // The controller is null until initCourierList runs, for example when fillCourier is used
      // for prefill in onCreate.
      RecommendedCourierAdapter controller = this.courierListController;
      if (controller != null) {
        controller.submitEmptyList();
      }
    }
  }

  @Override
  public void setSubmitState(ButtonState state) {
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
  }

  @Override
  public AddTrackingSource getSceneType() {
    return sceneType;
  }

  @Override
  public void showAsyncEmails(List<EmailDetailData> emailDetails) {
    ShipmentHelper.setVisibleOrGone(binding.syncEmailsTv, true);
    binding.syncEmailsTv.setText(AppUtils.getStringFormatted(R.string.async_emails_tip, Integer.valueOf(emailDetails.size())));
  }

  /**
   * Runs for request code 1 under the PermissionFailure annotation. It shows the
   * camera-unavailable snackbar and records a rejection.
   */
  @PermissionFailure(1)
  public void cameraStoragePermissionDined(String[] deniedPermission) {
    Logger.logValueD("TrackingAddActivity", "cameraStoragePermissionDined");
    showSnackbar(AppUtils.getStringRes(R.string.scan_unable_access_camera));
    EventTracker.INSTANCE.trackAuthSync("camera", "reject", "read");
  }

  /**
   * Runs for request code 1 under the PermissionSuccess annotation. It opens the scanner and
   * records an approval, and it is also called directly below API 23.
   */
  @PermissionSuccess(1)
  public void cameraStoragePermissionGranded() {
    Logger.logValueD("TrackingAddActivity", "cameraStoragePermissionGranded");
    Intent intent = new Intent(this, ScanActivity.class);
    startActivity(intent);
    EventTracker.INSTANCE.trackAuthSync("camera", "approve", "read");
  }

  @PermissionRationale(1)
  public void cameraStoragePermissionNoShow(String[] deniedPermission,
                                            String[] neverAskPermission) {
    Logger.logValueD("TrackingAddActivity", "cameraStoragePermissionNoShow");
    if (permissionDialog == null) {
      com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this, R.style.CommonAlertDialog);
      String text = AppUtils.getStringRes(R.string.rationale_ask_camera) + "\n";
      dialogBuilder.setMessage(text);
      dialogBuilder.setNegativeButton(AppUtils.getStringRes(R.string.common_dialog_cancel),
          new TrackingAddCameraDeniedListener(this));
      dialogBuilder.setPositiveButton(AppUtils.getStringRes(R.string.common_dialog_enable),
          new TrackingAddSettingsDialogListener(this));
      permissionDialog = dialogBuilder.create();
    }
    if (!permissionDialog.isShowing()) {
      permissionDialog.show();
    }
  }

  @Override
  public void setTrackingNumber(String number) {
    AppUtils.setEditTextAndSelectEnd(binding.trackingNumberEt, number);
  }

  public final String getTrackingNumber() {
    return AppUtils.getEditTextValue(binding.trackingNumberEt, false);
  }

  @Override
  public void onCourierPicked(CourierData courier, boolean isFromClipboard) {
    fillCourier(courier.getName(), courier.getIconUrl(), courier.getSlug(), isFromClipboard);
    updateSubmitButton();

    MvpBasePresenter basePresenter = this.presenter;
    ((TrackingAddPresenter) basePresenter).isFromClipboard = true;
    ((TrackingAddPresenter) basePresenter).showFieldErrors(courier.getRequiredFields());
  }

  @Override
  public MvpBasePresenter createPresenter() {
    return new TrackingAddPresenter(this);
  }

  public final String getState() {
    return AppUtils.getEditTextValue(binding.trackingStateEt, false);
  }

  /**
   * The format args are applied to the string resource, so the resource's placeholders must match
   * the number of args passed.
   */
  public final void showTipText(int resId, int colorResId, Object... args) {
    binding.trackingNumberInvalidTv.setVisibility(View.VISIBLE);
    binding.trackingNumberInvalidTv.setTextColor(AppUtils.getColorRes(colorResId));
    binding.trackingNumberInvalidTv.setText(AppUtils.getStringFormatted(resId, args));
  }

  /**
   * Shows the "detecting" header (type 1) with an empty courier list at wrap height while
   * detection is running.
   */
  public void showCourierLoading() {
    binding.courierRv.setVisibility(View.VISIBLE);
    setCourierListTopMargin(View.VISIBLE);
    initCourierList();
    ViewGroup.LayoutParams layoutParams = binding.courierRv.getLayoutParams();
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    binding.courierRv.setLayoutParams(layoutParams);
    CourierRecommendedHeaderData detectHeaderCourier = new CourierRecommendedHeaderData(1);
    ArrayList<CourierRecommendedHeaderData> recommendedHeaderBeans = new ArrayList<>();
    recommendedHeaderBeans.add(detectHeaderCourier);
    courierAdapter.submitList(recommendedHeaderBeans, null);
    courierListController.submitEmptyList();
  }

  public void hideDetectingCourier() {
    // Hides the copy-number row.
    ShipmentHelper.setVisibleOrGone(binding.copyTrackingNumberLl, false);
  }

  @Override
  public void showPostalCodeField() {
    postalCodeVisible = true;
    ButtonState state = ButtonState.DISABLE;
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    binding.trackingPostalCodeLl.setVisibility(View.VISIBLE);
  }

  @Override
  public void onCouriersLoaded(List<CourierData> couriers) {
    showCouriers(couriers);
  }

  public void showUnsupportedCourier() {
    showCancelableDialog("", AppUtils.getStringRes(R.string.edit_tracking_courier_no_supported_text),
        AppUtils.getStringRes(R.string.common_dialog_ok), null, false);
  }

  public void hideKeyboard() {
    // Hides the keyboard through the number field; called before submit, before scanning and in
    // onDestroy.
    ViewUtils.hideKeyboardOptionalFocus(binding.trackingNumberEt, false);
  }

  @Override
  public void showEmailDetail(EmailDetailData email) {
    ShipmentHelper.setVisibleOrGone(binding.syncEmailsTv, true);
    binding.syncEmailsTv.setText(email.getEmailAddress());
  }

  public final void showSnackbar(String message) {
    SnackbarWrapper snackbar = SnackbarWrapper.make(binding.rootLayout);
    snackbar.setMessage(message);
    snackbar.duration = 0;
    snackbar.show();
  }

  /**
   * Creates the adapters only once; later calls return at once. Diffing runs on the default
   * background executor, the header adapter comes before the courier rows in one ConcatAdapter,
   * and PREVENT_WHEN_EMPTY holds back scroll-state restoration until the adapter has items.
   */
  public final void initCourierList() {
    if (courierRecyclerAdapter != null) {
      return;
    }
    SimpleDiffCallback callback = new SimpleDiffCallback();
    AsyncDifferConfig.Builder builder = new AsyncDifferConfig.Builder<>(callback);
    builder.setBackgroundThreadExecutor(TaskExecutors.getDefaultExecutor());
    AsyncDifferConfig config = builder.build();
    courierAdapter = new RecommendedHeaderAdapter(config);
    RecommendedCourierAdapter controller = new RecommendedCourierAdapter();
    courierListController = controller;
    controller.listener = this;
    ViewUtils.applyStateRestorationPolicy(courierRecyclerAdapter = new ConcatAdapter(courierAdapter, controller),
        RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
    binding.courierRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // Change animations are turned off so rows replaced by a diff do not fade.
    ViewUtils.disableChangeAnimations(binding.courierRv);
    binding.courierRv.setAdapter(courierRecyclerAdapter);
  }

  @Override
  public void onStartError() {
    setProgressBarVisible(false);
    Logger.logValueD("ParcelApp", "登录失败了");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    if (!AppUtils.isActivityAlive(this)) {
      return;
    }
    Bundle extras = data.getExtras();
    // Only a successful country search fills a field; selectingOrigin, set when the search was
    // opened, picks which field and which country object receive the result.
    if (resultCode == RESULT_OK && extras != null && requestCode == REQUEST_CODE_COUNTRY) {
      CountryData.CountriesData country = (CountryData.CountriesData) extras.getParcelable("select_country");
      if (country != null) {
        updateSubmitButton();
        if (!selectingOrigin) {
          destinationCountry = country;
          binding.trackingDestinationCountryEt.setText(country.getName());
        } else {
          originCountry = country;
          binding.trackingOriginCountryEt.setText(country.getName());
        }
      }
    }
    if (requestCode == REQUEST_CODE_LOGIN) {
      // The dialog shows while AccountsService completes sign-in; onComplete and onStartError, the
      // LoginCallback methods, hide it again.
      setProgressBarVisible(true);
      AccountsService.getInstance().onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onClick(View view) {
    ButtonState loadingState = ButtonState.LOADING;
    int id = view.getId();
    // Starts empty and takes the feed id from addArgs in the merge branch; with no args the merge
    // request is sent with an empty id.
    String feedId = "";
    switch (id) {
      case R.id.courier_delete_rl: {
        // Clearing the text runs courierTextWatcher's empty path, which also resets the extra
        // fields; the list is hidden again here and the controller emptied if it exists.
        clearCourierName();
        binding.courierRv.setVisibility(View.GONE);
        setCourierListTopMargin(View.GONE);
        RecommendedCourierAdapter controller = this.courierListController;
        if (controller != null) {
          controller.submitEmptyList();
        }
        break;
      }
      case R.id.courier_edit_rl: {
        EventTracker.INSTANCE.trackViewClick(view);
        // The courier field is made focusable before requestFocus, which does nothing on a view
        // that cannot take focus.
        binding.trackingAddCourierEt.setFocusable(true);
        binding.trackingAddCourierEt.setFocusableInTouchMode(true);
        binding.trackingAddCourierEt.requestFocus();
        break;
      }
      case R.id.title_delete_rl:
        AppUtils.setEditTextAndSelectEnd(binding.trackingAddTitleEt, "");
        break;
      case R.id.tracking_add_commit_btn: {
        hideKeyboard();
        EventTracker tracker = EventTracker.INSTANCE;
        tracker.trackViewClick(view);
        // Merge: every value is sent, with extras only where their field is visible, as an update
        // of the existing feed. doOnSubscribe and doFinally let the presenter show and clear its
        // loading state around the call, and the return skips the edit and create paths.
        if (isMergeTracking()) {
          if (!AppHelper.isNetworkConnected()) {
            showSnackbar(AppUtils.getStringRes(R.string.common_no_connection));
          } else if (!AppUtils.isFastDoubleClick()) {
            TrackingAddPresenter mergePresenter = (TrackingAddPresenter) this.presenter;
            TrackingAddArgs args = this.addArgs;
            if (args != null) {
              feedId = args.feedId;
            }
            FeedParams params = FeedParams.Companion.createFeedParams(getTitleText(),
                getTrackingNumber(), courierSlug,
                postalCodeVisible ? getPostalCode() : null,
                shipDateVisible ? shipDate : null,
                accountNumberVisible ? getAccountNumber() : null,
                keyVisible ? getTrackingKey() : null,
                originCountryVisible ? getOriginCountry() : null,
                destinationCountryVisible ? getDestinationCountry() : null,
                stateVisible ? getState() : null,
                mergePresenter.reportAddScene());
            params.setFeedId(feedId);
            TrackingService.getInstance().getNotificationApi().updateFeed(params)
                .subscribeOn(TaskExecutors.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MergeStartConsumer(mergePresenter))
                .doFinally(new MergeFinishAction(mergePresenter))
                .subscribe(new TrackingMergeCallback(mergePresenter, feedId));
          }
          return;
        }

        // Default create source; the create branch replaces it with the presenter's source unless
        // the courier name equals the presenter's email value.
        String createSource = "auto_fill_courier";
        // Edit: with no network only a snackbar is shown, and a fast second tap or missing args
        // sends nothing.
        if (isEditing()) {
          if (!AppHelper.isNetworkConnected()) {
            showSnackbar(AppUtils.getStringRes(R.string.common_no_connection));
          } else if (!AppUtils.isFastDoubleClick()) {
            TrackingAddArgs args = this.addArgs;
            if (args != null) {
              TrackingAddPresenter editPresenter = (TrackingAddPresenter) this.presenter;
              // The title is always sent. Every other field is sent only when isArgsChanged finds
              // a difference, and extras only when also visible; if only the title changed,
              // number, slug and all extras go as null.
              FeedParams params = FeedParams.Companion.createFeedParams(
                  getTitleText(),
                  isArgsChanged(this.addArgs) ? getTrackingNumber() : null,
                  isArgsChanged(this.addArgs) ? courierSlug : null,
                  isArgsChanged(this.addArgs) && postalCodeVisible ? getPostalCode() : null,
                  isArgsChanged(this.addArgs) && shipDateVisible ? shipDate : null,
                  isArgsChanged(this.addArgs) && accountNumberVisible ? getAccountNumber() : null,
                  isArgsChanged(this.addArgs) && keyVisible ? getTrackingKey() : null,
                  isArgsChanged(this.addArgs) && originCountryVisible ? getOriginCountry() : null,
                  isArgsChanged(this.addArgs) && destinationCountryVisible ? getDestinationCountry() : null,
                  isArgsChanged(this.addArgs) && stateVisible ? getState() : null,
                  null);
              params.setFeedId(args.feedId);
              // "auto_fill_courier" is chosen when the slug being sent equals the presenter's
              // email value; when no tracking part is sent, as in a title-only change, the
              // presenter's source is used.
              String editSource = params.getTracking() != null
                  && TextUtils.equals(params.getTracking().getCourierSlug(), editPresenter.email)
                  ? "auto_fill_courier" : editPresenter.source;
              // && binds tighter than ||, so this reads (stored number or slug exists and no
              // tracking part is sent) or sent number differs or sent slug differs, each compared
              // ignoring case. The result tells the edit callback that number or courier changed.
              boolean numberOrCourierChanged = (args.trackingNumber != null || args.courierSlug != null)
                  && params.getTracking() == null
                  || !ViewUtils.isSameIgnoreCase(args.trackingNumber, params.getTracking().getTrackingNumber())
                  || !ViewUtils.isSameIgnoreCase(args.courierSlug, params.getTracking().getCourierSlug());
              // Puts the button into its loading state through the view interface before the
              // request starts.
              editPresenter.view.setSubmitState(loadingState);
              TrackingEditCallback editCallback = new TrackingEditCallback(editPresenter, numberOrCourierChanged,
                  editSource, params, args);
              io.reactivex.Observable observable = TrackingService.getInstance().getNotificationApi().updateFeed(params)
                  .subscribeOn(TaskExecutors.getIoScheduler())
                  .observeOn(AndroidSchedulers.mainThread());
              observable.subscribe(new FeedDetailCallback(editCallback));

              // 上报编辑保存时改动过的字段
              TrackingAddArgs editArgs = this.addArgs;
              String title = getTitleText();
              String trackingNumber = getTrackingNumber();
              String slug = courierSlug;
              String postalCode = getPostalCode();
              String editShipDate = this.shipDate;
              String accountNumber = getAccountNumber();
              String trackingKey = getTrackingKey();
              String origin = getOriginCountry();
              String destination = getDestinationCountry();
              String state = getState();
              // Builds the save-click report from raw field values whether or not the fields are
              // visible, unlike the request. For example, changing the number and the courier
              // gives "tracking_number,courier".
              HashMap<String, Object> map = new HashMap<>();
              StringBuilder requiredFields = new StringBuilder();
              StringBuilder additionalFields = new StringBuilder();
              map.put("feed_id", editArgs.feedId);
              map.put("tracking_id", editArgs.trackingId);
              map.put("tracking_status", TrackingStatusMap.getTrackingTag(editArgs.trackingStatus));
              if (!ViewUtils.isSameIgnoreCase(trackingNumber, editArgs.trackingNumber)) {
                requiredFields.append("tracking_number");
                requiredFields.append(",");
              }
              if (!ViewUtils.isSameIgnoreCase(title, editArgs.trackingTitle)) {
                requiredFields.append("title");
                requiredFields.append(",");
              }
              if (!ViewUtils.isSameIgnoreCase(slug, editArgs.courierSlug)) {
                requiredFields.append("courier");
                requiredFields.append(",");
              }
              // Only a non-empty builder loses its trailing comma; with no changes the reported
              // value stays an empty string.
              if (!TextUtils.isEmpty(requiredFields.toString())) {
                requiredFields.deleteCharAt(requiredFields.length() - 1);
              }
              // Extras are compared only when the stored arguments carried an extra-field entity;
              // without one the additional-fields value is reported as an empty string.
              AdditionalFieldsEntity fields = editArgs.additionalFieldsEntity;
              if (fields != null) {
                if (!ViewUtils.isSameIgnoreCase(accountNumber, fields.trackingAccountNumber)) {
                  additionalFields.append("tracking_account_number");
                  additionalFields.append(",");
                }
                if (!ViewUtils.isSameIgnoreCase(editShipDate, fields.trackingShipDate)) {
                  additionalFields.append("tracking_ship_date");
                  additionalFields.append(",");
                }
                if (!ViewUtils.isSameIgnoreCase(destination, fields.trackingDestinationCountry)) {
                  additionalFields.append("tracking_destination_country");
                  additionalFields.append(",");
                }
                if (!ViewUtils.isSameIgnoreCase(trackingKey, fields.trackingKey)) {
                  additionalFields.append("tracking_key");
                  additionalFields.append(",");
                }
                if (!ViewUtils.isSameIgnoreCase(origin, fields.trackingOriginCountry)) {
                  additionalFields.append("tracking_origin_country");
                  additionalFields.append(",");
                }
                if (!ViewUtils.isSameIgnoreCase(state, fields.trackingState)) {
                  additionalFields.append("tracking_state");
                  additionalFields.append(",");
                }
                if (!ViewUtils.isSameIgnoreCase(postalCode, fields.trackingPostalCode)) {
                  additionalFields.append("tracking_postal_code");
                  additionalFields.append(",");
                }
                if (!TextUtils.isEmpty(additionalFields.toString())) {
                  additionalFields.deleteCharAt(additionalFields.length() - 1);
                }
              }
              map.put("changed_required_fields_name", requiredFields.toString());
              map.put("changed_additional_fields_name", additionalFields.toString());
              tracker.trackClick("key_edit_shipment_save_click", map);
            }
          }
          return;
        }

        // Create: with no network only a snackbar is shown and the switch ends.
        if (!AppHelper.isNetworkConnected()) {
          showSnackbar(AppUtils.getStringRes(R.string.common_no_connection));
          break;
        }
        if (!AppUtils.isFastDoubleClick()) {
          TrackingAddPresenter createPresenter = (TrackingAddPresenter) this.presenter;
          String title = getTitleText();
          String trackingNumber = getTrackingNumber();
          String slug = courierSlug;
          String courierName = getCourierName();
          // Hidden extra fields are sent as null even if they still hold text from an earlier
          // courier.
          String postalCode = postalCodeVisible ? getPostalCode() : null;
          String createShipDate = shipDateVisible ? this.shipDate : null;
          String accountNumber = accountNumberVisible ? getAccountNumber() : null;
          String trackingKey = keyVisible ? getTrackingKey() : null;
          String origin = originCountryVisible ? getOriginCountry() : null;
          String destination = destinationCountryVisible ? getDestinationCountry() : null;
          String state = stateVisible ? getState() : null;
          String defaultSource = createPresenter.source;
          if (!TextUtils.equals(courierName, createPresenter.email)) {
            createSource = defaultSource;
          }
          // The button enters its loading state before the request is built.
          createPresenter.view.setSubmitState(loadingState);
          FeedParams params = FeedParams.Companion.createFeedParams(title, trackingNumber, slug, postalCode,
              createShipDate, accountNumber, trackingKey, origin, destination, state,
              createPresenter.reportAddScene());
          Logger.logValueD("DevLog",
              new StringBuilder("调用 create 上报 mCreateSource：").append(createSource)
                  .toString());
          AddTrackingSource scene = createPresenter.view.getSceneType();
          if (scene != null) {
            // The branch depends on the enum's declaration order: position 1 attaches the
            // clipboard rule id and position 8 attaches the source email profile, so reordering
            // AddTrackingSource changes which requests carry source data.
            int ordinal = scene.ordinal();
            if (ordinal != 1) {
              if (ordinal == 8) {
                TrackingAddArgs args = createPresenter.view.getAddArgs();
                if (args != null) {
                  TrackingParams tracking = params.getTracking();
                  if (tracking != null) {
                    SourceParams sourceParams = new SourceParams();
                    CreateTrackingEmailParams emailParams = new CreateTrackingEmailParams();
                    EmailDetailProfileEntity profile = args.emailDetailProfileEntity;
                    // Each email value is read null-safely, so a missing profile still sends email
                    // params whose fields are all null.
                    emailParams.setMessageId(profile == null ? null : profile.messageId);
                    emailParams.setEmailAddress(profile == null ? null : profile.emailAddress);
                    emailParams.setEmailPlatform(profile != null ? profile.emailPlatform : null);
                    sourceParams.setEmailParams(emailParams);
                    tracking.setSourceParams(sourceParams);
                  }
                }
              }
            } else {
              String ruleId = NumberRuleConfigManager.Holder.INSTANCE.trackingNumberRuleId;
              Logger.logValueD("ParcelApp", "ruleId: " + ruleId);
              TrackingParams tracking = params.getTracking();
              // Source params are attached only when a rule id exists and the request has a
              // tracking part.
              if (tracking != null && !TextUtils.isEmpty(ruleId)) {
                SourceParams sourceParams = new SourceParams();
                ClipboardPopupParams clipboardParams = new ClipboardPopupParams();
                clipboardParams.setRuleId(ruleId);
                sourceParams.setClipboardPopupParams(clipboardParams);
                tracking.setSourceParams(sourceParams);
              }
            }
          }
          // The create callback gets the chosen source and the params it was built from;
          // FeedDetailCallback wraps it as the subscriber.
          TrackingCreateCallback createCallback = new TrackingCreateCallback(createPresenter, createSource, params);
          io.reactivex.Observable observable = TrackingService.getInstance().getNotificationApi().createFeed(params)
              .subscribeOn(TaskExecutors.getIoScheduler())
              .observeOn(AndroidSchedulers.mainThread());
          observable.subscribe(new FeedDetailCallback(createCallback));
        }
        break;
      }
      case R.id.tracking_add_scan_rl:
      case R.id.tracking_add_sweep_icons_tv:
        hideKeyboard();
        // Below API 23 camera access is granted at install time, so the scanner opens directly.
        // Otherwise request code 1 matches the annotated success, failure and rationale methods,
        // which run once the result comes back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          cameraStoragePermissionGranded();
        } else {
          String[] permissions = {"android.permission.CAMERA"};
          AcPermission.bind(this)
              .requestCode(1)
              .permissions(permissions)
              .request(App.instance);
        }
        EventTracker.INSTANCE.trackViewClick(view);
        break;
      case R.id.tracking_destination_country_et: {
        // Clearing selectingOrigin makes onActivityResult put the chosen country into the
        // destination field; the hint string is passed as the search screen's type extra.
        selectingOrigin = false;
        String title = getString(R.string.activity_tracking_add_tracking_destination_country_hint);
        Intent intent = new Intent(this, CountrySearchActivity.class);
        intent.putExtra("country_search_type", title);
        startActivityForResult(intent, REQUEST_CODE_COUNTRY);
        break;
      }
      case R.id.tracking_number_delete_rl: {
        AppUtils.setEditTextAndSelectEnd(binding.trackingNumberEt, "");
        // Clearing the number leaves nothing to submit, so the button is disabled at once.
        ButtonState state = ButtonState.DISABLE;
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
        break;
      }
      case R.id.tracking_origin_country_et: {
        selectingOrigin = true;
        String title = getString(R.string.activity_tracking_add_search_origin_country_title);
        Intent intent = new Intent(this, CountrySearchActivity.class);
        intent.putExtra("country_search_type", title);
        startActivityForResult(intent, REQUEST_CODE_COUNTRY);
        break;
      }
      case R.id.tracking_ship_date_et:
      case R.id.tracking_ship_date_ll:
        // The picker starts at today's date and gets a yyyy-MM-dd format for its listener; later
        // taps reuse the same dialog.
        if (shipDatePicker == null) {
          SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
          Calendar calendar = Calendar.getInstance();
          shipDatePicker = new DatePickerDialog(this, new TrackingAddDatePickListener(this, inputFormat),
              calendar.get(Calendar.YEAR),
              calendar.get(Calendar.MONTH),
              calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (!shipDatePicker.isShowing()) {
          shipDatePicker.show();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registered with this activity as owner, so the callback is removed automatically when the
    // activity is destroyed.
    getOnBackPressedDispatcher().addCallback(this, backPressCallback);

    View view = getLayoutInflater().inflate(R.layout.fragment_tracking_add, null, false);
    // i always holds the id being looked up, so when a lookup fails the exception thrown after the
    // nested checks names that view.
    int i = R.id.copy_tracking_number_ll;
    LinearLayout copyTrackingNumberLl = view.findViewById(R.id.copy_tracking_number_ll);
    if (copyTrackingNumberLl != null) {
      i = R.id.courier_delete_rl;
      RelativeLayout courierDeleteRl = view.findViewById(R.id.courier_delete_rl);
      if (courierDeleteRl != null) {
        i = R.id.courier_edit_rl;
        RelativeLayout courierEditRl = view.findViewById(R.id.courier_edit_rl);
        if (courierEditRl != null) {
          i = R.id.courier_rv;
          RecyclerView courierRv = view.findViewById(R.id.courier_rv);
          if (courierRv != null) {
            i = R.id.couriers_icon_civ;
            CircleImageView couriersIconCiv = view.findViewById(R.id.couriers_icon_civ);
            if (couriersIconCiv != null) {
              i = R.id.detect_courier_loading_ll;
              LinearLayout detectCourierLoadingLl = view.findViewById(R.id.detect_courier_loading_ll);
              if (detectCourierLoadingLl != null) {
                i = R.id.loading_pb;
                ProgressBar loadingPb = view.findViewById(R.id.loading_pb);
                if (loadingPb != null) {
                  // The inflated root is this LinearLayout; it is passed to the binding both as
                  // the root and as rootLayout.
                  LinearLayout linearLayout = (LinearLayout) view;
                  i = R.id.root_scroll;
                  TrackingAddNestedScrollView rootScroll = view.findViewById(R.id.root_scroll);
                  if (rootScroll != null) {
                    i = R.id.sync_emails_tv;
                    TextView syncEmailsTv = view.findViewById(R.id.sync_emails_tv);
                    if (syncEmailsTv != null) {
                      i = R.id.title_delete_rl;
                      ImageView titleDeleteRl = view.findViewById(R.id.title_delete_rl);
                      if (titleDeleteRl != null) {
                        i = R.id.title_tv;
                        TextView titleTv = view.findViewById(R.id.title_tv);
                        if (titleTv != null) {
                          i = R.id.toolbar;
                          Toolbar toolbar = view.findViewById(R.id.toolbar);
                          if (toolbar != null) {
                            i = R.id.tracking_account_number_et;
                            EditText trackingAccountNumberEt = view.findViewById(R.id.tracking_account_number_et);
                            if (trackingAccountNumberEt != null) {
                              i = R.id.tracking_account_number_invalid_tv;
                              TextView trackingAccountNumberInvalidTv = view.findViewById(R.id.tracking_account_number_invalid_tv);
                              if (trackingAccountNumberInvalidTv != null) {
                                i = R.id.tracking_account_number_ll;
                                LinearLayout trackingAccountNumberLl = view.findViewById(R.id.tracking_account_number_ll);
                                if (trackingAccountNumberLl != null) {
                                  i = R.id.tracking_add_commit_btn;
                                  SubmitButton trackingAddCommitBtn = view.findViewById(R.id.tracking_add_commit_btn);
                                  if (trackingAddCommitBtn != null) {
                                    i = R.id.tracking_add_courier_et;
                                    KeyBoardEditText trackingAddCourierEt = view.findViewById(R.id.tracking_add_courier_et);
                                    if (trackingAddCourierEt != null) {
                                      i = R.id.tracking_add_scan_rl;
                                      RelativeLayout trackingAddScanRl = view.findViewById(R.id.tracking_add_scan_rl);
                                      if (trackingAddScanRl != null) {
                                        i = R.id.tracking_add_sweep_icons_tv;
                                        TextView trackingAddSweepIconsTv = view.findViewById(R.id.tracking_add_sweep_icons_tv);
                                        if (trackingAddSweepIconsTv != null) {
                                          i = R.id.tracking_add_title_et;
                                          EditText trackingAddTitleEt = view.findViewById(R.id.tracking_add_title_et);
                                          if (trackingAddTitleEt != null) {
                                            i = R.id.tracking_destination_country_et;
                                            EditText trackingDestinationCountryEt = view.findViewById(R.id.tracking_destination_country_et);
                                            if (trackingDestinationCountryEt != null) {
                                              i = R.id.tracking_invalid_state_tv;
                                              TextView trackingInvalidStateTv = view.findViewById(R.id.tracking_invalid_state_tv);
                                              if (trackingInvalidStateTv != null) {
                                                i = R.id.tracking_key_et;
                                                EditText trackingKeyEt = view.findViewById(R.id.tracking_key_et);
                                                if (trackingKeyEt != null) {
                                                  i = R.id.tracking_key_invalid_tv;
                                                  TextView trackingKeyInvalidTv = view.findViewById(R.id.tracking_key_invalid_tv);
                                                  if (trackingKeyInvalidTv != null) {
                                                    i = R.id.tracking_key_ll;
                                                    LinearLayout trackingKeyLl = view.findViewById(R.id.tracking_key_ll);
                                                    if (trackingKeyLl != null) {
                                                      i = R.id.tracking_number_delete_rl;
                                                      RelativeLayout trackingNumberDeleteRl = view.findViewById(R.id.tracking_number_delete_rl);
                                                      if (trackingNumberDeleteRl != null) {
                                                        i = R.id.tracking_number_et;
                                                        EditText trackingNumberEt = view.findViewById(R.id.tracking_number_et);
                                                        if (trackingNumberEt != null) {
                                                          i = R.id.tracking_number_invalid_tv;
                                                          TextView trackingNumberInvalidTv = view.findViewById(R.id.tracking_number_invalid_tv);
                                                          if (trackingNumberInvalidTv != null) {
                                                            i = R.id.tracking_number_rl;
                                                            RelativeLayout trackingNumberRl = view.findViewById(R.id.tracking_number_rl);
                                                            if (trackingNumberRl != null) {
                                                              i = R.id.tracking_origin_country_et;
                                                              EditText trackingOriginCountryEt = view.findViewById(R.id.tracking_origin_country_et);
                                                              if (trackingOriginCountryEt != null) {
                                                                i = R.id.tracking_postal_code_et;
                                                                EditText trackingPostalCodeEt = view.findViewById(R.id.tracking_postal_code_et);
                                                                if (trackingPostalCodeEt != null) {
                                                                  i = R.id.tracking_postal_code_invalid_tv;
                                                                  TextView trackingPostalCodeInvalidTv = view.findViewById(R.id.tracking_postal_code_invalid_tv);
                                                                  if (trackingPostalCodeInvalidTv != null) {
                                                                    i = R.id.tracking_postal_code_ll;
                                                                    LinearLayout trackingPostalCodeLl = view.findViewById(R.id.tracking_postal_code_ll);
                                                                    if (trackingPostalCodeLl != null) {
                                                                      i = R.id.tracking_ship_date_et;
                                                                      EditText trackingShipDateEt = view.findViewById(R.id.tracking_ship_date_et);
                                                                      if (trackingShipDateEt != null) {
                                                                        i = R.id.tracking_ship_date_invalid_tv;
                                                                        TextView trackingShipDateInvalidTv = view.findViewById(R.id.tracking_ship_date_invalid_tv);
                                                                        if (trackingShipDateInvalidTv != null) {
                                                                          i = R.id.tracking_ship_date_ll;
                                                                          LinearLayout trackingShipDateLl = view.findViewById(R.id.tracking_ship_date_ll);
                                                                          if (trackingShipDateLl != null) {
                                                                            i = R.id.tracking_state_et;
                                                                            EditText trackingStateEt = view.findViewById(R.id.tracking_state_et);
                                                                            if (trackingStateEt != null) {
                                                                              i = R.id.tracking_state_ll;
                                                                              LinearLayout trackingStateLl = view.findViewById(R.id.tracking_state_ll);
                                                                              if (trackingStateLl != null) {
                                                                                i = R.id.tracking_title_invalid_tv;
                                                                                TextView trackingTitleInvalidTv = view.findViewById(R.id.tracking_title_invalid_tv);
                                                                                if (trackingTitleInvalidTv != null) {
                                                                                  i = R.id.tracking_title_ll;
                                                                                  RelativeLayout trackingTitleLl = view.findViewById(R.id.tracking_title_ll);
                                                                                  if (trackingTitleLl != null) {
                                                                                    i = R.id.view_divider;
                                                                                    View viewDivider = view.findViewById(R.id.view_divider);
                                                                                    if (viewDivider != null) {
                                                                                      binding = new TrackingAddBinding(linearLayout, copyTrackingNumberLl, courierDeleteRl,
                                                                                          courierEditRl, courierRv, couriersIconCiv, detectCourierLoadingLl, loadingPb, linearLayout,
                                                                                          rootScroll, syncEmailsTv, titleDeleteRl, titleTv, toolbar,
                                                                                          trackingAccountNumberEt, trackingAccountNumberInvalidTv, trackingAccountNumberLl, trackingAddCommitBtn,
                                                                                          trackingAddCourierEt, trackingAddScanRl, trackingAddSweepIconsTv, trackingAddTitleEt,
                                                                                          trackingDestinationCountryEt, trackingInvalidStateTv, trackingKeyEt, trackingKeyInvalidTv,
                                                                                          trackingKeyLl, trackingNumberDeleteRl, trackingNumberEt, trackingNumberInvalidTv,
                                                                                          trackingNumberRl, trackingOriginCountryEt, trackingPostalCodeEt, trackingPostalCodeInvalidTv,
                                                                                          trackingPostalCodeLl, trackingShipDateEt, trackingShipDateInvalidTv, trackingShipDateLl,
                                                                                          trackingStateEt, trackingStateLl, trackingTitleInvalidTv, trackingTitleLl,
                                                                                          viewDivider);
                                                                                      setContentView(linearLayout);
                                                                                      // Without extras, sceneType and addArgs stay null
                                                                                      // and the screen works as a plain add.
                                                                                      Bundle extras = getIntent().getExtras();
                                                                                      if (extras != null) {
                                                                                        sceneType = (AddTrackingSource) extras.getSerializable("tracking_add_scene_enum");
                                                                                        addArgs = (TrackingAddArgs) extras.getParcelable("tracking_add_args");
                                                                                      }
                                                                                      if (isEditing()) {
                                                                                        binding.toolbar.setTitle(R.string.tacking_detail_pending_edit_shipment_text);
                                                                                      } else {
                                                                                        binding.toolbar.setTitle(R.string.tracking_add_activity_title);
                                                                                      }
                                                                                      setSupportActionBar(binding.toolbar);
                                                                                      ActionBar actionBar = getSupportActionBar();
                                                                                      if (actionBar != null) {
                                                                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                        actionBar.setDisplayShowHomeEnabled(true);
                                                                                      }
                                                                                      binding.toolbar.setBackgroundResource(R.color.white);
                                                                                      binding.toolbar.setNavigationOnClickListener(new TrackingAddBackClickListener(this));

                                                                                      addTouchableViews(new View[]{
                                                                                          binding.trackingNumberEt, binding.trackingAddCourierEt,
                                                                                          binding.trackingDestinationCountryEt,
                                                                                          binding.trackingAccountNumberEt,
                                                                                          binding.trackingShipDateEt,
                                                                                          binding.trackingKeyEt, binding.trackingStateEt,
                                                                                          binding.trackingOriginCountryEt, binding.trackingPostalCodeEt,
                                                                                          binding.trackingAddTitleEt});

                                                                                      // Posted so it runs after the root has been attached
                                                                                      // and laid out.
                                                                                      binding.rootLayout.post(new TrackingAddMeasureInputRunnable(this));

                                                                                      // The sweep icon text uses an icon font loaded from
                                                                                      // the assets folder.
                                                                                      binding.trackingAddSweepIconsTv.setTypeface(Typeface.createFromAsset(getAssets(),
                                                                                          "iconfont/iconfont.ttf"));

                                                                                      // Wires buttonStateLiveData to the submit button and
                                                                                      // starts it disabled.
                                                                                      MutableLiveData<ButtonState> stateMutableLiveData = binding.trackingAddCommitBtn.getStateMutableLiveData();
                                                                                      buttonStateLiveData = stateMutableLiveData;
                                                                                      ButtonState state = ButtonState.DISABLE;
                                                                                      if (stateMutableLiveData != null) stateMutableLiveData.postValue(state);
                                                                                      binding.trackingAddCommitBtn.wrapTouchListener(binding.copyTrackingNumberLl);

                                                                                      if (isEditing()) {
                                                                                        binding.trackingAddCommitBtn.setText(AppUtils.getStringRes(R.string.common_save));
                                                                                      }

                                                                                      // Title-only edit: the number and courier rows are
                                                                                      // hidden, focus goes to the title once the view is
                                                                                      // ready, and the toolbar title changes again.
                                                                                      if (isEditTrackingTitle()) {
                                                                                        ShipmentHelper.setVisibleOrGone(binding.trackingNumberRl, false);
                                                                                        ShipmentHelper.setVisibleOrGone(binding.courierEditRl, false);
                                                                                        binding.trackingAddTitleEt.setHint(R.string.tracking_add_title_hint);
                                                                                        binding.trackingAddTitleEt.post(new TrackingAddFocusInputRunnable(this));
                                                                                        String editTitle = AppUtils.getStringRes(R.string.edit_title_text);
                                                                                        binding.toolbar.setTitle(editTitle);
                                                                                      } else {
                                                                                        // textChangeEvents emits the current text on
                                                                                        // subscribe. With the prefill following within the
                                                                                        // 600 ms window, debounce merges the two, and in the
                                                                                        // edit scene skip(1) drops that first emission so
                                                                                        // the stored number is not detected again.
                                                                                        com.jakewharton.rxbinding3.widget.RxTextView.textChangeEvents(binding.trackingNumberEt)
                                                                                            .debounce(600L, TimeUnit.MILLISECONDS)
                                                                                            .lift(this.<com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent>autoDispose())
                                                                                            .skip(isEditTracking() ? 1L : 0L)
                                                                                            .observeOn(AndroidSchedulers.mainThread())
                                                                                            .subscribe(new TrackingAddNumberObserver(this));
                                                                                      }

                                                                                      binding.trackingAddCommitBtn.setOnClickListener(this);
                                                                                      binding.trackingAddCommitBtn.setBtnTaskListener(new TrackingAddSubmitButtonListener(this));
                                                                                      binding.trackingShipDateLl.setOnClickListener(this);
                                                                                      binding.trackingAddSweepIconsTv.setOnClickListener(this);
                                                                                      binding.trackingAddScanRl.setOnClickListener(this);
                                                                                      binding.courierDeleteRl.setOnClickListener(this);
                                                                                      binding.trackingNumberDeleteRl.setOnClickListener(this);
                                                                                      binding.titleDeleteRl.setOnClickListener(this);
                                                                                      binding.courierEditRl.setOnClickListener(this);
                                                                                      binding.trackingPostalCodeLl.setOnClickListener(this);
                                                                                      binding.trackingDestinationCountryEt.setOnClickListener(this);
                                                                                      binding.trackingOriginCountryEt.setOnClickListener(this);
                                                                                      binding.trackingShipDateEt.setOnClickListener(this);
                                                                                      binding.copyTrackingNumberLl.setOnClickListener(new CopyNumberClickListener(this));
                                                                                      binding.trackingNumberEt.addTextChangedListener(new TrackingAddNumberTextWatcher(this));
                                                                                      binding.trackingNumberEt.setOnFocusChangeListener(new TrackingAddNumberFocusListener(this));
                                                                                      KeyBoardEditText courierEditText = binding.trackingAddCourierEt;
                                                                                      // skip(1) drops the emission made on subscribe;
                                                                                      // later courier edits reach CourierSearchObserver
                                                                                      // once typing pauses for 600 ms.
                                                                                      com.jakewharton.rxbinding3.widget.RxTextView.textChangeEvents(courierEditText).skip(1L)
                                                                                          .debounce(600L, TimeUnit.MILLISECONDS)
                                                                                          .lift(this.<com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent>autoDispose())
                                                                                          .observeOn(AndroidSchedulers.mainThread())
                                                                                          .subscribe(new CourierSearchObserver(this));
                                                                                      binding.trackingAddCourierEt.setOnTextInputListener(new TrackingAddActivityCallback(this));
                                                                                      binding.trackingAddCourierEt.addTextChangedListener(courierTextWatcher);
                                                                                      binding.trackingAddCourierEt.setOnFocusChangeListener(new TrackingAddCourierFocusListener(this));
                                                                                      binding.trackingOriginCountryEt.addTextChangedListener(new TrackingAddNumberInputWatcher(this));
                                                                                      binding.trackingDestinationCountryEt.addTextChangedListener(new TrackingAddNumberInputWatcherAlt(this));
                                                                                      binding.trackingPostalCodeEt.addTextChangedListener(new TrackingAddExtraBWatcher(this));
                                                                                      binding.trackingAccountNumberEt.addTextChangedListener(new AccountNumberWatcher(this));
                                                                                      binding.trackingKeyEt.addTextChangedListener(new KeyWatcher(this));
                                                                                      binding.trackingStateEt.addTextChangedListener(new TrackingAddExtraCWatcher(this));
                                                                                      binding.trackingShipDateEt.addTextChangedListener(new ShipDateWatcher(this));
                                                                                      binding.trackingAddTitleEt.addTextChangedListener(new TrackingAddMaxLengthTextWatcher(this));
                                                                                      // Added after the length watcher, whose check needs a courier name: in the title-only scene the title decides Save.
                                                                                      if (isEditTrackingTitle()) binding.trackingAddTitleEt.addTextChangedListener(new app.tracking.add.TrackingTitleWatcher(this));

                                                                                      // The title is always prefilled; the courier and
                                                                                      // extras only when a number was passed. Each
                                                                                      // show*Field posts DISABLE before its text is set,
                                                                                      // and updateSubmitButton settles the state
                                                                                      // afterwards.
                                                                                      TrackingAddArgs args = this.addArgs;
                                                                                      if (args != null) {
                                                                                        AppUtils.setEditTextAndSelectEnd(binding.trackingAddTitleEt, args.trackingTitle);
                                                                                        String trackingNumber = this.addArgs.trackingNumber;
                                                                                        if (!TextUtils.isEmpty(trackingNumber)) {
                                                                                          setTrackingNumber(trackingNumber);
                                                                                          TrackingAddArgs courierArgs = this.addArgs;
                                                                                          fillCourier(courierArgs.courierName, courierArgs.courierImgUrl, courierArgs.courierSlug, false);
                                                                                          // fillCourier keeps no slug without an icon: the title-only update then sends the tracking as changed.
                                                                                          if (isEditTrackingTitle()) this.courierSlug = courierArgs.courierSlug;
                                                                                          ((TrackingAddPresenter) this.presenter).isFromClipboard = true;
                                                                                          AdditionalFieldsEntity fields = this.addArgs.additionalFieldsEntity;
                                                                                          if (fields != null) {
                                                                                            if (!TextUtils.isEmpty(fields.trackingAccountNumber)) {
                                                                                              showAccountNumberField();
                                                                                              binding.trackingAccountNumberEt.setText(fields.trackingAccountNumber);
                                                                                            }
                                                                                            // Countries arrive as codes and are resolved by
                                                                                            // background tasks whose callbacks fill the fields
                                                                                            // later, so the country text is empty until they
                                                                                            // finish.
                                                                                            if (!TextUtils.isEmpty(fields.trackingDestinationCountry)) {
                                                                                              showDestinationCountryField();
                                                                                              TrackingAddPresenter countryPresenter = (TrackingAddPresenter) this.presenter;
                                                                                              String destinationCode = fields.trackingDestinationCountry;
                                                                                              TaskBuilder builder = TaskBuilder.create(new TrackingRecordLoadTask(countryPresenter,
                                                                                                  "loadDestinationCountryByCountryCode", destinationCode));
                                                                                              TrackingAddItemCallback callback = new TrackingAddItemCallback(countryPresenter);
                                                                                              builder.setResultCallback(callback);
                                                                                              builder.schedule();
                                                                                            }
                                                                                            if (!TextUtils.isEmpty(fields.trackingKey)) {
                                                                                              showKeyField();
                                                                                              binding.trackingKeyEt.setText(fields.trackingKey);
                                                                                            }
                                                                                            if (!TextUtils.isEmpty(fields.trackingOriginCountry)) {
                                                                                              showOriginCountryField();
                                                                                              TrackingAddPresenter countryPresenter = (TrackingAddPresenter) this.presenter;
                                                                                              String originCode = fields.trackingOriginCountry;
                                                                                              TaskBuilder builder = TaskBuilder.create(new TrackingRecordLookupTask(countryPresenter,
                                                                                                  "loadOriginCountryByCountryCode", originCode));
                                                                                              TrackingAddSelectCallback callback = new TrackingAddSelectCallback(countryPresenter);
                                                                                              builder.setResultCallback(callback);
                                                                                              builder.schedule();
                                                                                            }
                                                                                            if (!TextUtils.isEmpty(fields.trackingPostalCode)) {
                                                                                              showPostalCodeField();
                                                                                              binding.trackingPostalCodeEt.setText(fields.trackingPostalCode);
                                                                                            }
                                                                                            if (!TextUtils.isEmpty(fields.trackingState)) {
                                                                                              showStateField();
                                                                                              binding.trackingStateEt.setText(fields.trackingState);
                                                                                            }
                                                                                            if (!TextUtils.isEmpty(fields.trackingShipDate)) {
                                                                                              showShipDateField();
                                                                                              binding.trackingShipDateEt.setText(fields.trackingShipDate);
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                      ((TrackingAddPresenter) this.presenter).loadEmailDetails();
                                                                                      return;
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup fails; the message names the id held in i.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The keyboard is hidden on destroy and the courier watcher is detached from the field.
    hideKeyboard();

    binding.trackingAddCourierEt.removeTextChangedListener(courierTextWatcher);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so later getIntent calls, such as the page-leave report and
    // getExtrasBundle, see the new extras.
    setIntent(intent);
    //当切换所选邮箱的时候，需要让正在加载的运输商解析的变主动消失
    ((TrackingAddPresenter) this.presenter).isLoading = false;
    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        TrackingAddArgs addArgs = (TrackingAddArgs) extras.getParcelable("tracking_add_args");
        TrackingAddArgs currentArgs = this.addArgs;
        // The feed id of the current arguments is carried over to the new ones, which the later
        // edit and merge requests use. If the new extras have no args, addArgs becomes null.
        if (currentArgs != null && addArgs != null) {
          addArgs.feedId = currentArgs.feedId;
        }
        this.addArgs = addArgs;
        AddTrackingSource sceneType = (AddTrackingSource) extras.getSerializable("tracking_add_scene_enum");
        // An edit or merge scene is kept, so a new intent cannot turn an edit into an add; the
        // check uses the current sceneType before any change.
        if (sceneType != null && !isEditTracking() && !isMergeTracking()) {
          this.sceneType = sceneType;
        }
        if (addArgs != null) {
          TrackingAddPresenter trackingAddPresenter = (TrackingAddPresenter) this.presenter;
          String trackingNumber = addArgs.trackingNumber;
          String courierSlug = addArgs.courierSlug;
          String titleText = getTitleText();
          // This local sceneType shadows the field and always reflects the new intent, even when
          // the field kept its old scene.
          String source = sceneType != null ? sceneType.eventName : "";
          Logger.KeyValue[] pairs = new Logger.KeyValue[4];
          pairs[0] = new Logger.KeyValue("trackingNumber", trackingNumber);
          pairs[1] = new Logger.KeyValue("extraCourierSlug", courierSlug);
          pairs[2] = new Logger.KeyValue("title", titleText);
          pairs[3] = new Logger.KeyValue("来源createSource", source);
          Logger.logKVpairsD("tracking", pairs);
          // Re-sets the title to its current text, which moves the cursor to the end.
          trackingAddPresenter.view.setTitleText(titleText);
          if (trackingNumber != null) {
            trackingAddPresenter.view.setTrackingNumber(trackingNumber);
          }
          // A given slug clears the presenter's email value and marks the data as from the
          // clipboard, then fetches the couriers for that slug, which reach the presenter through
          // CourierSearchCallback.
          if (!TextUtils.isEmpty(courierSlug)) {
            trackingAddPresenter.isFromClipboard = true;
            trackingAddPresenter.email = null;
            CourierSearchRepository.InstanceHolder.INSTANCE.fetchCouriers(courierSlug,
                new CourierSearchCallback(trackingAddPresenter, courierSlug));
          }
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // While the email sheet is added, the leave event is skipped and skipNextReport is left as it
    // is for the next callback.
    Fragment dialog = this.selectEmailDialog;
    if (dialog != null && dialog.isAdded()) {
      Logger.logValueI("TrackingAddActivity", "select email dialog is add, don't need report leave event.");
      return;
    }
    if (skipNextReport) {
      skipNextReport = false;
      return;
    }
    reportPageLeave();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result to AcPermission with this activity as the target, so the method annotated
    // with the matching request code runs.
    AcPermission.onRequestPermissionsResult(this, requestCode, permissions,
        grantResults, null, new Object[]{this});
  }

  @Override
  public void onResume() {
    super.onResume();
    Fragment dialog = this.selectEmailDialog;
    if (dialog != null && dialog.isAdded()) {
      Logger.logValueI("TrackingAddActivity", "select email dialog is add, don't need report enter event.");
      return;
    }
    if (skipNextReport) {
      skipNextReport = false;
      return;
    }
    reportPageEnter();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Disposes the presenter's pending subscription when the screen stops, unless it is already
    // disposed.
    TrackingAddPresenter trackingAddPresenter = (TrackingAddPresenter) this.presenter;
    Disposable disposable = trackingAddPresenter.disposable;
    if (disposable != null && !disposable.isDisposed()) {
      trackingAddPresenter.disposable.dispose();
    }
  }

  /**
   * Decides the submit state in this order: title-only with a changed title enables at once; no
   * courier icon, any null Editable or a null slug disables; the invalid-number tip disables. Edit
   * mode then enables on the first changed value, and add mode enables when number and courier are
   * filled, unless a visible extra field is empty. Because values are posted, a later DISABLE
   * replaces an earlier ENABLE.
   */
  public final void updateSubmitButton() {
    ButtonState state = ButtonState.DISABLE;
    Editable trackingNumberText = binding.trackingNumberEt.getText();
    Editable courierText = binding.trackingAddCourierEt.getText();
    Editable postalCodeText = binding.trackingPostalCodeEt.getText();
    Editable destinationCountryText = binding.trackingDestinationCountryEt.getText();
    Editable originCountryText = binding.trackingOriginCountryEt.getText();
    Editable accountNumberText = binding.trackingAccountNumberEt.getText();
    Editable shipDateText = binding.trackingShipDateEt.getText();
    Editable keyText = binding.trackingKeyEt.getText();
    Editable stateText = binding.trackingStateEt.getText();
    // Title-only edits enable Save as soon as the title differs from the stored one; with an
    // unchanged title the checks go on, and there the courier icon decides.
    if (addArgs != null && isEditTrackingTitle() && binding.trackingAddTitleEt.getText() != null
        && !TextUtils.equals(binding.trackingAddTitleEt.getText().toString(), addArgs.trackingTitle)) {
      state = ButtonState.ENABLE;
      if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      return;
    }
    // The icon is visible only after fillCourier succeeded, so a courier typed by hand without
    // picking keeps the button disabled.
    if (binding.couriersIconCiv.getVisibility() == View.GONE) {
      if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      return;
    }
    if (trackingNumberText == null || courierText == null || courierSlug == null
        || postalCodeText == null || destinationCountryText == null || originCountryText == null
        || accountNumberText == null || shipDateText == null || keyText == null
        || stateText == null) {
      if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      return;
    }

    // Only the exact invalid-number text blocks submit; any other tip only leads to a number and
    // courier check before the checks go on.
    if (binding.trackingNumberInvalidTv.getVisibility() == View.VISIBLE) {
      if (TextUtils.equals(binding.trackingNumberInvalidTv.getText().toString(), AppUtils.getStringRes(R.string.tracking_add_invalid_tracking_number))) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
        return;
      }
      updateButtonEnabled();
    }
    // Edit mode compares against the stored values: number, courier name and title are checked
    // first, then each extra field. A cleared extra does not count as a change; for example,
    // deleting a stored postal code leaves the button disabled unless something else changed.
    // Countries are compared by code.
    if (isEditTracking()) {
      if (addArgs == null) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      } else if (!TextUtils.equals(getTrackingNumber(), addArgs.trackingNumber)) {
        updateButtonEnabled();
      } else if (!TextUtils.equals(binding.trackingAddCourierEt.getText(), addArgs.courierName)) {
        updateButtonEnabled();
      } else if (binding.trackingAddTitleEt.getText() != null
          && !TextUtils.equals(binding.trackingAddTitleEt.getText().toString(), addArgs.trackingTitle)) {
        updateButtonEnabled();
      } else {
        AdditionalFieldsEntity fields = addArgs.additionalFieldsEntity;
        if (fields != null) {
          if (binding.trackingAccountNumberEt.getText() != null
              && !TextUtils.equals(binding.trackingAccountNumberEt.getText().toString(), fields.trackingAccountNumber)
              && !TextUtils.isEmpty(binding.trackingAccountNumberEt.getText().toString())) {
            updateButtonEnabled();
            return;
          }
          if (binding.trackingStateEt.getText() != null
              && !TextUtils.equals(binding.trackingStateEt.getText().toString(), fields.trackingState)
              && !TextUtils.isEmpty(binding.trackingStateEt.getText().toString())) {
            updateButtonEnabled();
            return;
          }
          if (binding.trackingShipDateEt.getText() != null
              && !TextUtils.equals(binding.trackingShipDateEt.getText().toString(), fields.trackingShipDate)
              && !TextUtils.isEmpty(binding.trackingShipDateEt.getText().toString())) {
            updateButtonEnabled();
            return;
          }
          if (binding.trackingPostalCodeEt.getText() != null
              && !TextUtils.equals(binding.trackingPostalCodeEt.getText().toString(), fields.trackingPostalCode)
              && !TextUtils.isEmpty(binding.trackingPostalCodeEt.getText().toString())) {
            updateButtonEnabled();
            return;
          }
          if (originCountry != null && !TextUtils.equals(originCountry.getCode(), fields.trackingOriginCountry)) {
            updateButtonEnabled();
            return;
          }
          if (destinationCountry != null && !TextUtils.equals(destinationCountry.getCode(), fields.trackingDestinationCountry)) {
            updateButtonEnabled();
            return;
          }
          if (binding.trackingKeyEt.getText() != null
              && !TextUtils.equals(binding.trackingKeyEt.getText().toString(), fields.trackingKey)
              && !TextUtils.isEmpty(binding.trackingKeyEt.getText().toString())) {
            updateButtonEnabled();
            return;
          }
        }
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      }
      return;
    }
    // Add mode: updateButtonEnabled may post ENABLE, and the first visible empty extra field then
    // posts DISABLE, which wins. For example, with number "123", a picked courier and an empty
    // ship date while shipDateVisible is true, ENABLE then DISABLE are posted and the button stays
    // disabled.
    if (!TextUtils.isEmpty(trackingNumberText.toString())) {
      updateButtonEnabled();
      if (shipDateVisible && TextUtils.isEmpty(shipDateText.toString())) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      } else if (postalCodeVisible && TextUtils.isEmpty(postalCodeText.toString())) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      } else if (accountNumberVisible && TextUtils.isEmpty(accountNumberText.toString())) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      } else if (destinationCountryVisible && TextUtils.isEmpty(destinationCountryText.toString())) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      } else if (originCountryVisible && TextUtils.isEmpty(originCountryText.toString())) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      } else if (keyVisible && TextUtils.isEmpty(keyText.toString())) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      } else if (stateVisible && TextUtils.isEmpty(stateText.toString())) {
        if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
      }
    } else {
      if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    }
  }

  public boolean isEditTracking() {
    return sceneType == AddTrackingSource.EDIT_TRACKING;
  }

  /**
   * Enabled only when both the number and the courier name are non-empty; the extra fields are not
   * looked at here.
   */
  public final void updateButtonEnabled() {
    if (ViewUtils.allNotEmpty(getTrackingNumber(), getCourierName())) {
      ButtonState state = ButtonState.ENABLE;
      if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    } else {
      ButtonState state = ButtonState.DISABLE;
      if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    }
  }

  /**
   * getExtras returns a copy of the intent's extras, so the added flag goes only into the returned
   * Bundle; with no intent or no extras a new Bundle holding just that flag is returned.
   */
  public final Bundle getExtrasBundle() {
    Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
    if (extras == null) {
      extras = new Bundle();
    }
    extras.putBoolean("is_checked", true);
    return extras;
  }

  public final boolean isEditTrackingTitle() {
    return sceneType == AddTrackingSource.EDIT_TRACKING_TITLE;
  }

  @Override
  public void setProgressBarVisible(boolean visible) {
    if (visible) {
      showLoadingDialog();
    } else {
      dismissLoadingDialog();
    }
  }

  @Override
  public boolean isLoadingVisible() {
    // Visible only while the base loading dialog exists and is showing.
    return loadingDialog != null && loadingDialog.isShowing();
  }

  @Override
  public void showToast(int toast) {
    ToastUtils.showShort(toast);
  }

  public final boolean isMergeTracking() {
    return sceneType == AddTrackingSource.MERGE_TRACKING;
  }

  public final String getCourierName() {
    return AppUtils.getEditTextValue(binding.trackingAddCourierEt, false);
  }

  @Override
  public void setTitleText(String title) {
    AppUtils.setEditTextAndSelectEnd(binding.trackingAddTitleEt, title);
  }

  @Override
  public void hideCourierNameError() {
    ShipmentHelper.setVisibleOrGone(binding.trackingNumberInvalidTv, false);
  }

  public void openTrackingDetailAndFinish(String feedId) {
    // Opens the detail page for the feed without the limit bundle and closes this screen.
    TrackingDetailActivity.launchWithFeedId(this, feedId, "JUMP_FROM_ADD");
    finish();
  }

  public final String getDestinationCountry() {
    return AppUtils.getEditTextValue(binding.trackingDestinationCountryEt, false);
  }

  @Override
  public void showAccountNumberField() {
    accountNumberVisible = true;
    ButtonState state = ButtonState.DISABLE;
    if (buttonStateLiveData != null) buttonStateLiveData.postValue(state);
    binding.trackingAccountNumberLl.setVisibility(View.VISIBLE);
  }

  @Override
  public void onCourierSelected(CourierData courier) {
    onCourierPicked(courier, false);
  }

  @Override
  public Map getEventParams() {
    return EventParamsKt.newParamMap(this);
  }

  public void onCancel() {}

  public void onDateSelected() {
    // The picked date is written after this returns; the button is checked once it is there.
    binding.rootLayout.post(this::updateSubmitButton);
  }

  @Override
  public boolean shouldSkipEmailCheck() {
    // Only adding a tracking offers numbers copied from bound emails.
    return isEditing() || isMergeTracking();
  }

  @Override
  public void onEmailCheckSkipped() {
    hideDetectingCourier();
  }

  @Override
  public void showNoCourierMatched() {
    showCourierNotFound();
  }

  @Override
  public void onCourierNotFound(String slug) {
    Logger.logValueD("TrackingAddActivity", "courier not found: " + slug);
    showCourierNotFound();
  }

  @Override
  public void onTrackingNotFound() {
    showToast(R.string.tracking_add_tracking_not_found);
  }

  @Override
  public void onTrackingConflict() {
    showToast(R.string.tracking_add_tracking_conflict);
  }

  @Override
  public void feedIdSucceeded(String feedId) {
    openTrackingDetail(feedId);
  }

  @Override
  public void loadRuleFailed() {
    setSubmitState(ButtonState.ENABLE);
  }
}
