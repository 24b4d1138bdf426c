package com.mellevia.monkeysandothers;

import com.mellevia.monkeysandothers.entities.MonkeyEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Cage-breaking mechanics: a player who breaks iron bars becomes the rescuer
 * of every captive monkey within range of the broken block.
 */
@EventBusSubscriber(modid = "monkeysandothers")
public final class CampEvents {

    /**
     * Lowest priority, so this runs after every other handler of the break event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void breakCage(BlockEvent.BreakEvent event) {
        // Only iron bars broken by a server-side player count; other blocks and client players are
        // ignored.
        if (!event.getState().is(Blocks.IRON_BARS) || !(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        // The box is the broken block grown 3 blocks on every side, a 7x7x7 area. Only monkeys
        // passing isCampCaptive get the rescuer.
        for (MonkeyEntity monkey : player.serverLevel().getEntitiesOfClass(
                MonkeyEntity.class, new AABB(event.getPos()).inflate(3.0), MonkeyEntity::isCampCaptive)) {
            monkey.markRescuer(player);
        }
    }
}
