// Stand-in for the game's EntityDataSerializer: the host syncs nothing, so it only types a value.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
}
