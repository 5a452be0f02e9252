package com.norravan.towerdefenseunits.config;

import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The COMMON config, saved as config/towerdefenseunits-common.toml. Each list holds full entity ids
 * ("minecraft:zombie") or whole namespaces ("minecraft"), and its flag says how the list is read:
 * true makes it a whitelist (only listed mobs), false a blacklist (every mob but the listed ones).
 * The defaults, blacklist mode with empty lists, leave every enemy in.
 */
public class TowerDefenseConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue unitTargetList_whiteorblack;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> unitTargetList;
    public static final ForgeConfigSpec.BooleanValue mobAngererlist_whiteorblack;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> mobAngererList;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        unitTargetList_whiteorblack = builder
                .comment("true: units and their summoned undead target only the mobs in unitTargetList.",
                        "false: they target every enemy except the mobs in unitTargetList.")
                .define("unitTargetList_whiteorblack", false);
        unitTargetList = builder
                .comment("Entity ids (\"minecraft:zombie\") or mod namespaces (\"minecraft\").")
                .defineList("unitTargetList", Collections.emptyList(), entry -> entry instanceof String);

        mobAngererlist_whiteorblack = builder
                .comment("true: only the mobs in mobAngererList go after the Angerer.",
                        "false: every enemy except the mobs in mobAngererList goes after the Angerer.")
                .define("mobAngererlist_whiteorblack", false);
        mobAngererList = builder
                .comment("Entity ids (\"minecraft:zombie\") or mod namespaces (\"minecraft\").")
                .defineList("mobAngererList", Collections.emptyList(), entry -> entry instanceof String);

        SPEC = builder.build();
    }
}
