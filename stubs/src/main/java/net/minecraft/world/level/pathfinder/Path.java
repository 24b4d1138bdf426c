// Stand-in for the game's Path: a straight route to one block.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public record Path(BlockPos target, boolean reachable) {
    public boolean canReach() {
        return reachable;
    }

    public BlockPos getTarget() {
        return target;
    }
}
