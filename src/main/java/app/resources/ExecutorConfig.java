/*
 * Config mixin whose resolveExecutor looks up the background executor option through
 * retrieveOption, passing the caller's fallback along.
 */
package app.resources;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends ConfigProvider {

    Config.ConfigOption<Executor> BACKGROUND_EXECUTOR = Config.ConfigOption.create("camerax.core.thread.backgroundExecutor", Executor.class);

    default Executor resolveExecutor(Executor fallback) {
        return retrieveOption(BACKGROUND_EXECUTOR, fallback);
    }
}
