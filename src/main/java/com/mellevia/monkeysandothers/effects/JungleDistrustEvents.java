/*
 * Keeps each player's recent monkey-kill times in their persistent data, fed by monkey deaths
 * whose source is a server player. The kill that would be the fifth inside ten minutes clears the
 * list and applies Jungle's Distrust for three minutes.
 */
package com.mellevia.monkeysandothers.effects;

import com.mellevia.monkeysandothers.entities.MonkeyEntity;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * Counts how many monkeys each player has killed recently. Reaching the
 * threshold inside the window applies Jungle's Distrust.
 */
@EventBusSubscriber(modid = "monkeysandothers")
public final class JungleDistrustEvents {
    public static final int KILL_THRESHOLD = 5;
    public static final int WINDOW_TICKS = 20 * 60 * 10;
    public static final int DURATION_TICKS = 20 * 60 * 3;
    private static final String KILLS = "monkeysandothers:monkey_kills";

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof MonkeyEntity
                && event.getSource().getEntity() instanceof ServerPlayer player) {
            // Times come from the overworld clock, so kills in different dimensions share one
            // timeline.
            recordKill(player, player.server.overworld().getGameTime());
        }
    }

    public static void recordKill(ServerPlayer player, long now) {
        if (player.isCreative() || player.isSpectator()) {
            return;
        }
        CompoundTag data = player.getPersistentData();
        if (player.hasEffect(ModEffects.JUNGLES_DISTRUST)) {
            data.remove(KILLS); // killing while distrusted only refreshes the effect
            player.addEffect(new MobEffectInstance(ModEffects.JUNGLES_DISTRUST, DURATION_TICKS));
            return;
        }
        // Drops stored times outside the window or later than now; with now at 20,000, a kill at
        // 7,000 (13,000 ticks back) goes and one at 9,000 stays.
        long[] recent = Arrays.stream(data.getLongArray(KILLS))
                .filter(time -> time <= now && now - time < WINDOW_TICKS)
                .toArray();
        // The current kill counts too, so four surviving earlier kills plus this one reach the
        // threshold of 5.
        if (recent.length + 1 >= KILL_THRESHOLD) {
            data.remove(KILLS);
            player.addEffect(new MobEffectInstance(ModEffects.JUNGLES_DISTRUST, DURATION_TICKS));
        } else {
            long[] updated = Arrays.copyOf(recent, recent.length + 1);
            updated[recent.length] = now;
            data.putLongArray(KILLS, updated);
        }
    }
}
