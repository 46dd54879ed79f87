/*
 * Assembles the DebugConfig for the test configuration screen. entityList receives switch and
 * input rows in display order, each paired with the listener that applies its value. abTestingList
 * ends up as the entity list held by ExperimentRegistry.INSTANCE. Most rows come from the factory
 * methods with a title, a default and a listener. The server environment row is built directly so
 * that it can carry a list of choices.
 */
package app.testconfig;

import androidx.annotation.NonNull;

import app.abtesting.ExperimentRegistry;
import app.abtesting2.DebugConfig;
import app.abtesting2.TestItemEntity;
import app.debugitem.InputItemListener;
import app.util.helper.AppHelper;

import com.normebex.NormeBex.R;

import java.util.ArrayList;
import java.util.List;

public final class TestConfigProvider {

	public static final TestConfigProvider INSTANCE = new TestConfigProvider();

	@NonNull
	public DebugConfig buildConfigItems() {
		String firebaseInstanceId = TestConfigState.firebaseInstanceId;
		DebugConfig debugConfig = new DebugConfig();

		debugConfig.entityList = new ArrayList<>();
		debugConfig.abTestingList = new ArrayList<>();

		debugConfig.entityList.add(TestItemEntity.createSwitchItem("Proxy代理开关", false, new DebugSwitchItem()));

		// Five environment names offered by the server row, whose default value is testing.
		List<String> serverEnv = new ArrayList<>();
		serverEnv.add("testing");
		serverEnv.add("production");
		serverEnv.add("develop");
		serverEnv.add("staging");
		serverEnv.add("nike_testing");

		TestItemEntity countryItem = TestItemEntity.createInputItem("指定CountryCode(应该保持清空)", null, new CountryCodeItem());
		// The rows that override the country code, access token, host IP or version code get the
		// color_de3618 title colour.
		countryItem.textColor = R.color.color_de3618;
		debugConfig.entityList.add(countryItem);

		// the listener keeps a reference to the item it belongs to
		InputItemListener serverEnvItem = new ServerEnvItem();
		TestItemEntity mobileEnvItem = new TestItemEntity("Mobile 服务器环境选择", 1, "testing",
				serverEnv, false, null, R.color.black, false,
				serverEnvItem, null);
		// The entity is created with the listener already in it, so the listener's back-reference
		// can only be set afterwards.
		serverEnvItem.entity = mobileEnvItem;
		debugConfig.entityList.add(mobileEnvItem);

		debugConfig.entityList.add(TestItemEntity.createSwitchItem("ALog日志开关", true, new AlogSwitchItem()));
		// 上传日志开关
		debugConfig.entityList.add(TestItemEntity.createSwitchItem("上传日志开关", false, new UploadLogSwitchItem()));

		TestItemEntity accessItem = TestItemEntity.createInputItem("指定AccessToken(应该保持清空)", null, new AccessTokenItem());
		accessItem.textColor = R.color.color_de3618;
		debugConfig.entityList.add(accessItem);

		// 指定选择国内渠道
		debugConfig.entityList.add(TestItemEntity.createSwitchItem("强制国内渠道", false, new ForceDomesticChannelItem()));

		// 是否上传 firebase 事件
		debugConfig.entityList.add(TestItemEntity.createSwitchItem("允许上传 firebase 上报事件参数", false, new FirebaseReportSwitchItem()));

		TestItemEntity firebaseUrlItem = TestItemEntity.createInputItem("firebase params server url(类似 172.16.10.195 本地 IP 地址)", null, new HostIpItem());
		firebaseUrlItem.textColor = R.color.color_de3618;
		debugConfig.entityList.add(firebaseUrlItem);

		//reviews打点相关
		debugConfig.entityList.add(TestItemEntity.createInputItem("reviews第2次弹出最小分钟为【默认48小时（2880min）", "2880", new ReviewSecondPopupConfig()));
		// Defaults are text in each row's unit: 2880 and 4320 minutes are 48 and 72 hours, and
		// 28800 seconds is 8 × 3600, or 8 hours.
		debugConfig.entityList.add(TestItemEntity.createInputItem("reviews第3次弹出最小分钟为【默认72小时（4320min）】", "4320", new ReviewThirdPopupConfig()));
		debugConfig.entityList.add(TestItemEntity.createInputItem("非异常状态最小更新秒为【默认8小时（28800sec）】", "28800", new NormalStatusUpdateIntervalConfig()));

		debugConfig.entityList.add(TestItemEntity.createSwitchItem("Throw Rx异常", true, new ThrowRxConfig()));

		// The version code row starts from the installed version code reported by AppHelper,
		// converted to text.
		TestItemEntity versionCodeItem = TestItemEntity.createInputItem("强制设置 Version Code", String.valueOf(AppHelper.getVersionCode()), new ForceUpgradeDialogConfig());
		versionCodeItem.textColor = R.color.color_de3618;
		debugConfig.entityList.add(versionCodeItem);

		ExperimentRegistry experimentRegistry = ExperimentRegistry.INSTANCE;
		// This replaces the empty list created above with the registry's own list object, so both
		// refer to the same list.
		debugConfig.abTestingList = experimentRegistry.entities;
		return debugConfig;
	}
}
