/*
 * Base for the mod's stationary defensive units, built on AbstractGolem. It holds a synced
 * USING_ULTRA flag that subclasses set and read. While the flag is on, damage is refused except
 * from one source. Otherwise damage is taken only from enemies, players or sourceless causes.
 * CONFIG_PREDICATE lets subclasses filter target candidates through the configured list, and
 * getArrow hands arrow creation to EntityUtil.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.config.TowerDefenseConfig;
import com.norravan.towerdefenseunits.util.EntityUtil;

import java.util.function.Predicate;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AbstractUnitEntity extends AbstractGolem {
    /**
     * Only Mob instances can pass. The test is true when "is listed" matches the whitelist flag.
     * With whitelist true, only listed mobs pass. With whitelist false, only unlisted ones pass:
     * for a mob absent from the list, false == false gives true. A mob counts as listed if either
     * its m_20078_() or the m_135827_() of its EntityType key is in the list.
     */
    public static final Predicate<LivingEntity> CONFIG_PREDICATE = entity -> {
        if (entity instanceof Mob) {
            boolean whiteList = TowerDefenseConfig.unitTargetList_whiteorblack.get();
            if (whiteList == (TowerDefenseConfig.unitTargetList.get().contains(entity.m_20078_()) || (TowerDefenseConfig.unitTargetList.get().contains(EntityType.m_20613_(entity.m_6095_()).m_135827_()))))
                return true;
        }
        return false;
    };
    /**
     * Synced boolean; it must be given its default in m_8097_ before isUsingUltra or setUsingUltra
     * can read or write it.
     */
    private static final EntityDataAccessor<Boolean> USING_ULTRA = SynchedEntityData.m_135353_(AbstractUnitEntity.class, EntityDataSerializers.f_135035_);

    protected AbstractUnitEntity(EntityType<? extends AbstractGolem> type, Level worldIn) {
        super(type, worldIn);
    }

    @Override
    public float getStepHeight() {
        // One block added to whatever the parent allows.
        return super.getStepHeight() + 1;
    }

    protected void m_6138_() {}

    public boolean m_5829_() {
        return false;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers USING_ULTRA as false, so a newly created unit starts outside its ultra state.
        this.f_19804_.m_135372_(USING_ULTRA, false);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // While ultra is on, every source except DamageSource.f_19317_ is refused. Otherwise only
        // sources whose m_7639_() is an Enemy, a Player or null reach the parent; any other
        // source, such as another unit, deals nothing.
        if (isUsingUltra() && source != DamageSource.f_19317_)
            return false;
        else if (source.m_7639_() instanceof Enemy || source.m_7639_() == null || source.m_7639_() instanceof Player)
            return super.m_6469_(source, amount);
        return false;
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // Non-Enemy entities are rejected before the parent logic runs.
        if (!(entity instanceof Enemy))
            return false;
        return super.m_7327_(entity);
    }

    public boolean m_6063_() {
        return false;
    }

    public boolean isUsingUltra() { return this.f_19804_.m_135370_(USING_ULTRA); }

    public void setUsingUltra(boolean usingUltra) { this.f_19804_.m_135381_(USING_ULTRA, usingUltra); }

    /**
     * Delegates to EntityUtil with this unit as the owner.
     */
    protected AbstractArrow getArrow(ItemStack arrowStack, float distanceFactor) { return EntityUtil.getUnitArrow(this, arrowStack, distanceFactor); }
}
