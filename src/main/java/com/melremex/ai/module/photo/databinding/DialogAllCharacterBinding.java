package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for dialog_all_character: all my characters (and the demo ones), to pick one or delete one. */
public final class DialogAllCharacterBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvCharacterCount;
    @NonNull public final ImageView ivClose;
    @NonNull public final RecyclerView rvCharacters;

    private DialogAllCharacterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvCharacterCount, @NonNull ImageView ivClose, @NonNull RecyclerView rvCharacters) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvCharacterCount = tvCharacterCount;
        this.ivClose = ivClose;
        this.rvCharacters = rvCharacters;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAllCharacterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAllCharacterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_all_character, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAllCharacterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvCharacterCount;
            TextView tvCharacterCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacterCount == null) break missingId;
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.rvCharacters;
            RecyclerView rvCharacters = ViewBindings.findChildViewById(rootView, id);
            if (rvCharacters == null) break missingId;
            return new DialogAllCharacterBinding((LinearLayout) rootView, tvTitle, tvCharacterCount, ivClose, rvCharacters);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
