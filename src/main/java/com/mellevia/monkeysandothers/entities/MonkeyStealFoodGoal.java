/*
 * Lets a calm adult monkey snatch one piece of fruit from a nearby player's hand and run off.
 * canUse picks the nearest eligible fruit-holding player within 5 blocks not yet tried, marks
 * them, starts the theft cooldown and goes ahead only 35 percent of the time. The goal then moves
 * through stages: APPROACH walks to within 1.5 blocks, SWIPE holds still for 12 ticks and tries
 * the transfer at tick 6, and FLEE runs away for up to 80 ticks if the fruit was taken. A
 * successful theft by a server player's monkey awards the monkey_tax advancement.
 */
package com.mellevia.monkeysandothers.entities;

import com.mellevia.monkeysandothers.items.ModItems;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

class MonkeyStealFoodGoal extends Goal {
    private static final double NOTICE_DISTANCE = 5.0;
    private static final double REACH_SQUARED = 1.5 * 1.5;
    private static final int SWIPE_TICKS = 12;
    private static final int CONTACT_TICK = 6;
    private static final ResourceLocation MONKEY_TAX =
            ResourceLocation.fromNamespaceAndPath("monkeysandothers", "monkey_tax");

    private enum Stage { APPROACH, SWIPE, FLEE, DONE }

    private final MonkeyEntity monkey;
    /**
     * Players already tried. An entry is dropped once the player is not found in this level or is
     * more than 6 blocks away, so a player who leaves and returns can be tried again.
     */
    private final Set<UUID> attemptedPlayers = new HashSet<>();
    private Player player;
    private InteractionHand hand;
    private ItemStack expectedFood = ItemStack.EMPTY;
    /**
     * Hotbar slot recorded at the swipe's start; a main-hand theft fails if the player has
     * switched slots.
     */
    private int expectedSlot;
    /**
     * Starts as DONE, so nothing continues until start sets APPROACH.
     */
    private Stage stage = Stage.DONE;
    private int ticks;
    private boolean stolen;

    MonkeyStealFoodGoal(MonkeyEntity monkey) {
        this.monkey = monkey;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        attemptedPlayers.removeIf(id -> {
            Player nearby = monkey.level().getPlayerByUUID(id);
            return nearby == null || monkey.distanceToSqr(nearby) > 36.0;
        });
        if (!canAct() || !monkey.canAttemptFoodTheft()) {
            return false;
        }
        // Each nearby player is tried once; any attempt starts the theft cooldown.
        player = monkey.level().getEntitiesOfClass(
                        Player.class, monkey.getBoundingBox().inflate(NOTICE_DISTANCE),
                        candidate -> canStealFrom(candidate)
                                && monkey.distanceToSqr(candidate) <= NOTICE_DISTANCE * NOTICE_DISTANCE
                                && !attemptedPlayers.contains(candidate.getUUID())
                                && foodHand(candidate) != null)
                .stream()
                .min(Comparator.comparingDouble(monkey::distanceToSqr))
                .orElse(null);
        if (player == null) {
            return false;
        }
        attemptedPlayers.add(player.getUUID());
        monkey.startFoodTheftCooldown();
        // The 35 percent roll comes after the player is marked and the cooldown started, so a
        // losing roll still uses up that player's chance.
        return monkey.getRandom().nextInt(100) < 35;
    }

    private boolean canAct() {
        // only a calm adult with no threats around tries to steal
        return monkey.isAlive()
                && !monkey.isBaby()
                && !monkey.isSitting()
                && monkey.getFleeFrom() == null
                && monkey.getTarget() == null
                && !monkey.isInWaterOrBubble()
                && !monkey.isOnFire()
                && !monkey.isInLove()
                && !monkey.isPassenger()
                && (monkey.getLastHurtByMob() == null
                || monkey.tickCount - monkey.getLastHurtByMobTimestamp() >= 200);
    }

    private boolean canStealFrom(Player candidate) {
        return candidate.isAlive()
                && !candidate.isSpectator()
                && !candidate.isCreative()
                && !candidate.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.MONKEY_MASK.get())
                && monkey.hasLineOfSight(candidate);
    }

    /** Enchanted golden apples are never stolen. */
    private static boolean isStealable(ItemStack stack) {
        return !stack.isEmpty()
                && MonkeyEntity.FRUITS.test(stack)
                && !stack.is(Items.ENCHANTED_GOLDEN_APPLE);
    }

    /**
     * The main hand takes precedence; returns null when neither hand holds stealable fruit.
     */
    private InteractionHand foodHand(Player candidate) {
        if (isStealable(candidate.getMainHandItem())) {
            return InteractionHand.MAIN_HAND;
        }
        return isStealable(candidate.getOffhandItem()) ? InteractionHand.OFF_HAND : null;
    }

    @Override
    public void start() {
        stage = Stage.APPROACH;
        ticks = 0;
        stolen = false;
    }

    @Override
    public boolean canContinueToUse() {
        if (stage == Stage.DONE || !canAct()) {
            return false;
        }
        // Fleeing needs only canAct and ends after 80 ticks, with no checks on the player.
        if (stage == Stage.FLEE) {
            return ticks < 80;
        }
        // The other stages need the same player, still stealable and within 8 blocks. Approaching
        // also gives up after 100 ticks or once the player no longer holds fruit.
        return player != null
                && player.level() == monkey.level()
                && canStealFrom(player)
                && monkey.distanceToSqr(player) <= 64.0
                && (stage != Stage.APPROACH || (ticks < 100 && foodHand(player) != null));
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Every tick must run so that the swipe timing of tick 6 for contact and tick 12 for the
        // end is exact.
        return true;
    }

    @Override
    public void tick() {
        ++ticks;
        if (stage == Stage.FLEE) {
            // A new escape point away from the player (range 12 horizontal, 7 vertical) is chosen
            // every 10 ticks or when the current path is done; none may be found.
            if (ticks % 10 == 1 || monkey.getNavigation().isDone()) {
                Vec3 escape = DefaultRandomPos.getPosAway(monkey, 12, 7, player.position());
                if (escape != null) {
                    monkey.getNavigation().moveTo(escape.x, escape.y, escape.z, 1.6);
                }
            }
            return;
        }

        monkey.getLookControl().setLookAt(player, 30.0f, 30.0f);
        if (stage == Stage.APPROACH) {
            if (monkey.distanceToSqr(player) <= REACH_SQUARED) {
                beginSwipe();
            } else if (ticks % 10 == 1) {
                monkey.getNavigation().moveTo(player, 1.2);
            }
            return;
        }

        // Hold still during the swipe and try the transfer once at contact.
        monkey.getNavigation().stop();
        monkey.setDeltaMovement(0.0, monkey.getDeltaMovement().y, 0.0);
        if (ticks == CONTACT_TICK) {
            tryTakeFood();
        }
        // After 12 swipe ticks the stealing flag clears. The monkey flees only if the transfer
        // succeeded; otherwise DONE makes canContinueToUse stop the goal.
        if (ticks >= SWIPE_TICKS) {
            monkey.setStealing(false);
            stage = stolen ? Stage.FLEE : Stage.DONE;
            ticks = 0;
        }
    }

    private void beginSwipe() {
        hand = foodHand(player);
        if (hand == null) {
            stage = Stage.DONE;
            return;
        }
        // A one-item copy records the exact item and its components, so tryTakeFood can reject a
        // hand that now holds something else.
        expectedFood = player.getItemInHand(hand).copyWithCount(1);
        expectedSlot = player.getInventory().selected;
        stage = Stage.SWIPE;
        ticks = 0;
        monkey.getNavigation().stop();
        monkey.setDeltaMovement(0.0, monkey.getDeltaMovement().y, 0.0);
        // Faces the player directly, using the entity yaw convention of atan2 minus 90 degrees.
        float yaw = (float) (Mth.atan2(player.getZ() - monkey.getZ(),
                player.getX() - monkey.getX()) * Mth.RAD_TO_DEG) - 90.0f;
        monkey.setYRot(yaw);
        monkey.setYBodyRot(yaw);
        monkey.setStealing(true);
    }

    private void tryTakeFood() {
        ItemStack held = player.getItemInHand(hand);
        // Everything is checked again at contact, because during the 6 ticks the player may have
        // moved, swapped items or changed the selected slot.
        if (!canAct()
                || !canStealFrom(player)
                || monkey.distanceToSqr(player) > REACH_SQUARED
                || !isStealable(held)
                || !ItemStack.isSameItemSameComponents(held, expectedFood)
                || (hand == InteractionHand.MAIN_HAND
                && player.getInventory().selected != expectedSlot)) {
            return;
        }

        // split(1) takes one item off the player's stack and gives it to the monkey. The inventory
        // and open menu are then flagged so the change is sent out.
        monkey.holdStolenFood(held.split(1));
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
        stolen = true;
        if (player instanceof ServerPlayer serverPlayer) {
            // The advancement is looked up by id and its banana_stolen criterion awarded only if
            // the server has it.
            AdvancementHolder advancement = serverPlayer.server.getAdvancements().get(MONKEY_TAX);
            if (advancement != null) {
                serverPlayer.getAdvancements().award(advancement, "banana_stolen");
            }
        }
    }

    @Override
    public void stop() {
        // Runs on every exit, including an interrupted swipe, so the stealing flag and the player
        // reference never outlive the goal.
        monkey.setStealing(false);
        monkey.getNavigation().stop();
        player = null;
        expectedFood = ItemStack.EMPTY;
        stage = Stage.DONE;
    }
}
