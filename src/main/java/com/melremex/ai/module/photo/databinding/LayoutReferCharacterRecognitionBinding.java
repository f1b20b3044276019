/*
 * Holds the views of the character image area, whose states are switched through three
 * ConstraintLayout Group fields, each of which changes the visibility of the views it references
 * together. A binding comes from inflating layout_refer_character_recognition or from bind on an
 * existing root, which must be a ConstraintLayout. bind looks up ten children in a fixed order,
 * the seven single views before the three groups, and throws a NullPointerException naming the
 * first missing id. Since every field is final, the same view objects serve every state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for layout_refer_character_recognition: the character image: recognizing it, then the character with add to library, replace and delete. */
public final class LayoutReferCharacterRecognitionBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because a Group only works inside a ConstraintLayout; bind casts the
     * root to this type.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView ivCharacterImageBlur;
    @NonNull public final ImageView ivCharacter;
    @NonNull public final TextView tvRecognizingCharacter;
    @NonNull public final ImageView ivCancelRecognizingCharacter;
    /**
     * The three actions are FrameLayout containers, not buttons, and bind requires each of them.
     */
    @NonNull public final FrameLayout flAddCharacter;
    @NonNull public final FrameLayout flReplaceCharacter;
    @NonNull public final FrameLayout flDeleteCharacter;
    /**
     * Groups are views found by id like any other, so bind treats a missing group as fatal too.
     * Setting a Group's visibility applies it to every view it references, which can override
     * visibility set on those views one by one.
     */
    @NonNull public final Group addCharacterGroup;
    @NonNull public final Group characterGroup;
    @NonNull public final Group recognizingCharacterGroup;

    private LayoutReferCharacterRecognitionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCharacterImageBlur, @NonNull ImageView ivCharacter, @NonNull TextView tvRecognizingCharacter, @NonNull ImageView ivCancelRecognizingCharacter, @NonNull FrameLayout flAddCharacter, @NonNull FrameLayout flReplaceCharacter, @NonNull FrameLayout flDeleteCharacter, @NonNull Group addCharacterGroup, @NonNull Group characterGroup, @NonNull Group recognizingCharacterGroup) {
        this.rootView = rootView;
        this.ivCharacterImageBlur = ivCharacterImageBlur;
        this.ivCharacter = ivCharacter;
        this.tvRecognizingCharacter = tvRecognizingCharacter;
        this.ivCancelRecognizingCharacter = ivCancelRecognizingCharacter;
        this.flAddCharacter = flAddCharacter;
        this.flReplaceCharacter = flReplaceCharacter;
        this.flDeleteCharacter = flDeleteCharacter;
        this.addCharacterGroup = addCharacterGroup;
        this.characterGroup = characterGroup;
        this.recognizingCharacterGroup = recognizingCharacterGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferCharacterRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReferCharacterRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the parent only supplies layout params here, and the
        // addView on the next line needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_refer_character_recognition, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutReferCharacterRecognitionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order of the fields. With flAddCharacter absent, for example,
        // four lookups succeed, the fifth sets id to R.id.flAddCharacter and breaks, and the
        // groups are never searched.
        missingId: {
            id = R.id.ivCharacterImageBlur;
            ImageView ivCharacterImageBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacterImageBlur == null) break missingId;
            id = R.id.ivCharacter;
            ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) break missingId;
            id = R.id.tvRecognizingCharacter;
            TextView tvRecognizingCharacter = ViewBindings.findChildViewById(rootView, id);
            if (tvRecognizingCharacter == null) break missingId;
            id = R.id.ivCancelRecognizingCharacter;
            ImageView ivCancelRecognizingCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelRecognizingCharacter == null) break missingId;
            id = R.id.flAddCharacter;
            FrameLayout flAddCharacter = ViewBindings.findChildViewById(rootView, id);
            if (flAddCharacter == null) break missingId;
            id = R.id.flReplaceCharacter;
            FrameLayout flReplaceCharacter = ViewBindings.findChildViewById(rootView, id);
            if (flReplaceCharacter == null) break missingId;
            id = R.id.flDeleteCharacter;
            FrameLayout flDeleteCharacter = ViewBindings.findChildViewById(rootView, id);
            if (flDeleteCharacter == null) break missingId;
            id = R.id.addCharacterGroup;
            Group addCharacterGroup = ViewBindings.findChildViewById(rootView, id);
            if (addCharacterGroup == null) break missingId;
            id = R.id.characterGroup;
            Group characterGroup = ViewBindings.findChildViewById(rootView, id);
            if (characterGroup == null) break missingId;
            id = R.id.recognizingCharacterGroup;
            Group recognizingCharacterGroup = ViewBindings.findChildViewById(rootView, id);
            if (recognizingCharacterGroup == null) break missingId;
            return new LayoutReferCharacterRecognitionBinding((ConstraintLayout) rootView, ivCharacterImageBlur, ivCharacter, tvRecognizingCharacter, ivCancelRecognizingCharacter, flAddCharacter, flReplaceCharacter, flDeleteCharacter, addCharacterGroup, characterGroup, recognizingCharacterGroup);
        }
        // getResourceName gives the full resource name of the id that failed, which the message
        // reports.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
