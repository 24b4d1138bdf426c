/*
 * Armor item fixed to the helmet slot; the caller supplies the material and properties, as the
 * item registrations do.
 */
package com.mellevia.monkeysandothers.items;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

public class MonkeyMaskItem extends ArmorItem {

    public MonkeyMaskItem(Holder<ArmorMaterial> material, Item.Properties properties) {
        super(material, ArmorItem.Type.HELMET, properties);
    }
}
