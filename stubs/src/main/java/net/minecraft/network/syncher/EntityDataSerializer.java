// Stand-in for the game's class net.minecraft.network.syncher.EntityDataSerializer: the type of a synched value.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
