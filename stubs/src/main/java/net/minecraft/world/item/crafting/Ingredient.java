// Stand-in for the game's Ingredient: a set of items.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient {
    private final Set<Item> items;

    private Ingredient(Set<Item> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).collect(Collectors.toUnmodifiableSet()));
    }

    public boolean test(ItemStack stack) {
        // An ingredient of no items matches nothing here, while the game's matches empty stacks.
        return !stack.isEmpty() && items.contains(stack.getItem());
    }
}
