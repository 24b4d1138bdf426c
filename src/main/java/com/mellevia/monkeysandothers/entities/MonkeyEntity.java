/*
 * Implements a tameable-food-loving monkey mob whose server-side tick in aiStep drives distrust,
 * captivity, grooming sessions, eating of stolen food and the sit timer and cooldown. Synced flags
 * for sitting, stealing, grooming and variant are set by that server logic and read by the
 * GeckoLib animation predicates that pick clips. Package-private hooks such as setStealing,
 * holdStolenFood, canStartGrooming and finishGrooming are exposed to same-package code, while the
 * goals registered in registerGoals decide what the monkey does each tick. Combat runs through
 * hurt and setTarget: babies rally nearby monkeys, and adults either fight back or flee a player
 * once at or below a third of their health. Variant, sitting, cooldowns and any held stolen food
 * are written to and restored from the entity's save tag.
 */
package com.mellevia.monkeysandothers.entities;

import com.mellevia.monkeysandothers.effects.ModEffects;
import com.mellevia.monkeysandothers.items.BananaItem;
import com.mellevia.monkeysandothers.items.ModItems;
import com.mellevia.monkeysandothers.sounds.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MonkeyEntity extends Animal implements GeoEntity {

    /**
     * Created once per monkey and handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * registerGoals assigns this and adds it as a goal; the constructor only creates one when it
     * is still null after super(), so aiStep, save, load and isCampCaptive always find an
     * instance.
     */
    private MonkeyCaptivity captivity;
    
    /**
     * Counts down only while sitting with no grooming session; when it reaches 0 aiStep stands the
     * monkey up.
     */
    private int sitTimer = 0;
    /**
     * Counts down only while standing; canSit refuses until it is 0 or below.
     */
    private int sitCooldown = 0;
    /**
     * Random.nextInt excludes the upper bound, so a sit lasts 200 to 399 ticks and the cooldown
     * 500 to 2999 ticks.
     */
    private static final int MIN_SIT_TIME = 200;  // 10 seconds
    private static final int MAX_SIT_TIME = 400;  // 20 seconds
    private static final int MIN_SIT_COOLDOWN = 500;  // 25 seconds
    private static final int MAX_SIT_COOLDOWN = 3000; // 150 seconds
    /**
     * Decremented each server tick down to 0; canAttemptFoodTheft needs exactly 0 and
     * startFoodTheftCooldown resets it to 900 ticks, 45 seconds at 20 ticks per second.
     */
    private int stealCooldown;
    /**
     * Non-empty while the monkey holds stolen food; this blocks sitting, grooming and further
     * thefts until aiStep eats it, or until death drops it.
     */
    private ItemStack stolenFood = ItemStack.EMPTY;
    /**
     * Set to 60 by holdStolenFood and pre-decremented in aiStep, so the food is eaten on the 60th
     * server tick after pickup.
     */
    private int stolenFoodEatTicks;
    /**
     * Set to 1200 to 2400 ticks by finishGrooming; canStartGrooming needs it to be exactly 0.
     */
    private int groomingCooldown;
    /**
     * Both helpers are ticked only on the server in aiStep, distrust before the base AI step and
     * the sitting look after everything else.
     */
    private final MonkeySittingLook sittingLook = new MonkeySittingLook(this);
    private final MonkeyDistrust distrust = new MonkeyDistrust(this);
    /**
     * Id of the transient damage modifier that doHurtTarget adds for one attack and removes again
     * in its finally block.
     */
    private static final ResourceLocation DISTRUST_DAMAGE = ResourceLocation.fromNamespaceAndPath(
            "monkeysandothers", "distrust_damage");
    
    // Track animation state
    private boolean sittingAnimationStarted = false;
    /**
     * Like sittingAnimationStarted, this is cleared whenever the synced flag turns off, so the
     * next start plays the intro clip again instead of jumping to the loop.
     */
    private boolean groomingAnimationStarted = false;

    /**
     * Non-null while this monkey takes part in grooming; ticked every server tick, ended by
     * setSitting(false), by taking damage or by gaining a target, and cleared in finishGrooming.
     */
    @Nullable
    MonkeyGroomGoal.Session groomingSession;
    
    // Data accessors
    private static final EntityDataAccessor<Boolean> DATA_SITTING = SynchedEntityData.defineId(MonkeyEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * These flags are written by server logic and synced to clients, where the animation
     * predicates read them to choose clips.
     */
    private static final EntityDataAccessor<Boolean> DATA_STEALING = SynchedEntityData.defineId(MonkeyEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_GROOMING = SynchedEntityData.defineId(MonkeyEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Kept in the range 0 to VARIANT_COUNT - 1 by setVariant.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.defineId(MonkeyEntity.class, EntityDataSerializers.INT);
    public static final int VARIANT_COUNT = 3;

    public MonkeyEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
        if (this.captivity == null) {
            this.captivity = new MonkeyCaptivity(this);
        }
    }

    /**
     * A step height of one block lets the monkey walk onto full blocks without jumping.
     */
    @Override
    public float maxUpStep() {
        return 1.0F;
    }

    /**
     * Allows a spawn only on grass or any leaves block with raw light strictly above 8, so light
     * level 9 passes and level 8 fails.
     */
    public static boolean checkMonkeySpawnRules(EntityType<MonkeyEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockState below = level.getBlockState(pos.below());
        return (below.is(Blocks.GRASS_BLOCK) || below.is(BlockTags.LEAVES))
                && level.getRawBrightness(pos, 0) > 8;
    }

    /**
     * Defaults: not sitting, stealing or grooming, and variant 0.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_SITTING, false);
        builder.define(DATA_STEALING, false);
        builder.define(DATA_GROOMING, false);
        builder.define(DATA_VARIANT, 0);
    }

    public int getVariant() {
        return this.entityData.get(DATA_VARIANT);
    }

    public void setVariant(int variant) {
        // Out-of-range values fall back to 0 instead of being clamped, so 5 and -1 both become 0;
        // readAdditionalSaveData relies on this for bad saved values.
        this.entityData.set(DATA_VARIANT, variant >= 0 && variant < VARIANT_COUNT ? variant : 0);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType reason, @Nullable SpawnGroupData groupData) {
        // Only a captive monkey spawned by a structure keeps its current variant; every other
        // spawn rolls 0, 1 or 2.
        if (reason != MobSpawnType.STRUCTURE || !isCampCaptive()) {
            this.setVariant(this.random.nextInt(VARIANT_COUNT));
        }
        return super.finalizeSpawn(level, difficulty, reason, groupData);
    }

    /**
     * Lower priority numbers win when goals compete for the same controls, so floating and fleeing
     * a player come before panic, fighting, grooming and all idle behaviour.
     */
    @Override
    protected void registerGoals() {
        // Replaces any earlier instance so the captivity goal added below is the same object that
        // aiStep ticks and save and load use.
        this.captivity = new MonkeyCaptivity(this);
        this.goalSelector.addGoal(2, captivity);
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(0, new MonkeyFleePlayerGoal(this));
        this.goalSelector.addGoal(1, new MonkeyPanicGoal(this, 2.0));
        this.goalSelector.addGoal(1, new RandomSwimmingGoal(this, 1.0, 40));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.5, false));
        this.goalSelector.addGoal(2, new MonkeyGroomGoal(this));
        this.goalSelector.addGoal(3, new MonkeyStealFoodGoal(this));
        this.goalSelector.addGoal(3, new MonkeySitGoal(this));
        this.goalSelector.addGoal(4, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(5, new TemptGoal(this, 1.2D, FRUITS, false));
        this.goalSelector.addGoal(6, new FollowParentGoal(this, 1.1D));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        // The only target goal reacts to being hurt; hurt and alertNearbyMonkeys also set targets
        // directly.
        this.targetSelector.addGoal(1, new MonkeyHurtByTargetGoal(this));
    }

    /**
     * Server-only work is split around super.aiStep: distrust is updated before the base step, and
     * all timers, eating and sitting are handled after it.
     */
    @Override
    public void aiStep() {
        if (!this.level().isClientSide) {
            this.distrust.tick();
        }
        super.aiStep();
        if (!this.level().isClientSide) {
            this.captivity.serverTick();
            if (this.groomingCooldown > 0) {
                this.groomingCooldown--;
            }
            if (this.groomingSession != null) {
                this.groomingSession.tick(this);
            }
            // Drops a stale flee target once getFleeFrom rejects it, for example after healing
            // above a third of max health, so a later drop in health does not revive an old flight
            // without a new player hit.
            if (this.getFleeFrom() == null) {
                this.fleeFrom = null;
            }

            if (this.stealCooldown > 0) {
                this.stealCooldown--;
            }
            // The isAlive check leaves food held by a dead monkey for dropCustomDeathLoot; the
            // cast to ServerLevel relies on this block running only on the server.
            if (this.isAlive() && !this.stolenFood.isEmpty() && --this.stolenFoodEatTicks <= 0) {
                ((ServerLevel) this.level()).sendParticles(new ItemParticleOption(ParticleTypes.ITEM, this.stolenFood),
                        this.getX(), this.getEyeY(), this.getZ(), 8, 0.15, 0.1, 0.15, 0.02);
                this.playSound(SoundEvents.GENERIC_EAT, 0.8F, 1.1F);
                // Eating restores 2 health, one heart out of the 12 set in createAttributes.
                this.heal(2.0F);
                if (this.stolenFood.is(ModItems.BANANA.get())) {
                    this.dropBananaPeel();
                }
                this.stolenFood = ItemStack.EMPTY;
            }
            
            // Handle sitting behavior
            if (this.isSitting()) {
                // Stop sitting if food shows up nearby
                if (hasTemptingFoodNearby()) {
                    this.setSitting(false);
                }
                else if (this.groomingSession != null) {
                    this.getNavigation().stop();
                    this.setDeltaMovement(0, this.getDeltaMovement().y, 0);

                }
                // Stop sitting after the timer expires
                else if (this.sitTimer > 0) {
                    this.sitTimer--;
                    this.getNavigation().stop();
                    this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
                } else {
                    this.setSitting(false);
                }
            } else if (this.sitCooldown > 0) {
                this.sitCooldown--;
            }

            // Runs every server tick whether or not the monkey is sitting.
            this.sittingLook.tick();
        }
    }

    /**
     * BananaItem.createPeel may return an empty stack; nothing is dropped then.
     */
    private void dropBananaPeel() {
        ItemStack peel = BananaItem.createPeel(this);
        if (!peel.isEmpty()) {
            this.spawnAtLocation(peel);
        }
    }

    @Override
    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        // Tested before super consumes one item, because consuming the last banana leaves an empty
        // stack that would no longer match; creative players get no peel.
        boolean eatenBanana = stack.is(ModItems.BANANA.get()) && !player.getAbilities().instabuild;
        super.usePlayerItem(player, hand, stack);
        if (eatenBanana && !this.level().isClientSide) {
            this.dropBananaPeel();
        }
    }

    /**
     * Besides all state checks, only about one call in ten returns true, so sitting starts at
     * random moments rather than as soon as the cooldown ends.
     */
    public boolean canSit() {
        return !this.isSitting()
                && !this.isCampCaptive()
                && this.groomingSession == null
                && !this.isStealing()
                && this.stolenFood.isEmpty()
                && this.sitCooldown <= 0
                && this.onGround()
                && !this.isInWaterOrBubble()
                && this.getLastHurtByMob() == null
                && this.getTarget() == null
                && this.random.nextInt(10) == 0;
    }

    /**
     * Used for breeding through isFood, for the tempt goal, and by hasTemptingFoodNearby, which
     * interrupts sitting and blocks grooming.
     */
    public static final Ingredient FRUITS = Ingredient.of(
            ModItems.BANANA.get(),
            Items.APPLE,
            Items.GOLDEN_APPLE,
            Items.ENCHANTED_GOLDEN_APPLE,
            Items.SWEET_BERRIES,
            Items.GLOW_BERRIES,
            Items.MELON_SLICE,
            Items.COOKIE,
            Items.POTATO,
            Items.BAKED_POTATO,
            Items.CARROT,
            Items.GOLDEN_CARROT,
            Items.PUMPKIN_PIE,
            Items.BEETROOT,
            Items.BREAD);

    @Override
    public boolean isFood(ItemStack stack) {
        return FRUITS.test(stack);
    }

    /**
     * 12 max health makes the flee threshold in hurt and getFleeFrom 4 health.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 12.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 24.0D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D)
                .add(Attributes.ATTACK_SPEED, 1.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 0.0D);
    }

    /**
     * The child takes the other parent's variant half of the time when that parent is a monkey,
     * otherwise this parent's; create can return null, which is passed through.
     */
    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        MonkeyEntity child = ModEntities.MONKEY.get().create(level);
        if (child != null) {
            child.setVariant(otherParent instanceof MonkeyEntity parent && this.random.nextBoolean()
                    ? parent.getVariant()
                    : this.getVariant());
        }
        return child;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.MONKEY_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.MONKEY_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.MONKEY_DEATH.get();
    }

    /**
     * Not an override; only doHurtTarget plays it, after an attack lands.
     */
    protected SoundEvent getAttackSound() {
        return ModSounds.MONKEY_ATTACK.get();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Each controller runs its own predicate every animation frame; all blend over 5 ticks
        // except stealing, which uses 0 so the steal clip starts at once.
        controllers.add(new AnimationController<>(this, "movement", 5, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "sitting", 5, this::sittingPredicate));
        controllers.add(new AnimationController<>(this, "attack", 5, this::attackPredicate));
        controllers.add(new AnimationController<>(this, "stealing", 0, this::stealingPredicate));
        controllers.add(new AnimationController<>(this, "grooming", 5, this::groomingPredicate));
    }

    /**
     * Yields to the sitting and stealing controllers by stopping, otherwise picks walk or idle
     * from the current horizontal motion.
     */
    private <E extends GeoEntity> PlayState movementPredicate(AnimationState<E> state) {
        // If sitting or stealing, don't do movement animations
        if (this.isSitting() || isStealing()) {
            return PlayState.STOP;
        }
        
        
        if (this.isMoving()) {
            // Walking/running animation
            
            state.getController().setAnimation(RawAnimation.begin().then("animation.monkey.walk", Animation.LoopType.LOOP));

            // Scale animation speed based on actual movement
            double currentSpeed = this.getDeltaMovement().horizontalDistance() * 20.0;
            // Motion per tick times 20 gives blocks per second, divided by 1.5 and held in 0.5 to
            // 2.0: 0.1 blocks per tick is 2 blocks per second and plays at about 1.33, while 0.25
            // per tick gives 3.33 and is capped at 2.0.
            float playbackSpeed = Math.max(0.5f, Math.min(2.0f, (float)(currentSpeed / 1.5)));
            state.getController().setAnimationSpeed(playbackSpeed);
        } else {
            // Idle animation
            state.getController().setAnimation(RawAnimation.begin().then("animation.monkey.idle", Animation.LoopType.LOOP));
            state.getController().setAnimationSpeed(1.0);
        }

        return PlayState.CONTINUE;
    }

    /**
     * Plays sit_down once when sitting begins and switches to the looping sit_breathe clip once
     * that finishes; a forced reset on standing lets the next sit start from the beginning.
     */
    private <E extends GeoEntity> PlayState sittingPredicate(AnimationState<E> state) {
        // Only handle sitting animations if actually sitting
        if (!this.isSitting()) {
            this.sittingAnimationStarted = false;
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }
        
        // Start the sit down animation first
        if (!this.sittingAnimationStarted) {
            state.setAnimation(RawAnimation.begin()
                    .thenPlay("animation.monkey.sit_down"));
            this.sittingAnimationStarted = true;
        }
        // After sit_down finishes, transition to breathing
        else if (state.getController().hasAnimationFinished()) {
            state.setAnimation(RawAnimation.begin()
                    .thenLoop("animation.monkey.sit_breathe"));
        }
        
        return PlayState.CONTINUE;
    }

    /**
     * swingTime is above 0 while the arm swing of an attack is in progress; the clip plays once at
     * 1.5 times speed.
     */
    private <E extends GeoEntity> PlayState attackPredicate(AnimationState<E> state) {
        if (this.swingTime > 0) {
            state.getController().setAnimation(RawAnimation.begin()
                    .then("animation.monkey.attack", Animation.LoopType.PLAY_ONCE));
            state.getController().setAnimationSpeed(1.5);
            return PlayState.CONTINUE;
        }
        // Reset once the swing ends, so the next swing plays the clip from the beginning.
        state.getController().forceAnimationReset();
        return PlayState.STOP;
    }

    /**
     * Plays the steal clip once each time the stealing flag turns on, resetting when it turns off
     * so the next theft replays it.
     */
    private <E extends GeoEntity> PlayState stealingPredicate(AnimationState<E> state) {
        if (!this.isStealing()) {
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }

        state.getController().setAnimation(RawAnimation.begin()
                .then("animation.monkey.steal", Animation.LoopType.PLAY_ONCE));
        return PlayState.CONTINUE;
    }
    
    public boolean isStealing() {
        return this.entityData.get(DATA_STEALING);
    }

    /**
     * Same two-stage pattern as sittingPredicate: groom_start once, then the looping groom clip.
     */
    private <E extends GeoEntity> PlayState groomingPredicate(AnimationState<E> state) {
        if (!this.isGrooming()) {
            this.groomingAnimationStarted = false;
            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }

        if (!this.groomingAnimationStarted) {
            state.setAnimation(RawAnimation.begin()
                    .thenPlay("animation.monkey.groom_start"));
            this.groomingAnimationStarted = true;
        } else if (state.getController().hasAnimationFinished()) {
            state.setAnimation(RawAnimation.begin()
                    .thenLoop("animation.monkey.groom"));
        }

        return PlayState.CONTINUE;
    }

    void setGrooming(boolean grooming) {
        this.entityData.set(DATA_GROOMING, grooming);
    }

    public boolean isGrooming() {
        return this.entityData.get(DATA_GROOMING);
    }

    /**
     * Looks for any player within 8 blocks of the monkey's bounding box holding a FRUITS item in
     * either hand.
     */
    boolean hasTemptingFoodNearby() {
        return !this.level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(8.0D),
                player -> FRUITS.test(player.getMainHandItem()) || FRUITS.test(player.getOffhandItem())).isEmpty();
    }

    /**
     * Every check must pass; the hurt-by-mob rule allows grooming again 200 ticks after the last
     * hit, so a hit at tickCount 1000 blocks grooming until tick 1200.
     */
    boolean isCalmForGrooming() {
        return this.isAlive()
                && !this.isRemoved()
                && !this.isBaby()
                && this.onGround()
                && !this.isInWaterOrBubble()
                && !this.isInLava()
                && !this.isOnFire()
                && !this.isPassenger()
                && !this.isVehicle()
                && !this.isInLove()
                && !this.isStealing()
                && this.stolenFood.isEmpty()
                && this.getTarget() == null
                && this.getFleeFrom() == null
                && this.hurtTime == 0
                && this.goalSelector.getAvailableGoals().stream()
                        .noneMatch(goal -> goal.isRunning() && (goal.getGoal() instanceof MonkeyStealFoodGoal
                                || goal.getGoal() instanceof PanicGoal))
                && (this.getLastHurtByMob() == null || this.tickCount - this.getLastHurtByMobTimestamp() >= 200)
                && !this.hasTemptingFoodNearby();
    }

    /**
     * The cooldown must be exactly 0 and no session may already exist.
     */
    boolean canStartGrooming() {
        return this.groomingSession == null && this.groomingCooldown == 0 && this.isCalmForGrooming();
    }

    void finishGrooming() {
        // The session is cleared before setSitting(false), so setSitting does not call end() on
        // the session being finished.
        this.groomingSession = null;
        this.setGrooming(false);
        // The upper bound is exclusive, giving 1200 to 2400 ticks, one to two minutes.
        this.groomingCooldown = this.random.nextInt(1200, 2401);
        if (this.isSitting()) {
            this.setSitting(false);
        }
    }

    void setStealing(boolean stealing) {
        this.entityData.set(DATA_STEALING, stealing);
    }

    /**
     * Both the cooldown and an empty hand are needed, so a monkey cannot steal again while still
     * holding food.
     */
    boolean canAttemptFoodTheft() {
        return this.stealCooldown == 0 && this.stolenFood.isEmpty();
    }

    void startFoodTheftCooldown() {
        this.stealCooldown = 900;
    }

    /**
     * Stores the stack as given and restarts the eating countdown at 60 ticks.
     */
    void holdStolenFood(ItemStack food) {
        this.stolenFood = food;
        this.stolenFoodEatTicks = 60;
        this.playSound(SoundEvents.ITEM_PICKUP, 0.5F, 1.2F);
    }
    
    /**
     * A squared threshold of 1.0E-6 means any horizontal motion over 0.001 blocks per tick counts
     * as moving.
     */
    private boolean isMoving() {
        return this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6D;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public boolean isSitting() {
        return this.entityData.get(DATA_SITTING);
    }

    /**
     * Every call rolls a new timer or cooldown, even when the sitting state does not change;
     * standing up also ends any grooming session first.
     */
    public void setSitting(boolean sitting) {
        if (!sitting && this.groomingSession != null) {
            this.groomingSession.end();
        }
        this.entityData.set(DATA_SITTING, sitting);
        if (sitting) {
            this.sitTimer = this.random.nextInt(MIN_SIT_TIME, MAX_SIT_TIME);
            this.getNavigation().stop();
            this.setDeltaMovement(0, this.getDeltaMovement().y, 0);

        }
        else {
            this.sitCooldown = this.random.nextInt(MIN_SIT_COOLDOWN, MAX_SIT_COOLDOWN);
        }
    }

    /**
     * Babies and fleeing monkeys never attack; against a player with the distrust effect, damage
     * is raised for this one attack only.
     */
    @Override
    public boolean doHurtTarget(Entity entity) {
        if (this.isBaby() || this.getFleeFrom() != null) {
            return false;
        }
        AttributeInstance damage = this.getAttribute(Attributes.ATTACK_DAMAGE);
        boolean boosted = entity instanceof Player player && player.hasEffect(ModEffects.JUNGLES_DISTRUST);
        if (boosted) {
            // ADD_MULTIPLIED_TOTAL with 0.5 multiplies the final value by 1.5, so the base 2.0
            // damage becomes 3.0.
            damage.addTransientModifier(new AttributeModifier(DISTRUST_DAMAGE, 0.5,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
        boolean attackLanded;
        try {
            attackLanded = super.doHurtTarget(entity);
        } finally {
            if (boosted) {
                damage.removeModifier(DISTRUST_DAMAGE);
            }
        }
        if (attackLanded) {
            this.playSound(this.getAttackSound(), 1.0f, 1.0f);
        }
        return attackLanded;
    }
    
    /**
     * Gives every other monkey within 16 blocks that has no target this attacker; babies ignore
     * the target in setTarget but are still made to stand up.
     */
    public void alertNearbyMonkeys(LivingEntity attacker) {
        if (!this.level().isClientSide) {
            double radius = 16.0;
            List<MonkeyEntity> nearbyMonkeys = this.level().getEntitiesOfClass(
                    MonkeyEntity.class,
                    this.getBoundingBox().inflate(radius));
            
            for (MonkeyEntity monkey : nearbyMonkeys) {
                // Don't make them aggressive if they're already fighting or if it's the same monkey
                if (monkey.getTarget() == null && monkey != this) {
                    monkey.setTarget(attacker);
                    
                    // Make them stand up if they're sitting
                    if (monkey.isSitting()) {
                        monkey.setSitting(false);
                    }
                }
            }
        }
    }

    /**
     * Damage caused by a poacher is rejected outright; otherwise the direct entity is preferred as
     * the attacker, falling back to the causing entity when the direct one is not living, such as
     * a projectile.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (source.getEntity() instanceof PoacherEntity) {
            return false;
        } else {
            LivingEntity attacker = null;
            if (source.getDirectEntity() instanceof LivingEntity direct) {
                attacker = direct;
            } else if (source.getEntity() instanceof LivingEntity owner) {
                attacker = owner;
            }

            // Standing up happens before the damage is applied, even if super.hurt then rejects
            // it.
            if (this.isSitting()) {
                this.setSitting(false);
            }
            boolean hurt = super.hurt(source, amount);
            if (hurt && this.groomingSession != null) {
                this.groomingSession.end();
            }

            // A hurt baby calls for help; an adult hit by a player while at or below a third of
            // max health flees that player instead of targeting them, so 4.0 health out of 12
            // triggers flight.
            if (hurt && attacker != null && !this.level().isClientSide) {
                if (this.isBaby()) {
                    this.alertNearbyMonkeys(attacker);
                } else {
                    if (attacker instanceof Player player && this.getHealth() <= this.getMaxHealth() / 3.0F) {
                        this.fleeFrom = player;
                    }

                    this.setTarget(this.getFleeFrom() == null ? attacker : null);
                }
            }

            return hurt;
        }
    }

    /**
     * Non-null targets are ignored for babies and fleeing monkeys; a new target ends grooming and
     * sitting, while clearing the target is always passed through.
     */
    @Override
    public void setTarget(@Nullable LivingEntity target) {
        if (target != null && (this.isBaby() || this.getFleeFrom() != null)) {
            return;
        }
        if (target != null && this.groomingSession != null) {
            this.groomingSession.end();
        }
        if (target != null && this.isSitting()) {
            this.setSitting(false);
        }
        super.setTarget(target);
    }

    /**
     * Returns the stored player only while this adult is alive, at or below a third of max health,
     * and the player is alive, present, not spectating and in the same level.
     */
    @Nullable
    Player getFleeFrom() {
        if (this.isBaby() || !this.isAlive() || this.getHealth() > this.getMaxHealth() / 3.0F) {
            return null;
        }
        Player player = this.fleeFrom;
        if (player == null || !player.isAlive() || player.isRemoved() || player.isSpectator() || player.level() != this.level()) {
            return null;
        }
        return player;
    }

    /**
     * Set only in hurt and cleared in aiStep once getFleeFrom stops returning it.
     */
    @Nullable
    private Player fleeFrom;

    /**
     * Sitting counts as immobile to the base movement code, in addition to the base conditions.
     */
    @Override
    protected boolean isImmobile() {
        return super.isImmobile() || this.isSitting();
    }

    /**
     * Sitting monkeys are neither pushed nor collided with.
     */
    @Override
    public boolean isPushable() {
        return !this.isSitting() && super.isPushable();
    }

    @Override
    public boolean canCollideWith(Entity entity) {
        return !this.isSitting() && super.canCollideWith(entity);
    }

    /**
     * While sitting, horizontal input is dropped so the monkey can still fall but not slide.
     */
    @Override
    public void travel(Vec3 travelVector) {
        if (this.isSitting()) {
            // When sitting, only allow vertical movement (falling)
            super.travel(new Vec3(0, travelVector.y, 0));
        } else {
            super.travel(travelVector);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        this.captivity.save(compound);
        compound.putInt("Variant", this.getVariant());
        compound.putBoolean("Sitting", this.isSitting());
        compound.putInt("StealCooldown", this.stealCooldown);
        compound.putInt("GroomingCooldown", this.groomingCooldown);
        compound.putInt("StolenFoodEatTicks", this.stolenFoodEatTicks);
        // saveOptional writes an empty tag for an empty stack, which parseOptional in
        // readAdditionalSaveData reads back as empty.
        compound.put("StolenFood", this.stolenFood.saveOptional(this.registryAccess()));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Captivity state is read from the same compound it was written to in
        // addAdditionalSaveData.
        this.captivity.load(compound);
        this.setVariant(compound.getInt("Variant"));
        // Goes through setSitting, so a loaded monkey gets a fresh sit timer or sit cooldown
        // rather than the saved ones.
        this.setSitting(compound.getBoolean("Sitting"));
        // Negative values are raised to 0, because a negative cooldown is never decremented and
        // would block theft and grooming forever.
        this.stealCooldown = Math.max(0, compound.getInt("StealCooldown"));
        this.groomingCooldown = Math.max(0, compound.getInt("GroomingCooldown"));
        // Values below 1 become 1, so food held when the monkey was saved is eaten on the first
        // server tick after loading.
        this.stolenFoodEatTicks = Math.max(1, compound.getInt("StolenFoodEatTicks"));
        this.stolenFood = ItemStack.parseOptional(this.registryAccess(), compound.getCompound("StolenFood"));
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        // Held stolen food is dropped on death and cleared so it is not dropped twice.
        if (!this.stolenFood.isEmpty()) {
            this.spawnAtLocation(this.stolenFood);
            this.stolenFood = ItemStack.EMPTY;
        }
    }

    /**
     * Both this and markRescuer delegate to the captivity helper created in the constructor or in
     * registerGoals.
     */
    public boolean isCampCaptive() {
        return this.captivity.isCaptive();
    }

    public void markRescuer(ServerPlayer player) {
        this.captivity.markRescuer(player);
    }
}
