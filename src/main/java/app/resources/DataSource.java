package app.resources;

/**
 * An enumeration of the various data retrieval sources.
 */
public enum DataSource {
    /**
     * Indicates data was retrieved locally from the device.
     */
    LOCAL,

    /**
     * Indicates data was retrieved from a remote source other than the device.
     */
    REMOTE,

    /**
     * Indicates data was retrieved unmodified from the on device cache.
     */
    DATA_DISK_CACHE,

    /**
     * Indicates data was retrieved from modified content in the on device cache.
     */
    RESOURCE_DISK_CACHE,

    /**
     * Indicates data was retrieved from the in memory cache.
     */
    MEMORY_CACHE
}
