/*
 * Ties layout_veil_my_character to a binding that holds its FrameLayout root, a VeilLayout from
 * the androidveil library and the add-character row. inflate builds the tree detached, attaches it
 * only when asked, and passes the root to bind. bind checks the two children in order, and the
 * first missing one stops it with a NullPointerException naming its resource.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;
import com.skydoves.androidveil.VeilLayout;

/** Binding for layout_veil_my_character: the placeholder of my characters while they load; its add entry opens all characters. */
public final class LayoutVeilMyCharacterBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final VeilLayout veilLayout;
    @NonNull public final LinearLayout llVeilAddCharacter;

    private LayoutVeilMyCharacterBinding(@NonNull FrameLayout rootView, @NonNull VeilLayout veilLayout, @NonNull LinearLayout llVeilAddCharacter) {
        this.rootView = rootView;
        this.veilLayout = veilLayout;
        this.llVeilAddCharacter = llVeilAddCharacter;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVeilMyCharacterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVeilMyCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_veil_my_character, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutVeilMyCharacterBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a break leaves the missing child's ID for the
        // message. Example: if veilLayout is found but llVeilAddCharacter is not, id stays at
        // R.id.llVeilAddCharacter.
        int id;
        missingId: {
            id = R.id.veilLayout;
            VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
            if (veilLayout == null) break missingId;
            id = R.id.llVeilAddCharacter;
            LinearLayout llVeilAddCharacter = ViewBindings.findChildViewById(rootView, id);
            if (llVeilAddCharacter == null) break missingId;
            // The root must be a FrameLayout, matching getRoot's return type, or the cast throws
            // ClassCastException.
            return new LayoutVeilMyCharacterBinding((FrameLayout) rootView, veilLayout, llVeilAddCharacter);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
