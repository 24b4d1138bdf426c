/*
 * Plays out fights in a TestWorld and checks who targets whom afterwards. Hitting a monkey turns
 * nearby monkeys against the attacker, babies and badly hurt monkeys keep out of the fight, and
 * poachers leave monkeys alone. Five non-creative kills within a window give the killer Jungles
 * Distrust, which makes monkeys attack unless the difficulty is peaceful.
 */
package com.mellevia.monkeysandothers.entities;

import static org.junit.jupiter.api.Assertions.*;

import com.mellevia.monkeysandothers.effects.ModEffects;
import com.mellevia.monkeysandothers.sounds.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class FightTest {

    private static PoacherEntity poacher(TestWorld world, int x, int z) {
        return ModEntities.POACHER.get().spawn(world.level, new BlockPos(x, 64, z), MobSpawnType.NATURAL);
    }

    @Test
    void hurtMonkeysFightBackCallMonkeysFleeOrPanic() {
        TestWorld world = new TestWorld();
        // A wall keeps the poacher from seeing the player for itself.
        for (int y = 64; y < 67; y++) {
            for (int z = -3; z < 4; z++) {
                world.level.setBlock(new BlockPos(-4, y, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        // At x -6 it stands behind the wall at x -4, out of sight of the player near x 0.5.
        PoacherEntity poacher = poacher(world, -6, 0);
        MonkeyEntity hit = world.monkey(0, 0);
        MonkeyEntity friend = world.monkey(3, 0);
        ServerPlayer player = world.player(0.5, 2.5, ItemStack.EMPTY);
        world.tick(1);
        player.attack(hit);
        world.tick(1);
        assertEquals(player, hit.getTarget());
        // The monkey 3 blocks away also takes the player as target, one tick after the hit.
        assertEquals(player, friend.getTarget());
        assertNull(poacher.getTarget());
        assertTrue(world.tickUntil(100, () -> player.getHealth() < 20.0F));
        // Health falls from 20 to 18, one hit of the monkey's base attack damage of 2.
        assertEquals(18.0F, player.getHealth());

        // The player's bare-handed hit took the monkey from 12 to 11. The poacher's 5 damage is
        // refused, so hurt returns false and health stays at 11.
        assertFalse(hit.hurt(new DamageSource(poacher, poacher), 5.0F));
        assertEquals(11.0F, hit.getHealth());
        PoacherEntity guard = poacher(world, -6, 3);
        player.attack(poacher);
        world.tick(1);
        assertEquals(player, guard.getTarget());

        TestWorld babies = new TestWorld();
        MonkeyEntity baby = babies.monkey(0, 0);
        baby.setBaby(true);
        MonkeyEntity adult = babies.monkey(15, 0);
        ServerPlayer attacker = babies.player(0.5, 2.5, ItemStack.EMPTY);
        // No tick runs here, so the adult 15 blocks away must take the target during the attack
        // itself, while the baby targets nobody.
        attacker.attack(baby);
        assertEquals(attacker, adult.getTarget());
        assertNull(baby.getTarget());

        TestWorld weak = new TestWorld();
        MonkeyEntity fleeing = weak.monkey(0, 0);
        // At 5 of 12 health the monkey flees instead: after 20 ticks it has no target and is more
        // than 4 blocks (16 squared) from the player.
        fleeing.setHealth(5.0F);
        ServerPlayer bully = weak.player(0.5, 2.5, ItemStack.EMPTY);
        bully.attack(fleeing);
        weak.tick(20);
        assertNull(fleeing.getTarget());
        assertTrue(fleeing.distanceToSqr(bully) > 16.0);

        MonkeyEntity burning = weak.monkey(-20, -20);
        Vec3 start = burning.position();
        burning.setRemainingFireTicks(100);
        weak.tick(20);
        assertTrue(burning.position().distanceToSqr(start) > 0.0);
    }

    @Test
    void fifthKillInTheWindowBringsJunglesDistrustAndMonkeysAttack() {
        TestWorld world = new TestWorld();
        ServerPlayer creative = world.player(10.5, 10.5, ItemStack.EMPTY);
        creative.setGameMode(GameType.CREATIVE);
        ServerPlayer player = world.player(0.5, 0.5, ItemStack.EMPTY);
        // The creative player goes first with five kills and the survival player second with four.
        // After each group 12000 ticks pass, so those kills should no longer count.
        for (ServerPlayer killer : List.of(creative, player)) {
            killer.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(20.0);
            // Creative kills never count; the player's four drop out of the window.
            for (int kill = killer == creative ? 0 : 1; kill < 5; kill++) {
                killer.attack(world.monkey(30, 30));
            }
            assertFalse(killer.hasEffect(ModEffects.JUNGLES_DISTRUST));
            world.tick(12000);
        }
        for (int kill = 0; kill < 4; kill++) {
            player.attack(world.monkey(30, 30));
        }
        assertFalse(player.hasEffect(ModEffects.JUNGLES_DISTRUST));
        player.attack(world.monkey(30, 30));
        // Only the fifth kill in the new window adds the effect, which lasts 3600 ticks.
        assertEquals(3600, player.getEffect(ModEffects.JUNGLES_DISTRUST).getDuration());

        // On peaceful a monkey ignores the distrusted player; back on normal it attacks.
        world.level.setDifficulty(Difficulty.PEACEFUL);
        MonkeyEntity monkey = world.monkey(3, 0);
        world.tick(20);
        assertNull(monkey.getTarget());
        world.level.setDifficulty(Difficulty.NORMAL);
        assertTrue(world.tickUntil(100, () -> player.getHealth() < 20.0F));
        // From 20 to 17: this attack does 3 damage, one more than the 2 in the earlier fight.
        assertEquals(17.0F, player.getHealth());

        player.addEffect(new MobEffectInstance(ModEffects.JUNGLES_DISTRUST, 20));
        world.tick(21);
        assertNull(monkey.getTarget());
        // With 1 attack damage the hit only provokes the monkey, and the 160 ticks give the fight
        // time to play its sounds.
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
        player.attack(monkey);
        world.tick(160);
        // playedSounds collects sounds from the whole test, so the death sound can come from the
        // earlier kills.
        assertTrue(world.level.playedSounds.containsAll(List.of(ModSounds.MONKEY_HURT.get(),
                ModSounds.MONKEY_DEATH.get(), ModSounds.MONKEY_ATTACK.get(), ModSounds.MONKEY_AMBIENT.get())));
    }

    @Test
    void poacherGuardsItsPostTargetsPlayersAndSparesMonkeys() {
        TestWorld world = new TestWorld();
        PoacherEntity poacher = poacher(world, 0, 0);
        MonkeyEntity monkey = world.monkey(2, 0);
        world.tick(1);
        poacher.hurt(new DamageSource(monkey, monkey), 1.0F);
        world.tick(1);
        assertNull(poacher.getTarget());
        assertTrue(poacher.isPersistenceRequired() && poacher.isAlliedTo(monkey));
        assertFalse(poacher.canJoinRaid() || poacher.canJoinPatrol());

        poacher.setPos(20.5, 64, 0.5);
        // Moved 20 blocks from where it spawned, the poacher must come back within 12 blocks (144
        // squared) of its post within 200 ticks.
        assertTrue(world.tickUntil(200, () -> poacher.distanceToSqr(new Vec3(0.5, 64, 0.5)) < 144));
        ServerPlayer player = world.player(10.5, 0.5, ItemStack.EMPTY);
        world.tick(1);
        // A player 10 blocks from the post becomes its target after one tick.
        assertEquals(player, poacher.getTarget());
    }
}
