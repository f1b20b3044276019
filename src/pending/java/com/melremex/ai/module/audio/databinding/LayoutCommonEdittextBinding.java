/*
 * Holds the three views of a shared text-entry layout (the text field, a clear icon and a
 * max-count label) after looking each one up under a root view. inflate attaches the layout to the
 * given parent and then binds from that parent, so the parent becomes the root. bind throws if any
 * required view is absent.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melremex.ai.module.audio.R;

import java.util.Objects;

import w0.a_2;
import w0.b_2;

public final class LayoutCommonEdittextBinding implements a_2 {
    @NonNull
    private final View rootView;

    
    @NonNull
    public final AppCompatEditText etCreativityDesc;

    @NonNull
    public final AppCompatImageView ivClean;

    @NonNull
    public final AppCompatTextView tvWordsMaxCount;

    private LayoutCommonEdittextBinding(@NonNull View rootView, @NonNull AppCompatEditText etCreativityDesc,
                                        @NonNull AppCompatImageView ivClean, @NonNull AppCompatTextView tvWordsMaxCount) {
        this.rootView = rootView;
        this.etCreativityDesc = etCreativityDesc;
        this.ivClean = ivClean;
        this.tvWordsMaxCount = tvWordsMaxCount;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonEdittextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws here before any inflation. Because the parent is non-null, the
        // inflated views are attached to it, which is why bind searches the parent itself.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.layout_common_edittext, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutCommonEdittextBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view. For example, if ivClean is absent, the message names ivClean and
        // tvWordsMaxCount is never looked up.
        missingId:
        {
            id = R.id.etCreativityDesc;
            AppCompatEditText etCreativityDesc = (AppCompatEditText) b_2.a(rootView, id);
            if (etCreativityDesc == null) {
                break missingId;
            }

            id = R.id.ivClean;
            AppCompatImageView ivClean = (AppCompatImageView) b_2.a(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.tvWordsMaxCount;
            AppCompatTextView tvWordsMaxCount = (AppCompatTextView) b_2.a(rootView, id);
            if (tvWordsMaxCount == null) {
                break missingId;
            }

            // Reached only when all three views were found.
            return new LayoutCommonEdittextBinding(rootView, etCreativityDesc, ivClean, tvWordsMaxCount);
        }
        // getResourceName gives the full package:type/name form, so the message identifies exactly
        // which layout id was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
