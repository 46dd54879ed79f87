/*
 * Maps numeric HTTP and business error codes to named error kinds, each carrying a display message
 * read from string resources once, when the enum is first loaded.
 */
package app.net.error

import app.core2.AppUtils
import com.normebex.NormeBex.R

/**
 * Both fields are var, so reassigning code or message changes it for every user of that constant.
 */
enum class ApiErrorCode(
        @JvmField var code: Int,
        @JvmField var message: String
){
    UNAUTHORIZED(401, AppUtils.getStringRes(R.string.parse_error)),
    /**
     * 未找到运单
     */
    TRACKING_NOT_FOUND(404, AppUtils.getStringRes(R.string.http_404_error)),
    /**
     * 系统数据不准确
     */
    SYSTEM_DATA_IS_INACCURATE(40102, AppUtils.getStringRes(R.string.http_system_data_is_inaccurate)),
    /**
     * 数据源校验失败
     */
    UN_PROCESSABLE_ENTITY(422, AppUtils.getStringRes(R.string.http_422_error)),
    /**
     * 被冻结
     */
    ACCOUNT_DEACTIVATED(42300, ""),
    /**
     * 强制升级
     */
    FORCE_UPGRADE(40310, ""),
    OTHERS(-1, AppUtils.getStringRes(R.string.unknown_error)),
}
