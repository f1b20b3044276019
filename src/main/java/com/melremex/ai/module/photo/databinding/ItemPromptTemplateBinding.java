/*
 * Binds the two child views of a prompt template row, the prompt text and the refresh icon, after
 * inflating item_prompt_template or on a given root. Every instance carries both views, because
 * bind either finds both or throws a NullPointerException naming the missing one, checking
 * tvPrompt first.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for item_prompt_template: a prompt template, or the last row: the refresh button. */
public final class ItemPromptTemplateBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView tvPrompt;
    @NonNull public final ImageView ivRefresh;

    private ItemPromptTemplateBinding(@NonNull FrameLayout rootView, @NonNull TextView tvPrompt, @NonNull ImageView ivRefresh) {
        this.rootView = rootView;
        this.tvPrompt = tvPrompt;
        this.ivRefresh = ivRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPromptTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the row with no parent, so the inflater does not turn the layout_width and
        // layout_height of its root into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPromptTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_prompt_template, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemPromptTemplateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvPrompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) break missingId;
            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) break missingId;
            // Reached only when both lookups succeeded; the cast needs the layout root to be a
            // FrameLayout.
            return new ItemPromptTemplateBinding((FrameLayout) rootView, tvPrompt, ivRefresh);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
