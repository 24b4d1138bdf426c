/*
 * Registers the monkey and poacher entity types with a deferred register; register must receive
 * the mod event bus, and each supplier builds its type only at registration. Monkeys are 0.6 by
 * 1.0 block creatures, poachers 0.6 by 1.95 block monsters.
 */
package com.mellevia.monkeysandothers.entities;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "monkeysandothers");

    /**
     * clientTrackingRange is counted in chunks, and updateInterval(3) sends monkey position
     * updates to clients every third tick.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MonkeyEntity>> MONKEY =
            ENTITIES.register("monkey",
                    () -> EntityType.Builder.of(MonkeyEntity::new, MobCategory.CREATURE)
                            .sized(0.6F, 1.0F)
                            .clientTrackingRange(10)
                            .updateInterval(3)
                            .build("monkeysandothers:monkey")
            );

    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }

    public static final DeferredHolder<EntityType<?>, EntityType<PoacherEntity>> POACHER =
            ENTITIES.register("poacher",
                    () -> EntityType.Builder.of(PoacherEntity::new, MobCategory.MONSTER)
                            .sized(0.6F, 1.95F)
                            .clientTrackingRange(8)
                            .build("monkeysandothers:poacher")
            );
}
