package app.resources;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * Callback that receives a context and a Glide object to configure.
 */
@Deprecated
public interface ModuleInitializer {
    /**
     * @param context A Context for applying configuration.
     * @param config The Glide object to configure.
     */
    void initialize(Context context, GlideBuilder config);
}
