/*
 * Keeps the feed list as FeedListViewState snapshots in a LiveData and builds a whole new snapshot
 * on each change. mergeEntities, updateEntities and removeEntities read the current value and
 * throw if it is unset. They then regroup or transform the per-category wrappers and pass them to
 * buildState, which gets the paging and archive-entry flags from shouldLoadMore and
 * countDelivered. feedTab is shared state read by groupByCategory, shouldLoadMore and buildState,
 * so its value at call time decides the delivered cap and the titles. Snapshots are not fully
 * separate: copyTrackingFields writes into incoming entities, and buildState rewrites the titles
 * of the wrappers passed to it.
 */
package app.feed.list.state

import androidx.lifecycle.MutableLiveData
import app.core.common.getFeedsDeliveryLimit
import app.model.tracking.ShipmentStatusGroup
import feed.model.FeedsWrapperEntity
import app.shipment.list.ShipmentItemEntity
import app.shipment.list.TrackingTitleEntity
import app.util2.ThreadUtils
import com.normebex.framework.constants.FeedsTabEnum

/**
 * 管理内存中的订单列表状态，处理订单增删改查逻辑
 *
 * - 每次修改将通知监听者
 * - 获取实体数据总是重头开始计算（遍历所有标签下的所有实体）
 */
class FeedListStore(
    val feedList: MutableLiveData<FeedListViewState>
) {

    /**
     * 当前正在显示的标签页
     */
    var feedTab: FeedsTabEnum? = FeedsTabEnum.ALL_NEW

    /**
     * 根据指定列表更新数据源
     *
     * @param newEntityList 待合并的新增订单集合
     * @param feedsDataSourceEnum 更新策略类型
     * @param nextCursor 分页游标（可选）
     */
    fun mergeEntities(
        newEntityList: List<ShipmentItemEntity>,
        feedsDataSourceEnum: FeedRefreshType,
        nextCursor: String?
    ) {
        // 计算新快照
        val newFeedListViewState: FeedListViewState = feedList.value?.let { current ->
            if (feedsDataSourceEnum.paginates) {
                // Paging path: merge against every entity of the current snapshot so local
                // selection and menu flags survive. forcesFlush becomes isLocalInitialized, which
                // forces hasMore to false.
                buildState(
                    base = current,
                    processedGroups = mergeWithExisting(
                        existingEntities = getEntities(),
                        newEntities = newEntityList,
                        dropStaleData = feedsDataSourceEnum.clearsList
                    ),
                    isLocalInitialized = feedsDataSourceEnum.forcesFlush,
                    nextCursor = nextCursor
                )
            } else {
                // 按 feedId 去重；访问顺序的 map 会把重复的 feedId 移到末尾
                val uniqueEntities = LinkedHashMap<String?, ShipmentItemEntity>(4, 0.75F, true)
                (getEntities() + newEntityList).forEach { uniqueEntities[it.feedId] = it }
                // Example: existing [A, B] plus new [A2, C] gives [B, A2, C], because putting A
                // again replaces its value and moves it to the end. Entities with a null feedId
                // collapse into one.
                val processedEntities = uniqueEntities.values.toList()
                // This path copies no selection or menu flags, so a replaced entity keeps only
                // what the incoming object carries.
                buildState(
                    base = current,
                    processedGroups = groupByCategory(processedEntities),
                    isLocalInitialized = feedsDataSourceEnum.forcesFlush,
                    nextCursor = nextCursor
                )
            }
        } ?: throw NullPointerException("MutableLiveData<${FeedListViewState::class.java.simpleName}> not contain value.")

        // 发布更新后的不可变状态
        if (ThreadUtils.isMainThread()) feedList.value = newFeedListViewState
        else feedList.postValue(newFeedListViewState)
    }

    /**
     * 合并新旧订单数据，保留旧数据的多选/折叠状态
     * - 属于旧数据的项优先保留旧数据状态，服务端数据更新优先保存
     * - 保证输出内容与原有列表分桶方式不变
     *
     * @param existingEntities 现有订单集合
     * @param newEntities 新增订单列表
     * @param dropStaleData 为true时以数量较多的一方为基础合并，否则只保留新增订单
     * @return 合并后按分类分组的数据
     */
    fun mergeWithExisting(
        existingEntities: List<ShipmentItemEntity>,
        newEntities: List<ShipmentItemEntity>,
        dropStaleData: Boolean
    ): List<FeedsWrapperEntity> {
        val results = arrayListOf<ShipmentItemEntity>()
        // slices is the list that gets grouped: with dropStaleData the larger of the two lists is
        // the base, otherwise only newEntities.
        val slices = dropStaleData.let {
            if (it) {
                //以数量较多的一方为基础
                val unmatched = arrayListOf<ShipmentItemEntity>()
                // Strictly more new entries: the output is newEntities in its own order. Old
                // entries missing from it are dropped, and matching ones only lend their flags.
                if (newEntities.size > existingEntities.size) {/*本地为小集合*/
                    unmatched.addAll(newEntities)
                    newEntities.forEach { entityNew ->
                        existingEntities.forEach { entityOld ->
                            if (entityNew.feedId == entityOld.feedId) {
                                // entityNew is the one written to. If several old entries share a
                                // feedId, the last one's flags win.
                                copyTrackingFields(entityNew, entityOld)
                            }
                        }
                    }
                } else { /*本地为大集合*/
                    // The existing list is at least as large (ties land here), so the output keeps
                    // its length and order. Example: existing [A, B, C] and new [B2, D] give [A,
                    // B2, C], and D does not appear on this path.
                    unmatched.addAll(existingEntities)
                    newEntities.forEach { entityNew ->
                        existingEntities.forEachIndexed { index, entityOld ->
                            if (entityNew.feedId == entityOld.feedId) {
                                //此item已存在，保留本地状态（多选，展开）并替换为新数据
                                copyTrackingFields(entityNew, entityOld)
                                // unmatched starts as a copy of existingEntities, so index
                                // addresses the same slot in both lists.
                                unmatched[index] = entityNew
                            }
                        }
                    }
                }
                unmatched
            } else {
                // Without dropStaleData, old entries only give their flags; none of them reach the
                // output.
                newEntities.forEach { entityNew ->
                    existingEntities.forEach { entityOld ->
                        if (entityNew.feedId == entityOld.feedId) {
                            copyTrackingFields(entityNew, entityOld)
                        }
                    }
                }
                newEntities
            }
        }
        results.addAll(slices)
        // Grouping applies the delivered cap, so the groups can hold fewer entities than slices.
        return groupByCategory(results)
    }

    /**
     * 从当前快照应用更新
     *
     * @param item 判断需要修改的订单
     * @param transform 转换函数
     */
    fun updateEntities(
        item: (ShipmentItemEntity) -> Boolean,
        transform: (ShipmentItemEntity) -> ShipmentItemEntity
    ) {
        // 计算新快照
        val newFeedListViewState: FeedListViewState = feedList.value?.let {
            // Every category wrapper goes through ConditionalMapper; matching entities are
            // replaced by index and all others stay as they are.
            applyTransform(it, ConditionalMapper(item, transform))
        } ?: throw NullPointerException("MutableLiveData<${FeedListViewState::class.java.simpleName}> not contain value.")
        // 发布更新后的不可变状态
        if (ThreadUtils.isMainThread()) {
            // value may only be set on the main thread. Until a posted value is dispatched,
            // feedList.value still returns the older snapshot, so a later background call builds
            // on that older state.
            feedList.value = newFeedListViewState
        } else {
            feedList.postValue(newFeedListViewState)
        }
    }

    /**
     * 从当前快照移除实体
     *
     * @param feedIds 需要移除的订单
     */
    fun removeEntities(feedIds: List<String>) {
        // 计算新快照
        val snapshot = feedList.value?.let {
            // Each wrapper is filtered on its own. Wrappers that become empty stay in the list,
            // and once all are empty isDataValid turns false.
            applyTransform(it, IdExclusionFilter(feedIds))
        } ?: throw NullPointerException("MutableLiveData<${FeedListViewState::class.java.simpleName}> not contain value.")
        // 发布更新后的不可变状态
        if (ThreadUtils.isMainThread()) {
            feedList.value = snapshot
        } else {
            feedList.postValue(snapshot)
        }
    }

    /**
     * 获取当前数据源中的所有tab内容
     */
    fun getEntities(): List<ShipmentItemEntity> {
        //存在所有分组数据
        return arrayListOf<ShipmentItemEntity>().also { result ->
            feedList.value?.feedsWrapperEntities?.forEach { wrapper ->
                result.addAll(wrapper.feedEntityList)
            }
        }
    }

    /**
     * 对输入列表应用转换函数
     *
     * @param snapshot 基础快照
     * @param transform 转换
     * @return 转换后的新状态
     */
    fun applyTransform(
        snapshot: FeedListViewState,
        transform: (List<ShipmentItemEntity>) -> List<ShipmentItemEntity>
    ): FeedListViewState {
        // Only the entity list of each wrapper is replaced; category and titles carry over.
        // isLocalInitialized and nextCursor come from the snapshot, but hasMore and needPastEnter
        // are worked out again using the current feedTab and delivered count.
        return snapshot.feedsWrapperEntities.map { wrapper ->
            val transformed = transform(wrapper.feedEntityList)
            val feedCategory = wrapper.feedCategoryEnum
            val feedTitles = wrapper.titleEntityList
            FeedsWrapperEntity(feedCategory, transformed, feedTitles)
        }.let { processed ->
            buildState(snapshot, processed, snapshot.isLocalInitialized, snapshot.nextCursor)
        }
    }

    /**
     * 按分类分组数据，并限制已送达分类下的数据数量
     *
     * @param entities 待分组的原始数据
     * @return 按分类聚合后的包装数据
     */
    fun groupByCategory(entities: List<ShipmentItemEntity>): List<FeedsWrapperEntity> {
        // 按分类分组并限制归档数量
        return entities.groupBy { it.cateType }.map { (category, entities) ->
            val processedList = if (
                (feedTab == FeedsTabEnum.ALL_NEW ||
                        feedTab == FeedsTabEnum.DELIVERED) &&
                category == ShipmentStatusGroup.DELIVERED
            ) {
                // 限制已完成订单的显示数量
                val limited = arrayListOf<ShipmentItemEntity>()
                // count goes up before the limit test. With a limit of 3 the first three entities
                // are kept and the fourth ends the loop; a limit of 0 or less gives an empty list.
                var count = 0
                for (entity in entities) {
                    count++
                    if (count > getFeedsDeliveryLimit()) {
                        break
                    }
                    limited.add(entity)
                }
                limited
            } else {
                // Other categories, and every category in other tabs, are not capped. groupBy
                // keeps categories in the order they first appear and keeps entities in input
                // order.
                entities
            }
            // Titles start empty; buildState fills them only in the ALL_NEW tab.
            FeedsWrapperEntity(category, processedList, emptyList())
        }
    }

    /**
     * 统计已送达订单数量
     *
     * @param destList 为空时重头开始计算
     * @return 已送达的订单数量
     */
    fun countDelivered(
        destList: List<FeedsWrapperEntity>
    ): Int {
        var feedsDeliverd = 0
        // An empty destList does not mean zero. The count then comes from the snapshot now held in
        // feedList, which can be the previous state.
        if (destList.isNotEmpty()) {
            destList.forEach { wrapper ->
                feedsDeliverd += DeliveredCounter(wrapper.feedEntityList)
            }
        } else {//获取全部
            // A null live value leaves the count at 0.
            feedList.value?.run {
                feedsWrapperEntities.forEach { wrapper ->
                    feedsDeliverd += DeliveredCounter(wrapper.feedEntityList)
                }
            }
        }
        return feedsDeliverd
    }

    /**
     * 拷贝Tracking相关参数，每次拷贝后将影响entity的参数
     *
     * @param entity 此参数所有相关参数受到影响
     * @param source 参考的其他实体
     */
    fun copyTrackingFields(
        entity: ShipmentItemEntity,
        source: ShipmentItemEntity
    ) {
        // Only these three UI flags are copied onto entity, in place; server data on source is not
        // copied.
        entity.isMultiModeSelected = source.isMultiModeSelected
        entity.isOpenLeftMenu = source.isOpenLeftMenu
        entity.isOpenRightMenu = source.isOpenRightMenu
    }

    /**
     * 判断是否应该继续加载更多数据
     * 全部或已送达标签下，已送达数量达到上限时不再加载
     *
     * @param destList 参考数据
     * @return 是否应该继续加载
     */
    fun shouldLoadMore(
        destList: List<FeedsWrapperEntity>,
        nextCursor: String?
    ): Boolean {
        // A null feedTab takes the else branch, so no delivered quota applies to it.
        return if (feedTab == FeedsTabEnum.ALL_NEW ||
            feedTab == FeedsTabEnum.DELIVERED
        ) {
            // 仅在未达到配额时加载更多
            if (countDelivered(destList) < getFeedsDeliveryLimit()) {
                // Example with a limit of 20: 20 delivered entities stop loading even when a
                // cursor remains, while 19 delivered with a non-empty cursor keep loading.
                nextCursor.isNullOrEmpty() == false
            } else {
                false// quota met
            }
        } else {
            // A null or empty cursor means there is no further page.
            nextCursor.isNullOrEmpty() == false
        }
    }

    /**
     * 构建最终的不可变状态
     *
     * @param base 基础状态
     * @param processedGroups 处理后的分组数据
     * @param isLocalInitialized 为true时不再加载更多
     * @param nextCursor 游标
     * @return 新的状态
     */
    fun buildState(
        base: FeedListViewState,
        processedGroups: List<FeedsWrapperEntity>,
        isLocalInitialized: Boolean,
        nextCursor: String?
    ): FeedListViewState {
        // Titles are rewritten on the given wrappers themselves. In other tabs the wrappers keep
        // the titles they already have, which is empty after groupByCategory.
        processedGroups.forEach { wrapper ->
            feedTab.let { tab ->
                if (tab == FeedsTabEnum.ALL_NEW) {//重置以刷新wrapper title
                    wrapper.titleEntityList = listOf(TrackingTitleEntity(wrapper.feedCategoryEnum.apiValue))
                }
            }
        }
        // 是否显示归档标签
        val needPastEnter = when {
            // The archive entry is considered only once loading has stopped (quota met or no
            // cursor). The repository's flag for the tab then decides, with a null tab treated as
            // ALL_NEW and a missing entry as false.
            !shouldLoadMore(
                destList = processedGroups,
                nextCursor = nextCursor
            ) -> {
                FeedListRepository.instance.let { repo ->
                    repo.tabMessages[feedTab ?: FeedsTabEnum.ALL_NEW]?.second ?: false
                }
            }

            else -> false// quota not met, don't show
        }
        // isDataValid is true if at least one category holds an entity; empty wrappers alone count
        // as no data.
        val hasThisTab = processedGroups.any { it.feedEntityList.isNotEmpty() }
        // 是否还有更多数据
        val hasMore = when {
            // isLocalInitialized overrides the cursor for hasMore, while needPastEnter above does
            // not look at it.
            isLocalInitialized -> false

            else -> {
                shouldLoadMore(
                    destList = processedGroups,
                    nextCursor = nextCursor
                )
            }
        }
        // isRefresh and needScrollUpEvent are taken from base unchanged; every other field is
        // rebuilt.
        return FeedListViewState(
            feedsWrapperEntities = processedGroups,
            isLocalInitialized = isLocalInitialized,
            needPastEnter = needPastEnter,
            isDataValid = hasThisTab,
            hasMore = hasMore,
            nextCursor = nextCursor,
            // 保留原状态的用户交互标志
            isRefresh = base.isRefresh,
            // 保留原状态的滚动事件
            needScrollUpEvent = base.needScrollUpEvent
        )
    }
}
