// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        ResourceLocation id = Registries.BLOCK.getKey(state.getBlock());
        JsonObject table = ResourceManager.readJson(ResourceManager.path("data",
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "loot_table/blocks/" + id.getPath() + ".json")));
        if (table == null) {
            return;
        }
        // Every entry of every pool drops exactly one of its named item, with rolls, conditions,
        // weights and functions ignored, unlike the game's loot tables, and a missing table drops
        // nothing.
        for (JsonElement pool : table.getAsJsonArray("pools")) {
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                ResourceLocation item = ResourceLocation.parse(entry.getAsJsonObject().get("name").getAsString());
                level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        new ItemStack(Registries.ITEM.get(item))));
            }
        }
    }
}
