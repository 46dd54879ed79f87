package app.courier.contact2

import app.contact.model.ContactItemEntity
import java.util.Locale

/**
 * Orders entries by country name, ignoring case in the default locale.
 */
internal class CountryNameComparator : Comparator<ContactItemEntity> {
    override fun compare(p0: ContactItemEntity?, p1: ContactItemEntity?): Int {
        if (p0 == null || p1 == null) return 0

        // 快递商不能为空 以及不可展开只能显示一个的数据过滤
        if ((!p0.isExpand || p0.enableFolders) && (!p1.isExpand || p1.enableFolders)) {
            val o1Name = p0.countryName
            val o2Name = p1.countryName
            // Entries with a null or empty name sort after named ones.
            if (o1Name.isNullOrEmpty() || o2Name.isNullOrEmpty()) return o1Name.isNullOrEmpty().compareTo(o2Name.isNullOrEmpty())
            return o1Name.lowercase(Locale.getDefault())
                .compareTo(o2Name.lowercase(Locale.getDefault()))
        }
        // The preferred countries' expanded headers stay ahead of the other entries.
        return (!p0.isExpand || p0.enableFolders).compareTo(!p1.isExpand || p1.enableFolders)
    }
}
