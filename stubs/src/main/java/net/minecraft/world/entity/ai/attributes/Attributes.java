// Stand-in for the game's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = attribute("generic.max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = attribute("generic.movement_speed", 0.7);
    public static final Holder<Attribute> FOLLOW_RANGE = attribute("generic.follow_range", 32.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = attribute("generic.attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_SPEED = attribute("generic.attack_speed", 4.0);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = attribute("generic.attack_knockback", 0.0);

    private Attributes() {
    }

    private static Holder<Attribute> attribute(String name, double defaultValue) {
        return Holder.direct(new Attribute(name, defaultValue));
    }
}
