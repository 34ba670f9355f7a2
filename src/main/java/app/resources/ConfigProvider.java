package app.resources;

/** Something that reads its options from a Config. */
public interface ConfigProvider {
    Config getConfig();

    /**
     * getConfig() is called on every lookup, so a replaced Config is seen at once.
     */
    default <T> T retrieveOption(Config.ConfigOption<T> option, T defaultValue) {
        return getConfig().retrieveOption(option, defaultValue);
    }
}
