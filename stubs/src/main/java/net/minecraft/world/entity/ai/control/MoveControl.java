// Stand-in for the game's MoveControl: steps toward the wanted position set this tick, never past it.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob mob;
    private Vec3 wanted;
    private double speedModifier;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wanted = new Vec3(x, y, z);
        this.speedModifier = speed;
    }

    public void tick() {
        double x = 0.0;
        double z = 0.0;
        if (wanted != null) {
            double dx = wanted.x - mob.getX();
            double dz = wanted.z - mob.getZ();
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance > 1.0E-7) {
                double step = Math.min(distance, speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
                x = dx / distance * step;
                z = dz / distance * step;
            }
            wanted = null;
        }
        // Velocity is set directly here, while the game's control turns the mob and sets its
        // forward speed instead.
        mob.setDeltaMovement(x, mob.getDeltaMovement().y, z);
    }
}
