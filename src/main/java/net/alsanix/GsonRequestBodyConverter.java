package net.alsanix;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import dk.c0_2;
import dk.x_2;

import il.h_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter implements h_2 {
    public static final x_2 JSON_MEDIA_TYPE = x_2.e("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public c0_2 a(Object value) throws IOException {
        sk.c_2 buffer = new sk.c_2();
        // The writer encodes UTF-8 to match the charset declared in JSON_MEDIA_TYPE.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.M(), UTF_8);
        JsonWriter jsonWriter = gson.u(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer into the buffer; reading the buffer before this step could
        // miss the written JSON.
        jsonWriter.close();
        return c0_2.d(JSON_MEDIA_TYPE, buffer.Q());
    }
}
