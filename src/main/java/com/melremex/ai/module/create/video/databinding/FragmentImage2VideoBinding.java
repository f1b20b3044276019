/*
 * Binds the fragment_image2_video layout, whose root is a ConstraintLayout, to typed fields,
 * including two sub-bindings for included layouts. Either inflate overload creates the tree and
 * forwards its root to bind. bind resolves each id in order, wraps the two included layout views
 * in their own binding types through those types' bind methods, and passes everything to the
 * private constructor. It throws on the first missing id, so a returned instance has every field
 * set.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.create.video.R;
import com.melremex.ai.module.create.video.widget.upload.ImageUpload;

public final class FragmentImage2VideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a binding object rather than a view, so callers reach the included layout's children
     * through it. It is built from the view that carries the createNowLayout id.
     */
    @NonNull
    public final LayoutCreateNowBinding createNowLayout;

    @NonNull
    public final LayoutGenerateCommonPartBinding generate2VideoCommonPart;

    @NonNull
    public final ImageUpload imageUpload;

    @NonNull
    public final AppCompatImageView ivGuideIcon;

    @NonNull
    public final AppCompatImageView ivImage2videoBottomTipIcon;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvImage2videoBottomTip;

    @NonNull
    public final AppCompatTextView uploadImageTitle;

    @NonNull
    public final View vBackgroundMask;

    /**
     * Private; only bind calls it, after every lookup and both nested binds have succeeded.
     */
    private FragmentImage2VideoBinding(@NonNull ConstraintLayout rootView,
        @NonNull LayoutCreateNowBinding createNowLayout,
        @NonNull LayoutGenerateCommonPartBinding generate2VideoCommonPart,
        @NonNull ImageUpload imageUpload, @NonNull AppCompatImageView ivGuideIcon,
        @NonNull AppCompatImageView ivImage2videoBottomTipIcon,
        @NonNull NestedScrollView scrollView, @NonNull TextView tvImage2videoBottomTip,
        @NonNull AppCompatTextView uploadImageTitle, @NonNull View vBackgroundMask) {
        this.rootView = rootView;
        this.createNowLayout = createNowLayout;
        this.generate2VideoCommonPart = generate2VideoCommonPart;
        this.imageUpload = imageUpload;
        this.ivGuideIcon = ivGuideIcon;
        this.ivImage2videoBottomTipIcon = ivImage2videoBottomTipIcon;
        this.scrollView = scrollView;
        this.tvImage2videoBottomTip = tvImage2videoBottomTip;
        this.uploadImageTitle = uploadImageTitle;
        this.vBackgroundMask = vBackgroundMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImage2VideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the inflater returns the layout root, then adds that root to
     * parent explicitly when asked. parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static FragmentImage2VideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image2_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImage2VideoBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block routes every failed lookup to the single throw below, with id still
        // set to the id that was missing.
        missingId: {
            id = R.id.createNowLayout;
            View createNowLayout = ViewBindings.findChildViewById(rootView, id);
            if (createNowLayout == null) {
                break missingId;
            }
            // The included view is bound right after it is found, so any exception from that
            // nested bind surfaces before imageUpload and the later ids are looked up.
            LayoutCreateNowBinding binding_createNowLayout = LayoutCreateNowBinding.bind(createNowLayout);

            id = R.id.generate2VideoCommonPart;
            View generate2VideoCommonPart = ViewBindings.findChildViewById(rootView, id);
            if (generate2VideoCommonPart == null) {
                break missingId;
            }
            // Same order rule as the block above: the common-part sub-binding is built before the
            // remaining views of this layout are resolved.
            LayoutGenerateCommonPartBinding binding_generate2VideoCommonPart = LayoutGenerateCommonPartBinding.bind(generate2VideoCommonPart);

            id = R.id.imageUpload;
            // Because the result is assigned to a typed variable, a view with this id that is not
            // an ImageUpload fails with ClassCastException rather than the missing-id message.
            ImageUpload imageUpload = ViewBindings.findChildViewById(rootView, id);
            if (imageUpload == null) {
                break missingId;
            }

            id = R.id.ivGuideIcon;
            AppCompatImageView ivGuideIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideIcon == null) {
                break missingId;
            }

            id = R.id.ivImage2videoBottomTipIcon;
            AppCompatImageView ivImage2videoBottomTipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivImage2videoBottomTipIcon == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvImage2videoBottomTip;
            TextView tvImage2videoBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (tvImage2videoBottomTip == null) {
                break missingId;
            }

            id = R.id.uploadImageTitle;
            AppCompatTextView uploadImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (uploadImageTitle == null) {
                break missingId;
            }

            id = R.id.vBackgroundMask;
            View vBackgroundMask = ViewBindings.findChildViewById(rootView, id);
            if (vBackgroundMask == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; scrollView is a separate
            // child found by id, not the root.
            return new FragmentImage2VideoBinding((ConstraintLayout) rootView, binding_createNowLayout,
                binding_generate2VideoCommonPart, imageUpload, ivGuideIcon,
                ivImage2videoBottomTipIcon, scrollView, tvImage2videoBottomTip, uploadImageTitle,
                vBackgroundMask);
        }
        // For example, with scrollView missing, id equals R.id.scrollView and the message ends
        // with its resource name in package:id/scrollView form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
