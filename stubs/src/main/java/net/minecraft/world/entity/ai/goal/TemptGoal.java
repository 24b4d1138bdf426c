// Stand-in for the game's TemptGoal: follow the nearest player within 10 blocks holding the food.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    protected Player player;

    /**
     * canScare is ignored here; in the game it lets a player who moves or turns quickly break the
     * temptation.
     */
    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        player = mob.level().getNearestPlayer(mob.getX(), mob.getY(), mob.getZ(), 10.0,
                entity -> entity instanceof Player candidate && !candidate.isSpectator()
                        && (items.test(candidate.getMainHandItem()) || items.test(candidate.getOffhandItem())));
        return player != null;
    }

    @Override
    public void stop() {
        // No cooldown before the mob can be tempted again, unlike the game.
        player = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(player, 30.0F, 30.0F);
        if (mob.distanceToSqr(player) < 6.25) {
            mob.getNavigation().stop();
        } else {
            mob.getNavigation().moveTo(player, speedModifier);
        }
    }
}
