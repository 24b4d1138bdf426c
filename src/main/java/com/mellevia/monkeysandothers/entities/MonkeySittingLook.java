/*
 * Moves a sitting monkey's head each tick, except when it is the groomer of a session. Every 40 to
 * 80 ticks it picks a new glance: half the time the nearest watchable player within 6 blocks,
 * otherwise a random yaw offset of up to 35 degrees and pitch of up to 6 degrees either way. Head
 * yaw is kept within 60 degrees of the body and eased toward its target at 3 degrees per tick,
 * pitch at 2.
 */
package com.mellevia.monkeysandothers.entities;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

final class MonkeySittingLook {
    private final MonkeyEntity monkey;
    private Player player;
    private int remainingTicks;
    private float yawOffset;
    private float pitch;

    MonkeySittingLook(MonkeyEntity monkey) {
        this.monkey = monkey;
    }

    void tick() {
        if (!monkey.isSitting() || !monkey.isAlive() || monkey.isNoAi()
                || (monkey.groomingSession != null && monkey.groomingSession.isGroomer(monkey))) {
            player = null;
            remainingTicks = 0;
            return;
        }

        // Losing the watched player zeroes remainingTicks, so the decrement below forces a new
        // pick on this same tick.
        if (player != null && !canWatch(player)) {
            player = null;
            remainingTicks = 0;
        }
        if (--remainingTicks <= 0) {
            remainingTicks = 40 + monkey.getRandom().nextInt(41);
            player = monkey.getRandom().nextBoolean()
                    ? monkey.level().getNearestPlayer(
                    monkey.getX(), monkey.getEyeY(), monkey.getZ(), 6.0, this::canWatch)
                    : null;
            yawOffset = monkey.getRandom().nextFloat() * 70.0f - 35.0f;
            pitch = monkey.getRandom().nextFloat() * 12.0f - 6.0f;
        }

        float wantedYaw = monkey.yBodyRot + yawOffset;
        float wantedPitch = pitch;
        if (player != null) {
            wantedYaw = yawTo(player);
            double dx = player.getX() - monkey.getX();
            double dz = player.getZ() - monkey.getZ();
            // Pitch is negative when the player's eyes are higher, which means looking up; it is
            // then clamped to 25 degrees either way.
            wantedPitch = (float) (-Mth.atan2(player.getEyeY() - monkey.getEyeY(),
                    Math.sqrt(dx * dx + dz * dz)) * Mth.RAD_TO_DEG);
        }
        wantedYaw = monkey.yBodyRot + Mth.clamp(Mth.wrapDegrees(wantedYaw - monkey.yBodyRot), -60.0f, 60.0f);
        monkey.setYHeadRot(Mth.approachDegrees(monkey.getYHeadRot(), wantedYaw, 3.0f));
        monkey.setXRot(Mth.approachDegrees(monkey.getXRot(), Mth.clamp(wantedPitch, -25.0f, 25.0f), 2.0f));
    }

    private boolean canWatch(Entity entity) {
        // A player is watchable if alive, not a spectator, within 6 blocks, visible, and within 70
        // degrees of where the body faces.
        return entity instanceof Player candidate
                && candidate.isAlive()
                && !candidate.isSpectator()
                && monkey.distanceToSqr(candidate) <= 36.0
                && monkey.hasLineOfSight(candidate)
                && Math.abs(Mth.wrapDegrees(yawTo(candidate) - monkey.yBodyRot)) <= 70.0f;
    }

    private float yawTo(Player target) {
        return (float) (Mth.atan2(target.getZ() - monkey.getZ(), target.getX() - monkey.getX()) * Mth.RAD_TO_DEG) - 90.0f;
    }
}
