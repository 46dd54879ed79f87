package app.email.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.activity.util.ShipmentHelper
import app.base.ui.ThrottledClickListener
import app.core2.AppUtils
import app.log.Logger
import app.ui.binding.FourTextBinding
import com.normebex.NormeBex.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * [EmailListAdapter2]
 *
 * ListAdapter for the email list.
 *
 * Utilizes [EmailListEntity] to render a list where each item displays a sender,
 * subject, snippet and formatted creation date.
 *
 * Listener:
 * - [itemClickListener]: Passes back the adapter instance, position, and the underlying [EmailListEntity].
 * - [isEmpty]: Whether the adapter holds no items.
 */
class EmailListAdapter2 :
    ListAdapter<EmailListEntity, RecyclerView.ViewHolder>(ShipmentHelper.newBackgroundLoader(EmailListEntity.DIFF_CALLBACK)) {
    /** [itemClickListener]
     *
     * Lambda signature: (adapter, position, entity). */
    var itemClickListener: ((EmailListAdapter2, Int, EmailListEntity) -> Unit)?

    init {
        // Until a listener is set, item clicks are ignored.
        this.itemClickListener = null
    }

    val isEmpty: Boolean
        /** Checks whether the adapter currently holds any email records. */
        get() = this.itemCount == 0

    /** [onBindViewHolder]
     *
     * Maps email details using [FourTextBinding]:
     * - Title: Snippet of the email body.
     * - Sender Name: Displays 'Name' if available, otherwise falls back to 'Email Address'.
     * - Detail: Email subject line, or a placeholder when it is empty.
     * - Date Footer: Formats the time based on the current calendar year
     *   ("MM/dd" for same-year emails, the localized pattern otherwise).
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = this.getItem(position)
        val binding = (holder as EmailListAdapter2.ViewHolder).viewBinding
        val footerText = binding.footerText
        var timeStr = ""
        try {
            // The shared createdAtFormat parses the timestamp. Any parse or format error is caught
            // below and the footer is left empty.
            val createdAtDate = EmailListEntity.Companion.createdAtFormat.parse(entity.createdAt)
            if (null != createdAtDate) {
                val calendar = Calendar.getInstance()
                calendar.setTime(createdAtDate)
                val pattern: String
                // This compares against the device's current year. An email from this year shows
                // as "MM/dd", for example "03/15". Older ones use the localized pattern string.
                if (Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                    pattern = "MM/dd"
                } else {
                    pattern = AppUtils.getStringRes(R.string.email_list_time_pattern)
                }
                val formatter = SimpleDateFormat(pattern, Locale.getDefault())
                timeStr = formatter.format(createdAtDate)
            }
        } catch (e: Throwable) {
            // Errors are logged, never rethrown, so one bad timestamp cannot break binding.
            Logger.logErrorDetail("EmailListEntity#getFormatTime", null, e)
        }
        // The footer is always set, even to "", so a recycled holder never keeps an earlier item's
        // time.
        footerText.setText(timeStr)

        // An empty sender name falls back to the sender address.
        val name = if (entity.senderName.isEmpty()) entity.senderAddress else entity.senderName
        // An empty subject shows a placeholder string instead of a blank line.
        val subject = if (entity.subject.isEmpty()) AppUtils.getStringRes(R.string.text_email_list_subject_empty) else entity.subject
        val body = entity.snippet

        binding.subtitleText.setText(name)
        binding.detailText.setText(subject)
        binding.titleText.setText(body)
    }

    /** [onCreateViewHolder]
     *
     * Inflates 'layout_email_list_item_view'.
     * Sets a [ThrottledClickListener] on the root view to dispatch the item selection event.
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_email_list_item_view, parent, false)
        // Each required TextView must exist in the layout. A missing one throws
        // NullPointerException that names its resource id.
        val binding = FourTextBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.content_tv) ?: throw NullPointerException("Missing required view with ID: " + view.resources
                .getResourceName(R.id.content_tv)),
            view.findViewById<TextView>(R.id.sender_tv) ?: throw NullPointerException("Missing required view with ID: " + view.resources
                .getResourceName(R.id.sender_tv)),
            view.findViewById<TextView>(R.id.subject_tv) ?: throw NullPointerException("Missing required view with ID: " + view.resources
                .getResourceName(R.id.subject_tv)),
            view.findViewById<TextView>(R.id.time_tv) ?: throw NullPointerException("Missing required view with ID: " + view.resources
                .getResourceName(R.id.time_tv))
        )

        val viewHolder = EmailListAdapter2.ViewHolder(binding)
        viewHolder.itemView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                // The position is read at click time. -1 means the holder is no longer bound, so
                // the click is dropped.
                val pos = viewHolder.getBindingAdapterPosition()
                if (pos != -1) {
                    this@EmailListAdapter2.itemClickListener?.invoke(this@EmailListAdapter2, pos, this@EmailListAdapter2.getItem(pos))
                }
            }
        })
        return viewHolder
    }

    /**
     * [ViewHolder]
     *
     * Holds a reference to the FourTextBinding grouping.
     */
    class ViewHolder(val viewBinding: FourTextBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
