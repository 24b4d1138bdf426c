// Stand-in for the game's SoundEvents: the few vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * A direct holder, not a registered reference as in the game.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(vanilla("item.armor.equip_leather"));
    public static final SoundEvent GENERIC_EAT = vanilla("entity.generic.eat");
    public static final SoundEvent ITEM_PICKUP = vanilla("entity.item.pickup");

    private SoundEvents() {
    }

    private static SoundEvent vanilla(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
