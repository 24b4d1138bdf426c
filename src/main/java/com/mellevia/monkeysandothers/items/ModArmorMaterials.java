/*
 * Defines the monkey mask armor material as a value held directly by its holder, not looked up in
 * a registry. Its name and durability constants are shared with the item registrations.
 */
package com.mellevia.monkeysandothers.items;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {

    public static final String MONKEY_MASK_NAME = "monkey_mask";
    public static final int MONKEY_MASK_DURABILITY = 55;

    /**
     * Only the helmet slot gets defense: the loop sets HELMET to 1 and every other armor type to
     * 0. The repair ingredient is a supplier, so the banana holder is read only when repairing is
     * checked, after items are registered.
     */
    public static final Holder<ArmorMaterial> MONKEY_MASK_MATERIAL = Holder.direct(new ArmorMaterial(
            Util.make(new EnumMap<ArmorItem.Type, Integer>(ArmorItem.Type.class), (defense) -> {
                for (ArmorItem.Type type : ArmorItem.Type.values()) {
                    defense.put(type, type == ArmorItem.Type.HELMET ? 1 : 0);
                }
            }),
            15,
            SoundEvents.ARMOR_EQUIP_LEATHER,
            () -> Ingredient.of(ModItems.BANANA.get()),
            List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("monkeysandothers", MONKEY_MASK_NAME))),
            0.0F,
            0.0F
    ));
}
