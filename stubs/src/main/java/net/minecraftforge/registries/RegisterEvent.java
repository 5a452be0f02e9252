// Stand-in for the game's class net.minecraftforge.registries.RegisterEvent: fired on the mod bus once per registry to fill it.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) {
        this.registry = registry;
    }

    /** The registry being filled. */
    public IForgeRegistry<?> getRegistry() {
        return registry;
    }
}
