// Stand-in for com.google.gson.GsonBuilder (renamed; the date pattern is the field datePattern).
// Hands on to Gson's GsonBuilder.
package json;

public class JsonBuilder {
    public String datePattern;

    public JsonConverter create() {
        return new JsonConverter(datePattern);
    }
}
