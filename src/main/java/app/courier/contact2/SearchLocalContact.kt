/*
 * Searches the view model's cached contact groups for a keyword and posts the matches as a new
 * contact list. A group whose country name equals the keyword, ignoring case, contributes all of
 * its contacts. Otherwise only contacts whose text contains the keyword are kept, with both passed
 * through removeWhitespace first. Each kept group gets one header before its first kept contact,
 * and a footer item follows each contact. The result replaces contactList in a copy of the current
 * loading state.
 */
package app.courier.contact2

import app.contact.model.ContactItemEntity
import app.contact.model.ContactState
import app.log.Logger
import app.activity.util.ShipmentHelper.removeWhitespace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//搜索快递商
// keyword:搜索关键词
class SearchLocalContact(private val viewModel: CourierContactModel,
                         private val keyword: String) {

    suspend fun searchLocalContact() {
        withContext(Dispatchers.IO) {
            val result: ArrayList<ContactItemEntity> = arrayListOf()
            viewModel.contactItems
                .forEach {
                    if (it.countryName != null &&
                        it.countryName.equals(keyword, true)) {
                        Logger.logKVpairsD("匹配上的国家：$it")
                        // The header is added only at index 0, so a matching country with a null
                        // or empty contact list adds nothing.
                        it.childContactList?.forEachIndexed { index, contact ->
                            if (index == 0) viewModel.addCountryHeader(it, result)
                            viewModel.addContactItem(result, it, contact)
                            result.add(viewModel.createFooterItem(""))
                        }
                    } else {
                        val childContactList = it.childContactList
                        if (!childContactList.isNullOrEmpty()) {
                            // This flag keeps a group to a single header when several of its
                            // contacts match.
                            var containsCountry = false
                            for (phone in childContactList) {
                                if (removeWhitespace(phone).contains(removeWhitespace(keyword))) {
                                    Logger.logKVpairsD("查询手机号码正确的手机：$phone")

                                    if (!containsCountry) {
                                        viewModel.addCountryHeader(it, result)
                                        containsCountry = true
                                    }
                                    viewModel.addContactItem(result, it, phone)
                                    result.add(viewModel.createFooterItem(""))
                                }
                            }
                        }
                    }
                }
            if (result.isNullOrEmpty()) {
                // placeholder item shown when nothing matches
                result.add(ContactItemEntity(6, ""))
            }
            val liveData = viewModel.loadingLiveData
            val state = liveData.value
                ?: throw NullPointerException("MutableLiveData<${ContactState::class.java}> not contain value.")
            liveData.postValue(state.copy(contactList = result))
        }
    }
}
