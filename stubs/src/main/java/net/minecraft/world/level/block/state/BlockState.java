// Stand-in for the game's BlockState: one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(block);
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    /**
     * Solid here means having any collision, not the game's test of the block's shape.
     */
    public boolean isSolid() {
        return !isAir() && block.hasCollision();
    }
}
