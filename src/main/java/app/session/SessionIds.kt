package app.session

import java.util.UUID

/**
 * 会话ID
 * 
 * 生成规则：
 * - 使用UUID.randomUUID()生成随机UUID
 * - 去除所有连字符，得到32位十六进制字符串
 * - 首次访问时生成，之后保持不变
 */
object SessionIds {
    /**
     * Fixed for the whole process. A 36-character UUID string minus its 4 hyphens gives 32 hex
     * characters.
     */
    val sessionId: String = UUID.randomUUID().toString().replace("-", "")
}
