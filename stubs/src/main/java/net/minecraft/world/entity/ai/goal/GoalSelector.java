// Stand-in for the game's GoalSelector: goals by priority, sharing flags exclusively.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    public void tick() {
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning() && !goal.canContinueToUse()) {
                goal.stop();
            }
        }
        for (WrappedGoal goal : availableGoals) {
            // The game also skips a goal whose flags the mob has disabled through the selector;
            // this stub has no disabled flags, so only canUse and priority decide.
            if (!goal.isRunning() && flagsFreeFor(goal) && goal.canUse()) {
                for (Goal.Flag flag : goal.getFlags()) {
                    WrappedGoal holder = lockedFlags.put(flag, goal);
                    if (holder != null) {
                        holder.stop();
                    }
                }
                goal.start();
            }
        }
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning()) {
                goal.tick();
            }
        }
    }

    private boolean flagsFreeFor(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.isRunning() && !holder.canBeReplacedBy(goal)) {
                return false;
            }
        }
        return true;
    }
}
