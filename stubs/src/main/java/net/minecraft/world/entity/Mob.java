// Stand-in for the game's class net.minecraft.world.entity.Mob: goals, target, look control, navigation, equipment drops, spawning and interaction.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected final float[] f_21347_ = {0.085F, 0.085F};
    protected final float[] f_21348_ = {0.085F, 0.085F, 0.085F, 0.085F};
    protected LookControl f_21365_;
    protected PathNavigation f_21344_;
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21344_ = new PathNavigation(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return createLivingAttributes().add(Attributes.f_22277_);
    }

    protected void m_8099_() {
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public boolean m_5912_() {
        return aggressive;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    /** In daylight on the server; the flat world has open sky everywhere. */
    protected boolean m_21527_() {
        // True on every daytime server tick; the game also needs brightness above 0.5, open sky
        // and no rain or water, and then passes only a random share of ticks.
        return f_19853_.m_46461_() && !f_19853_.f_46443_;
    }

    /** Melee hit with the attack damage attribute. */
    public boolean m_7327_(Entity target) {
        // Plain attack-damage attribute only; the game adds enchantment bonuses, knockback and
        // fire aspect.
        return target.m_6469_(DamageSource.m_19370_(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    @Override
    protected void serverAiStep() {
        if (f_19853_.f_46443_) return;
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
        f_21365_.tick();
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    protected void m_213946_(RandomSource random, DifficultyInstance difficulty) {
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        return spawnData;
    }

    /** A player uses the item in a hand on this mob. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** Saves the two hand items under "HandItems", main hand first. */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ListTag hands = new ListTag();
        // Armour is not saved here; the game also writes ArmorItems and the drop chances.
        hands.add(m_6844_(EquipmentSlot.MAINHAND).save(new CompoundTag()));
        hands.add(m_6844_(EquipmentSlot.OFFHAND).save(new CompoundTag()));
        tag.put("HandItems", hands);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.contains("HandItems")) {
            ListTag hands = tag.getList("HandItems");
            m_8061_(EquipmentSlot.MAINHAND, ItemStack.of(hands.getCompound(0)));
            m_8061_(EquipmentSlot.OFFHAND, ItemStack.of(hands.getCompound(1)));
        }
    }

    /** Each equipped item drops with its slot's chance. */
    @Override
    protected void dropEquipment() {
        if (f_19853_.f_46443_) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = slot.isHand() ? f_21347_[slot.m_20749_()] : f_21348_[slot.m_20749_()];
            // No looting bonus or recently-hit rule; the game drops a non-guaranteed item only
            // after a recent player hit, and looting raises the chance.
            if (!stack.m_41619_() && f_19796_.m_188501_() < chance) {
                f_19853_.m_7967_(new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), stack));
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }
}
