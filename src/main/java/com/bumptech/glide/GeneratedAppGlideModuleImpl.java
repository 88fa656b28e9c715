/*
 * Passes Glide's setup through to CustomGlideModule. Each instance creates one delegate, and the
 * options, the component registration and the manifest-parsing switch all come from it, while no
 * module classes are excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import cn.com.cynovo.common_base.CustomGlideModule;

/** What Glide's annotation processor generates for the app's AppGlideModule: Glide finds it by name. */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CustomGlideModule appGlideModule = new CustomGlideModule();

    /**
     * The context argument is not used; the delegate is built by the field initializer.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Returns an empty set, so no library module is skipped when Glide collects modules.
        return Collections.emptySet();
    }
}
