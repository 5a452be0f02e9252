// Stand-in for the game's class net.minecraft.world.entity.projectile.ThrowableItemProjectile: a thrown item that falls and hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity thrower, Level level) {
        this(type, thrower.m_20185_(), thrower.m_20188_() - 0.1, thrower.m_20189_(), level);
        m_5602_(thrower);
    }

    protected abstract Item m_7881_();

    public void setItem(ItemStack item) {
        // The stack is kept as given here; the game stores a copy with a count of one.
        this.item = item;
    }

    public ItemStack m_37454_() {
        return item.m_41619_() ? new ItemStack(m_7881_()) : item;
    }

    @Override
    public ItemStack m_7846_() {
        return m_37454_();
    }

    @Override
    protected float getGravity() {
        return 0.03F;
    }
}
