// Stand-in for the game's MobEffect: the host gives effects no behaviour of their own.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
