// Stand-in for the game's PanicGoal: when hurt recently or burning, run to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private Vec3 destination;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // When burning, the game first seeks nearby water; this stub always picks a random spot.
        if (mob.getLastHurtByMob() == null && !mob.isOnFire()) {
            return false;
        }
        destination = DefaultRandomPos.getPos(mob, 5, 4);
        return destination != null;
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(destination.x, destination.y, destination.z, speedModifier);
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }
}
