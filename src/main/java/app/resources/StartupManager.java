/*
 * Runs startup Initializer classes named in the InitializationProvider's manifest metadata and
 * caches what each one creates. One shared instance is built lazily with double-checked locking on
 * lock. discover reads the provider metadata, and discoverAndInitialize registers the matching
 * classes. doInitialize then creates each class after its dependencies, and stores the result by
 * class in initialized. resolve and get return a cached result, or create it on demand under lock,
 * and share that cache with discovery.
 */
package app.resources;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages startup.
 */
public final class StartupManager {
    public static final Object lock = new Object();
    /**
     * volatile, so the unlocked read in getInstance sees a fully built instance.
     */
    public static volatile StartupManager instance;

    public static StartupManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupManager(context);
                }
            }
        }
        return instance;
    }

    @NonNull
    public final Context context;
    @NonNull
    public final Set<Class<? extends Initializer<?>>> discovered;
    @NonNull
    public final Map<Class<?>, Object> initialized;

    public StartupManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    // Discovers and adds all initializers that are discoverable from this application.
    public void discover() {
        try {
            Trace.beginSection("Startup");
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context.getPackageName(),
                    InitializationProvider.class.getName());
            ProviderInfo providerInfo = packageManager.getProviderInfo(componentName,
                    PackageManager.GET_META_DATA);
            Bundle metadata = providerInfo.metaData;
            discoverAndInitialize(metadata);
        } catch (PackageManager.NameNotFoundException exception) {
            // NameNotFoundException is checked, so it is wrapped in the unchecked
            // StartupException.
            throw new StartupException(exception);
        } finally {
            Trace.endSection();
        }
    }

    // Registers the initializers named in the metadata and initializes them.
    @SuppressWarnings("unchecked")
    public void discoverAndInitialize(Bundle metadata) {
        String startup = context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    // Only keys whose value equals the androidx_startup string count. Other keys
                    // are skipped, and so are matching classes that do not implement Initializer.
                    if (startup.equals(value)) {
                        Class<?> component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            discovered.add((Class<? extends Initializer<?>>) component);
                        }
                    }
                }
                // Walks every registered class, including ones from earlier calls. Those already
                // initialized just return their cached result.
                for (Class<? extends Initializer<?>> component : discovered) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T resolve(@NonNull Class<? extends Initializer<?>> component) {
        synchronized (lock) {
            // The lock covers both lookup and creation, so two callers here cannot create the same
            // component twice.
            T instance = (T) initialized.get(component);
            if (instance == null) {
                instance = doInitialize(component, new HashSet<Class<?>>());
            }
            return instance;
        }
    }

    // Initializes and configures the component using the `initializing` set to
    // detect and prevent cycles.
    @SuppressWarnings("unchecked")
    public final <T> T doInitialize(Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
        boolean isTracing = Trace.isEnabled();
        Object result;
        try {
            if (isTracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // A class already in initializing is on the current creation path. For example, if A
            // lists B and B lists A, then A is added, B is added, B finds A here and throws. That
            // error is wrapped in StartupException at B and again at A.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a no-argument constructor. Any reflection failure, like any error
                    // below, becomes a StartupException.
                    Initializer<?> initializer = component.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    // Dependencies are created first and stored in initialized, so create can
                    // fetch them through get.
                    result = initializer.create(context);
                    // Removed only on success, then cached, so later requests return the stored
                    // result without creating it again.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return (T) result;
    }

    @NonNull
    public <T> T get(@NonNull Class<? extends Initializer<T>> component) {
        return resolve(component);
    }

    public boolean isDiscovered(@NonNull Class<? extends Initializer<?>> component) {
        return discovered.contains(component);
    }
}
