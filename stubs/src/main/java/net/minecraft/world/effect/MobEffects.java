// Stand-in for the game's class net.minecraft.world.effect.MobEffects: the effect kinds the mod names.
package net.minecraft.world.effect;

public class MobEffects {
    /** The two effects a Forcefield gives to the non-Enemy living entities near it. */
    public static final MobEffect f_19606_ = new MobEffect("f_19606_");
    public static final MobEffect f_19617_ = new MobEffect("f_19617_");
}
