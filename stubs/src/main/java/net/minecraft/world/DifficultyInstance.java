// Stand-in for the game's DifficultyInstance: the level's difficulty at a spot.
package net.minecraft.world;

public record DifficultyInstance(Difficulty difficulty) {
}
