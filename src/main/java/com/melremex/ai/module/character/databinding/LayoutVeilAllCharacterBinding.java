/*
 * Maps the placeholder layout's three VeilLayout rows to fields; inflate creates the layout and
 * passes it to bind, which finds each row by id in order and either builds the binding or throws
 * naming the first row it could not find.
 */
package com.melremex.ai.module.character.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.character.R;
import com.skydoves.androidveil.VeilLayout;

/** Binding for layout_veil_all_character: the placeholder rows of the character tab while its list loads. */
public final class LayoutVeilAllCharacterBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final VeilLayout veilLayout;
    @NonNull public final VeilLayout veilLayout1;
    @NonNull public final VeilLayout veilLayout2;

    /**
     * Reached only from bind once all three rows were found, so none of the fields is null.
     */
    private LayoutVeilAllCharacterBinding(@NonNull LinearLayout rootView, @NonNull VeilLayout veilLayout, @NonNull VeilLayout veilLayout1, @NonNull VeilLayout veilLayout2) {
        this.rootView = rootView;
        this.veilLayout = veilLayout;
        this.veilLayout1 = veilLayout1;
        this.veilLayout2 = veilLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVeilAllCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given, the layout takes its parameters from it even though it is attached
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_veil_all_character, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutVeilAllCharacterBinding bind(@NonNull View rootView) {
        // Before each lookup id is set to the row being sought; a null result leaves the labelled
        // block with that id still in place for the message.
        int id;
        missingId: {
            id = R.id.veilLayout;
            VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
            if (veilLayout == null) break missingId;
            id = R.id.veilLayout1;
            VeilLayout veilLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (veilLayout1 == null) break missingId;
            id = R.id.veilLayout2;
            VeilLayout veilLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (veilLayout2 == null) break missingId;
            // Casting the root to LinearLayout holds only while the layout's outermost view is a
            // LinearLayout.
            return new LayoutVeilAllCharacterBinding((LinearLayout) rootView, veilLayout, veilLayout1, veilLayout2);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
