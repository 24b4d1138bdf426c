// Stand-in for the game's RangedCrossbowAttackGoal: the host has no crossbows, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;

public class RangedCrossbowAttackGoal<T extends Monster> extends Goal {
    public RangedCrossbowAttackGoal(T mob, double speedModifier, float attackRadius) {
    }

    @Override
    public boolean canUse() {
        // The game's goal loads and fires a crossbow at the target.
        return false;
    }
}
