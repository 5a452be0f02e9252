// Stand-in for the game's class net.minecraftforge.common.ForgeConfigSpec: a config's entries, defaults and checks.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private UnmodifiableConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return config != null;
    }

    /** The loaded values (a config checked by correct). */
    public void setConfig(UnmodifiableConfig config) {
        // Unlike the game's setConfig, which corrects and saves an invalid config itself, this
        // stores it unchecked, so later reads are only as valid as the caller made them.
        this.config = config;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Copies each entry of read into out, in the spec's order with its comment; a missing or
     * invalid value gets its default. Returns true when out differs from read.
     */
    public boolean correct(UnmodifiableConfig read, CommentedConfig out) {
        // The game's correct fixes one config in place and returns how many entries it changed;
        // this fills a separate out and reports only whether anything differed.
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            Object found = read.get(value.path);
            boolean valid = value.validator.test(found);
            changed |= !valid;
            out.set(value.path, valid ? found : value.defaultValue);
            if (value.comment != null) {
                out.setComment(value.path, value.comment);
            }
        }
        return changed || read.valueMap().size() != out.valueMap().size();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** The comment of the next entry defined. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, defaultValue, o -> defaultValue.getClass().isInstance(o)));
        }

        /** A list whose every element passes elementValidator. */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            ((ConfigValue<?>) value).comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private String comment;
        private ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator) {
            this.path = Arrays.asList(path.split("\\."));
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        /** The loaded value; fails before the config is loaded, as in the game. */
        @Override
        public T get() {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value " + getPath() + " before the config is loaded");
            }
            return spec.config.get(path);
        }

        public String getPath() {
            return String.join(".", path);
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, o -> o instanceof Boolean);
        }
    }
}
