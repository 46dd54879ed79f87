/*
 * Debug screen for editing and applying the test configuration. onCreate loads the cached
 * DebugConfig, binds the enable switch to its enabled flag and fills a RecyclerView with its
 * entries plus fixed action items. Edits stay in memory until the apply button writes the config
 * as JSON to preferences in a background task. The app then restarts, logging out first when the
 * server environment entry changed. setProgressBarVisible manages one loading dialog that is
 * reused.
 */
package com.normebex.framework.test;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.testconfig.ConfigAdapter;
import app.testconfig.CrashRunnable;
import app.testconfig.OpenAppSettingsRunnable;
import app.testconfig.ResetTestEntityRunnable;
import app.testconfig.RestartAppRunnable;
import app.testconfig.ShowAbTestRunnable;
import app.testconfig.ShowBuildInfoRunnable;
import app.testconfig.ShowProgressRunnable;
import app.testconfig.ShowRemoteConfigRunnable;
import app.testconfig.TestConfigCallback;
import app.testconfig.TestConfigState;
import app.testconfig.TriggerFirebaseTokenRunnable;
import app.abtesting.ExperimentRegistry;
import app.core2.AppUtils;
import app.log.Logger;
import app.task.BackgroundTask;
import app.task.TaskBuilder;
import app.error.CrashReporter;
import app.abtesting2.DebugConfig;
import app.abtesting2.TestItemEntity;
import app.util2.ThreadUtils;
import app.util2.ViewUtils;
import app.activity.util.ShipmentHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ReflectUtils;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.base.abs.AbsCommonActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.widget.ListPopupWindow;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Acts as the listener for its own switch, apply button and config adapter.
 */
public class TestConfigActivity extends AbsCommonActivity implements CompoundButton.OnCheckedChangeListener, ConfigAdapter.ConfigListener, View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * In-memory config edited through the switch and adapter, and persisted only on apply.
     */
    public DebugConfig testConfig;
    public ConfigAdapter configAdapter;
    public ListPopupWindow widget;
    public Button btn_apply;
    /**
     * Created on the first setProgressBarVisible call and reused afterwards.
     */
    public AlertDialog loadingDialog2;


    /**
     * Shows content in a read-only dialog. Removing the key listener blocks editing, but the text
     * can still be selected. The positive button runs okListener, and the negative button has no
     * listener of its own.
     */
    public final void showEditTextDialog(String title, CharSequence content, String buttonText, DialogInterface.OnClickListener okListener, String cancelBtnText) {
        View view = getLayoutInflater().inflate(R.layout.layout_test_dialog_edit_text_tl, null);
        AppCompatEditText tvContent = view.findViewById(R.id.test_dialog_et);
        tvContent.setText(content);
        tvContent.setKeyListener(null);
        tvContent.setTextIsSelectable(true);
        tvContent.setTextColor(Color.BLACK);
        tvContent.setBackgroundResource(R.color.white);
        // A view can have only one parent, so it is detached from any existing parent before being
        // set on the dialog.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialog_Common);
        builder.setTitle(title);
        builder.setNegativeButton(cancelBtnText, null);
        builder.setPositiveButton(buttonText, okListener);
        AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.show();
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the in-memory flag changes; nothing is saved until apply is pressed.
        if (testConfig != null) {
            testConfig.enabled = isChecked;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.test_btn_apply) {
            // EnvironInitProvider loads the cached config at startup only when the debug tracking
            // app is installed, so apply stops here with a toast.
            if (!CrashReporter.isDebugTrackingInstalled()) {
                ToastUtils.showShort("Tracking Debug APP 还未安装噢，应用无效！！！");
                return;
            }
            if (testConfig == null) {
                return;
            }
            // The preference write and the follow-up steps run inside a background task.
            TaskBuilder task = TaskBuilder.create(new BackgroundTask<Object>("TestConfigActivity-apply-test-config") {
                @Override
                public void doWork() {
                    TestConfigActivity activity = TestConfigActivity.this;
                    DebugConfig testEntity = activity.testConfig;
                    if (testEntity != null) {
                        // Stays false if serialization or the preference write throws, which
                        // selects the failure toast.
                        boolean success = false;
                        try {
                            // Null lists are replaced with an empty list before serializing.
                            if (testEntity.entityList == null) {
                                testEntity.entityList = CollectionsKt.emptyList();
                            }

                            if (testEntity.abTestingList == null) {
                                testEntity.abTestingList = CollectionsKt.emptyList();
                            }
                            // The whole config is saved as JSON under preference name test and key
                            // test_key.
                            AppUtils.setStringPreference("test", "test_key", GsonUtils.toJson(testEntity));
                            success = true;
                        } catch (Throwable error) {
                            Logger.logThrowableW(error);
                        }

                        if (success) {
                            // The server environment entry is matched by title. If its
                            // defaultContent differs, ignoring case, from the current or default
                            // server env, the progress dialog is shown. The account is then logged
                            // out through a reflective call that is given a TestConfigCallback for
                            // this activity.
                            if (!AppUtils.isCollectionEmpty(activity.testConfig.entityList)) {
                                // A changed server environment logs the account out before the restart
                                for (TestItemEntity entity : activity.testConfig.entityList) {
                                    if (ViewUtils.isSameIgnoreCase(entity.title, "Mobile 服务器环境选择")
                                            && !ViewUtils.isSameIgnoreCase(entity.defaultContent, TestConfigState.getServerEnvOrDefault())) {
                                        ThreadUtils.runOnUiThread(new ShowProgressRunnable(activity));
                                        ReflectUtils.reflect("com.normebex.shopper.manager.account.ReflectCenter")
                                                .method("reflectLogoutAccount", new TestConfigCallback(activity), false);
                                        // Only the first matching entry is handled.
                                        break;
                                    }
                                }
                            }
                            ToastUtils.showShort("操作成功~~~重启中~~~");
                            // The restart is posted 1000 ms after the success toast, including
                            // when a logout was started.
                            ThreadUtils.postDelayed(RestartAppRunnable.INSTANCE, 1000);
                        } else {
                            ToastUtils.showShort("操作失败");
                        }
                    }
                }
            });
            task.priorityLevel = 0;
            task.schedule();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        // Reminds the user that the config applies only when the switch is on and apply is
        // pressed.
        ToastUtils.showShort("注意：配置开关打开并点击应用按钮配置才会生效");
        ShipmentHelper.setVisibleOrGone(findViewById(R.id.test_sw_switch),true);
        ShipmentHelper.setVisibleOrGone(findViewById(R.id.test_btn_apply),true);
        ShipmentHelper.setVisibleOrGone(findViewById(R.id.rv_config_list),true);
        Switch sw_switch = findViewById(R.id.test_sw_switch);
        sw_switch.setOnCheckedChangeListener(this);
        RecyclerView rv_config_list = findViewById(R.id.rv_config_list);
        // Experiment entities are built before the cached config is read.
        ExperimentRegistry.INSTANCE.buildEntities();
        testConfig = AppUtils.loadCachedConfig(false);
        sw_switch.setChecked(testConfig.enabled);
        configAdapter = new ConfigAdapter();
        rv_config_list.setAdapter(configAdapter);
        rv_config_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        configAdapter.listener = this;
        // The list is built from config entries followed by action items, then reversed. For
        // example, entries E1, E2 end up as: reset, app settings, AB test page, remote config,
        // Firebase token, info wall, crash, E2, E1.
        List<TestItemEntity> dataList = new ArrayList<>();
        if (testConfig != null) {
            if (!AppUtils.isCollectionEmpty(testConfig.entityList)) {
                dataList.addAll(testConfig.entityList);
            }
        }
        TestItemEntity runJavaExceptionItem = TestItemEntity.createActionItem("点我崩溃！", CrashRunnable.instance);
        runJavaExceptionItem.textColor = R.color.color_de3618;
        dataList.add(runJavaExceptionItem);
        dataList.add(TestItemEntity.createActionItem("信息墙", new ShowBuildInfoRunnable(this)));
        dataList.add(TestItemEntity.createActionItem("手动触发 load Firebase Token", TriggerFirebaseTokenRunnable.instance));
        dataList.add(TestItemEntity.createActionItem("Remote config 列表", new ShowRemoteConfigRunnable(this)));
        // The AB test page item is offered only when a config was loaded.
        if (testConfig != null) {
            dataList.add(TestItemEntity.createActionItem("AB 测试管理页", new ShowAbTestRunnable(this)));
        }
        dataList.add(TestItemEntity.createActionItem("系统设置应用信息页", new OpenAppSettingsRunnable(this)));
        dataList.add(TestItemEntity.createActionItem("恢复默认配置", new ResetTestEntityRunnable(this)));
        if (!AppUtils.isCollectionEmpty(dataList)) {
            Collections.reverse(dataList);
            // The adapter gets its own copy of the list, followed by a full refresh.
            configAdapter.items = new ArrayList<>(dataList);
            configAdapter.notifyDataSetChanged();
        }
        btn_apply = findViewById(R.id.test_btn_apply);
        btn_apply.setOnClickListener(this);
    }

    /**
     * Creates the loading dialog once. It shows the dialog only when it is not already showing,
     * and hides it by cancelling.
     */
    public void setProgressBarVisible(boolean isVisible) {
        if (loadingDialog2 == null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialog_Common);
            loadingDialog2 = builder.setView(R.layout.layout_common_loading_dialog).create();
        }
        if (isVisible) {
            if (!loadingDialog2.isShowing()) {
                loadingDialog2.show();
            }
        } else {
            loadingDialog2.cancel();
        }
    }
}
