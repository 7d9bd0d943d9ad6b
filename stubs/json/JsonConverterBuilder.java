// Stand-in for com.google.gson.GsonBuilder (renamed; the date pattern is the field dateFormat).
// Hands on to Gson's GsonBuilder.
package json;

public class JsonConverterBuilder {
    public String dateFormat;

    public JsonConverter create() {
        return new JsonConverter(dateFormat);
    }
}
