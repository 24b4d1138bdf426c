// Stand-in for the game's BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LEAVES = new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "leaves"));

    private BlockTags() {
    }
}
