// Stand-in for GeckoLib's DefaultedEntityGeoModel.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;

public abstract class DefaultedEntityGeoModel<T extends Entity & GeoEntity> extends GeoModel<T> {
    private final String headBone;

    /**
     * The assetSubpath is ignored here; GeckoLib builds the resource paths from it.
     */
    public DefaultedEntityGeoModel(ResourceLocation assetSubpath, String headBone) {
        this.headBone = headBone;
    }

    public String getHeadBone() {
        return headBone;
    }
}
