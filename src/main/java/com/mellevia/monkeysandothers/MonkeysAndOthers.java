package com.mellevia.monkeysandothers;

import com.mellevia.monkeysandothers.blocks.ModBlocks;
import com.mellevia.monkeysandothers.effects.ModEffects;
import com.mellevia.monkeysandothers.entities.ModEntities;
import com.mellevia.monkeysandothers.items.ModItems;
import com.mellevia.monkeysandothers.sounds.ModSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's entry point. The loader constructs it with the mod bus, and every register must join
 * that bus here, before the registry events fire.
 */
@Mod("monkeysandothers")
public class MonkeysAndOthers {

    /**
     * Each register only adds its listener to the bus here; the entries themselves are created
     * later, when the loader fires the registry events.
     */
    public MonkeysAndOthers(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModEffects.register(modEventBus);
        ModSounds.register(modEventBus);
        ModEntities.register(modEventBus);
    }
}
