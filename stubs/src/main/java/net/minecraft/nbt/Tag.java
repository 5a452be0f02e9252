// Stand-in for the game's class net.minecraft.nbt.Tag: a value that can sit in a CompoundTag or ListTag.
package net.minecraft.nbt;

public interface Tag {
    /** A deep copy. */
    Tag copy();
}
