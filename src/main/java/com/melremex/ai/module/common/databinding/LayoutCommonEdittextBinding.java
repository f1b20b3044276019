/*
 * Binds layout_common_edittext against the caller's parent rather than against a root of the
 * layout's own. inflate adds the layout's views to parent and then binds parent itself, so getRoot
 * returns that parent and the three lookups search within it.
 */
package com.melremex.ai.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.R;

/** Binding for layout_common_edittext, a merge layout inflated straight into its parent. */
public final class LayoutCommonEdittextBinding implements ViewBinding {
    /**
     * Typed only as View because it is whatever parent the caller supplied, not a root that the
     * layout defines.
     */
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
        // The two-argument inflate attaches to parent, so no layout-params or addView step is
        // needed. parent must be non-null, which is why there is no attach flag.
        inflater.inflate(R.layout.layout_common_edittext, parent);
        // Binding against parent means getRoot returns the caller's own view group, not a view
        // that this layout created.
        return bind(parent);
    }

    @NonNull
    public static LayoutCommonEdittextBinding bind(@NonNull View rootView) {
        int id = R.id.etCreativityDesc;
        AppCompatEditText etCreativityDesc = ViewBindings.findChildViewById(rootView, id);
        if (etCreativityDesc != null) {
            id = R.id.ivClean;
            AppCompatImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean != null) {
                id = R.id.tvWordsMaxCount;
                AppCompatTextView tvWordsMaxCount = ViewBindings.findChildViewById(rootView, id);
                if (tvWordsMaxCount != null) {
                    // No cast is made here, because the root may be any view group the layout was
                    // inflated into.
                    return new LayoutCommonEdittextBinding(rootView, etCreativityDesc, ivClean, tvWordsMaxCount);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
