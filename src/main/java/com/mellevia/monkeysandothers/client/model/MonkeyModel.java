/*
 * Gives GeckoLib the monkey's geometry, animation and texture locations, all in the
 * monkeysandothers namespace. Textures come from two tables built once, one for babies and one for
 * adults, each holding a plain, golden and gray skin in that order.
 */
package com.mellevia.monkeysandothers.client.model;

import com.mellevia.monkeysandothers.entities.MonkeyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class MonkeyModel extends DefaultedEntityGeoModel<MonkeyEntity> {
    private static final ResourceLocation[] ADULT_TEXTURES = textures("monkey");
    private static final ResourceLocation[] BABY_TEXTURES = textures("monkey_baby");

    /**
     * Builds the three paths for a base name in variant order, so "monkey" yields monkey.png,
     * monkey_golden.png and monkey_gray.png under textures/entity.
     */
    private static ResourceLocation[] textures(String base) {
        return new ResourceLocation[] {
                texture(base), texture(base + "_golden"), texture(base + "_gray")
        };
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath(
                "monkeysandothers", "textures/entity/" + name + ".png");
    }

    public MonkeyModel() {
        super(
                ResourceLocation.fromNamespaceAndPath(
                        "monkeysandothers", "geo/monkey.geo.json"),
                "head"  // name of the head bone
        );
    }

    @Override
    public ResourceLocation getModelResource(MonkeyEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "monkeysandothers", "geo/monkey.geo.json");
    }

    /**
     * getVariant must return 0, 1 or 2, the only indexes the tables have; a baby with variant 1
     * resolves to monkey_baby_golden.png.
     */
    @Override
    public ResourceLocation getTextureResource(MonkeyEntity animatable) {
        // Babies and adults each have their own texture set, indexed by variant.
        return (animatable.isBaby() ? BABY_TEXTURES : ADULT_TEXTURES)[animatable.getVariant()];
    }

    @Override
    public ResourceLocation getAnimationResource(MonkeyEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath(
                "monkeysandothers", "animations/monkey.animation.json");
    }
}
