/*
 * Keeps a singleton catalog of A/B experiments and turns it into display entities. The init block
 * registers three ExperimentConfig entries and then calls buildEntities. buildEntities reads each
 * experiment's current remote value through parseRemoteStrValue and stores one AbTestingEntity per
 * experiment in entities. Both lists are CopyOnWriteArrayList, so a reader iterating them works on
 * a snapshot. Calling buildEntities again rebuilds entities from whatever is in experiments at
 * that moment.
 */
package app.abtesting

import android.text.TextUtils
import app.abtesting.model.ExperimentConfig
import app.abtesting2.AbTestingEntity
import app.shipment.parseRemoteStrValue
import java.util.concurrent.CopyOnWriteArrayList

object ExperimentRegistry {

    /**
     * Registration order here sets the order of entities, because buildEntities walks this list
     * front to back.
     */
    val experiments = CopyOnWriteArrayList<ExperimentConfig>()
    @JvmField
    val entities = CopyOnWriteArrayList<AbTestingEntity>()

    val trackedKeys = CopyOnWriteArrayList<String>()

    var lastRemoteValue: String? = null

    /**
     * Runs once, on first access to the object, so entities is already filled and remote values
     * already read before any caller sees it.
     */
    init {
        // 注册所有实验
        experiments.add(
            ExperimentConfig(
                name = "login_s_ui_type_v2_android",
                description = "login UI 2.0 A/B test (Android) ",
                remoteConfigKey = "login_s_ui_type_v2",
                nonVariantValue = "login_s_ui_type_v2_none",
                compareVariantValue = "login_s_ui_type_v2_normal",
                valuePairs = listOf(
                    "登陆页2.0 UI 样式一" to "login_s_ui_type_v2_test_a",
                    "登陆页2.0 UI 样式二" to "login_s_ui_type_v2_test_b",
                )
            )
        )

        experiments.add(
            ExperimentConfig(
                name = "reviews_s_dialog_style",
                description = "reviews 弹框逻辑 ab 测试",
                remoteConfigKey = "review_s_popup_strategy",
                nonVariantValue = "reviews_s_dialog_style_none",
                compareVariantValue = "reviews_s_dialog_style_old",
                valuePairs = listOf(
                    "reviews 弹框新逻辑 + 样式" to "reviews_s_dialog_style_new"
                )
            )
        )

        experiments.add(
            ExperimentConfig(
                name = "不限制游客创建次数（注意该实验同时控制了2个config值，不要信任此开关功能，应当使用 Firebase 后台测试）",
                description = "Anonymous Tracking Limit (Android)",
                remoteConfigKey = "tracking_i_enable_anonymous_limit",
                nonVariantValue = "tracking_i_enable_anonymous_limit_none",
                compareVariantValue = "tracking_i_enable_anonymous_limit_open",
                valuePairs = listOf(
                    "不限制游客创建次数（实验组）" to "tracking_i_enable_anonymous_limit_close"
                )
            )
        )

        // Must come after every add call; an experiment added after this line would be missing
        // from entities until buildEntities is called again.
        buildEntities()
    }

    fun buildEntities() {
        // Clearing first makes repeated calls replace the list rather than append duplicate
        // entities.
        entities.clear()

        for (exp in experiments) {
            var currentValue = parseRemoteStrValue(exp.remoteConfigKey)
            // TextUtils.isEmpty treats null and "" alike. For example, if login_s_ui_type_v2 has
            // no remote string, curABValue becomes "login_s_ui_type_v2_none".
            if (TextUtils.isEmpty(currentValue)) {
                currentValue = exp.nonVariantValue
            }

            // The labels are the raw values and not the descriptions. The order is the non-variant
            // value, then the compare value, then each pair's second element. The login experiment
            // therefore yields ..._none, ..._normal, ..._test_a, ..._test_b.
            val abLabels = ArrayList<String>()
            abLabels.add(exp.nonVariantValue)
            abLabels.add(exp.compareVariantValue)
            abLabels.addAll(exp.valuePairs.map { it.second })

            val abTestingEntity = AbTestingEntity(
                title = exp.name,
                desc = exp.description,
                remoteConfigKey = exp.remoteConfigKey,
                curABValue = currentValue,
                abValueList = abLabels
            )

            entities.add(abTestingEntity)
        }
    }
}
