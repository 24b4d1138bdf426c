// Stand-in for the game's ParticleType: the host draws no particles.
package net.minecraft.core.particles;

public final class ParticleType<T> {
}
