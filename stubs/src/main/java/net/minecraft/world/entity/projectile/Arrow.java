// Stand-in for the game's class net.minecraft.world.entity.projectile.Arrow: an arrow that can carry a tipped arrow's effects.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public void m_36878_(ItemStack stack) {
        effects.clear();
        for (MobEffectInstance effect : PotionUtils.m_43579_(stack).m_43488_()) effects.add(new MobEffectInstance(effect));
        effects.addAll(PotionUtils.m_43571_(stack));
    }

    @Override
    protected ItemStack m_7941_() {
        return new ItemStack(Items.f_42412_);
    }

    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        // Potion effects keep their full length here; the game applies them at an eighth of their
        // duration and keeps custom effects whole.
        for (MobEffectInstance effect : effects) target.m_7292_(new MobEffectInstance(effect));
    }
}
