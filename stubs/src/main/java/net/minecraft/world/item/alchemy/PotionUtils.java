// Stand-in for the game's class net.minecraft.world.item.alchemy.PotionUtils: a stack's potion and custom effects, kept in its tag.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    private static final String POTION = "Potion", CUSTOM = "CustomPotionEffects";

    /** getPotion: the potion named in the stack's tag, or the empty potion. */
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Potions.f_43598_ : Potion.byName(tag.getString(POTION));
    }

    /** getCustomEffects: the extra effects stored in the stack's tag (not those of its potion). */
    public static List<MobEffectInstance> m_43571_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return effects;
        ListTag list = tag.getList(CUSTOM);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(list.getCompound(i));
            if (effect != null) effects.add(effect);
        }
        return effects;
    }

    /** Names the potion in the stack's tag; returns the stack. */
    public static ItemStack setPotion(ItemStack stack, Potion potion) {
        stack.m_41784_().putString(POTION, potion.getName());
        return stack;
    }

    /** Stores the extra effects in the stack's tag, replacing earlier ones; returns the stack. */
    public static ItemStack setCustomEffects(ItemStack stack, Collection<MobEffectInstance> effects) {
        ListTag list = new ListTag();
        for (MobEffectInstance effect : effects) list.add(effect.save(new CompoundTag()));
        stack.m_41784_().put(CUSTOM, list);
        return stack;
    }
}
