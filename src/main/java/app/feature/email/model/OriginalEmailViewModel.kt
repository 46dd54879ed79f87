package app.feature.email.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.data.state.BaseLiveDataState
import app.data.state.LoadState
import app.http.retrofit.result.NetworkResult
import app.shipment.showErrorToast
import app.ui.viewmodel.StateViewModel
import com.normebex.framework.http.data.email.EmailBodyData
import feed.remote.FeedRemoteSource
import feed.remote.FeedRepository

class OriginalEmailViewModel(private val savedState: SavedStateHandle) : StateViewModel() {

    /**
     * ERROR carries the API error code as the Int. Data is set only on SUCCESS.
     */
    val emailState = MutableLiveData<BaseLiveDataState<EmailBodyEntity, Int>>()

    /**
     * The keys differ in style ("emailAddress" against "email_platform"), and callers must store
     * them under these exact strings.
     */
    val emailAddress: String?
        get() = savedState.get<String?>("emailAddress")

    val emailPlatform: String?
        get() = savedState.get<String?>("email_platform")

    /**
     * The check is repeated inside the lock, so two threads that both miss the first check still
     * create only one shared FeedRepository.
     */
    val lazyEmailRepository: Lazy<FeedRepository> = lazy {
        FeedRepository.instance ?: synchronized(FeedRepository) {
            FeedRepository.instance ?: FeedRepository(FeedRemoteSource()).also {
                FeedRepository.instance = it
            }
        }
    }

    /**
     * Called from Dispatchers.IO, so every state change goes through postValue.
     */
    fun handleEmailResult(result: NetworkResult<*>, isDarkMode: Boolean) {
        when (result) {
            is NetworkResult.Success -> {
                // This cast expects both load paths to return EmailBodyData. Any other type throws
                // ClassCastException.
                val emailBody = result.value as EmailBodyData
                var emailBodyEntity: EmailBodyEntity

                if (emailBody.messageType == "text") {
                    // The text is escaped first so any markup shows literally, and then newlines
                    // become <br/>. For example, "a<b\nc" becomes "a&lt;b<br/>c".
                    val message = TextUtils.htmlEncode(emailBody.message).replace("\n", "<br/>")
                    emailBodyEntity =
                        EmailBodyEntity(
                            emailBody.messageTitle,
                            "text",
                            message
                        )
                } else if (emailBody.messageType == "html") {
                    // These substrings are removed anywhere in the document, including inside CSS,
                    // so the mail's own viewport and width settings don't override the injected
                    // meta.
                    val message = emailBody.message
                        .replace("width=device-width", "")
                        .replace("initial-scale=1.0", "")
                        .replace("width:", "")

                    var headerIndex = message.indexOf("<head>")
                    var resultStr: String
                    if (headerIndex != -1) {
                        var sb = StringBuilder(message)
                        // 6 is the length of "<head>", so the meta goes right after the first
                        // plain <head>. A <head> tag with attributes is not matched.
                        headerIndex += 6
                        sb.insert(
                            headerIndex,
                            "<meta name=\"viewport\" content=\"initial-scale=0.5,minimum-scale=0.5,maximum-scale=2\"/>"
                        )
                        if (isDarkMode) {
                            // The stylesheet link is appended at the very end of the document, not
                            // inside head.
                            sb.append(
                                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/webview/style/dark_mode.css\" />"
                            )
                        }
                        resultStr = sb.toString()
                    } else {
                        // No <head> in the document: insert one manually
                        var sb = StringBuilder("<head>")
                        if (isDarkMode) {
                            sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/webview/style/dark_mode.css\" />")
                        }
                        sb.append("<meta name=\"viewport\" content=\"initial-scale=0.5,minimum-scale=0.5,maximum-scale=2\"/>")
                        sb.append("</head>")
                        sb.append(message)
                        resultStr = sb.toString()
                    }
                    emailBodyEntity =
                        EmailBodyEntity(
                            emailBody.messageTitle,
                            "html",
                            resultStr
                        )
                } else {
                    // Other or null types show a placeholder body instead of failing.
                    emailBodyEntity =
                        EmailBodyEntity(
                            emailBody.messageTitle,
                            "unknown",
                            "unknown email content"
                        )
                }
                emailState.postValue(BaseLiveDataState(LoadState.SUCCESS, null, emailBodyEntity))
            }

            is NetworkResult.ApiError -> {
                val network = result as NetworkResult.ApiError
                val code = network.code
                // OriginalEmailStateHandler shows dialogs for exactly these codes, so keep the two
                // lists the same.
                when (code) {
                    40151,
                    40301,
                    40400,
                    42902 -> {
                        emailState.postValue(BaseLiveDataState(LoadState.ERROR, code, null))
                    }

                    else -> {
                        // Other failures show a toast and end with FINISH, which only dismisses
                        // the loading dialog.
                        showErrorToast(result)
                        emailState.postValue(BaseLiveDataState(LoadState.FINISH, null, null))
                    }
                }

            }

            else -> {
                showErrorToast(result)
                emailState.postValue(BaseLiveDataState(LoadState.FINISH, null, null))
            }
        }
    }

}
