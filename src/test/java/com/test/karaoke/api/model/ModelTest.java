package com.test.karaoke.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.test.karaoke.host.HostRunner;

import core.lib.base.MyApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Every value of the server's configuration reaches the app's Configure (app, ads, helps, covers). */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModelTest {
    private static void assertHas(String path, JsonElement expected, JsonElement actual) {
        if (expected.isJsonObject()) {
            assertTrue(path + " missing", actual != null && actual.isJsonObject());
            for (Map.Entry<String, JsonElement> entry : expected.getAsJsonObject().entrySet()) {
                assertHas(path + "." + entry.getKey(), entry.getValue(), actual.getAsJsonObject().get(entry.getKey()));
            }
        } else if (expected.isJsonArray()) {
            assertEquals(path, expected.getAsJsonArray().size(), actual.getAsJsonArray().size());
            for (int i = 0; i < expected.getAsJsonArray().size(); i++) {
                assertHas(path + "[" + i + "]", expected.getAsJsonArray().get(i), actual.getAsJsonArray().get(i));
            }
        } else {
            assertEquals(path, expected, actual);
        }
    }

    @Test
    public void serverConfigReadsIntoConfigure() throws Exception {
        String json = new String(Files.readAllBytes(new File("stubs/server/data/config.json").toPath()),
                StandardCharsets.UTF_8);
        Configure configure = MyApplication.gson.fromJson(json, Configure.class);

        JsonObject expected = JsonParser.parseString(json).getAsJsonObject();
        assertHas("config", expected, MyApplication.gson.toJsonTree(configure));
    }
}
