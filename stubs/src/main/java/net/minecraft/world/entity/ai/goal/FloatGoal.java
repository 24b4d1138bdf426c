// Stand-in for the game's FloatGoal: the host has no water, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {
    }

    @Override
    public boolean canUse() {
        // The game's FloatGoal runs while the mob is in water or lava.
        return false;
    }
}
