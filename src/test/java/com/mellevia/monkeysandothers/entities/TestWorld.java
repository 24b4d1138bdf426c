package com.mellevia.monkeysandothers.entities;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * A loaded mod and a fresh server for each test, with monkeys and players placed on the ground
 * (y 64).
 */
public final class TestWorld {
    public final MinecraftServer server = ModLoader.start(Dist.CLIENT);
    public final ServerLevel level = server.overworld();

    public MonkeyEntity monkey(int x, int z) {
        return ModEntities.MONKEY.get().spawn(level, new BlockPos(x, 64, z), MobSpawnType.NATURAL);
    }

    public ServerPlayer player(double x, double z, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level, "player");
        player.moveTo(x, 64, z, 0.0F, 0.0F);
        player.getInventory().setItem(0, held);
        level.addFreshEntity(player);
        return player;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    /** Ticks until the condition holds, at most max ticks; false if it never did. */
    public boolean tickUntil(int max, BooleanSupplier condition) {
        // The condition is checked before each tick, so one that already holds returns true
        // without any tick; a max of 0 or less ticks nothing.
        for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
            server.tickServer();
        }
        // Checked again after the loop, so a condition first met on the last allowed tick still
        // counts.
        return condition.getAsBoolean();
    }
}
