// Stand-in for the game's class net.minecraftforge.fml.ModLoadingContext: the mod being loaded and the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    private String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        if (activeModId == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        configs.add(new ModConfig(type, spec, activeModId));
    }

    /** The loader's part: the id of the mod being loaded. */
    public void setActiveModId(String modId) {
        activeModId = modId;
    }

    public String getActiveModId() {
        return activeModId;
    }

    /** Every config registered so far. */
    public List<ModConfig> getConfigs() {
        return List.copyOf(configs);
    }
}
