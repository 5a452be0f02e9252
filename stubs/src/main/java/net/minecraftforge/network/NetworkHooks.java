// Stand-in for the game's class net.minecraftforge.network.NetworkHooks: networking helpers (no network in the stand-in).
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** The packet that spawns the entity on clients; nothing is sent here, so there is none. */
    public static Packet<?> getEntitySpawningPacket(Entity entity) {
        return null;
    }
}
