// Stand-in for the game's class net.minecraft.network.protocol.Packet: a network packet (networking is not rebuilt).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
