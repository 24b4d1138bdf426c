// Stand-in for the game's PlayerList: the players in the server's levels.
package net.minecraft.server.players;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return (ServerPlayer) server.overworld().getPlayerByUUID(uuid);
    }
}
