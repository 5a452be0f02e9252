// Stand-in for the game's class net.minecraft.core.particles.ParticleOptions: what a particle to add is.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
