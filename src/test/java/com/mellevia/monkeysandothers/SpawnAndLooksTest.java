/*
 * Checks, in a TestWorld and in the mod's shipped data and asset files, how monkeys and poachers
 * enter the world and how they look and sound. One test uses both spawn eggs, probes the monkey's
 * natural spawn rule over different ground and reads the jungle biome modifier. The other renders
 * a monkey as it idles, sits and walks, reads which clip each GeckoLib controller plays, and then
 * confirms that the animation, texture and sound files exist.
 */
package com.mellevia.monkeysandothers;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import com.mellevia.monkeysandothers.entities.ModEntities;
import com.mellevia.monkeysandothers.entities.MonkeyEntity;
import com.mellevia.monkeysandothers.entities.PoacherEntity;
import com.mellevia.monkeysandothers.entities.TestWorld;
import com.mellevia.monkeysandothers.items.ModItems;
import com.mellevia.monkeysandothers.sounds.ModSounds;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimationController;

class SpawnAndLooksTest {
    private static final String ASSETS = "assets/monkeysandothers/";

    @Test
    void spawnEggsSpawnAboveAndTheSpawnRuleWantsOpenGrassOrLeaves() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 0.5, ItemStack.EMPTY);
        int x = 0;
        for (Item egg : List.of(ModItems.MONKEY_SPAWN_EGG.get(), ModItems.POACHER_SPAWN_EGG.get())) {
            player.getInventory().setItem(0, new ItemStack(egg));
            // x goes up by 3 before each use, so the eggs hit blocks at x 3 and then x 6, and each
            // spawn is looked for in its own column.
            player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(x += 3, 63, 0)));
            assertTrue(player.getMainHandItem().isEmpty());
            // The search box is the one block above the clicked block, and the mob's feet must be
            // exactly at y 64.
            Mob spawned = world.level.getEntitiesOfClass(Mob.class, new AABB(new BlockPos(x, 64, 0))).get(0);
            assertEquals(64.0, spawned.getY());
            if (spawned instanceof MonkeyEntity monkey) {
                // An egg-spawned monkey gets one of the variants 0, 1 or 2.
                assertTrue(monkey.getVariant() >= 0 && monkey.getVariant() < 3);
            }
        }

        // The world's default ground at this spot is accepted.
        assertTrue(canSpawn(world, new BlockPos(10, 64, 10)));
        BlockPos leaves = new BlockPos(12, 63, 10);
        world.level.setBlock(leaves, Blocks.OAK_LEAVES.defaultBlockState(), 3);
        assertTrue(canSpawn(world, leaves.above()));
        // A second leaf block six above the first, which is five above the spawn position, makes
        // the same spot fail, so the rule also looks upward and not only at the block below.
        world.level.setBlock(leaves.offset(0, 6, 0), Blocks.OAK_LEAVES.defaultBlockState(), 3);
        assertFalse(canSpawn(world, leaves.above()));
        BlockPos stone = new BlockPos(14, 63, 10);
        world.level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        assertFalse(canSpawn(world, stone.above()));

        JsonObject jungles = ResourceManager.readJson("data/monkeysandothers/neoforge/biome_modifier/add_monkeys.json");
        assertEquals("#minecraft:is_jungle", jungles.get("biomes").getAsString());
        assertEquals("monkeysandothers:monkey", jungles.getAsJsonObject("spawners").get("type").getAsString());
    }

    /**
     * Asks the monkey's registered placement rule directly, as for a natural spawn, using the
     * level's own random source.
     */
    private static boolean canSpawn(TestWorld world, BlockPos pos) {
        return SpawnPlacements.checkSpawnRules(ModEntities.MONKEY.get(), world.level, MobSpawnType.NATURAL, pos,
                world.level.getRandom());
    }

    @Test
    void monkeyRendersItsVariantAndPlaysTheClipsForWhatItDoes() {
        TestWorld world = new TestWorld();
        MonkeyEntity monkey = world.monkey(0, 0);
        EntityRenderer<MonkeyEntity> renderer = EntityRenderers.create(ModEntities.MONKEY.get());
        // The names are indexed by variant, but index 3 is only reached with the baby flag set, so
        // the last name checks that a baby's texture wins over its variant.
        String[] names = {"monkey", "monkey_golden", "monkey_gray", "monkey_baby"};
        // Variant 3 is out of range and falls back to 0.
        for (int variant = 0; variant < 4; variant++) {
            monkey.setVariant(variant);
            monkey.setBaby(variant == 3);
            assertEquals("textures/entity/" + names[variant] + ".png", renderer.getTextureLocation(monkey).getPath());
        }
        monkey.setBaby(false);

        AnimationController<?> movement = controller(monkey, "movement");
        AnimationController<?> sitting = controller(monkey, "sitting");
        renderer.render(monkey);
        assertEquals("animation.monkey.idle", movement.getCurrentAnimation().name());
        // Renders on every tick while waiting up to 400 ticks for the monkey to sit.
        assertTrue(world.tickUntil(400, () -> {
            renderer.render(monkey);
            return monkey.isSitting();
        }));
        renderer.render(monkey);
        assertEquals("animation.monkey.sit_down", sitting.getCurrentAnimation().name());
        // After 25 more ticks the sit-down clip is still playing. One tick later, 26 in all, the
        // sitting controller has moved on to the breathing loop.
        world.tick(25);
        renderer.render(monkey);
        assertEquals("animation.monkey.sit_down", sitting.getCurrentAnimation().name());
        world.tick(1);
        renderer.render(monkey);
        assertEquals("animation.monkey.sit_breathe", sitting.getCurrentAnimation().name());

        // A player holding a banana 8 blocks away has the movement controller playing walk within
        // two ticks.
        world.player(0.5, 8.5, new ItemStack(ModItems.BANANA.get()));
        world.tick(2);
        renderer.render(monkey);
        assertEquals("animation.monkey.walk", movement.getCurrentAnimation().name());

        // Every clip the controllers may name must exist in the animation file; the clip name
        // doubles as the failure message.
        JsonObject clips = ResourceManager.readJson(ASSETS + "animations/monkey.animation.json").getAsJsonObject("animations");
        for (String clip : List.of("walk", "idle", "sit_down", "sit_breathe", "attack", "steal", "groom_start", "groom")) {
            assertTrue(clips.has("animation.monkey." + clip), clip);
        }
        PoacherEntity poacher = ModEntities.POACHER.get().spawn(world.level, new BlockPos(5, 64, 5), MobSpawnType.NATURAL);
        EntityRenderer<PoacherEntity> poacherRenderer = EntityRenderers.create(ModEntities.POACHER.get());
        poacherRenderer.render(poacher);
        assertEquals("textures/entity/poacher.png", poacherRenderer.getTextureLocation(poacher).getPath());

        JsonObject sounds = ResourceManager.readJson(ASSETS + "sounds.json");
        // Each sound's registry path needs an entry in sounds.json and a .ogg file of the same
        // name, e.g. monkey_hurt needs sounds/monkey_hurt.ogg.
        for (var sound : List.of(ModSounds.MONKEY_AMBIENT, ModSounds.MONKEY_HURT, ModSounds.MONKEY_DEATH, ModSounds.MONKEY_ATTACK)) {
            String id = sound.getId().getPath();
            assertNotNull(sounds.get(id), id);
            assertTrue(ResourceManager.exists(ASSETS + "sounds/" + id + ".ogg"), id);
        }
    }

    /**
     * Finds the named controller in the GeckoLib manager kept for this monkey's entity id. An
     * unknown name gives null, which fails at the first getCurrentAnimation call.
     */
    private static AnimationController<?> controller(MonkeyEntity monkey, String name) {
        return monkey.getAnimatableInstanceCache().getManagerForId(monkey.getId()).getAnimationControllers().get(name);
    }
}
