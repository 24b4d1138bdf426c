package com.mellevia.monkeysandothers.entities;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

class MonkeySitGoal extends Goal {
   private final MonkeyEntity monkey;
   private int checkTimer = 0;

   public MonkeySitGoal(MonkeyEntity monkeyEntity) {
      this.monkey = monkeyEntity;
      this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
   }

   @Override
   public boolean canUse() {
      // Checks run only every 20th call.
      if (checkTimer++ % 20 != 0) {
         return false;
      }

      if (this.monkey.getTarget() != null) {
         return false; // never sit if there's a target
      }

      // do not sit if the monkey was hurt within the last 200 ticks
      if (this.monkey.getLastHurtByMob() != null
            && this.monkey.tickCount - this.monkey.getLastHurtByMobTimestamp() < 200) {
         return false;
      }

      // Stay up while a nearby player holds fruit.
      if (this.monkey.hasTemptingFoodNearby()) {
         return false;
      }

      return this.monkey.canSit();
   }

   @Override
   public boolean canContinueToUse() {
      if (!this.monkey.isSitting()) {
         return false;
      }
      if (this.monkey.getTarget() != null) {
         return false;
      }
      if (!this.monkey.onGround() || this.monkey.isInWaterOrBubble()) {
         return false;
      }
      // Any record of being hurt makes it stand, unlike canUse, which waits out only 200 ticks.
      if (this.monkey.getLastHurtByMob() != null) {
         return false;
      }

      // Stay up while a nearby player holds fruit.
      if (this.monkey.hasTemptingFoodNearby()) {
         return false;
      }
      return true;
   }

   @Override
   public void start() {
      this.monkey.setSitting(true);
   }

   @Override
   public void stop() {
      // A monkey in a grooming session stays seated; the session decides when it stands.
      if (this.monkey.groomingSession == null) {
         this.monkey.setSitting(false);
      }
   }

   @Override
   public void tick() {
      // Stop moving while sitting.
      this.monkey.getNavigation().stop();
      this.monkey.setDeltaMovement(0.0D, this.monkey.getDeltaMovement().y, 0.0D);
      // Look around at random points nearby.
      this.monkey.getLookControl().setLookAt(
            this.monkey.getX() + (this.monkey.getRandom().nextDouble() - 0.5D) * 10.0D,
            this.monkey.getY() + 1.0D,
            this.monkey.getZ() + (this.monkey.getRandom().nextDouble() - 0.5D) * 10.0D);
   }
}
