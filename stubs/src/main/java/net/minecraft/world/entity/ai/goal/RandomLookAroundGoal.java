// Stand-in for the game's RandomLookAroundGoal: idle glances rest no job, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {
    }

    @Override
    public boolean canUse() {
        // The game's goal starts on a small random chance.
        return false;
    }
}
