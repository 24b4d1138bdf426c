// Stand-in for the game's ServerLevel: game time and the entities' ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(entity -> entity instanceof ServerPlayer && !entity.isRemoved())
                .map(ServerPlayer.class::cast).toList();
    }

    public int sendParticles(ItemParticleOption particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        // Sends nothing and returns 0, where the game returns how many players it sent to.
        return 0;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
