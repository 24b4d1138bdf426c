/*
 * Declares the Jungle's Distrust effect through a deferred register; register must be handed the
 * mod event bus before JUNGLES_DISTRUST resolves to an effect.
 */
package com.mellevia.monkeysandothers.effects;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEffects {
    private static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "monkeysandothers");

    /**
     * The anonymous subclass adds no behaviour of its own; other code acts on the effect through
     * hasEffect.
     */
    public static final DeferredHolder<MobEffect, MobEffect> JUNGLES_DISTRUST =
            EFFECTS.register("jungles_distrust", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x597A36) {});

    public static void register(IEventBus bus) {
        EFFECTS.register(bus);
    }
}
