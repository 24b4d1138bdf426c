package com.mellevia.monkeysandothers.entities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedCrossbowAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PoacherEntity extends Pillager {

    /**
     * Persistence is set in the constructor so poachers are never despawned by distance, which a
     * plain Pillager would allow.
     */
    public PoacherEntity(EntityType<? extends PoacherEntity> type, Level level) {
        super(type, level);
        this.setPersistenceRequired();
    }

    @Override
    protected void registerGoals() {
        // Replaces the Pillager goal set entirely; super is not called.

        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Speed multiplier 1.0 and a 10-block attack range; the goal only acts while a crossbow is
        // held.
        this.goalSelector.addGoal(3, new RangedCrossbowAttackGoal<>(this, 1.0, 10.0F));
        this.goalSelector.addGoal(5, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.goalSelector.addGoal(8, new RandomStrollGoal(this, 0.5D));
        this.goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 12.0F));

        // A hit from a monkey is ignored; any other attacker makes the poacher retaliate, and
        // nearby poachers join in against that attacker.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, MonkeyEntity.class)
                .setAlertOthers());
        // The true flag requires line of sight before a player is picked as target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void aiStep() {
        // On the server, leash the poacher to a 12-block radius around its current
        // position whenever it has no restriction yet.
        if (!this.level().isClientSide && !this.hasRestriction()) {
            // The restriction is set once on the first server tick and kept after, so the home
            // point is where the poacher first ticked, not where it stands later.
            this.restrictTo(this.blockPosition(), 12);
        }
        super.aiStep();
    }

    @Override
    public boolean canJoinRaid() {
        return false;
    }

    @Override
    public boolean canJoinPatrol() {
        return false;
    }

    @Override
    public boolean canBeLeader() {
        return false;
    }

    // Monkeys and other poachers count as allies
    @Override
    public boolean isAlliedTo(Entity entity) {
        // Allies are not targeted by each other and share team checks, on top of whatever the
        // Pillager already counts.
        return entity instanceof MonkeyEntity || entity instanceof PoacherEntity || super.isAlliedTo(entity);
    }

    /**
     * Filtering here also blocks the HurtByTargetGoal above from ever holding a monkey as target.
     */
    @Override
    public void setTarget(LivingEntity target) {
        // Monkeys are never accepted as targets
        super.setTarget(target instanceof MonkeyEntity ? null : target);
    }
}
