// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.animation;

import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public final class AnimationController<T extends GeoEntity> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private Map<String, Animation> clips = Map.of();
    private int tick;
    private RawAnimation playing;
    private Animation current;
    private int startTick;
    private double speed = 1.0;
    private boolean resetForced;

    /**
     * The animatable and transitionTicks are ignored here; GeckoLib uses transitionTicks to blend
     * between animations.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public void process(Map<String, Animation> clips, int tick) {
        this.clips = clips;
        this.tick = tick;
        if (handler.handle(new AnimationState<>(this)) == PlayState.STOP) {
            playing = null;
            current = null;
        }
    }

    public void setAnimation(RawAnimation animation) {
        if (animation.equals(playing) && !resetForced) {
            return;
        }
        // Only the first stage is played here, while GeckoLib runs each stage of a RawAnimation in
        // turn.
        RawAnimation.Stage stage = animation.stages.get(0);
        Animation clip = clips.get(stage.name());
        if (clip == null) {
            throw new IllegalStateException("No animation " + stage.name());
        }
        current = stage.loopType() == Animation.LoopType.DEFAULT ? clip
                : new Animation(clip.name(), clip.length(), stage.loopType());
        playing = animation;
        startTick = tick;
        resetForced = false;
    }

    public void forceAnimationReset() {
        resetForced = true;
    }

    public void setAnimationSpeed(double speed) {
        this.speed = speed;
    }

    public boolean hasAnimationFinished() {
        return current != null && current.loopType() != Animation.LoopType.LOOP
                && (tick - startTick) / 20.0 * speed >= current.length();
    }

    public Animation getCurrentAnimation() {
        return current;
    }

    public String getName() {
        return name;
    }
}
