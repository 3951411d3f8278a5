/*
 * Turns a Retrofit ResponseBody into an object by reading its character stream with the
 * TypeAdapter through a Gson JsonReader. It then requires that nothing follows the parsed value.
 */
package net.alsanix;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

public final class GsonResponseBodyConverter implements Converter {
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public Object convert(Object value) throws IOException {
        return readValue((ResponseBody) value);
    }

    public Object readValue(ResponseBody responseBody) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            Object result = adapter.read(jsonReader);
            // Any token left after the value fails the read instead of being ignored silently. For
            // example, a body of "{}{}" fails even though the first object parses.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs on success and on failure alike, so the body is always closed, which releases
            // its OkHttp resources.
            responseBody.close();
        }
    }
}
