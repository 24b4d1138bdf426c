// Stand-in for the game's RandomStrollGoal: wandering rests no job, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
    }

    @Override
    public boolean canUse() {
        // The game's goal sometimes walks the mob to a random spot.
        return false;
    }
}
