// Stand-in for the game's resource manager: assets/ and data/ files read from the class path.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private ResourceManager() {
    }

    public static String path(String root, ResourceLocation id) {
        return root + "/" + id.getNamespace() + "/" + id.getPath();
    }

    public static boolean exists(String path) {
        return ResourceManager.class.getClassLoader().getResource(path) != null;
    }

    public static JsonObject readJson(String path) {
        InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(path);
        // A missing file gives null, where the game's resource lookup gives an empty Optional.
        if (in == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
