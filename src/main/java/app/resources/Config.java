/*
 * Keeps typed option values in a map keyed by ConfigOption, whose equality is by id alone, so two
 * separately created keys with the same id read and overwrite one entry.
 */
package app.resources;

import java.util.HashMap;
import java.util.Map;

/** A set of options, each stored under its ConfigOption. */
public class Config {
    public final Map<ConfigOption<?>, Object> options = new HashMap<>();

    public <T> void insertOption(ConfigOption<T> option, T value) {
        options.put(option, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(ConfigOption<T> option, T defaultValue) {
        // Uses containsKey rather than a null check, so an option stored as null returns null, not
        // the default; the cast is unchecked, so a value of another type fails only where the
        // caller uses it.
        return options.containsKey(option) ? (T) options.get(option) : defaultValue;
    }

    /** An option key; options with the same id are the same option. */
    public static final class ConfigOption<T> {
        public final String id;
        /**
         * Stored, but takes no part in equality or hashing.
         */
        public final Class<?> valueClass;

        public ConfigOption(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> ConfigOption<T> create(String id, Class<?> valueClass) {
            return new ConfigOption<>(id, valueClass);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ConfigOption && id.equals(((ConfigOption<?>) o).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
