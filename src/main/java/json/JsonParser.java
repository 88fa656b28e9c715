package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** The app's JSON reader and writer, over one Gson. */
public class JsonParser {

    private static final Gson GSON = new Gson();

    public String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The object that json describes; null when json is null, empty or unreadable. */
    public <T> T fromJson(Class<T> type, String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
