/*
 * Gson type token capturing Map<String, List<String>> so generic JSON parses into that shape.
 */
package app.feedback.content;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class ContentMapTypeToken extends TypeToken<Map<String, List<String>>> {
    public ContentMapTypeToken(FeedbackContentProvider provider) { }
}
