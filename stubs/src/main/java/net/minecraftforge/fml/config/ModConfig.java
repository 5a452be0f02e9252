// Stand-in for the game's class net.minecraftforge.fml.config.ModConfig: one registered config and its TOML file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    /** e.g. towerdefenseunits-common.toml */
    public String getFileName() {
        return modId + "-" + type.extension() + ".toml";
    }

    /**
     * Reads the file in the folder into the spec. Missing or invalid values are put back at their
     * defaults and the file is rewritten, so a missing file is written with every default.
     */
    public void load(Path configDir) {
        Path file = configDir.resolve(getFileName());
        CommentedConfig read = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        CommentedConfig checked = TomlFormat.newConfig(LinkedHashMap::new);
        if (spec.correct(read, checked) || !Files.exists(file)) {
            try {
                Files.createDirectories(configDir);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            new TomlWriter().write(checked, file, WritingMode.REPLACE);
        }
        spec.setConfig(checked);
    }
}
