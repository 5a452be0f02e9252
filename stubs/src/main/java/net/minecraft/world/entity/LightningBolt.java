// Stand-in for the game's class net.minecraft.world.entity.LightningBolt: a strike that lasts a tick, hurting what stands near unless visual only.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public boolean isVisualOnly() {
        return visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!visualOnly && f_19853_ instanceof ServerLevel server && f_19797_ == 1)
            for (Entity entity : f_19853_.m_45933_(this, m_20191_().m_82400_(3.0)))
                entity.m_8038_(server, this);
        if (f_19797_ >= 2) m_146870_();
    }
}
