// Stand-in for the game's PillagerRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Pillager;

/**
 * Extends EntityRenderer directly, not the game's illager renderer.
 */
public class PillagerRenderer extends EntityRenderer<Pillager> {
    public PillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(Pillager entity) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/illager/pillager.png");
    }
}
