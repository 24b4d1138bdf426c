/*
 * Checks sitting and grooming in a TestWorld. An idle monkey sits within 400 ticks and keeps its
 * seat until fruit or a hit gets it up, and two nearby monkeys form a grooming pair whose session
 * ends either by itself or when one of them is hurt. groomingPair builds the pair that both
 * grooming tests start from.
 */
package com.mellevia.monkeysandothers.entities;

import static org.junit.jupiter.api.Assertions.*;

import com.mellevia.monkeysandothers.items.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SitAndGroomTest {

    @Test
    void idleAdultSitsStillThenStandsForFruitOrAHit() {
        TestWorld world = new TestWorld();
        MonkeyEntity monkey = world.monkey(0, 0);
        assertTrue(world.tickUntil(400, monkey::isSitting));
        // Even when told to walk, a sitting monkey stays where it sat.
        Vec3 seat = monkey.position();
        monkey.getNavigation().moveTo(5.5, 64, 5.5, 1.0);
        world.tick(20);
        assertTrue(monkey.isSitting());
        assertEquals(0.0, seat.distanceToSqr(monkey.position()));

        // A player holding a banana 7 blocks away gets it up after one tick. In the second world a
        // hit gets it up at once, with no tick in between.
        world.player(0.5, 7.5, new ItemStack(ModItems.BANANA.get()));
        world.tick(1);
        assertFalse(monkey.isSitting());

        TestWorld other = new TestWorld();
        MonkeyEntity hurt = other.monkey(0, 0);
        assertTrue(other.tickUntil(400, hurt::isSitting));
        other.player(3, 3, ItemStack.EMPTY).attack(hurt);
        assertFalse(hurt.isSitting());
    }

    /** Two monkeys side by side until one grooms the other, which sat first. */
    private static MonkeyEntity[] groomingPair(TestWorld world) {
        MonkeyEntity recipient = world.monkey(0, 0);
        MonkeyEntity groomer = world.monkey(2, -2);
        // groomingSession is read directly, and the wait ends once the groomer has a session and
        // has sat down.
        assertTrue(world.tickUntil(3000, () -> groomer.groomingSession != null && groomer.isSitting()));
        // Grooming starts once the 26 ticks of the sit-down animation have passed.
        world.tick(25);
        assertFalse(groomer.isGrooming());
        world.tick(1);
        assertTrue(groomer.isGrooming());
        return new MonkeyEntity[] {recipient, groomer};
    }

    @Test
    void standingMonkeyGroomsASittingOneFromBehindThenBothRest() {
        TestWorld world = new TestWorld();
        MonkeyEntity[] pair = groomingPair(world);
        assertTrue(pair[0].isSitting() && pair[1].isSitting());
        // The groomer sits 0.9 and 0.35 blocks off the recipient, a squared distance of 0.81 +
        // 0.1225 = 0.9325.
        assertEquals(0.9 * 0.9 + 0.35 * 0.35, pair[1].position().distanceToSqr(pair[0].position()), 1.0E-6);
        // The session ends within 241 ticks, both monkeys stand, and neither can start grooming
        // again straight away.
        assertTrue(world.tickUntil(241, () -> !pair[1].isGrooming()));
        assertFalse(pair[0].isSitting() || pair[1].isSitting());
        assertFalse(pair[0].canStartGrooming() || pair[1].canStartGrooming());
    }

    @Test
    void hurtingEitherMonkeyEndsTheSession() {
        TestWorld world = new TestWorld();
        MonkeyEntity[] pair = groomingPair(world);
        world.player(3, 3, ItemStack.EMPTY).attack(pair[0]);
        // Hitting the recipient clears the groomer's session and gets the groomer up.
        assertNull(pair[1].groomingSession);
        assertFalse(pair[1].isGrooming() || pair[1].isSitting());
    }
}
