package com.mellevia.monkeysandothers.client;

import com.mellevia.monkeysandothers.client.model.MonkeyModel;
import com.mellevia.monkeysandothers.client.renderer.PoacherRenderer;
import com.mellevia.monkeysandothers.entities.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderers exist only on the client and are registered from a mod bus event, so this class
 * subscribes to the mod bus for the client dist alone.
 */
@EventBusSubscriber(modid = "monkeysandothers", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {

    /**
     * Runs during client setup, after the entity types are registered, so get() on both holders is
     * bound here. The loading test checks both renderer classes and the monkey's model.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The monkey is drawn by GeckoLib from MonkeyModel's geometry, textures and animations.
        event.registerEntityRenderer(ModEntities.MONKEY.get(),
                context -> new GeoEntityRenderer<>(context, new MonkeyModel()));
        // The poacher reuses the pillager renderer with its own texture.
        event.registerEntityRenderer(ModEntities.POACHER.get(), PoacherRenderer::new);
    }
}
