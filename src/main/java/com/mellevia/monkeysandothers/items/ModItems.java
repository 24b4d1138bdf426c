/*
 * Declares the mod's items in a deferred item register under the monkeysandothers namespace. Each
 * entry supplies a factory that runs only when the register, attached to the mod event bus by
 * register, fires. The banana is a food item tied to the banana bush block. The mask takes the
 * shared armor material and durability. The two spawn eggs point at entity holders.
 */
package com.mellevia.monkeysandothers.items;

import com.mellevia.monkeysandothers.blocks.ModBlocks;
import com.mellevia.monkeysandothers.entities.ModEntities;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "monkeysandothers");

    /**
     * Call this once with the mod event bus during setup; otherwise the holders below stay
     * unbound.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    public static final DeferredHolder<Item, Item> BANANA_PEEL = ITEMS.register("banana_peel",
            () -> new Item(new Item.Properties().stacksTo(64))
    );

    /**
     * Eating restores 2 hunger, and saturation is nutrition × modifier × 2, so 2 × 0.3 × 2 = 1.2.
     */
    public static final DeferredHolder<Item, Item> BANANA = ITEMS.register("banana",
            () -> new BananaItem(ModBlocks.BANANA_BUSH.get(), new Item.Properties()
                    .food(new FoodProperties.Builder()
                            .nutrition(2)
                            .saturationModifier(0.3f)
                            .build())
            )
    );

    /**
     * Stack size 1 with 55 uses; the durability is set on the item properties, not taken from the
     * material.
     */
    public static final DeferredHolder<Item, Item> MONKEY_MASK = ITEMS.register("monkey_mask",
            () -> new MonkeyMaskItem(ModArmorMaterials.MONKEY_MASK_MATERIAL, new Item.Properties()
                    .stacksTo(1)
                    .durability(ModArmorMaterials.MONKEY_MASK_DURABILITY))
    );

    /**
     * The entity type is passed as a holder, so it is resolved later rather than when this factory
     * runs.
     */
    public static final DeferredHolder<Item, Item> MONKEY_SPAWN_EGG = ITEMS.register("monkey_spawn_egg",
            () -> new DeferredSpawnEggItem(
                    ModEntities.MONKEY,
                    0x4A2511,  // #4A2511 - dark brown
                    0xE0BFA8,  // #E0BFA8 - tan
                    new Item.Properties()
            )
    );

    public static final DeferredHolder<Item, Item> POACHER_SPAWN_EGG = ITEMS.register("poacher_spawn_egg",
            () -> new DeferredSpawnEggItem(
                    ModEntities.POACHER,
                    0x515B35,
                    0x725039,
                    new Item.Properties()
            )
    );
}
