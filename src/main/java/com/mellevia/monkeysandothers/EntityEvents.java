/*
 * Hooks the mod event bus to give the monkey and poacher entity types their attribute sets and to
 * decide where monkeys may spawn naturally. Monkeys take their attributes from
 * MonkeyEntity.createAttributes, while poachers reuse the pillager's set.
 */
package com.mellevia.monkeysandothers;

import com.mellevia.monkeysandothers.entities.ModEntities;
import com.mellevia.monkeysandothers.entities.MonkeyEntity;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "monkeysandothers", bus = EventBusSubscriber.Bus.MOD)
public class EntityEvents {

    @SubscribeEvent
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.MONKEY.get(), MonkeyEntity.createAttributes().build());
        // Poachers use the ordinary pillager attributes.
        event.put(ModEntities.POACHER.get(), Pillager.createAttributes().build());
    }

    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // REPLACE discards any placement already registered for the monkey type, so only the
        // on-ground rule, the motion-blocking heightmap and checkMonkeySpawnRules decide where
        // monkeys spawn.
        event.register(
                ModEntities.MONKEY.get(),
                // Use the standard on-ground placement rule, further checked by
                // checkMonkeySpawnRules.
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING,
                MonkeyEntity::checkMonkeySpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }
}
