package net.alsanix;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import il.e0_2;
import il.h_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory that uses Gson for request and response bodies.
 */
public final class GsonConverterFactory extends h_2.a_2 {
    public static GsonConverterFactory create(Gson gson) {
        // Fails at creation rather than at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Annotations are ignored, so every type gets a Gson-backed converter.
     */
    @Override
    public h_2 c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, e0_2 retrofit) {
        // An adapter is looked up for each requested type, and both converter kinds share this one
        // Gson instance.
        TypeAdapter adapter = gson.p(ca.a_2.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public h_2 d(Type type, Annotation[] parameterAnnotations, e0_2 retrofit) {
        TypeAdapter adapter = gson.p(ca.a_2.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }
}
