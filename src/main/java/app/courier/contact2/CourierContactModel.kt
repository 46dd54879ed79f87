/*
 * Fetches a courier's detail record, groups its contact phone numbers by the leading area-code
 * token, and matches each group against locally stored country data. It then flattens the result
 * into one list of typed rows (headers, phone rows, collapsible country rows, dividers and
 * footers), which a renderer tells apart by viewType. requestCourierContact is the entry point and
 * hands a successful response to handleContactResult on Dispatchers.IO. The early-exit branches
 * end with hideLoading, and a completed build ends with refreshContactList, which replaces
 * contactList in stateLiveData. contactItems keeps the last built list.
 */
package app.courier.contact2

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.contact.model.ContactItemEntity
import app.contact.model.ContactState
import app.http.retrofit.result.NetworkResult
import app.log.Logger
import app.net.observer.TrackingService
import app.ui.viewmodel.StateViewModel
import com.normebex.framework.http.data.courier.CourierCountryData
import com.normebex.framework.http.data.tracking.courier.CourierDetailData
import courier.repository.CourierContactLocalDataSource
import courier.repository.CourierRemoteDataSource
import courier.repository.CourierRepository
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CourierContactModel : StateViewModel() {

    /**
     * Shares one CourierRepository across all instances through CourierRepository.instance. The
     * second null check, inside the lock on CourierRepository's companion, keeps two threads from
     * each creating and storing a repository. Only its localDataSource is used here, cast to
     * CourierContactLocalDataSource.
     */
    private val repository: CourierRepository by lazy {
        CourierRepository.instance ?: synchronized(CourierRepository) {
            CourierRepository.instance ?: CourierRepository(
                CourierRemoteDataSource(),
                CourierContactLocalDataSource()
            ).also { CourierRepository.instance = it }
        }
    }

    /**
     * Starts with a default ContactState so that hideLoading and refreshContactList, which throw
     * when the value is null, always find a state to copy.
     */
    val stateLiveData: MutableLiveData<ContactState> = MutableLiveData(ContactState())
    val loadingLiveData: MutableLiveData<ContactState> = MutableLiveData(ContactState())

    /**
     * View-type codes stored in each row's viewType; the flattening pass below branches on these
     * numbers.
     */
    companion object {
        private const val CONTACT_OTHER = 1
        private const val CONTACT_COUNTRY = 2
        private const val CONTACT_HEADER = 3
        private const val CONTACT_DIVIDER = 4
        private const val CONTACT_FOOTER = 5
    }

    /**
     * Last list built by handleContactResult; it is replaced wholesale on each successful build.
     */
    val contactItems = mutableListOf<ContactItemEntity>()

    /**
     * Fetches the courier detail for slug; countryIso3 names the country group to put first and
     * may be null or empty to skip that. Only a NetworkResult.Success reaches list building; any
     * other result just clears the loading flag.
     */
    suspend fun requestCourierContact(slug: String, countryIso3: String?) {
        coroutineScope {
            val carrierContactResult = TrackingService.getInstance().checkoutApi.getCourierDetail(slug)
            if (carrierContactResult is NetworkResult.Success) {
                // List building and the country-data load run on the IO dispatcher, which is why
                // the LiveData updates further down are posted.
                withContext(Dispatchers.IO) {
                    handleContactResult(carrierContactResult.value, countryIso3)
                }
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Builds the rows in three passes. It groups numbers by area code, then turns each group into
     * one item per matching country while collecting unmatched numbers, then flattens those items
     * into rows with phones, dividers and footers. A missing courier or an empty contact list
     * stops early, with only the loading flag cleared.
     */
    private suspend fun handleContactResult(carrierDetail: CourierDetailData?, countryIso3: String?) {
        if (carrierDetail?.courier == null) {
            hideLoading()
            return
        }
        val couriers = carrierDetail.courier.contacts

        if (couriers.isNullOrEmpty()) {
            hideLoading()
            return
        }

        // Start time for the elapsed-millisecond logs below.
        val currentTimeMillis0 = System.currentTimeMillis()
        val countryDataList = (repository.localDataSource as CourierContactLocalDataSource).loadCourierCountryData()

        // group the phone numbers by the area code in front of the first space
        val contactsMapEntries = mutableMapOf<String, MutableList<String>>()
        couriers.filterNotNull().forEach { tel ->
            val contentTel = tel.replace(Regex("-"), " ")
            val areaCodes = contentTel.trim().split(" ")
            if (areaCodes.isNotEmpty()) {
                val areaCodeIdx = areaCodes[0]
                Logger.logKVpairsV("contact：$contentTel---areaCode: $areaCodeIdx")

                // mutableMapOf is a LinkedHashMap, so keys keep first-seen order and the numbers
                // under a key keep their input order.
                if (contactsMapEntries[areaCodeIdx].isNullOrEmpty()) {
                    contactsMapEntries[areaCodeIdx] = mutableListOf<String>(contentTel)
                } else {
                    contactsMapEntries[areaCodeIdx]!!.add(contentTel)
                }
            }
        }

        Logger.logValueV("ParcelLog", contactsMapEntries)

        val courierSlug = carrierDetail.courier.slug

        val country = Locale.getDefault().country
        Logger.logValueD("dev", "country: $country")

        Logger.logValueD("dev", "countryIso3: $countryIso3")

        // Counts the header groups created, from 0 to 2: at most one for countryIso3 and one for
        // the locale country, since each flag is cleared after its first use. The final value
        // decides the layout in the flattening pass.
        var currentAddIndex = 0
        var hasCountryIso3 = countryIso3?.isNotEmpty() == true
        // The locale country can be empty, which turns off the locale-based header.
        var needAddDefaultFirst = !country.isNullOrEmpty()
        val countryContactItems = mutableListOf<ContactItemEntity>()
        val otherPhoneNumbers = mutableListOf<String>()

        contactsMapEntries.forEach { (areaCode, phoneNumbers) ->
            var matched = false
            // Every country sharing the area code gets its own item, so a code used by several
            // countries yields several items that reference the same phone list. matched only
            // records that at least one country matched.
            countryDataList.forEach { countryData ->
                if (areaCode == countryData.areaCode) { // the area code belongs to this country
                    // a country matching the given ISO3 code goes first, once
                    if (hasCountryIso3 && countryIso3.equals(countryData.countryIso3Code, true)) {
                        Logger.logValueD("dev", "找到匹配的国家地区: $areaCode --当前列表：$countryData")
                        // Inserted at 0 so the ISO3 match precedes a locale header even if that
                        // header was added earlier; currentAddIndex then points past both.
                        countryContactItems.add(
                            0,
                            createCountryGroup(countryData, areaCode, courierSlug, phoneNumbers)
                        )
                        currentAddIndex++
                        matched = true
                        hasCountryIso3 = false
                    } else if (needAddDefaultFirst && country.equals(countryData.countryCode, true)) {
                        // then the country of the user's locale, once
                        Logger.logValueI("dev", "根据用户当前位置处理：$country")
                        // Placed right after any ISO3 header, so that before sorting the header
                        // groups sit at the front.
                        countryContactItems.add(
                            currentAddIndex,
                            createCountryGroup(countryData, areaCode, courierSlug, phoneNumbers)
                        )
                        currentAddIndex++
                        matched = true
                        needAddDefaultFirst = false
                    } else {
                        countryContactItems.add(
                            ContactItemEntity(
                                viewType = CONTACT_COUNTRY,
                                courierSlug = courierSlug,
                                enableFolders = true,
                                countryName = countryData.countryName,
                                countryCode = countryData.countryCode,
                                countryIso3Code = countryData.countryIso3Code,
                                iconLogo = countryData.iconLogo,
                                areaCode = areaCode,
                                childContactList = phoneNumbers
                            )
                        )
                        matched = true
                    }
                }
            }
            // Numbers whose area code matches no country data fall into the shared Others bucket.
            if (!matched) {
                otherPhoneNumbers.addAll(phoneNumbers)
            }
        }

        val currentTimeMillis = System.currentTimeMillis()
        Logger.logKVpairsD("排序前花费的时间：" + (currentTimeMillis - currentTimeMillis0))

        // Reordered by CountryNameComparator, so the final position of headers and country rows
        // follows that comparator, not the insertion indices above.
        Collections.sort(countryContactItems, CountryNameComparator())
        val currentTimeMillis2 = System.currentTimeMillis()
        Logger.logKVpairsD("除去排序的时间：" + (currentTimeMillis2 - currentTimeMillis0))

        val finalContactsList = mutableListOf<ContactItemEntity>()
        var needAddMoreTitle = false

        // Trace with two header groups, H1 then H2 in list order, and one country row C. The rows
        // come out as H1, its numbers and a footer; H2, its numbers and a divider; then C and a
        // footer. With one header, that header is followed by a divider. With no header, every
        // country row becomes an expanded header, followed by its numbers and a footer.
        countryContactItems.forEach { entity ->
            if (entity.viewType == CONTACT_COUNTRY && currentAddIndex == 0) {
                // without a preferred country every country is shown expanded
                val headerItem = entity.copy(
                    viewType = CONTACT_HEADER,
                    isExpand = true,
                    enableFolders = false
                )
                finalContactsList.add(headerItem)

                headerItem.childContactList?.let {
                    addContactItems(it, finalContactsList, courierSlug, headerItem)
                }
            } else {
                finalContactsList.add(entity)
                if (entity.viewType == CONTACT_HEADER && !entity.childContactList.isNullOrEmpty()) {
                    addContactItems(entity.childContactList, finalContactsList, courierSlug, entity)
                    if (currentAddIndex > 1) {
                        if (needAddMoreTitle) {
                            addDividerItem(finalContactsList, courierSlug)
                        } else {
                            finalContactsList.add(createFooterItem(courierSlug))
                            needAddMoreTitle = true
                        }
                    } else {
                        addDividerItem(finalContactsList, courierSlug)
                    }
                }
            }

            // Checks the original entity type, so a country row converted into a header above
            // still gets a footer. Real headers rely on the divider or footer added with their
            // numbers, and a header with no numbers gets neither.
            if (entity.viewType != CONTACT_FOOTER && entity.viewType != CONTACT_HEADER) {
                finalContactsList.add(createFooterItem(courierSlug))
            }
        }
        // A divider left at the very end, as with a single header and no rows after it, is
        // dropped.
        if (finalContactsList.isNotEmpty() && finalContactsList.last().viewType == CONTACT_DIVIDER) {
            finalContactsList.removeAt(finalContactsList.lastIndex)
        }
        // addOtherPhones to list
        if (otherPhoneNumbers.isNotEmpty()) {
            // When other rows exist, the unmatched numbers become one collapsible Others row; when
            // nothing matched, they are listed directly as phone rows. Either way a footer closes
            // the list.
            if (finalContactsList.isNotEmpty()) {
                finalContactsList.add(
                    ContactItemEntity(
                        viewType = CONTACT_COUNTRY,
                        courierSlug = courierSlug,
                        enableFolders = true,
                        countryName = "Others",
                        childContactList = otherPhoneNumbers
                    )
                )
            } else {
                otherPhoneNumbers.mapTo(
                    finalContactsList,
                    { contactPhone ->
                        ContactItemEntity(
                            CONTACT_OTHER,
                            courierSlug = courierSlug,
                            contactPhone = contactPhone,
                            countryName = "Others"
                        )
                    })
            }
            finalContactsList.add(createFooterItem(courierSlug))
        }

        // Cleared and refilled rather than reassigned, because contactItems is a val that callers
        // may hold.
        contactItems.clear()
        contactItems.addAll(finalContactsList)
        refreshContactList()

        val currentTimeMillis3 = System.currentTimeMillis()
        Logger.logKVpairsD("数据处理花费的时间：" + (currentTimeMillis3 - currentTimeMillis0))
    }

    /**
     * Appends one phone row per number, copying the country fields and area code from the group
     * item; mapTo keeps the number order.
     */
    private fun addContactItems(
        phoneNumbers: List<String>,
        itemList: MutableList<ContactItemEntity>,
        courierSlug: String,
        contactItem: ContactItemEntity
    ) {
        phoneNumbers.mapTo(
            itemList,
            { contactPhone ->
                ContactItemEntity(
                    CONTACT_OTHER,
                    courierSlug = courierSlug,
                    countryName = contactItem.countryName,
                    countryCode = contactItem.countryCode,
                    countryIso3Code = contactItem.countryIso3Code,
                    areaCode = contactItem.areaCode,
                    contactPhone = contactPhone
                )
            })
    }

    /**
     * Single-number form of addContactItems that takes the courier slug from the group item
     * instead of from a parameter.
     */
    fun addContactItem(
        itemList: MutableList<ContactItemEntity>,
        contactItem: ContactItemEntity,
        contactPhone: String
    ) {
        itemList.add(
            ContactItemEntity(
                CONTACT_OTHER,
                courierSlug = contactItem.courierSlug,
                countryName = contactItem.countryName,
                countryCode = contactItem.countryCode,
                countryIso3Code = contactItem.countryIso3Code,
                areaCode = contactItem.areaCode,
                contactPhone = contactPhone
            )
        )
    }

    /**
     * Expanded header for a preferred country; unlike the collapsible country rows, it does not
     * set enableFolders.
     */
    private fun createCountryGroup(
        countryData: CourierCountryData,
        areaCode: String,
        courierSlug: String,
        childContactList: List<String>
    ): ContactItemEntity {
        return ContactItemEntity(
            viewType = CONTACT_HEADER,
            courierSlug = courierSlug,
            isExpand = true,
            countryName = countryData.countryName,
            countryCode = countryData.countryCode,
            countryIso3Code = countryData.countryIso3Code,
            iconLogo = countryData.iconLogo,
            areaCode = areaCode,
            childContactList = childContactList
        )
    }

    /**
     * Builds an expanded header from an existing item, keeping its children, icon and country
     * fields.
     */
    fun addCountryHeader(
        contactItem: ContactItemEntity,
        itemList: MutableList<ContactItemEntity>
    ) {
        itemList.add(
            ContactItemEntity(
                viewType = CONTACT_HEADER,
                courierSlug = contactItem.courierSlug,
                isExpand = true,
                iconLogo = contactItem.iconLogo,
                countryName = contactItem.countryName,
                countryCode = contactItem.countryCode,
                countryIso3Code = contactItem.countryIso3Code,
                areaCode = contactItem.areaCode,
                childContactList = contactItem.childContactList
            )
        )
    }

    private fun addDividerItem(
        finalContactsList: MutableList<ContactItemEntity>,
        courierSlug: String
    ) {
        finalContactsList.add(ContactItemEntity(CONTACT_DIVIDER, courierSlug = courierSlug))
    }

    fun createFooterItem(courierSlug: String): ContactItemEntity {
        return ContactItemEntity(CONTACT_FOOTER, courierSlug = courierSlug)
    }

    /**
     * The result always has the courier_slug key; its value is null when intent is null or carries
     * no slug extra.
     */
    fun buildCourierParams(intent: Intent?): Map<String, Any?> {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["courier_slug"] = intent?.getStringExtra("slug")
        return params
    }

    /**
     * Throws rather than posting when the LiveData holds null; the copy changes only showLoadUi.
     */
    fun hideLoading() {
        val state = stateLiveData.value
            ?: throw NullPointerException("MutableLiveData<${ContactState::class.java}> not contain value.")
        // Posted: the contact result is handled on an IO thread, where setValue throws.
        stateLiveData.postValue(state.copy(showLoadUi = false))
    }

    /**
     * Posts a snapshot made by toList(), so later changes to contactItems do not alter the posted
     * state; the loading flag is cleared in the same update.
     */
    private fun refreshContactList() {
        val state = stateLiveData.value
            ?: throw NullPointerException("MutableLiveData<${ContactState::class.java}> not contain value.")
        stateLiveData.postValue(state.copy(
            showLoadUi = false,
            contactList = contactItems.toList()
        ))
    }
}
