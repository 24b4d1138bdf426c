// Stand-in for the game's PlayerAdvancements: the criteria one player has been awarded.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> done = new HashMap<>();

    public boolean award(AdvancementHolder advancement, String criterion) {
        // Only records the criterion; the game also grants rewards when it completes an
        // advancement.
        return advancement.criteria().contains(criterion)
                && done.computeIfAbsent(advancement.id(), id -> new HashSet<>()).add(criterion);
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return new AdvancementProgress(advancement.criteria(), done.getOrDefault(advancement.id(), Set.of()));
    }
}
