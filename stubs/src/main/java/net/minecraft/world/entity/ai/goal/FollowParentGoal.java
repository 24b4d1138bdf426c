// Stand-in for the game's FollowParentGoal: following rests no job, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    public FollowParentGoal(Animal animal, double speedModifier) {
    }

    @Override
    public boolean canUse() {
        // The game's goal has a baby walk toward a nearby adult.
        return false;
    }
}
