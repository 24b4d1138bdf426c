// Stand-in for the game's Inventory: 36 slots, the first 9 the hotbar with one selected.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getSelected() {
        // No hotbar check here; the game gives an empty stack past slot 8.
        return items[selected];
    }

    public void setChanged() {
    }
}
