// Stand-in for the game's class net.minecraft.sounds.SoundEvents: the game's own sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** Each sound's id is its field name: the stand-in plays no sound, so only identity matters. */
public class SoundEvents {
    public static final SoundEvent f_11685_ = register("f_11685_");
    public static final SoundEvent f_11798_ = register("f_11798_");
    public static final SoundEvent f_11847_ = register("f_11847_");
    public static final SoundEvent f_11860_ = register("f_11860_");
    public static final SoundEvent f_11913_ = register("f_11913_");
    public static final SoundEvent f_11922_ = register("f_11922_");
    public static final SoundEvent f_11993_ = register("f_11993_");
    public static final SoundEvent f_11995_ = register("f_11995_");
    public static final SoundEvent f_11996_ = register("f_11996_");
    public static final SoundEvent f_12170_ = register("f_12170_");
    public static final SoundEvent f_12216_ = register("f_12216_");
    public static final SoundEvent f_12273_ = register("f_12273_");
    public static final SoundEvent f_12346_ = register("f_12346_");
    public static final SoundEvent f_12383_ = register("f_12383_");
    public static final SoundEvent f_12389_ = register("f_12389_");
    public static final SoundEvent f_12391_ = register("f_12391_");
    public static final SoundEvent f_12392_ = register("f_12392_");
    public static final SoundEvent f_12442_ = register("f_12442_");
    public static final SoundEvent f_12447_ = register("f_12447_");
    public static final SoundEvent f_12512_ = register("f_12512_");
    public static final SoundEvent f_12521_ = register("f_12521_");
    public static final SoundEvent f_12602_ = register("f_12602_");
    public static final SoundEvent f_12609_ = register("f_12609_");
    public static final SoundEvent f_12614_ = register("f_12614_");

    /**
     * Nothing is put in a sound registry here, unlike the game, which registers each sound, so
     * none of these can be looked up by id.
     */
    private static SoundEvent register(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
