// Stand-in for the game's DefaultRandomPos: random standable spots near a mob.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
    private DefaultRandomPos() {
    }

    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        return pick(mob, horizontal, vertical, null);
    }

    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 away) {
        return pick(mob, horizontal, vertical, mob.position().subtract(away));
    }

    private static Vec3 pick(PathfinderMob mob, int horizontal, int vertical, Vec3 direction) {
        RandomSource random = mob.getRandom();
        for (int attempt = 0; attempt < 10; attempt++) {
            int dx = random.nextInt(2 * horizontal + 1) - horizontal;
            int dz = random.nextInt(2 * horizontal + 1) - horizontal;
            if (direction != null && dx * direction.x + dz * direction.z <= 0) {
                continue;
            }
            for (int dy = vertical; dy >= -vertical; dy--) {
                BlockPos pos = mob.blockPosition().offset(dx, dy, dz);
                // The game scores ten candidates by walk-target value and keeps the best; this
                // returns the first standable one.
                if (PathNavigation.isStandable(mob.level(), pos) && mob.isWithinRestriction(pos)) {
                    return Vec3.atBottomCenterOf(pos);
                }
            }
        }
        return null;
    }
}
