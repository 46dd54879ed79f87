package app.feedback.content;

import java.util.List;
import java.util.Map;

/**
 * Gson type token for the feedback config shape: language code to list of issue texts.
 */
public class ContentMapTypeToken extends b.j.e.x.a_2<Map<String, List<String>>> {
    public ContentMapTypeToken(FeedbackContentProvider provider) { }
}
