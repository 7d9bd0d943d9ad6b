// Stand-in for com.google.gson.JsonObject (renamed): an ordered JSON object of string properties.
// Hands on to Gson's JsonObject.
package json;

import com.google.gson.JsonObject;

public class JsonTree {
    final JsonObject object;

    public JsonTree() {
        this(new JsonObject());
    }

    JsonTree(JsonObject object) {
        this.object = object;
    }

    public void addProperty(String name, String value) {
        object.addProperty(name, value);
    }

    /**
     * Compact JSON text, properties in the order they were added.
     */
    @Override
    public String toString() {
        return object.toString();
    }
}
