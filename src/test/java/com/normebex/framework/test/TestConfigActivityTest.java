/*
 * Drives the test configuration screen end to end. TesterDevice installs a debug tracking package
 * record and an accelerometer before the app starts, and an AppSession opened for each test
 * supplies the home screen, the started intents and polling. Helpers reach the screen through
 * About's hidden tap sequence or a shake, find and lay out list rows by title, read dialogs and
 * toasts, and apply the configuration. Applying saves it to the test preferences and posts a
 * restart. tearDown resets the static state a test changed, and calling
 * EnvironInitProvider.onCreate repeats the start-up read of the saved configuration.
 */
package com.normebex.framework.test;

import static app.bootstrap.AppSession.nextStarted;
import static app.bootstrap.AppSession.start;
import static app.bootstrap.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.about.tap.AboutFragment;
import app.abtesting.ExperimentRegistry;
import app.abtesting.ui.ABTestingBottomSheet;
import app.abtesting2.TestItemEntity;
import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.core2.AppUtils;
import app.home.drawer.NavFragment;
import app.shipment.AppUtilsKt;
import app.testconfig.TestConfigState;

import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/**
 * The test configuration screen on a tester's device (the debug tracking app installed, an
 * accelerometer): opened from About's hidden entry or by a shake; its tools, the server
 * environment switch, the A/B switcher, and Apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestConfigActivityTest.TesterDevice.class)
public class TestConfigActivityTest {

    /** The app on a device that has the debug tracking app and an accelerometer. */
    public static class TesterDevice extends StartTestApplication {
        /**
         * The package and the sensor are added before super.onCreate, so anything the app checks
         * during start-up already sees them.
         */
        @Override
        public void onCreate() {
            PackageInfo debugApp = new PackageInfo();
            debugApp.packageName = "com.normebex.debug_tracking";
            debugApp.applicationInfo = new ApplicationInfo();
            debugApp.applicationInfo.packageName = debugApp.packageName;
            debugApp.applicationInfo.enabled = true;
            shadowOf(getPackageManager()).installPackage(debugApp);
            shadowOf((SensorManager) getSystemService(SENSOR_SERVICE))
                    .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            super.onCreate();
        }
    }

    /**
     * Opened in setUp and closed in tearDown, so each test starts from its own session.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
    }

    @After
    public void tearDown() {
        session.close();
        // What a run here set stays in static fields for the next test class.
        TestConfigState.serverEnv = "testing";
        TestConfigState.uploadLogEnabled = false;
        TestConfigState.randomSeed = 1;
        AppUtils.cachedConfig = null;
        // Rebuilding the entities drops any experiment group a test forced in memory.
        ExperimentRegistry.INSTANCE.buildEntities();
    }

    /** About's hidden entry: the tap sequence, then the password. */
    private TestConfigActivity openFromAbout() throws Exception {
        // Signs in as a guest, clicks the toolbar's last child to open the drawer, then clicks the
        // About entry by its layout id.
        HomeActivity home = session.homeAsGuest("guest-tester");
        home.toolbar.getChildAt(home.toolbar.getChildCount() - 1).performClick();
        home.findViewById(NavFragment.ABOUT_FRAGMENT.layoutId).performClick();
        // The fragment is shown through a transaction that does not complete at once, so this
        // polls until it is both added and visible before its views are touched.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(NavFragment.ABOUT_FRAGMENT.tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(NavFragment.ABOUT_FRAGMENT.tag).isVisible());
        AboutFragment about = (AboutFragment) home.getSupportFragmentManager().findFragmentByTag(NavFragment.ABOUT_FRAGMENT.tag);
        // The hidden entry takes this order of taps: one on the version name, five on the tips
        // anchor, three on the version text. Then the password prompt appears.
        about.versionNameTv.performClick();
        for (int i = 0; i < 5; i++) {
            about.newVersionTipsAnchor.performClick();
        }
        for (int i = 0; i < 3; i++) {
            about.versionTv.performClick();
        }
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) prompt.findViewById(R.id.password_et)).setText(new SimpleDateFormat("HH17mm").format(new Date()) + "$");
        prompt.findViewById(R.id.confirm_btn).performClick();
        // Confirming records an activity start; that intent is taken and started as the activity
        // under test.
        return (TestConfigActivity) start(nextStarted());
    }

    /** The row with that title, laid out so that it can be tapped. */
    private static RecyclerView.ViewHolder row(TestConfigActivity activity, String title) {
        // The first layout creates the adapter's rows. After the matching index is found, the list
        // scrolls to it and is laid out again, so that position has a bound holder.
        RecyclerView list = activity.findViewById(R.id.rv_config_list);
        layout(list);
        List<TestItemEntity> items = activity.configAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(items.get(i).title)) {
                list.scrollToPosition(i);
                layout(list);
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        // Titles must match exactly; an absent title fails the test here rather than returning
        // null.
        throw new AssertionError("no row " + title);
    }

    private static void layout(View view) {
        // The very tall exact height lets the RecyclerView bind many rows in one layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    private static String dialogText() {
        // Reads the text field of the latest dialog, so a caller must click its row first to make
        // that dialog the latest.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.test_dialog_et)).getText().toString();
    }

    private static String toast() {
        // Idles the main looper first so toasts posted to it are shown. It then reads the message
        // view of the latest toast.
        shadowOf(Looper.getMainLooper()).idle();
        Toast latest = ShadowToast.getLatestToast();
        return ((TextView) latest.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Apply with the switch on; returns once the configuration is saved. */
    private static void apply(TestConfigActivity activity) throws Exception {
        ((Switch) activity.findViewById(R.id.test_sw_switch)).setChecked(true);
        // The switch is turned on before Apply. The save finishes off the main thread, so this
        // polls until the test_key preference is no longer empty.
        activity.btn_apply.performClick();
        waitUntil(() -> !AppUtils.getStringPreference("test", "test_key", "").isEmpty());
    }

    /**
     * The configuration's restart is the next thing the main looper runs, a second on (the apply
     * task posts it from its own thread after saving).
     */
    private static void assertRestartPending() throws InterruptedException {
        // Passes when the main looper's next task is due after now and within 1000 ms. With uptime
        // at 5000 and a task at 5800, inMs is 800 and the check passes; a task already due gives 0
        // and fails.
        waitUntil(() -> {
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            long inMs = next.toMillis() - SystemClock.uptimeMillis();
            return inMs > 0 && inMs <= 1000;
        });
    }

    @Test
    public void toolsShowAndAnotherEnvironmentIsSavedLogsOutAndRestarts() throws Exception {
        TestConfigActivity activity = openFromAbout();

        // Build info and the Remote Config dump.
        row(activity, "信息墙").itemView.performClick();
        // The information dialog is expected to hold the build string and this device's unique id.
        assertTrue(dialogText().contains("1.0_20210803195054"));
        assertTrue(dialogText().contains(AppUtilsKt.getDeviceUniqueId()));
        row(activity, "Remote config 列表").itemView.performClick();
        assertTrue(dialogText().contains("feedback_j_content:"));

        // The server environment: testing, switched to staging.
        ConfigAdapterRow env = new ConfigAdapterRow(row(activity, "Mobile 服务器环境选择"));
        assertEquals("testing", env.button().getText().toString());
        env.button().performClick();
        // Picking item 3 of the chooser selects staging, as the next assert checks.
        activity.widget.performItemClick(3);
        assertEquals("staging", env.button().getText().toString());

        // A switch and a typed input.
        ((android.widget.CompoundButton) row(activity, "上传日志开关").itemView.findViewById(R.id.test_cb)).setChecked(true);
        // The Version Code row opens an edit dialog. 40310 is typed and confirmed with the
        // positive button, and idling the looper lets the row rebind with the new value.
        new ConfigAdapterRow(row(activity, "强制设置 Version Code")).button().performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.test_dialog_et)).setText("40310");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40310", new ConfigAdapterRow(row(activity, "强制设置 Version Code")).button().getText().toString());

        // Local data that the switch clears.
        AppUtils.setBooleanPreference("NORMEBEX_INFO", "deactivate_account_locked", true);
        // The locked-account flag set just before this lets the wait below observe local data
        // being cleared.
        apply(activity);
        String saved = AppUtils.getStringPreference("test", "test_key", "");
        assertTrue(saved, saved.contains("\"defaultContent\":\"staging\""));
        // A guest has no session to end: local data is cleared and the app restarts (the clearing
        // and the toast come from two threads, in either order).
        waitUntil(() -> !AppUtils.getBooleanPreference("NORMEBEX_INFO", "deactivate_account_locked", false));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t ->
                "切换环境失败，浏览器的登录信息需要手动去清除啊，重启中".contentEquals(
                        ((TextView) t.getView().findViewById(android.R.id.message)).getText())));
        // Only after the save, the clearing and the toast is the delayed restart checked.
        assertRestartPending();

        // The next start reads the saved configuration: the app talks to staging, uploads its logs
        // and sends the forced version code.
        new EnvironInitProvider().onCreate();
        assertEquals("staging", TestConfigState.getServerEnvOrDefault());
        assertTrue(TestConfigState.uploadLogEnabled);
        assertEquals(40310, TestConfigState.randomSeed);
    }

    @Test
    public void shakeOpensItAndTheABSwitcherForcesAnExperimentsGroup() throws Exception {
        // Only a guest home is needed before the shake; the About route is not used here.
        session.homeAsGuest("guest-tester");
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // About 3.2 g.
        SensorEvent shake = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[]{0f, 9.81f, 30f}).build();
        // Delivers the event to every registered accelerometer listener. Its magnitude is √(9.81²
        // + 30²) = √(96.2 + 900) ≈ 31.6 m/s², and dividing by 9.81 gives the figure in the comment
        // above.
        shadowOf(sensors).sendSensorEventToListeners(shake);
        Intent opened = nextStarted();
        assertEquals(TestConfigActivity.class.getName(), opened.getComponent().getClassName());
        TestConfigActivity activity = (TestConfigActivity) start(opened);

        // With no override, the experiment resolves to its none group.
        assertEquals("reviews_s_dialog_style_none", AppUtilsKt.parseRemoteStrValue("review_s_popup_strategy"));
        row(activity, "AB 测试管理页").itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bottom sheet is found by the tag it is shown with, after idling so its transaction
        // has run.
        ABTestingBottomSheet sheet = (ABTestingBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("ABTestingFragment");
        assertNotNull(sheet);
        RecyclerView experiments = sheet.requireView().findViewById(R.id.list_rv);
        layout(experiments);
        // Three experiments are listed. Position 1 is the review popup experiment checked below.
        assertEquals(3, experiments.getAdapter().getItemCount());
        View reviews = experiments.findViewHolderForAdapterPosition(1).itemView;
        TextView group = reviews.findViewById(R.id.confirm_btn);
        assertEquals("reviews_s_dialog_style_none", group.getText().toString());

        // Fixed to the new-dialog group.
        ((android.widget.CompoundButton) reviews.findViewById(R.id.test_cb)).setChecked(true);
        // With the row's checkbox on, the group button opens a popup of the experiment's three
        // values.
        group.performClick();
        android.widget.ListView values = popupList();
        assertEquals(3, values.getAdapter().getCount());
        // Clicks position 2 with id 2. A null view is enough for ListView to call its item-click
        // listener.
        values.performItemClick(null, 2, 2);
        assertEquals("reviews_s_dialog_style_new", group.getText().toString());
        // The chosen group takes effect at once for reads through parseRemoteStrValue.
        assertEquals("reviews_s_dialog_style_new", AppUtilsKt.parseRemoteStrValue("review_s_popup_strategy"));

        apply(activity);
        // After the restart the experiment reads the forced group again.
        ExperimentRegistry.INSTANCE.buildEntities();
        // The rebuild drops the in-memory choice, so the value is back to none until the saved
        // configuration is read.
        assertEquals("reviews_s_dialog_style_none", AppUtilsKt.parseRemoteStrValue("review_s_popup_strategy"));
        new EnvironInitProvider().onCreate();
        // The provider applies the saved forced group again, so the new-dialog value returns.
        assertEquals("reviews_s_dialog_style_new", AppUtilsKt.parseRemoteStrValue("review_s_popup_strategy"));
    }

    @Test
    public void resetSavesTheDefaultsAndRestarts() throws Exception {
        TestConfigActivity activity = openFromAbout();
        // Counts the toasts already shown so that the wait below ends only on a new one.
        int toasts = ShadowToast.shownToastCount();
        row(activity, "恢复默认配置").itemView.performClick();
        waitUntil(() -> !AppUtils.getStringPreference("test", "test_key", "").isEmpty());
        String saved = AppUtils.getStringPreference("test", "test_key", "");
        // Reset saves an empty entity list.
        assertTrue(saved, saved.contains("\"entityList\":[]"));
        // The apply task shows the toast after saving, from its own thread.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("操作成功~~~重启中~~~", toast());
        assertRestartPending();
    }

    @Test
    @Config(application = StartTestApplication.class)
    public void applyIsRefusedWithoutTheDebugTrackingApp() throws Exception {
        // This test swaps in the plain start application, so no debug tracking package is
        // installed.
        TestConfigActivity activity = openFromAbout();
        activity.btn_apply.performClick();
        assertEquals("Tracking Debug APP 还未安装噢，应用无效！！！", toast());
        // A short pause lets any save from another thread land. The empty preference and the
        // unfinished activity then show that Apply did nothing.
        Thread.sleep(300);
        assertEquals("", AppUtils.getStringPreference("test", "test_key", ""));
        assertFalse(activity.isFinishing());
    }

    /** The list of the popup window shown last (a window of its own). */
    private static android.widget.ListView popupList() throws Exception {
        // Idles so the popup is attached, then reads WindowManagerGlobal's private mViews list by
        // reflection. Its last root view is taken as the popup's window.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(instance);
        View top = (View) roots.get(roots.size() - 1);
        android.widget.ListView list = find(top, android.widget.ListView.class);
        assertNotNull(list);
        return list;
    }

    /**
     * Depth-first search: returns the view itself if it matches, otherwise the first match among
     * its children in child order, otherwise null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A config row's views. */
    private static final class ConfigAdapterRow {
        final RecyclerView.ViewHolder holder;

        ConfigAdapterRow(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        /**
         * Looks the button up in the item view on each call, so a value the row rebinds is read
         * fresh.
         */
        TextView button() {
            return holder.itemView.findViewById(R.id.test_confirm_btn);
        }
    }
}
