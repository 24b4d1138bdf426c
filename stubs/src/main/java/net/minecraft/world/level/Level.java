// Stand-in for the game's Level: a flat world of grass below y 64 and air above, with its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final int GROUND_Y = 63;
    public final boolean isClientSide;
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final RandomSource random;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private int highestBlockY = GROUND_Y;
    private Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;

    protected Level(boolean isClientSide, long seed) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    public RandomSource getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILTIN;
    }

    public long getGameTime() {
        return gameTime;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return (pos.getY() <= GROUND_Y ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState();
    }

    /**
     * Flags are ignored and no neighbour is updated, and the call always stores the state and
     * returns true.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        highestBlockY = Math.max(highestBlockY, pos.getY());
        return true;
    }

    public FluidState getFluidState(BlockPos pos) {
        return FluidState.EMPTY;
    }

    @Override
    public int getRawBrightness(BlockPos pos, int skyDarken) {
        // Ignores skyDarken and block light, giving 15 if no non-air block stands above in the
        // column and 0 otherwise, unlike the game's graded light.
        for (int y = pos.getY() + 1; y <= highestBlockY; y++) {
            if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) {
                return 0;
            }
        }
        return 15;
    }

    public boolean noCollision(Entity entity, AABB box) {
        // Only solid blocks in the overlapped cells count here, while the game also checks entity
        // collisions and the world border.
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (getBlockState(new BlockPos(x, y, z)).isSolid()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public List<? extends Player> players() {
        return entities.stream().filter(entity -> entity instanceof Player && !entity.isRemoved())
                .map(Player.class::cast).toList();
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public Player getNearestPlayer(double x, double y, double z, double distance, Predicate<Entity> filter) {
        Vec3 point = new Vec3(x, y, z);
        // A negative distance still limits the search here, while the game treats it as no limit.
        return players().stream()
                .filter(player -> player.distanceToSqr(point) < distance * distance && filter.test(player))
                .min(Comparator.comparingDouble(player -> player.distanceToSqr(point)))
                .orElse(null);
    }

    public void playSound(Entity entity, SoundEvent sound) {
        playedSounds.add(sound);
    }
}
