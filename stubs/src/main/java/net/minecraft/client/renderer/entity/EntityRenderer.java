// Stand-in for the game's EntityRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    /**
     * Unlike the game, draws nothing; only throws on a missing texture.
     */
    public void render(T entity) {
        ResourceLocation texture = getTextureLocation(entity);
        if (!ResourceManager.exists(ResourceManager.path("assets", texture))) {
            throw new IllegalStateException("Missing texture " + texture);
        }
    }
}
