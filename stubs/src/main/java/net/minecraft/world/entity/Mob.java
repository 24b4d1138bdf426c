// Stand-in for the game's Mob: goals, targets, navigation, controls and restriction.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected final PathNavigation navigation = new PathNavigation(this);
    protected final MoveControl moveControl = new MoveControl(this);
    protected final LookControl lookControl = new LookControl(this);
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;
    private boolean persistenceRequired;
    private BlockPos restrictCenter = BlockPos.containing(0, 0, 0);
    private float restrictRadius = -1.0F;
    private int ambientSoundTime = 80;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType reason, SpawnGroupData groupData) {
        return groupData;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && --ambientSoundTime <= 0) {
            ambientSoundTime = 80 + random.nextInt(80);
            playSound(getAmbientSound(), 1.0F, 1.0F);
        }
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    protected void serverAiStep() {
        // Sensing is not ticked here, unlike the game, which refreshes it before the selectors
        // run.
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public boolean doHurtTarget(Entity target) {
        // Only the attack damage is dealt here, with no knockback or enchantment bonus as in the
        // game.
        return target.hurt(new DamageSource(this, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // The call goes straight to mobInteract here, while the game first handles leashes and
        // name tags.
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public MoveControl getMoveControl() {
        return moveControl;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public Sensing getSensing() {
        return sensing;
    }

    /** The host spawns no mob with its AI turned off. */
    public boolean isNoAi() {
        return false;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public void restrictTo(BlockPos center, int radius) {
        this.restrictCenter = center;
        this.restrictRadius = radius;
    }

    public boolean hasRestriction() {
        return restrictRadius != -1.0F;
    }

    public BlockPos getRestrictCenter() {
        return restrictCenter;
    }

    public boolean isWithinRestriction(BlockPos pos) {
        if (!hasRestriction()) {
            return true;
        }
        double dx = pos.getX() - restrictCenter.getX();
        double dy = pos.getY() - restrictCenter.getY();
        double dz = pos.getZ() - restrictCenter.getZ();
        return dx * dx + dy * dy + dz * dz < restrictRadius * restrictRadius;
    }

    public boolean isWithinRestriction() {
        return isWithinRestriction(blockPosition());
    }
}
