/*
 * Loads a ConfigHolder from an app asset. getConfigHolder opens the path the provider names, and
 * parseConfig decodes the stream as UTF-8 through a Gson built with StagFactory registered.
 */
package com.brivirel.android.config;

import com.brivirel.android.AppContext;
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

@SuppressWarnings("unused")
public class ConfigHolderFactory {

    private ConfigHolder parseConfig(final InputStream inputStream) throws UnsupportedEncodingException {
        // A new Gson is built on each call; an empty stream makes fromJson return null rather than
        // throw.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new StagFactory())
                .create();
        InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
        return gson.fromJson(reader, ConfigHolder.class);
    }

    public ConfigHolder getConfigHolder(PlatformsInfrastructureConfigProvider provider) throws IOException {
        InputStream is = AppContext.app.getAssets().open(provider.getConfigAssetPath());
        return parseConfig(is);
    }
}
