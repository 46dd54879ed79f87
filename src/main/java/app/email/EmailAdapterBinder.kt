package app.email

import com.normebex.shopper.views.email.adapter.EmailListAdapter

// 为邮件列表适配器绑定点击事件
class EmailAdapterBinder(val presenter: EmailFragment) : Function1<EmailListAdapter.HeaderCallbacks, Unit> {

    override fun invoke(cb: EmailListAdapter.HeaderCallbacks) {
        cb.onSyncToggle = EmailSyncSwitchListener(presenter)

        // The index picks the action per callback: 0 deletes, 1 authorizes, 2 opens the grant guide.
        cb.onTrackClick = EmailActionHandler(0, presenter)

        cb.onViewHolderClick = EmailActionHandler(1, presenter)

        cb.onItemClick = EmailActionHandler(2, presenter)

        cb.onHeaderClick = ForwardEmailClickListener(presenter)
    }
}
