// Stand-in for the game's RandomSwimmingGoal: the host has no water, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends Goal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
    }

    @Override
    public boolean canUse() {
        // The game's goal wanders the mob through water.
        return false;
    }
}
