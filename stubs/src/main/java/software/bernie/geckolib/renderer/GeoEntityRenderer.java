// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    private final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return model.getTextureResource(entity);
    }

    @Override
    public void render(T entity) {
        // Nothing is drawn here: each call rereads the model and animation JSON, checks the head
        // bone and only drives the controllers, while GeckoLib renders the baked model.
        super.render(entity);
        JsonObject geo = load(model.getModelResource(entity));
        if (model instanceof DefaultedEntityGeoModel<?> m && !hasBone(geo, m.getHeadBone())) {
            throw new IllegalStateException("No bone " + m.getHeadBone() + " in " + model.getModelResource(entity));
        }
        Map<String, Animation> clips = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : load(model.getAnimationResource(entity))
                .getAsJsonObject("animations").entrySet()) {
            clips.put(entry.getKey(), clip(entry.getKey(), entry.getValue().getAsJsonObject()));
        }
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache()
                .getManagerForId(entity.getId()).getAnimationControllers().values()) {
            controller.process(clips, entity.tickCount);
        }
    }

    private static JsonObject load(ResourceLocation id) {
        JsonObject json = ResourceManager.readJson(ResourceManager.path("assets", id));
        if (json == null) {
            throw new IllegalStateException("Missing " + id);
        }
        return json;
    }

    private static boolean hasBone(JsonObject geo, String name) {
        return geo.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones").asList()
                .stream().anyMatch(bone -> bone.getAsJsonObject().get("name").getAsString().equals(name));
    }

    private static Animation clip(String name, JsonObject json) {
        // The loop field is read only as a boolean here, while GeckoLib also accepts
        // "hold_on_last_frame" there.
        return new Animation(name, json.get("animation_length").getAsDouble(),
                json.get("loop").getAsBoolean() ? Animation.LoopType.LOOP : Animation.LoopType.PLAY_ONCE);
    }
}
