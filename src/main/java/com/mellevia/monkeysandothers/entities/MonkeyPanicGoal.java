/*
 * Panic flight for monkeys that yields to other behaviour. A monkey already fleeing something
 * panics only when on fire, and a grown monkey with a target fights instead, while babies still
 * panic.
 */
package com.mellevia.monkeysandothers.entities;

import net.minecraft.world.entity.ai.goal.PanicGoal;

class MonkeyPanicGoal extends PanicGoal {
   public MonkeyPanicGoal(MonkeyEntity monkeyEntity, double speed) {
      super(monkeyEntity, speed);
   }

   @Override
   public boolean canUse() {
      var monkey = (MonkeyEntity) this.mob;
      if (monkey.getFleeFrom() != null && !monkey.isOnFire()) {
         return false;
      }
      if (!monkey.isBaby() && monkey.getTarget() != null) {
         // A grown monkey with a target fights instead of panicking.
         return false;
      }
      return super.canUse();
   }
}
