/*
 * Runs a caged monkey's captivity as a move-and-look AI goal plus a per-tick check. markRescuer
 * records the cage origin and the player who broke the cage, and the goal walks the monkey after
 * that player while they stay reachable. serverTick ends captivity once the monkey leaves the cage
 * area and awards the rescuer an advancement; save and load carry the state across reloads.
 */
package com.mellevia.monkeysandothers.entities;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;

/** Poacher cages: a captive monkey follows the player who broke its cage and
 *  is freed once it gets more than 2.5 blocks away from its cage origin.
 */
final class MonkeyCaptivity extends Goal {
    private final MonkeyEntity monkey;
    private boolean captive;
    /**
     * Filled from the monkey's position the first time markRescuer or serverTick finds none
     * stored.
     */
    private BlockPos origin;
    private UUID rescuer;

    MonkeyCaptivity(MonkeyEntity monkey) {
        this.monkey = monkey;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    boolean isCaptive() {
        return captive;
    }

    void markRescuer(ServerPlayer player) {
        if (!captive) {
            return;
        }
        if (origin == null) {
            origin = monkey.blockPosition();
        }
        rescuer = player.getUUID();
        monkey.setSitting(false);
    }

    /**
     * Returns the rescuer only if they are online, alive, not spectating, in the monkey's level
     * and within 16 blocks (256 squared).
     */
    private ServerPlayer player() {
        if (rescuer == null || !(monkey.level() instanceof ServerLevel level)) {
            return null;
        }
        ServerPlayer player = level.getServer().getPlayerList().getPlayer(rescuer);
        return player != null && player.isAlive() && !player.isSpectator()
                && player.level() == level && monkey.distanceToSqr(player) < 256 ? player : null;
    }

    void serverTick() {
        if (!captive || !monkey.isAlive()) {
            return;
        }
        if (origin == null) {
            origin = monkey.blockPosition();
        }
        double dx = monkey.getX() - (origin.getX() + 0.5);
        double dz = monkey.getZ() - (origin.getZ() + 0.5);
        // Checked per axis around the block centre: origin x 10 gives centre 10.5, so a monkey at
        // x 13.1 (dx 2.6) is freed whatever dz is; height is ignored.
        if (Math.abs(dx) > 2.5 || Math.abs(dz) > 2.5) {
            // Free at last: the rescuer is awarded the advancement.
            ServerPlayer player = player();
            // player() ran before rescuer is cleared because it needs that UUID; with no reachable
            // rescuer the monkey is freed but nobody is awarded.
            captive = false;
            if (player != null) {
                AdvancementHolder advancement = player.server.getAdvancements()
                        .get(ResourceLocation.fromNamespaceAndPath("monkeysandothers", "back_to_the_wild"));
                if (advancement != null) {
                    player.getAdvancements().award(advancement, "rescued");
                }
            }
            rescuer = null;
        }
    }

    @Override
    public boolean canUse() {
        return captive && player() != null;
    }

    @Override
    public boolean canContinueToUse() {
        return canUse();
    }

    @Override
    public void tick() {
        ServerPlayer player = player();
        if (player != null) {
            monkey.getNavigation().moveTo(player, 1.0);
            monkey.getLookControl().setLookAt(player, 10.0F, 20.0F);
        }
    }

    @Override
    public void stop() {
        monkey.getNavigation().stop();
    }

    void save(CompoundTag tag) {
        tag.putBoolean("CampCaptive", captive);
        if (captive && origin != null) {
            tag.putLong("CageOrigin", origin.asLong());
        }
        if (captive && rescuer != null) {
            tag.putUUID("Rescuer", rescuer);
        }
    }

    void load(CompoundTag tag) {
        captive = tag.getBoolean("CampCaptive");
        origin = tag.contains("CageOrigin") ? BlockPos.of(tag.getLong("CageOrigin")) : null;
        rescuer = tag.hasUUID("Rescuer") ? tag.getUUID("Rescuer") : null;
        // Captives are kept from despawning; save writes origin and rescuer only while captive, so
        // a freed monkey loads with both null.
        if (captive) {
            monkey.setPersistenceRequired();
        }
    }
}
