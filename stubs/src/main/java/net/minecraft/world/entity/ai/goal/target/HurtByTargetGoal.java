// Stand-in for the game's HurtByTargetGoal: target whoever hurt the mob last, and call others of its own class but the named ones.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && mob.getLastHurtByMobTimestamp() != timestamp
                && Arrays.stream(toIgnoreDamage).noneMatch(type -> type.isInstance(attacker))
                && canAttack(mob, attacker);
    }

    @Override
    public void start() {
        mob.setTarget(mob.getLastHurtByMob());
        timestamp = mob.getLastHurtByMobTimestamp();
        if (toIgnoreAlert != null) {
            alertOthers();
        }
    }

    protected void alertOthers() {
        double range = getFollowDistance();
        LivingEntity attacker = mob.getLastHurtByMob();
        // Unlike the game, tamed animals with a different owner are not skipped when alerting
        // others.
        for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), mob.getBoundingBox().inflate(range, 10.0, range),
                other -> other != mob && other.getTarget() == null && !other.isAlliedTo(attacker)
                        && Arrays.stream(toIgnoreAlert).noneMatch(type -> type == other.getClass()))) {
            alertOther(other, attacker);
        }
    }

    protected void alertOther(Mob other, LivingEntity target) {
        other.setTarget(target);
    }
}
