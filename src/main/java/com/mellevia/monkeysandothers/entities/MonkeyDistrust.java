package com.mellevia.monkeysandothers.entities;

import com.mellevia.monkeysandothers.effects.ModEffects;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;

/**
 * The jungles' revenge as seen through the monkeys' eyes: while a player carries
 * Jungle's Distrust, monkeys that can see them attack on sight.
 */
final class MonkeyDistrust {
    private final MonkeyEntity monkey;
    private Player target;

    MonkeyDistrust(MonkeyEntity monkey) {
        this.monkey = monkey;
    }

    /**
     * 256 is 16 blocks squared. Line of sight is not part of this check, so a target stays
     * eligible behind cover.
     */
    private boolean eligible(Player player) {
        return player.isAlive() && !player.isCreative() && !player.isSpectator()
                && player.level() == monkey.level()
                && monkey.distanceToSqr(player) <= 256
                && player.hasEffect(ModEffects.JUNGLES_DISTRUST);
    }

    /**
     * Babies, monkeys with no AI and peaceful difficulty never hold a vendetta.
     */
    void tick() {
        boolean active = monkey.isAlive() && !monkey.isBaby() && !monkey.isNoAi()
                && monkey.level().getDifficulty() != Difficulty.PEACEFUL;
        if (target != null) {
            if (!active || !eligible(target)) {
                // The effect or distance ended the vendetta: stand down.
                if (monkey.getTarget() == target && monkey.getLastHurtByMob() != target) {
                    monkey.setTarget(null);
                    monkey.getNavigation().stop();
                }
                target = null;
            }
        }
        // Only pick up a fresh vendetta when not fleeing and not already targeting something.
        if (!active || monkey.getFleeFrom() != null || monkey.getTarget() != null) {
            return;
        }
        Player nearest = null;
        // Starts at 257 so a player exactly 16 blocks away (256) can still be picked, matching
        // eligible's <=.
        double distance = 256 + 1;
        for (Player player : monkey.level().players()) {
            double candidate = monkey.distanceToSqr(player);
            // Line of sight is required only to start a vendetta, not to keep one.
            if (candidate < distance && eligible(player) && monkey.getSensing().hasLineOfSight(player)) {
                nearest = player;
                distance = candidate;
            }
        }
        if (nearest != null) {
            target = nearest;
            monkey.setTarget(nearest);
        }
    }
}
