/*
 * Draws poachers with the vanilla pillager renderer, giving every poacher the one poacher texture.
 */
package com.mellevia.monkeysandothers.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PillagerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Pillager;

/**
 * Renders poachers as vanilla pillagers with their own texture.
 */
public class PoacherRenderer extends PillagerRenderer {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("monkeysandothers", "textures/entity/poacher.png");

    public PoacherRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Ignores the entity passed in and returns the shared constant, so no poacher looks different
     * from another.
     */
    @Override
    public ResourceLocation getTextureLocation(Pillager entity) {
        return TEXTURE;
    }
}
