// Stand-in for GeckoLib's AnimationState.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoEntity;

public final class AnimationState<T extends GeoEntity> {
    private final AnimationController<T> controller;

    public AnimationState(AnimationController<T> controller) {
        this.controller = controller;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public void setAnimation(RawAnimation animation) {
        controller.setAnimation(animation);
    }
}
