/*
 * Binds R.layout.fragment_text2_video to four references: two nested bindings for included views,
 * a NestedScrollView and a plain View. inflate always inflates unattached, adds the root to parent
 * only if asked, then calls bind. bind resolves the ids in a fixed order inside a labeled block
 * and throws on the first one missing.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.create.video.R;

public final class FragmentText2VideoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LayoutCreateNowBinding createNowLayout;

    /**
     * A nested binding, not a view; the included view's children are reached through it rather
     * than as fields here.
     */
    public final LayoutGenerateCommonPartBinding generate2VideoCommonPart;

    public final NestedScrollView scrollView;

    public final View vBackgroundMask;

    private FragmentText2VideoBinding(ConstraintLayout rootView,
            LayoutCreateNowBinding createNowLayout,
            LayoutGenerateCommonPartBinding generate2VideoCommonPart, NestedScrollView scrollView,
            View vBackgroundMask) {
        this.rootView = rootView;
        this.createNowLayout = createNowLayout;
        this.generate2VideoCommonPart = generate2VideoCommonPart;
        this.scrollView = scrollView;
        this.vBackgroundMask = vBackgroundMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentText2VideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentText2VideoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root that bind expects; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_text2_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentText2VideoBinding bind(View rootView) {
        int id;
        // On any break, id still holds the id whose lookup returned null.
        missingId: {
            id = R.id.createNowLayout;
            View createNowLayout = ViewBindings.findChildViewById(rootView, id);
            if (createNowLayout == null) {
                break missingId;
            }
            LayoutCreateNowBinding binding_createNowLayout = LayoutCreateNowBinding.bind(createNowLayout);

            id = R.id.generate2VideoCommonPart;
            View generate2VideoCommonPart = ViewBindings.findChildViewById(rootView, id);
            if (generate2VideoCommonPart == null) {
                break missingId;
            }
            // Any exception from LayoutGenerateCommonPartBinding.bind propagates before scrollView
            // and vBackgroundMask are checked, as with the createNowLayout binding above it.
            LayoutGenerateCommonPartBinding binding_generate2VideoCommonPart = LayoutGenerateCommonPartBinding.bind(generate2VideoCommonPart);

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.vBackgroundMask;
            View vBackgroundMask = ViewBindings.findChildViewById(rootView, id);
            if (vBackgroundMask == null) {
                break missingId;
            }

            // rootView is cast only after all four lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new FragmentText2VideoBinding((ConstraintLayout) rootView, binding_createNowLayout,
                    binding_generate2VideoCommonPart, scrollView, vBackgroundMask);
        }
        // For example, if generate2VideoCommonPart is absent, createNowLayout has already been
        // bound, id is R.id.generate2VideoCommonPart, and the message ends with that resource's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
