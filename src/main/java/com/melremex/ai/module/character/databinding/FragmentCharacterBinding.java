/*
 * Ties the views of the character tab's layout to typed fields: inflate builds the layout and
 * hands its root to bind, which looks up the grid and the placeholder container by id, binds the
 * placeholder through LayoutVeilAllCharacterBinding, and fails at once if either is absent.
 */
package com.melremex.ai.module.character.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.character.R;

/** Binding for fragment_character: the character tab's grid, with its placeholder while it loads. */
public final class FragmentCharacterBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final RecyclerView rvCharacters;
    @NonNull public final LayoutVeilAllCharacterBinding allCharacterVeilLayout;

    /**
     * Private, so instances come only from bind, which has already checked that every view exists.
     */
    private FragmentCharacterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvCharacters, @NonNull LayoutVeilAllCharacterBinding allCharacterVeilLayout) {
        this.rootView = rootView;
        this.rvCharacters = rvCharacters;
        this.allCharacterVeilLayout = allCharacterVeilLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only lends layout parameters; the
        // optional addView below then attaches it.
        View root = inflater.inflate(R.layout.fragment_character, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCharacterBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so when a lookup fails and breaks out of the
        // block, the exception below names exactly the missing view.
        int id;
        missingId: {
            id = R.id.rvCharacters;
            RecyclerView rvCharacters = ViewBindings.findChildViewById(rootView, id);
            if (rvCharacters == null) break missingId;
            id = R.id.allCharacterVeilLayout;
            View allCharacterVeilLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (allCharacterVeilLayoutView == null) break missingId;
            LayoutVeilAllCharacterBinding allCharacterVeilLayout = LayoutVeilAllCharacterBinding.bind(allCharacterVeilLayoutView);
            // The root cast relies on the layout's top view being a FrameLayout.
            return new FragmentCharacterBinding((FrameLayout) rootView, rvCharacters, allCharacterVeilLayout);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
