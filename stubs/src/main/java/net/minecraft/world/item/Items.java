// Stand-in for the game's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item APPLE = register("apple");
    public static final Item GOLDEN_APPLE = register("golden_apple");
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple");
    public static final Item SWEET_BERRIES = register("sweet_berries");
    public static final Item GLOW_BERRIES = register("glow_berries");
    public static final Item MELON_SLICE = register("melon_slice");
    public static final Item COOKIE = register("cookie");
    public static final Item POTATO = register("potato");
    public static final Item BAKED_POTATO = register("baked_potato");
    public static final Item CARROT = register("carrot");
    public static final Item GOLDEN_CARROT = register("golden_carrot");
    public static final Item PUMPKIN_PIE = register("pumpkin_pie");
    public static final Item BEETROOT = register("beetroot");
    public static final Item BREAD = register("bread");

    private Items() {
    }

    private static Item register(String name) {
        // Every item gets default properties, so none is food here, unlike the game, where the
        // foods listed above can be eaten.
        return Registries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", name),
                new Item(new Item.Properties()));
    }
}
