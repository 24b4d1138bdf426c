/*
 * Pairs a standing monkey with a nearby seated one, so that the first walks to a spot just behind
 * the second, sits down and grooms it for a while. canUse limits how often it searches, ranks
 * seated partners by distance and takes the first reachable seat beside and behind one of them.
 * start then creates a single Session and stores it in both monkeys' groomingSession fields. That
 * Session holds all shared state: it checks both participants, drives the groomer through
 * approach, settle, sit and groom phases, freezes poses, and ends by calling finishGrooming on
 * both monkeys.
 */
package com.mellevia.monkeysandothers.entities;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class MonkeyGroomGoal extends Goal {
    private final MonkeyEntity monkey;
    /**
     * Tick count before which no new partner search runs; each search attempt pushes it 60 to 100
     * ticks ahead.
     */
    private int nextSearchTick;
    /**
     * Partner found by canUse; it and seat are kept only until start consumes and clears them.
     */
    private MonkeyEntity candidate;
    private Vec3 seat;

    MonkeyGroomGoal(MonkeyEntity monkey) {
        this.monkey = monkey;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        // A monkey already referenced by a session, as groomer or recipient, keeps this goal
        // usable exactly while that session is valid and never searches meanwhile.
        if (monkey.groomingSession != null) {
            return monkey.groomingSession.isValid();
        }
        if (monkey.tickCount < nextSearchTick) {
            return false;
        }
        // The window is advanced before the remaining checks, so a failed chance roll or an empty
        // search still waits 60 to 100 ticks before the next try.
        nextSearchTick = monkey.tickCount + monkey.getRandom().nextInt(60, 101);
        // Only a standing monkey looks for a seated partner, and only now and then.
        if (monkey.isSitting() || !monkey.canStartGrooming() || monkey.getRandom().nextInt(4) != 0) {
            return false;
        }

        // Seated monkeys within 6 blocks that can groom, nearest first, so the closest partner
        // with a reachable seat wins.
        for (MonkeyEntity other : monkey.level().getEntitiesOfClass(
                MonkeyEntity.class,
                monkey.getBoundingBox().inflate(6.0),
                other -> other != monkey && other.isSitting() && other.canStartGrooming()
        ).stream().sorted(Comparator.comparingDouble(monkey::distanceToSqr)).toList()) {
            // The positive sideways offset is tried before the negative one.
            for (double side : new double[] { 0.35, -0.35 }) {
                Vec3 position = seatBehind(other, side);
                // A seat must pass canStandAt, the recipient must be visible, and the seat must
                // lie within 0.25 blocks of the groomer's height, which keeps both partners on one
                // level.
                if (!canStandAt(monkey, position) || !monkey.hasLineOfSight(other)
                        || Math.abs(monkey.getY() - position.y) > 0.25) {
                    continue;
                }
                // Accuracy 0 asks for a path that ends on the seat's block; a path that cannot
                // reach it is rejected.
                Path path = monkey.getNavigation().createPath(BlockPos.containing(position), 0);
                if (path != null && path.canReach()) {
                    candidate = other;
                    seat = position;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns the body yaw into a forward vector (-sin, 0, cos) and a perpendicular vector (cos, 0,
     * sin), then steps 0.90 blocks back from the recipient and side blocks along the
     * perpendicular. For yaw 0 and side 0.35 the seat is the recipient's position plus (0.35, 0,
     * -0.90).
     */
    static Vec3 seatBehind(MonkeyEntity recipient, double side) {
        float yaw = recipient.yBodyRot * Mth.DEG_TO_RAD;
        Vec3 forward = new Vec3(-Mth.sin(yaw), 0.0, Mth.cos(yaw));
        Vec3 right = new Vec3(Mth.cos(yaw), 0.0, Mth.sin(yaw));
        return recipient.position().subtract(forward.scale(0.90)).add(right.scale(side));
    }

    /**
     * Moves the monkey's current box onto position and requires four things: the box widened by
     * 0.03 horizontally is free of collisions, the same box dropped by 0.10 does collide so there
     * is ground underfoot, the block at position holds no fluid, and no other living entity
     * overlaps the box.
     */
    static boolean canStandAt(MonkeyEntity monkey, Vec3 position) {
        AABB bounds = monkey.getBoundingBox().move(position.subtract(monkey.position()));
        return monkey.level().noCollision(monkey, bounds.inflate(0.03, 0.0, 0.03))
                && !monkey.level().noCollision(monkey, bounds.move(0.0, -0.10, 0.0))
                && monkey.level().getFluidState(BlockPos.containing(position)).isEmpty()
                && monkey.level().getEntities(monkey, bounds, Entity::isAlive).isEmpty();
    }

    @Override
    public void start() {
        // Both monkeys must still be free, the recipient seated and the seat standable. Otherwise
        // no session is made, and canContinueToUse then stops the goal.
        if (monkey.groomingSession == null
                && candidate != null
                && monkey.canStartGrooming()
                && candidate.canStartGrooming()
                && candidate.isSitting()
                && canStandAt(monkey, seat)) {
            // Both monkeys share one instance; isValid fails as soon as either of them references
            // a different session.
            Session session = new Session(monkey, candidate, seat);
            monkey.groomingSession = session;
            candidate.groomingSession = session;
        }
        candidate = null;
        seat = null;
    }

    @Override
    public boolean canContinueToUse() {
        return monkey.groomingSession != null && monkey.groomingSession.isValid();
    }

    @Override
    public void stop() {
        // end runs only once, so stopping this goal on either monkey ends the session for both.
        if (monkey.groomingSession != null) {
            monkey.groomingSession.end();
        }
    }

    /**
     * Groomer phases: approach to the seat, settle on it for SETTLE_TICKS while turning toward the
     * recipient, a sit-down lasting SIT_DOWN_TICKS, then grooming for duration ticks.
     */
    static final class Session {
        private static final int SIT_DOWN_TICKS = 26;
        private static final int SETTLE_TICKS = 8;
        private static final float TURN_SPEED = 8.0f;

        private final MonkeyEntity groomer;
        private final MonkeyEntity recipient;
        private final Vec3 recipientPosition;
        private final Vec3 seat;
        private final float recipientYaw;
        private final float groomerYaw;
        private final int duration;
        private int approachTicks;
        private int seatedTicks;
        private int settlingTicks;
        private boolean seated;
        private boolean ended;

        Session(MonkeyEntity groomer, MonkeyEntity recipient, Vec3 seat) {
            this.groomer = groomer;
            this.recipient = recipient;
            // The recipient's position and body yaw are recorded here, so isValid can end the
            // session if the recipient drifts and holdPose can pin its rotation.
            this.recipientPosition = recipient.position();
            this.seat = seat;
            this.recipientYaw = recipient.yBodyRot;
            // Yaw facing from the seat toward the recipient, in the entity convention of atan2
            // minus 90 degrees. Example: a recipient straight along +Z from the seat gives
            // atan2(1, 0) = 90, minus 90 = 0.
            this.groomerYaw = (float) (Mth.atan2(recipient.getZ() - seat.z, recipient.getX() - seat.x) * Mth.RAD_TO_DEG) - 90.0f;
            // Grooming lasts 160 to 240 ticks after the sit-down.
            this.duration = groomer.getRandom().nextInt(160, 241);
        }

        /**
         * Distances here are squared. The recipient must stay within 0.2 blocks of its recorded
         * spot, and a seated groomer within 0.3 blocks of the seat. An approaching groomer must
         * stay within 8 blocks of the recipient and use fewer than 160 approach ticks.
         */
        boolean isValid() {
            return !ended
                    && groomer.groomingSession == this
                    && recipient.groomingSession == this
                    && groomer.level() == recipient.level()
                    && groomer.isCalmForGrooming()
                    && recipient.isCalmForGrooming()
                    && recipient.isSitting()
                    && recipient.position().distanceToSqr(recipientPosition) < 0.04
                    && groomer.hasLineOfSight(recipient)
                    && (seated
                    ? groomer.isSitting() && groomer.position().distanceToSqr(seat) < 0.09
                    : approachTicks < 160 && groomer.distanceToSqr(recipient) < 64.0);
        }

        /**
         * Accepts either participant. Only the groomer's call advances the phases, while the
         * recipient's call only holds its pose. An invalid session ends itself first.
         */
        void tick(MonkeyEntity participant) {
            if (!isValid()) {
                end();
                return;
            }
            if (participant != groomer) {
                holdPose(participant);
                return;
            }

            if (!seated) {
                ++approachTicks;
                double distance = groomer.position().distanceToSqr(seat);
                // 0.015 is squared, so arrival means within about 0.12 blocks. The groomer is then
                // held in place each tick and sits once 8 settling ticks have passed and both body
                // and head yaw are within 2 degrees of groomerYaw, which holdPose turns it toward.
                if (distance < 0.015 && MonkeyGroomGoal.canStandAt(groomer, groomer.position())) {
                    ++settlingTicks;
                    groomer.getMoveControl().setWantedPosition(groomer.getX(), groomer.getY(), groomer.getZ(), 0.0);
                    if (settlingTicks >= SETTLE_TICKS
                            && Math.abs(Mth.wrapDegrees(groomer.yBodyRot - groomerYaw)) < 2.0f
                            && Math.abs(Mth.wrapDegrees(groomer.getYHeadRot() - groomerYaw)) < 2.0f) {
                        seated = true;
                        groomer.setSitting(true);
                    }
                } else if (distance < 1.5 * 1.5 && MonkeyGroomGoal.canStandAt(groomer, seat)) {
                    settlingTicks = 0;
                    groomer.getNavigation().stop();
                    groomer.getMoveControl().setWantedPosition(seat.x, seat.y, seat.z, 0.6);
                } else if (approachTicks % 10 == 1) {
                    settlingTicks = 0;
                    groomer.getNavigation().moveTo(seat.x, seat.y, seat.z, 1.0);
                }
            } else {
                // The grooming flag is set once, at sit-down tick 26. The session ends 26 plus
                // duration ticks after sitting; for example, a duration of 200 ends it at tick
                // 226.
                if (++seatedTicks == SIT_DOWN_TICKS) {
                    groomer.setGrooming(true);
                }
                if (seatedTicks >= SIT_DOWN_TICKS + duration) {
                    end();
                    return;
                }
            }
            holdPose(participant);
        }

        boolean isGroomer(MonkeyEntity participant) {
            return participant == groomer;
        }

        void holdPose(MonkeyEntity participant) {
            // While the groomer is still walking and not settling, its movement is left to
            // navigation.
            if (participant == groomer && !seated && settlingTicks == 0) {
                return;
            }

            float yaw = participant == groomer ? groomerYaw : recipientYaw;
            participant.getNavigation().stop();
            participant.setDeltaMovement(0.0, participant.getDeltaMovement().y, 0.0);
            // The groomer turns gradually, 8 degrees per tick, and levels its pitch; the recipient
            // is snapped to its recorded yaw.
            if (participant == groomer) {
                participant.setYRot(Mth.approachDegrees(participant.getYRot(), yaw, TURN_SPEED));
                participant.setYBodyRot(Mth.approachDegrees(participant.yBodyRot, yaw, TURN_SPEED));
                participant.setYHeadRot(Mth.approachDegrees(participant.getYHeadRot(), yaw, TURN_SPEED));
                participant.setXRot(Mth.approachDegrees(participant.getXRot(), 0.0f, TURN_SPEED));
            } else {
                participant.setYRot(yaw);
                participant.setYBodyRot(yaw);
            }
        }

        void end() {
            // The guard makes cleanup run once, even though both goals' stop and tick can reach
            // it.
            if (ended) {
                return;
            }
            ended = true;
            groomer.getNavigation().stop();
            recipient.getNavigation().stop();
            groomer.finishGrooming();
            recipient.finishGrooming();
        }
    }
}
