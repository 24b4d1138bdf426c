package com.mellevia.monkeysandothers.entities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

// Makes the monkey run from the player it fears, re-pathing to spots farther from
// that player at run speed, and rest for a while after giving up.
class MonkeyFleePlayerGoal extends Goal {
    /**
     * 36 is 6 blocks squared.
     */
    private static final double SAFE_DISTANCE_SQUARED = 36.0;
    private static final double RUN_SPEED = 1.6;
    /**
     * 80 ticks, 4 seconds, caps one flight. REST_TICKS of 40 is 2 seconds.
     */
    private static final int MAX_FLEE_TICKS = 80;
    // Cooldown before this goal may start again after it stops, unless the monkey is hit anew.
    private static final int REST_TICKS = 40;

    private final MonkeyEntity monkey;
    private int repathTicks;
    private int fleeTicks;
    private int nextStartTick;
    private int lastHurtTimestamp;
    // Where the fleeing monkey is currently running to.
    private Vec3 escapeTarget;

    MonkeyFleePlayerGoal(MonkeyEntity monkey) {
        this.monkey = monkey;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    // A fresh hit skips the rest cooldown.
    @Override
    public boolean canUse() {
        Player attacker = monkey.getFleeFrom();
        // Compared with the timestamp saved in start; any newer hit counts as hitAgain.
        boolean hitAgain = monkey.getLastHurtByMobTimestamp() != lastHurtTimestamp;
        return attacker != null && monkey.distanceToSqr(attacker) < SAFE_DISTANCE_SQUARED &&
          (hitAgain || monkey.tickCount >= nextStartTick);
    }

    @Override
    public boolean canContinueToUse() {
        Player attacker = monkey.getFleeFrom();
        // Ends at the time cap, when there is no one to flee from, or once 6 blocks away.
        return attacker != null && fleeTicks < MAX_FLEE_TICKS &&
          monkey.distanceToSqr(attacker) < SAFE_DISTANCE_SQUARED;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        // Drop whatever the monkey was doing.
        monkey.setTarget(null);
        monkey.setStealing(false);
        if (monkey.isSitting()) {
            monkey.setSitting(false);
        }
        monkey.getNavigation().stop();

        repathTicks = 0;
        fleeTicks = 0;
        escapeTarget = null;
        // Saved so canUse can tell a later hit from the one that started this flight.
        lastHurtTimestamp = monkey.getLastHurtByMobTimestamp();
    }

    @Override
    public void tick() {
        fleeTicks++;
        Player attacker = monkey.getFleeFrom();
        // repathTicks starts at 0, so the first tick repaths at once. After that it repaths every
        // 10 ticks.
        if (attacker == null || --repathTicks > 0) return;
        repathTicks = 10;
        double currentDistance = monkey.distanceToSqr(attacker);

        // Keep the current route while its target is still farther from the attacker than the monkey is.
        if (!monkey.getNavigation().isDone() && escapeTarget != null &&
          escapeTarget.distanceToSqr(attacker.position()) > currentDistance) {
            return;
        }
        for (int attempt = 0; attempt < 3; attempt++) {
            // Picks a random spot up to 6 blocks across and 3 up or down, away from the attacker.
            // It is used only if it ends farther away than the monkey is now. Up to 3 tries.
            Vec3 escape = DefaultRandomPos.getPosAway(monkey, 6, 3, attacker.position());
            if (escape == null || escape.distanceToSqr(attacker.position()) <= currentDistance) continue;
            // Accuracy 0 means the path must reach the chosen block itself. A path that cannot
            // reach it is skipped.
            Path path =
              monkey.getNavigation().createPath(BlockPos.containing(escape), 0);
            if (path != null && path.canReach()) {
                escapeTarget = escape;
                monkey.getNavigation().moveTo(path, RUN_SPEED);
                return;
            }
        }
        // No reachable spot farther away: stand still.
        monkey.getNavigation().stop();
        escapeTarget = null;
    }

    // Rest before fleeing again.
    @Override
    public void stop() {
        monkey.getNavigation().stop();
        escapeTarget = null;
        // Sets the cooldown checked in canUse; a new hit bypasses it.
        nextStartTick = monkey.tickCount + REST_TICKS;
    }
}
