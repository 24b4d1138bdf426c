/*
 * Retaliation targeting for monkeys: when hurt, a monkey targets the attacker and alerts nearby
 * monkeys. A monkey that currently has something to flee from neither starts nor keeps
 * retaliating.
 */
package com.mellevia.monkeysandothers.entities;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

class MonkeyHurtByTargetGoal extends HurtByTargetGoal {
    public MonkeyHurtByTargetGoal(MonkeyEntity mob) {
        super(mob);
        this.setAlertOthers();
    }

    @Override
    public boolean canUse() {
        if (((MonkeyEntity) this.mob).getFleeFrom() != null) {
            return false;
        }
        // Beyond the base checks, a recorded attacker is also required.
        return super.canUse() && this.mob.getLastHurtByMob() != null;
    }

    @Override
    public boolean canContinueToUse() {
        // A fleeing monkey stops retaliating
        if (((MonkeyEntity) this.mob).getFleeFrom() != null) {
            return false;
        }
        return super.canContinueToUse();
    }

    @Override
    protected void alertOther(Mob other, LivingEntity target) {
        // Only other monkeys are recruited into the fight.
        if (other instanceof MonkeyEntity) {
            other.setTarget(target);
        }
    }
}
