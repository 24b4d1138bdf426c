// Stand-in for the game's MoveTowardsRestrictionGoal: a mob outside its restriction walks back to the centre.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return !mob.isWithinRestriction();
    }

    @Override
    public void start() {
        BlockPos center = mob.getRestrictCenter();
        // The game heads for a random spot toward the centre rather than to the centre itself.
        mob.getNavigation().moveTo(center.getX() + 0.5, center.getY(), center.getZ() + 0.5, speedModifier);
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }
}
