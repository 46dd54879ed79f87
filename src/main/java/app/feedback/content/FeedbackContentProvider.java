/*
 * Supplies the built-in feedback items used when no remote list is available. One shared instance
 * is created lazily through the nested holder class. fillDefaultItems appends a fixed sequence of
 * entries, and each one pairs a string in the current locale with the same string resource read
 * from English resources.
 */
package app.feedback.content;

import android.content.res.Resources;

import app.feedback.model.IssueContentEntity;
import app.core2.AppUtils;
import app.util2.App;

import com.normebex.NormeBex.R;

import java.util.List;
import java.util.Locale;

public class FeedbackContentProvider {

    /**
     * Holder idiom: the JVM initializes this nested class on first access to it, and so creates
     * the instance then, with no explicit locking.
     */
    public static final class InstanceHolder {
        public static final FeedbackContentProvider instance = new FeedbackContentProvider(null);
    }

    public FeedbackContentProvider(ContentMapTypeToken token) { }

    /**
     * Appends nine entries to the caller's list in a fixed order without clearing it first, so
     * calling it twice on one list duplicates them. The list must be mutable.
     */
    public final void fillDefaultItems(List<IssueContentEntity> allContent) {
        // English resources are built once per call, so the third argument of each entry is the
        // English text of the same resource whose localized text is the first argument.
        Resources enRes = AppUtils.createLocalizedResources(App.instance, Locale.ENGLISH);
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.report_issue_content_text1),
                        false,
                        enRes.getString(R.string.report_issue_content_text1)));
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.feedback_content_text2),
                        false,
                        enRes.getString(R.string.feedback_content_text2)));
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.report_issue_content_text3),
                        false,
                        enRes.getString(R.string.report_issue_content_text3)));
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.report_issue_content_text4),
                        false,
                        enRes.getString(R.string.report_issue_content_text4)));
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.report_issue_content_text5),
                        false,
                        enRes.getString(R.string.report_issue_content_text5)));
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.feedback_content_text6),
                        false,
                        enRes.getString(R.string.feedback_content_text6)));
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.feedback_content_text7),
                        false,
                        enRes.getString(R.string.feedback_content_text7)));
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.feedback_content_text8),
                        false,
                        enRes.getString(R.string.feedback_content_text8)));
        allContent.add(
                new IssueContentEntity(AppUtils.getStringRes(R.string.feedback_content_text9),
                        false,
                        enRes.getString(R.string.feedback_content_text9)));
    }
}
