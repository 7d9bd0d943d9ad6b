// Stand-in for com.google.gson.Gson (renamed). Hands on to Gson.
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonConverter {
    final Gson gson;

    public JsonConverter() {
        gson = new Gson();
    }

    /** For the builders: dates are written with datePattern. */
    JsonConverter(String datePattern) {
        gson = new GsonBuilder().setDateFormat(datePattern).create();
    }

    /**
     * Gives the JSON object tree of src as a JsonTree. A converter carries no data of its own, so
     * it gives an empty object.
     */
    public Object toTree(Object src) {
        if (src instanceof JsonConverter) {
            return new JsonTree();
        }
        return new JsonTree(gson.toJsonTree(src).getAsJsonObject());
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
