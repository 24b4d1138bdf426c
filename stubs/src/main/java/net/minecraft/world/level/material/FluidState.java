// Stand-in for the game's FluidState: the host has no water, so every state is empty.
package net.minecraft.world.level.material;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean isEmpty() {
        return true;
    }
}
