/*
 * Subclasses ReportIssueImageSpan without adding or overriding anything.
 */
package app.feed.detail

import ui.span.ReportIssueImageSpan

class FeedListItemBase : ReportIssueImageSpan()
