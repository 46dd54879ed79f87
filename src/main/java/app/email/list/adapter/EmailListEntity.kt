package app.email.list.adapter

import androidx.recyclerview.widget.DiffUtil
import app.event.post.Identifiable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * [EmailListEntity]
 *
 * Data model for one entry of the email list.
 *
 * This class serves as the item structure for the [EmailListAdapter2].
 *
 * Fields:
 * - [messageId]: Unique identifier for the email.
 * - [createdAt]: String-based ISO-8601 timestamp.
 * - [senderName] / [senderAddress]: Details for the message originator.
 * - [subject] / [snippet]: Text content used for the list headline and preview.
 */
class EmailListEntity : Identifiable {
    /**
     * This is also exposed as the id.
     */
    val messageId: String

    val createdAt: String

    val senderName: String

    val senderAddress: String

    val subject: String

    val snippet: String

    /**
     * Every field is required and non-null. Empty strings are handled when the row is bound.
     */
    constructor(
        messageId: String,
        createdAt: String,
        senderName: String,
        senderAddress: String,
        subject: String,
        snippet: String
    ) {
        this.messageId = messageId
        this.createdAt = createdAt
        this.senderName = senderName
        this.senderAddress = senderAddress
        this.subject = subject
        this.snippet = snippet
    }

    /** Returns [messageId] as the id. */
    override fun getId(): String = this.messageId

    /** Strict equality check across all fields.
     * Fields compared: MessageId, CreatedAt, SenderName, SenderAddress, Subject, Snippet. */
    override fun equals(other: Any?): Boolean {
        // Every field takes part, so two entries with the same messageId but different text are
        // not equal.
        if (this === other) {
            return true
        }
        if (other !is EmailListEntity) {
            return false
        }
        if (this.messageId != other.messageId) {
            return false
        }
        if (this.createdAt != other.createdAt) {
            return false
        }
        if (this.senderName != other.senderName) {
            return false
        }
        if (this.senderAddress != other.senderAddress) {
            return false
        }
        if (this.subject != other.subject) {
            return false
        }
        return this.snippet == other.snippet
    }

    /** Executes field-wise hash mixing over all fields. */
    override fun hashCode(): Int {
        // This uses the same fields as equals, so equal entries hash alike. Int overflow simply
        // wraps. With every field hash at 1, the steps give 32, 993, 30784, 954305 and then
        // 29583456.
        var result = this.messageId.hashCode() * 31 + this.createdAt.hashCode()
        result = result * 31 + this.senderName.hashCode()
        result = result * 31 + this.senderAddress.hashCode()
        result = result * 31 + this.subject.hashCode()
        return result * 31 + this.snippet.hashCode()
    }

    /** Generates a human-readable representation for debugging. */
    override fun toString(): String {
        return (
            "EmailListEntity(messageId=" + this.messageId +
                ", createdAt=" + this.createdAt +
                ", senderName=" + this.senderName +
                ", senderAddress=" + this.senderAddress +
                ", subject=" + this.subject +
                ", snippet=" + this.snippet + ")"
            )
    }

    /**
     * Companion object hosts shared static objects.
     *
     * [createdAtFormat] parses the ISO-8601 [createdAt] timestamps.
     * [DIFF_CALLBACK] defines the [DiffUtil.ItemCallback] used by [EmailListAdapter2].
     */
    companion object {
        /**
         * Built once, on first use, with the default locale at that moment. The timestamp must end
         * in a zone offset, or parsing fails.
         */
        val createdAtFormat: SimpleDateFormat by lazy {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
        }

        val DIFF_CALLBACK: DiffUtil.ItemCallback<EmailListEntity> =
            object : DiffUtil.ItemCallback<EmailListEntity>() {
                // Compares the message id only.
                override fun areItemsTheSame(
                    oldItem: EmailListEntity,
                    newItem: EmailListEntity
                ): Boolean {
                    // Because identity covers only the message id, an edit to any other field is
                    // diffed as an in-place change.
                    return oldItem.messageId == newItem.messageId
                }

                override fun areContentsTheSame(
                    oldItem: EmailListEntity,
                    newItem: EmailListEntity
                ): Boolean {
                    // This relies on equals, so a sender address change alone shows up as a
                    // content change.
                    return oldItem == newItem
                }
            }
    }
}
