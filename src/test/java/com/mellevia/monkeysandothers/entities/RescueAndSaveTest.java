/*
 * Checks the captive monkey in its cage: breaking nearby bars names a rescuer whom the monkey
 * follows out, other breaks leave it caged, and its saved NBT survives a reload with bad values
 * clamped. Captivity is set by writing CampCaptive into a saved tag and loading that tag back.
 */
package com.mellevia.monkeysandothers.entities;

import static org.junit.jupiter.api.Assertions.*;

import com.mellevia.monkeysandothers.items.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RescueAndSaveTest {

    /** A monkey loaded as a camp places it: captive, in its cage at the origin. */
    private static MonkeyEntity captive(TestWorld world) {
        MonkeyEntity monkey = world.monkey(0, 0);
        // The flag is set through a save, edit and load round trip on the same monkey.
        CompoundTag tag = monkey.saveWithoutId(new CompoundTag());
        tag.putBoolean("CampCaptive", true);
        monkey.load(tag);
        return monkey;
    }

    private static CompoundTag reload(TestWorld world, CompoundTag tag) {
        // A fresh monkey loads the tag and saves again, so the result shows what loading kept,
        // clamped or dropped.
        MonkeyEntity copy = ModEntities.MONKEY.get().create(world.level);
        copy.load(tag);
        return copy.saveWithoutId(new CompoundTag());
    }

    @Test
    void breakingTheCageBarsMakesTheBreakerTheRescuerWhoLeadsItFree() {
        TestWorld world = new TestWorld();
        MonkeyEntity monkey = captive(world);
        BlockPos bars = new BlockPos(2, 64, 0);
        world.level.setBlock(bars, Blocks.IRON_BARS.defaultBlockState(), 3);
        ServerPlayer player = world.player(2.5, 1.5, ItemStack.EMPTY);
        // Past the longest sit cooldown that loading starts (2,999 ticks).
        assertFalse(world.tickUntil(3000, monkey::isSitting));
        assertTrue(monkey.isCampCaptive());

        // Breaking the bars names the player as rescuer. Moving the player out to x 10.5 then
        // gives the monkey someone to follow.
        player.gameMode.destroyBlock(bars);
        player.setPos(10.5, 64, 0.5);
        assertTrue(world.tickUntil(100, () -> !monkey.isCampCaptive()));
        // The freed monkey has walked past x 3, away from its starting x of 0.5.
        assertTrue(monkey.getX() > 3.0);
        assertTrue(player.getAdvancements().getOrStartProgress(player.server.getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("monkeysandothers", "back_to_the_wild"))).isDone());
    }

    @Test
    void otherBlocksAndFarBarsNameNoRescuer() {
        for (BlockPos broken : new BlockPos[] {new BlockPos(2, 64, 0), new BlockPos(4, 64, 0)}) {
            TestWorld world = new TestWorld();
            MonkeyEntity monkey = captive(world);
            // The two cases are stone 2 blocks from the monkey and iron bars 4 blocks away, broken
            // by a player standing at x 4.5.
            world.level.setBlock(broken, (broken.getX() == 2 ? Blocks.STONE : Blocks.IRON_BARS).defaultBlockState(), 3);
            ServerPlayer player = world.player(4.5, 1.5, ItemStack.EMPTY);
            player.gameMode.destroyBlock(broken);
            player.setPos(10.5, 64, 0.5);
            world.tick(100);
            assertTrue(monkey.isCampCaptive());
            // The monkey has not moved from its cage position at all.
            assertEquals(0.5, monkey.getX());
        }
    }

    @Test
    void savedMonkeyKeepsItsStateAndBadValuesFallBack() {
        TestWorld world = new TestWorld();
        MonkeyEntity monkey = captive(world);
        monkey.markRescuer(world.player(2.5, 0.5, ItemStack.EMPTY));
        monkey.setVariant(2);
        monkey.startFoodTheftCooldown();
        monkey.finishGrooming();
        monkey.holdStolenFood(new ItemStack(ModItems.BANANA.get()));
        monkey.setSitting(true);
        CompoundTag saved = monkey.saveWithoutId(new CompoundTag());
        CompoundTag loaded = reload(world, saved);
        assertEquals(2, loaded.getInt("Variant"));
        // Starting the theft cooldown gives 900 ticks, and holding stolen food starts a 60-tick
        // eating count. For the grooming cooldown only a lower bound of 1200 is checked.
        assertEquals(900, loaded.getInt("StealCooldown"));
        assertEquals(60, loaded.getInt("StolenFoodEatTicks"));
        assertTrue(loaded.getInt("GroomingCooldown") >= 1200);
        assertTrue(loaded.getBoolean("Sitting") && loaded.getBoolean("CampCaptive"));
        assertEquals(saved.getLong("CageOrigin"), loaded.getLong("CageOrigin"));
        assertEquals(saved.getUUID("Rescuer"), loaded.getUUID("Rescuer"));
        assertEquals("monkeysandothers:banana", loaded.getCompound("StolenFood").getString("id"));

        // Bad values: variant 7 becomes 0, a negative steal cooldown becomes 0, an eat count of 0
        // becomes 1, and a missing StolenFood tag loads as no item.
        saved.putInt("Variant", 7);
        saved.putInt("StealCooldown", -5);
        saved.putInt("StolenFoodEatTicks", 0);
        saved.remove("StolenFood");
        CompoundTag fixed = reload(world, saved);
        assertEquals(0, fixed.getInt("Variant"));
        assertEquals(0, fixed.getInt("StealCooldown"));
        assertEquals(1, fixed.getInt("StolenFoodEatTicks"));
        assertFalse(fixed.getCompound("StolenFood").contains("id"));
    }
}
