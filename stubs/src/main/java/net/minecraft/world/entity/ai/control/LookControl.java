// Stand-in for the game's LookControl: turns the head toward what it was told to look at this tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Turn-speed limits are ignored; the head snaps at once, unlike the game.
     */
    public void setLookAt(Entity entity, float maxYRotSpeed, float maxXRotAngle) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
    }

    public void setLookAt(double x, double y, double z) {
        this.wanted = new Vec3(x, y, z);
    }

    public void tick() {
        if (wanted == null) {
            return;
        }
        double dx = wanted.x - mob.getX();
        double dz = wanted.z - mob.getZ();
        mob.setYHeadRot((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F);
        wanted = null;
    }
}
