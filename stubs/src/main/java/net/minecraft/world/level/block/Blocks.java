// Stand-in for the game's Blocks: the vanilla blocks the mod and its jobs use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().noCollission());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    public static final Block GRASS_BLOCK = register("grass_block", BlockBehaviour.Properties.of());
    public static final Block OAK_LEAVES = BlockTags.LEAVES.add(register("oak_leaves", BlockBehaviour.Properties.of()));
    public static final Block IRON_BARS = register("iron_bars", BlockBehaviour.Properties.of());

    private Blocks() {
    }

    /**
     * Each block is a plain full-cell Block, so iron bars block a whole cell, unlike the game's
     * thin bars.
     */
    private static Block register(String name, BlockBehaviour.Properties properties) {
        return Registries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), new Block(properties));
    }
}
