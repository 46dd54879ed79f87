/*
 * Receives enabled email accounts from an EmailSyncManager scan and turns them into the selection
 * screen's state. Each EmailDetailData becomes a BindEmailEntity, and the one matching the address
 * and platform given at construction is marked selected. The new list then replaces
 * availBindEmailList in SelectEmailViewModel's state through copy.
 */
package app.ui.emailselect

import android.text.TextUtils

import app.account.state.EmailSyncManager
import app.core2.AppUtils
import app.tracking.add.model.BindEmailEntity
import app.ui.emailselect.state.SelectEmailViewState
import app.util2.ViewUtils

import com.normebex.framework.http.data.email.EmailDetailData

class EmailListCallback(
    val viewModel: SelectEmailViewModel,
    private val emailPlatform: String,
    private val emailAddress: String
) :
    EmailSyncManager.ScanResultListener {

    override fun onEnabledEmails(dataList: List<EmailDetailData>) {
        val entityList = mutableListOf<BindEmailEntity>()
        if (!AppUtils.isCollectionEmpty(dataList)) {
            for (emailDetailData in dataList) {
                val bindEmailEntity =
                    BindEmailEntity(
                        emailDetailData.emailAddress,
                        emailDetailData.emailPlatform
                    )
                if (ViewUtils.allNotEmpty(emailAddress, emailPlatform)
                    && TextUtils.equals(
                        emailDetailData.emailAddress,
                        emailAddress
                    ) && TextUtils.equals(emailDetailData.emailPlatform, emailPlatform)
                ) {
                    bindEmailEntity.isSelected = true
                }
                entityList.add(bindEmailEntity)
            }
        }
        // LiveData.setValue must run on the main thread. An empty scan still stores an empty list,
        // which clears earlier entries.
        viewModel.state.let {
            val value = it.value
                ?: throw NullPointerException("MutableLiveData<${SelectEmailViewState::class.java}> not contain value.")
            it.value = value.copy(
                availBindEmailList = entityList
            )
        }
    }

    override fun onEmpty() {
    }
}
