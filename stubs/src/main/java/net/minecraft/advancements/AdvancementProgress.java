// Stand-in for the game's AdvancementProgress.
package net.minecraft.advancements;

import java.util.Set;

public record AdvancementProgress(Set<String> criteria, Set<String> completed) {
    public boolean isDone() {
        return completed.containsAll(criteria);
    }
}
