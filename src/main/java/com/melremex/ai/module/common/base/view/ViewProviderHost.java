package com.melremex.ai.module.common.base.view;

import androidx.annotation.Nullable;

/**
 * A screen base class (activity, fragment, dialog) whose view is inflated from the
 * {@link ViewBindingProvider} it is handed. Declared in Java so that Kotlin subclasses can hand it
 * over both as {@code viewProvider = provider} and as {@code setViewProvider(provider)}, and may
 * still name a property of their own {@code viewProvider}.
 */
public interface ViewProviderHost {

    @Nullable
    ViewBindingProvider<?> getViewProvider();

    void setViewProvider(@Nullable ViewBindingProvider<?> provider);
}
