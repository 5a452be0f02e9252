// Stand-in for the game's class net.minecraft.world.entity.Entity: position, motion, ticking, fire, synched data, names and saving.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    public Level f_19853_;
    public int f_19797_;
    public boolean f_19794_;
    public final RandomSource f_19796_ = RandomSource.create();
    public int f_19802_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public float f_19859_;
    public float f_19860_;
    public float fallDistance;

    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 motion = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, noGravity, invulnerable;
    private int remainingFireTicks;
    private Component customName;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.m_8097_();
    }

    protected void m_8097_() {
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public String m_20078_() {
        return EntityType.m_20613_(type).toString();
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20227_(double scale) {
        return y + type.getHeight() * scale;
    }

    public float m_20192_() {
        return type.getHeight() * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public double m_20208_(double scale) {
        return x + type.getWidth() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public double m_20187_() {
        return y + type.getHeight() * f_19796_.m_188500_();
    }

    public double m_20262_(double scale) {
        return z + type.getWidth() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public BlockPos m_20099_() {
        return BlockPos.containing(x, y - 0.2, z);
    }

    public int m_146903_() {
        return (int) Math.floor(x);
    }

    public int m_146907_() {
        return (int) Math.floor(z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        m_7678_(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot);
    }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.motion = new Vec3(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public float getStepHeight() {
        return 0.6F;
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    @Nullable
    public Component m_7770_() {
        return customName;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    @Nullable
    public Team m_5647_() {
        return f_19853_.m_6188_().getPlayersTeam(m_20149_());
    }

    public boolean m_6084_() {
        return removalReason == null;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        // The level is not told here, unlike the game, which notifies its entity callback and
        // dismounts riders.
        if (removalReason == null) removalReason = reason;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    public boolean m_6072_() {
        return true;
    }

    /** Struck by lightning: set on fire and hurt. */
    public void m_8038_(ServerLevel level, LightningBolt lightning) {
        m_20254_(8);
        m_6469_(DamageSource.LIGHTNING_BOLT, 5.0F);
    }

    /** Called on the killer when it has killed the given entity. */
    public boolean m_214076_(ServerLevel level, LivingEntity killed) {
        return true;
    }

    public boolean isPushable() {
        // True here, unlike the game, where a plain entity is not pushable and only living
        // entities make themselves so.
        return true;
    }

    /** Pushed apart by an entity that overlaps it. */
    public void m_7334_(Entity other) {
        double dx = other.x - x, dz = other.z - z;
        double distance = Math.max(Math.abs(dx), Math.abs(dz));
        if (distance >= 0.01) {
            distance = Math.sqrt(distance);
            double scale = Math.min(1.0, 1.0 / distance) * 0.05 / distance;
            // Only this entity is pushed here, unlike the game, which also pushes the other one
            // the opposite way and skips vehicles and no-physics entities.
            m_20334_(motion.f_82479_ - dx * scale, motion.f_82480_, motion.f_82481_ - dz * scale);
        }
    }

    /** Sounds are not rebuilt. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public void m_7822_(byte event) {
    }

    public Packet<?> m_5654_() {
        return null;
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public void m_8119_() {
        baseTick();
    }

    protected void baseTick() {
        f_19797_++;
        f_19859_ = yRot;
        f_19860_ = xRot;
        if (f_19802_ > 0) f_19802_--;
        if (remainingFireTicks > 0) remainingFireTicks--;
        // A fixed height and a discard here, unlike the game, which uses the level's minimum build
        // height minus 64 and gives living entities out-of-world damage instead.
        if (y < -128) m_146870_();
    }

    /** Moves by the motion; unless no-physics, a solid block below stops the fall and lands the entity. */
    protected void move() {
        // Only the block at the destination is tested here, unlike the game, which collides the
        // bounding box with block shapes on every axis and steps up; sideways motion is never
        // blocked.
        double nextY = y + motion.f_82480_;
        BlockPos below = BlockPos.containing(x + motion.f_82479_, nextY, z + motion.f_82481_);
        if (!f_19794_ && motion.f_82480_ <= 0 && f_19853_.isSolid(below)) {
            nextY = below.getY() + 1;
            motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
            m_6034_(x + motion.f_82479_, nextY, z + motion.f_82481_);
            onGround = true;
            if (fallDistance > 0) landed(fallDistance);
            fallDistance = 0;
            return;
        }
        onGround = !f_19794_ && motion.f_82480_ == 0 && f_19853_.isSolid(BlockPos.containing(x, y - 0.01, z));
        if (motion.f_82480_ < 0) fallDistance -= (float) motion.f_82480_;
        m_6034_(x + motion.f_82479_, nextY, z + motion.f_82481_);
    }

    /** Landed after falling the given distance. */
    protected void landed(float fallDistance) {
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
