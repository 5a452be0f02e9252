// Stand-in for the game's class net.minecraft.world.effect.MobEffectInstance: an effect with duration and amplifier.
package net.minecraft.world.effect;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int duration, amplifier;
    private final boolean ambient, visible;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }
    /** A copy of another instance. */
    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible);
    }

    public MobEffect m_19544_() { return effect; }     // getEffect
    public int m_19557_() { return duration; }          // getDuration (ticks)
    public int m_19564_() { return amplifier; }         // getAmplifier
    public boolean m_19571_() { return ambient; }       // isAmbient
    public boolean m_19572_() { return visible; }       // isVisible

    /** Writes this instance into the tag and returns it. */
    public CompoundTag save(CompoundTag tag) {
        // The game writes "Id" and "Amplifier" as bytes, the id being the effect's number, and
        // adds "ShowIcon"; here the name and ints are written.
        tag.putString("Id", effect.getName());
        tag.m_128405_("Duration", duration);
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        return tag;
    }

    /** Reads an instance written by save, or null when its effect is unknown. */
    public static MobEffectInstance load(CompoundTag tag) {
        // Looked up by name, unlike the game, which reads a numeric id.
        MobEffect effect = MobEffect.byName(tag.getString("Id"));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"),
                tag.m_128451_("Amplifier"), tag.m_128471_("Ambient"), tag.m_128471_("ShowParticles"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MobEffectInstance i && effect == i.effect && duration == i.duration
                && amplifier == i.amplifier && ambient == i.ambient && visible == i.visible;
    }
    @Override
    public int hashCode() { return Objects.hash(effect, duration, amplifier, ambient, visible); }
    @Override
    public String toString() { return effect + " x " + duration + ", amplifier " + amplifier; }
}
