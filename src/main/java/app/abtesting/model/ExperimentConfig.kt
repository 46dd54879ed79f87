package app.abtesting.model

/**
 * One experiment definition; only each valuePairs second element becomes a selectable value.
 */
class ExperimentConfig(

    // 实验名称
    val name: String,

    // 实验描述
    val description: String,

    // 远程配置Key
    val remoteConfigKey: String,

    // 空值（未命中实验组）
    val nonVariantValue: String,

    // 对比组（A/B 比较基准）
    val compareVariantValue: String,

    // 实验值和对应描述：Pair(描述, Key)
    val valuePairs: List<Pair<String, String>>
)
