package app.email

import com.normebex.shopper.views.email.adapter.EmailListAdapter

// 为邮件列表适配器绑定点击事件
class EmailAdapterBinder(val presenter: EmailFragment) : Function1<EmailListAdapter.HeaderCallbacks, Unit> {

    override fun invoke(cb: EmailListAdapter.HeaderCallbacks) {
        cb.onSyncToggle = EmailSyncToggleHandler(presenter)

        // The index picks the action per callback: 0 for bind, 1 for unbind, 2 for reauthorize.
        cb.onBindClick = EmailActionHandler(index = 0, presenter)

        cb.onUnbindClick = EmailActionHandler(index = 1, presenter)

        cb.onReauthorizeClick = EmailActionHandler(index = 2, presenter)

        cb.onForwardClick = ForwardEmailClickHandler(presenter)
    }
}
