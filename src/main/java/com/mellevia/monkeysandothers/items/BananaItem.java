package com.mellevia.monkeysandothers.items;

import com.mellevia.monkeysandothers.entities.MonkeyEntity;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Eaten as food, or used on a block to plant a banana bush. It keeps the item's own name rather
 * than the bush's, as sweet berries do.
 */
public class BananaItem extends ItemNameBlockItem {

    /**
     * The block passed in is the one placed on use. The planting test expects BANANA_BUSH to
     * appear on top of the clicked block.
     */
    public BananaItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * The peel a monkey leaves after eating a banana: one banana_peel.
     */
    public static ItemStack createPeel(MonkeyEntity monkey) {
        return new ItemStack(ModItems.BANANA_PEEL.get());
    }
}
