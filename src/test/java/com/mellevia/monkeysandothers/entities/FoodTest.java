/*
 * Checks bananas and how monkeys deal with food in a TestWorld: a monkey stealing from a player,
 * the cases where nothing is taken, feeding and breeding, the monkey mask's armour stats, and
 * planting a banana bush and eating the fruit. Entities and dropped items are counted inside the
 * fixed box AREA around the origin.
 */
package com.mellevia.monkeysandothers.entities;

import static org.junit.jupiter.api.Assertions.*;

import com.mellevia.monkeysandothers.blocks.ModBlocks;
import com.mellevia.monkeysandothers.items.ModItems;
import com.mellevia.monkeysandothers.items.MonkeyMaskItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class FoodTest {
    /**
     * Reaches 30 blocks each way from the origin on x and z, and runs from y 60 to 70.
     */
    private static final AABB AREA = new AABB(-30, 60, -30, 30, 70, 30);

    private static List<MonkeyEntity> monkeysAround(TestWorld world) {
        // One monkey on each side of the origin, 3 blocks out.
        return List.of(world.monkey(3, 0), world.monkey(-3, 0), world.monkey(0, 3), world.monkey(0, -3));
    }

    private static long itemsOnGround(TestWorld world, Item item) {
        return world.level.getEntitiesOfClass(ItemEntity.class, AREA, entity -> entity.getItem().is(item)).size();
    }

    @Test
    void monkeySwipesOneBananaFleesAndEatsIt() {
        TestWorld world = new TestWorld();
        List<MonkeyEntity> monkeys = monkeysAround(world);
        // Starting at 8 health lets the later check see eating raise it to 10, a gain of 2.
        monkeys.forEach(monkey -> monkey.setHealth(8.0F));
        ServerPlayer player = world.player(0.5, 0.5, new ItemStack(ModItems.BANANA.get(), 5));
        assertTrue(world.tickUntil(400, () -> player.getMainHandItem().getCount() < 5));
        // Only one banana of the five is taken.
        assertEquals(4, player.getMainHandItem().getCount());
        MonkeyEntity thief = monkeys.stream().filter(MonkeyEntity::isStealing).findFirst().orElseThrow();
        double before = thief.distanceToSqr(player);
        world.tick(40);
        // The thief moves away from the player over the next 40 ticks before eating.
        assertTrue(thief.distanceToSqr(player) > before);
        assertTrue(world.tickUntil(40, () -> thief.getHealth() == 10.0F));
        // Eating leaves at least one peel on the ground and completes the player's monkey_tax
        // advancement.
        assertTrue(itemsOnGround(world, ModItems.BANANA_PEEL.get()) > 0);
        assertTrue(player.getAdvancements().getOrStartProgress(player.server.getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("monkeysandothers", "monkey_tax"))).isDone());
    }

    @Test
    void nothingIsStolenFromAMaskedOrCreativePlayerNorAnEnchantedGoldenApple() {
        // Refusal 0 wears the monkey mask, 1 is a creative player and 2 holds enchanted golden
        // apples instead of bananas. Each case runs in a fresh world with four monkeys around the
        // player.
        for (int refusal = 0; refusal < 3; refusal++) {
            TestWorld world = new TestWorld();
            monkeysAround(world);
            ItemStack held = new ItemStack(refusal == 2 ? Items.ENCHANTED_GOLDEN_APPLE : ModItems.BANANA.get(), 5);
            ServerPlayer player = world.player(0.5, 0.5, held);
            if (refusal == 0) {
                player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.MONKEY_MASK.get()));
            } else if (refusal == 1) {
                player.setGameMode(GameType.CREATIVE);
            }
            world.tick(400);
            assertEquals(5, held.getCount(), "refusal " + refusal);
        }
    }

    @Test
    void fedMonkeysUseABananaDropAPeelAndBreed() {
        TestWorld world = new TestWorld();
        MonkeyEntity first = world.monkey(0, 0);
        MonkeyEntity second = world.monkey(1, 0);
        ServerPlayer player = world.player(3.5, 0.5, new ItemStack(ModItems.BANANA.get(), 3));
        player.setGameMode(GameType.CREATIVE);
        // A creative player's feeding uses no banana and drops no peel. The survival feeding that
        // follows uses one banana and drops one peel.
        player.interactOn(first, InteractionHand.MAIN_HAND);
        assertEquals(3, player.getMainHandItem().getCount());
        assertEquals(0, itemsOnGround(world, ModItems.BANANA_PEEL.get()));
        player.setGameMode(GameType.SURVIVAL);
        player.interactOn(second, InteractionHand.MAIN_HAND);
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals(1, itemsOnGround(world, ModItems.BANANA_PEEL.get()));

        // The two fed monkeys should breed a third within 200 ticks.
        assertTrue(world.tickUntil(200, () -> world.level.getEntitiesOfClass(MonkeyEntity.class, AREA).size() == 3));
        MonkeyEntity baby = world.level.getEntitiesOfClass(MonkeyEntity.class, AREA, MonkeyEntity::isBaby).get(0);
        // The baby takes the variant of one of its parents.
        assertTrue(baby.getVariant() == first.getVariant() || baby.getVariant() == second.getVariant());
    }

    @Test
    void monkeyMaskIsAHelmetRepairedWithBananas() {
        ArmorItem mask = assertInstanceOf(MonkeyMaskItem.class, ModItems.MONKEY_MASK.get());
        assertEquals(EquipmentSlot.HEAD, mask.getEquipmentSlot());
        assertEquals(1, mask.getDefense());
        // A max damage of 55 is the mask's durability. It can be repaired with a banana but not
        // with an apple.
        assertEquals(55, mask.getMaxDamage());
        assertEquals(1, mask.getMaxStackSize());
        assertTrue(mask.isValidRepairItem(new ItemStack(mask), new ItemStack(ModItems.BANANA.get())));
        assertFalse(mask.isValidRepairItem(new ItemStack(mask), new ItemStack(Items.APPLE)));
    }

    @Test
    void bananaPlantsABushThatDropsABananaAndFeedsTwo() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 0.5, new ItemStack(ModItems.BANANA.get(), 2));
        BlockPos ground = new BlockPos(2, 63, 2);
        // Using a banana on the block at y 63 plants the bush in the block above and uses up one
        // banana.
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, ground));
        assertTrue(world.level.getBlockState(ground.above()).is(ModBlocks.BANANA_BUSH.get()));
        assertEquals(1, player.getMainHandItem().getCount());

        // Breaking the bush clears it and drops one banana item.
        player.gameMode.destroyBlock(ground.above());
        assertTrue(world.level.getBlockState(ground.above()).isAir());
        assertEquals(1, itemsOnGround(world, ModItems.BANANA.get()));

        player.getFoodData().setFoodLevel(10);
        // Eating the remaining banana takes the food level from 10 to 12, so it restores 2.
        player.getMainHandItem().finishUsingItem(world.level, player);
        assertEquals(12, player.getFoodData().getFoodLevel());
        assertEquals(64, ModItems.BANANA_PEEL.get().getMaxStackSize());
    }
}
