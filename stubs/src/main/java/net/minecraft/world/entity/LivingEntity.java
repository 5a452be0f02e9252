// Stand-in for the game's class net.minecraft.world.entity.LivingEntity: health, damage and death, equipment, effects, falling and pushing.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    public int deathTime;
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float health;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.get(type);
        if (attributes == null) throw new IllegalStateException("No attributes for entity type " + type);
        this.health = getMaxHealthValue();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_);
    }

    public double getAttributeValue(Attribute attribute) {
        // Gives only the base value from the type's supplier; in the game getAttributeValue also
        // counts attribute modifiers, such as those from equipment and effects.
        return attributes.getBaseValue(attribute);
    }

    private float getMaxHealthValue() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public float m_21233_() {
        return getMaxHealthValue();
    }

    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && health > 0;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** Tells watchers that the item in the slot broke (only sound and particles in the game). */
    public void m_21166_(EquipmentSlot slot) {
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Appends every effect, repeats included, and always returns true; the game keeps one
        // instance per effect type, merges a repeat into it, and can refuse an effect.
        effects.add(effect);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects;
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
    }

    public float m_6080_() {
        return f_20885_;
    }

    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    public float m_6100_() {
        return 1.0F;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Refused while dead, invulnerable (out-of-world damage passes) or, in the hurt cooldown, unless it beats the last
     * hit (then only the difference counts), and when a LivingHurtEvent listener cancels it; otherwise lowers health,
     * remembers a living attacker and dies at 0.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (dead || health <= 0 || !source.m_19376_() && isInvulnerable()) return false;
        boolean cooling = f_19802_ > 10;
        if (cooling && amount <= lastHurt) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, cooling ? amount - lastHurt : amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        lastHurt = amount;
        if (!cooling) f_19802_ = 20;
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        // Health drops by the event's amount with no armour, enchantment or absorption reduction
        // and no knockback, all of which the game applies.
        setHealth(health - event.getAmount());
        if (health <= 0) m_6667_(source);
        return true;
    }

    @Override
    public void m_6074_() {
        m_6469_(DamageSource.f_19317_, Float.MAX_VALUE);
    }

    /** Dies: the killer is told (wasKilled), the body is removed after 20 ticks. */
    public void m_6667_(DamageSource source) {
        if (dead) return;
        dead = true;
        health = 0;
        if (source.m_7639_() != null && f_19853_ instanceof ServerLevel server) source.m_7639_().m_214076_(server, this);
        // Only equipment drops here; the game also drops loot-table items and experience.
        dropEquipment();
    }

    protected void dropEquipment() {
    }

    /** Landing after a fall; the game hurts for each block past 3. */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    @Override
    protected void landed(float fallDistance) {
        m_142535_(fallDistance, 1.0F, DamageSource.FALL);
    }

    @Override
    protected void baseTick() {
        super.baseTick();
        if (m_6084_() && isInWall()) m_6469_(DamageSource.f_19310_, 1.0F);
    }

    public boolean isInWall() {
        return !f_19794_ && f_19853_.isSolid(BlockPos.containing(m_20185_(), m_20188_(), m_20189_()));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (dead && ++deathTime >= 20) m_142687_(RemovalReason.KILLED);
        if (!isRemoved()) m_8107_();
    }

    /** The living update: AI (for mobs), gravity, movement, landing, then pushing. */
    public void m_8107_() {
        serverAiStep();
        if (!isNoGravity()) m_20334_(m_20184_().f_82479_, m_20184_().f_82480_ - 0.08, m_20184_().f_82481_);
        move();
        // Ground drag is the same on every block; in the game it comes from the friction of the
        // block underfoot, 0.6 × 0.91 = 0.546 for most blocks.
        double drag = m_20096_() ? 0.546 : 0.91;
        m_20334_(m_20184_().f_82479_ * drag, m_20184_().f_82480_ * 0.98, m_20184_().f_82481_ * drag);
        m_6138_();
    }

    protected void serverAiStep() {
    }

    /** Pushes every pushable entity that overlaps this one. */
    protected void m_6138_() {
        for (Entity other : f_19853_.m_45933_(this, m_20191_()))
            if (other.isPushable()) other.m_7334_(this);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only health is saved and loaded; the game also stores effects, attributes, hurt and
        // death times and more.
        tag.putFloat("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
    }
}
