/*
 * Packages a live-chat entity's fields into a hybrid request tagged "m_chat_pass_data" and, when
 * run, hands it to the presenter's sendRequestToJs so the data reaches the JavaScript side. The
 * presenter and entity are captured at construction, but the getters are called only inside run,
 * so the request reflects the entity's state at execution time, not at creation time.
 */
package app.feedback.crisp;

import com.normebex.shopper.views.feedback.entity.LiveChatEntity;
import com.normebex.shopper.views.hybrid.model.CrispRequestData;
import com.branebex.webView.model.HybridRequestMeta;
import com.branebex.webView.model.HybridRequestParam;

public final class SendChatDataRunnable implements Runnable {
    public final ChatPassDataHandler presenter;
    public final LiveChatEntity chatEntity;

    public SendChatDataRunnable(ChatPassDataHandler presenter, LiveChatEntity chatEntity) {
        this.presenter = presenter;
        this.chatEntity = chatEntity;
    }

    @Override
    public final void run() {
        ChatPassDataHandler presenterRef = presenter;
        LiveChatEntity chatEntityRef = chatEntity;
        // Argument order must match the CrispRequestData constructor; the install id keeps its
        // default.
        presenterRef.sendRequestToJs(new HybridRequestParam<>(new HybridRequestMeta("m_chat_pass_data"), new CrispRequestData(chatEntityRef.getFeedId(), chatEntityRef.getTrackingNumber(), chatEntityRef.getCourierSlug(), chatEntityRef.getEmail(), chatEntityRef.getAccountId(), chatEntityRef.getAppVersion(), chatEntityRef.getUserCountry(), chatEntityRef.getDeviceModel(), chatEntityRef.getUserLanguage())));
    }
}
