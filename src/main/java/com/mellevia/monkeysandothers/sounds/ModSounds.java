/*
 * Registers the monkey's four sound events in a deferred register that is bound to the mod event
 * bus. Each event's id repeats its registry name under the monkeysandothers namespace. Each uses
 * variable range, so the distance it can be heard at follows the volume it is played with.
 */
package com.mellevia.monkeysandothers.sounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "monkeysandothers");

    /**
     * Call this once with the mod event bus during setup, before any of these sounds are played.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }

    /**
     * Each id must have a matching entry in the resource pack's sound definitions, or the event
     * plays no audio.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MONKEY_AMBIENT =
            SOUND_EVENTS.register("monkey_ambient",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("monkeysandothers", "monkey_ambient")));

    public static final DeferredHolder<SoundEvent, SoundEvent> MONKEY_HURT =
            SOUND_EVENTS.register("monkey_hurt",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("monkeysandothers", "monkey_hurt")));

    public static final DeferredHolder<SoundEvent, SoundEvent> MONKEY_DEATH =
            SOUND_EVENTS.register("monkey_death",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("monkeysandothers", "monkey_death")));

    public static final DeferredHolder<SoundEvent, SoundEvent> MONKEY_ATTACK =
            SOUND_EVENTS.register("monkey_attack",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath("monkeysandothers", "monkey_attack")));
}
