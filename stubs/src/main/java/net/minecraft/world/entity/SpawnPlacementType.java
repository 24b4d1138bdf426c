// Stand-in for the game's SpawnPlacementType.
package net.minecraft.world.entity;

public record SpawnPlacementType(String name) {
}
