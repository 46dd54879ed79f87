package app.courier.contact2

import app.contact.model.ContactItemEntity
import java.util.Locale

/**
 * Orders entries by country name, ignoring case in the default locale.
 */
internal class CountryNameComparator : Comparator<ContactItemEntity> {
    override fun compare(o1: ContactItemEntity?, o2: ContactItemEntity?): Int {
        if (o1 == null || o2 == null) return 0

        // 快递商不能为空 以及不可展开只能显示一个的数据过滤
        if ((!o1.isExpand || o1.enableFolders) && (!o2.isExpand || o2.enableFolders)) {
            val o1Name = o1.countryName
            val o2Name = o2.countryName
            // Entries with a null or empty name sort after named ones.
            if (o1Name.isNullOrEmpty() || o2Name.isNullOrEmpty()) return o1Name.isNullOrEmpty().compareTo(o2Name.isNullOrEmpty())
            return o1Name.lowercase(Locale.getDefault())
                .compareTo(o2Name.lowercase(Locale.getDefault()))
        }
        // The preferred countries' expanded headers stay ahead of the other entries.
        return (!o1.isExpand || o1.enableFolders).compareTo(!o2.isExpand || o2.enableFolders)
    }
}
