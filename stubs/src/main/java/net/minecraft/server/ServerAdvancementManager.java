// Stand-in for the game's ServerAdvancementManager: advancements read from data/<ns>/advancement/.
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<AdvancementHolder>> loaded = new HashMap<>();

    public AdvancementHolder get(ResourceLocation id) {
        // Reads a file on first request and caches misses too; the game loads all advancements at
        // reload.
        return loaded.computeIfAbsent(id, key -> {
            JsonObject json = ResourceManager.readJson(ResourceManager.path("data",
                    ResourceLocation.fromNamespaceAndPath(key.getNamespace(), "advancement/" + key.getPath() + ".json")));
            return Optional.ofNullable(json).map(file -> new AdvancementHolder(key, file.getAsJsonObject("criteria").keySet()));
        }).orElse(null);
    }
}
