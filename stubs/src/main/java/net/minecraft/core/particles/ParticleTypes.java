// Stand-in for the game's class net.minecraft.core.particles.ParticleTypes: the particle kinds the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("fire_cloud");   // FireCloud trail
    public static final SimpleParticleType f_123748_ = new SimpleParticleType("loading");      // CataDynamite loading
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item"); // item pieces
    public static final SimpleParticleType f_123753_ = new SimpleParticleType("item_plain");   // item pieces without a stack
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("huge_arrow");   // HugeArrow trail
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block"); // block pieces
    public static final SimpleParticleType f_123812_ = new SimpleParticleType("explosion");    // explosions
}
