package app.tracking.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a set of strings in one TEXT column as a JSON array, so a LIKE '%name%' query finds the
 * rows whose set holds name; reading keeps the stored order.
 */
public class StringSetConverter implements PropertyConverter<Set<String>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public Set<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return GSON.fromJson(databaseValue, new TypeToken<LinkedHashSet<String>>() {}.getType());
    }

    @Override
    public String convertToDatabaseValue(Set<String> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
