package com.mellevia.monkeysandothers.blocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every block of the mod is declared here. The loading test expects banana_bush to be the only
 * block in this namespace.
 */
public class ModBlocks {
    /**
     * Blocks register before items, so BANANA can read BANANA_BUSH when its own supplier runs.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "monkeysandothers");

    /**
     * Call this once, from the mod constructor, before the registry events fire. A
     * DeferredRegister can join only one bus.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

    /**
     * Planted by a banana. Entities walk through it and it breaks at once; its loot table drops the
     * banana back.
     */
    public static final DeferredHolder<Block, Block> BANANA_BUSH = BLOCKS.register("banana_bush",
            () -> new Block(BlockBehaviour.Properties.of()
                    .noCollission()
                    .instabreak()
                    .noOcclusion())
    );
}
