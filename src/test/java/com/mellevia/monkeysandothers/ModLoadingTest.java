/*
 * Starts the mod loader for the client dist and then checks, through the game's registries and
 * lookup tables, what the mod set up: its block, items, effect, sounds and entity types, the
 * default attributes of the monkey and the poacher, the monkey's spawn placement and the renderer
 * each entity gets. Loading must come first, because every later assertion reads state that only
 * the loader fills in.
 */
package com.mellevia.monkeysandothers;

import static org.junit.jupiter.api.Assertions.*;

import com.mellevia.monkeysandothers.client.model.MonkeyModel;
import com.mellevia.monkeysandothers.client.renderer.PoacherRenderer;
import com.mellevia.monkeysandothers.entities.ModEntities;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Pillager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ModLoadingTest {

    /**
     * Keeps only this mod's ids and drops the namespace, so monkeysandothers:banana_bush yields
     * "banana_bush". The results are compared with ordered lists, so the order of each registry's
     * entries is part of every assertion.
     */
    private static List<String> ids(Registry<?> registry) {
        return registry.entries().keySet().stream().filter(id -> id.getNamespace().equals("monkeysandothers"))
                .map(id -> id.getPath()).toList();
    }

    @Test
    void loadingRegistersContentAttributesSpawnRuleAndRenderers() {
        // The client dist is needed so that the client-only renderer registration also runs.
        ModLoader.start(Dist.CLIENT);
        assertEquals(List.of("banana_bush"), ids(Registries.BLOCK));
        assertEquals(List.of("banana_peel", "banana", "monkey_mask", "monkey_spawn_egg", "poacher_spawn_egg"),
                ids(Registries.ITEM));
        assertEquals(List.of("jungles_distrust"), ids(Registries.MOB_EFFECT));
        assertEquals(List.of("monkey_ambient", "monkey_hurt", "monkey_death", "monkey_attack"),
                ids(Registries.SOUND_EVENT));
        assertEquals(List.of("monkey", "poacher"), ids(Registries.ENTITY_TYPE));

        AttributeSupplier monkey = DefaultAttributes.getSupplier(ModEntities.MONKEY.get());
        assertEquals(12.0, monkey.getBaseValue(Attributes.MAX_HEALTH));
        assertEquals(0.25, monkey.getBaseValue(Attributes.MOVEMENT_SPEED));
        assertEquals(24.0, monkey.getBaseValue(Attributes.FOLLOW_RANGE));
        assertEquals(2.0, monkey.getBaseValue(Attributes.ATTACK_DAMAGE));
        // The poacher must carry the pillager's attribute values as a whole, compared as
        // collections rather than one attribute at a time.
        assertEquals(Pillager.createAttributes().build().values(),
                DefaultAttributes.getSupplier(ModEntities.POACHER.get()).values());
        assertEquals(SpawnPlacementTypes.ON_GROUND,
                SpawnPlacements.placements().get(ModEntities.MONKEY.get()).placement());

        // assertInstanceOf returns the cast renderer, which is then asked for its model.
        GeoEntityRenderer<?> renderer = assertInstanceOf(GeoEntityRenderer.class,
                EntityRenderers.create(ModEntities.MONKEY.get()));
        assertInstanceOf(MonkeyModel.class, renderer.getGeoModel());
        assertInstanceOf(PoacherRenderer.class, EntityRenderers.create(ModEntities.POACHER.get()));
    }
}
