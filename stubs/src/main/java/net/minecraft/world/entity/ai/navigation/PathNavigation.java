// Stand-in for the game's PathNavigation: walks straight at its target, done within half a block.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public static boolean isStandable(Level level, BlockPos pos) {
        return !level.getBlockState(pos).isSolid() && !level.getBlockState(pos.above()).isSolid()
                && level.getBlockState(pos.below()).isSolid();
    }

    /**
     * accuracy is ignored and nothing is searched; the game returns null when no path exists.
     */
    public Path createPath(BlockPos pos, int accuracy) {
        return new Path(pos, isStandable(mob.level(), pos));
    }

    /**
     * Always returns true, while the game returns false when no path can be found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    public boolean moveTo(Path path, double speed) {
        if (path == null || !path.canReach()) {
            stop();
            return false;
        }
        return moveTo(path.getTarget().getX() + 0.5, path.getTarget().getY(), path.getTarget().getZ() + 0.5, speed);
    }

    private Vec3 target() {
        if (targetEntity != null) {
            return targetEntity.isAlive() ? targetEntity.position() : null;
        }
        return targetPos;
    }

    public boolean isDone() {
        Vec3 target = target();
        return target == null || target.subtract(mob.position()).horizontalDistanceSqr() <= 0.25;
    }

    public void stop() {
        targetEntity = null;
        targetPos = null;
    }

    public void tick() {
        if (isDone()) {
            stop();
            return;
        }
        Vec3 target = target();
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speed);
    }
}
