/*
 * Binds the views of the fragment_create_video_new layout to typed, final fields, so callers reach
 * twenty widgets without repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required id under that root in a fixed order and hands the
 * results to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. Because bind throws instead of returning a partial result, a built instance holds a
 * non-null reference in every field, and its root must be a NestedScrollView because bind casts it
 * to that type.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.melremex.ai.module.common.widget.SimpleGridView;
import com.melremex.ai.module.create.video.R;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot. The
 * public fields are final and set once, so a binding stays tied to the view tree it was built
 * from.
 */
public final class FragmentCreateVideoNewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose covariant return type lets callers use
     * NestedScrollView methods without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final BLConstraintLayout freeTaskContainer;

    @NonNull
    public final SimpleGridView gvNumOfGen;

    @NonNull
    public final SimpleGridView gvQuality;

    @NonNull
    public final SimpleGridView gvRatio;

    @NonNull
    public final BLConstraintLayout intelligentAudioContainer;

    @NonNull
    public final AppCompatImageView ivDetailIcon;

    @NonNull
    public final AppCompatImageView ivDetailSubscribeIcon;

    @NonNull
    public final BLImageView ivFreeTaskIcon;

    @NonNull
    public final BLImageView ivIntelligentAudioIcon;

    @NonNull
    public final AppCompatImageView ivIntelligentAudioNewTag;

    @NonNull
    public final RecyclerView modelSelectedRecycler;

    @NonNull
    public final View space;

    @NonNull
    public final SwitchCompat switchFreeTask;

    @NonNull
    public final SwitchCompat switchIntelligentAudio;

    @NonNull
    public final AppCompatTextView tvAspectRatio;

    @NonNull
    public final TextView tvIntelligentAudioTitle;

    @NonNull
    public final AppCompatTextView tvModelLabel;

    @NonNull
    public final AppCompatTextView tvNumOfGen;

    @NonNull
    public final AppCompatTextView tvQuality;

    @NonNull
    public final TextView tvSelectTaskControlTitle;

    /**
     * Private so that instances come only from bind, which guarantees every argument is a view
     * found under rootView. The constructor only stores references and runs no checks of its own.
     */
    private FragmentCreateVideoNewBinding(@NonNull NestedScrollView rootView,
        @NonNull BLConstraintLayout freeTaskContainer, @NonNull SimpleGridView gvNumOfGen,
        @NonNull SimpleGridView gvQuality, @NonNull SimpleGridView gvRatio,
        @NonNull BLConstraintLayout intelligentAudioContainer,
        @NonNull AppCompatImageView ivDetailIcon, @NonNull AppCompatImageView ivDetailSubscribeIcon,
        @NonNull BLImageView ivFreeTaskIcon, @NonNull BLImageView ivIntelligentAudioIcon,
        @NonNull AppCompatImageView ivIntelligentAudioNewTag,
        @NonNull RecyclerView modelSelectedRecycler, @NonNull View space,
        @NonNull SwitchCompat switchFreeTask, @NonNull SwitchCompat switchIntelligentAudio,
        @NonNull AppCompatTextView tvAspectRatio, @NonNull TextView tvIntelligentAudioTitle,
        @NonNull AppCompatTextView tvModelLabel, @NonNull AppCompatTextView tvNumOfGen,
        @NonNull AppCompatTextView tvQuality, @NonNull TextView tvSelectTaskControlTitle) {
        this.rootView = rootView;
        this.freeTaskContainer = freeTaskContainer;
        this.gvNumOfGen = gvNumOfGen;
        this.gvQuality = gvQuality;
        this.gvRatio = gvRatio;
        this.intelligentAudioContainer = intelligentAudioContainer;
        this.ivDetailIcon = ivDetailIcon;
        this.ivDetailSubscribeIcon = ivDetailSubscribeIcon;
        this.ivFreeTaskIcon = ivFreeTaskIcon;
        this.ivIntelligentAudioIcon = ivIntelligentAudioIcon;
        this.ivIntelligentAudioNewTag = ivIntelligentAudioNewTag;
        this.modelSelectedRecycler = modelSelectedRecycler;
        this.space = space;
        this.switchFreeTask = switchFreeTask;
        this.switchIntelligentAudio = switchIntelligentAudio;
        this.tvAspectRatio = tvAspectRatio;
        this.tvIntelligentAudioTitle = tvIntelligentAudioTitle;
        this.tvModelLabel = tvModelLabel;
        this.tvNumOfGen = tvNumOfGen;
        this.tvQuality = tvQuality;
        this.tvSelectTaskControlTitle = tvSelectTaskControlTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, the root's layout attributes
     * from the XML are not resolved against any container, so whoever later adds the root to a
     * view group must supply layout parameters.
     */
    @NonNull
    public static FragmentCreateVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment turned off even when attachToParent is true, then adds the root by
     * hand. Passing parent still lets the inflater build layout parameters for that parent. Adding
     * separately means the view returned by the inflater is the layout's own root rather than the
     * parent, which is what bind needs. When attachToParent is true, parent must not be null, or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentCreateVideoNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_video_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs only after any addView, so if a lookup fails the root has already been
        // attached to the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, for example one a fragment inflated itself.
     * The labeled block lets each failed lookup jump straight to the error path with id still
     * holding the id that failed, so one throw site serves all twenty checks.
     */
    @NonNull
    public static FragmentCreateVideoNewBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last assigned value survives the break and names the
        // missing view.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first miss. If both gvQuality and
            // tvQuality were absent, only gvQuality would be reported.
            id = R.id.freeTaskContainer;
            // findChildViewById searches beneath rootView and yields null when no view with this
            // id exists there, which is what each null check catches.
            BLConstraintLayout freeTaskContainer = ViewBindings.findChildViewById(rootView, id);
            if (freeTaskContainer == null) {
                break missingId;
            }

            id = R.id.gvNumOfGen;
            // The result is assigned to a typed variable, so a view that has this id but is of
            // another class fails with ClassCastException rather than with the missing-id message.
            SimpleGridView gvNumOfGen = ViewBindings.findChildViewById(rootView, id);
            if (gvNumOfGen == null) {
                break missingId;
            }

            id = R.id.gvQuality;
            SimpleGridView gvQuality = ViewBindings.findChildViewById(rootView, id);
            if (gvQuality == null) {
                break missingId;
            }

            id = R.id.gvRatio;
            SimpleGridView gvRatio = ViewBindings.findChildViewById(rootView, id);
            if (gvRatio == null) {
                break missingId;
            }

            id = R.id.intelligentAudioContainer;
            BLConstraintLayout intelligentAudioContainer = ViewBindings.findChildViewById(rootView, id);
            if (intelligentAudioContainer == null) {
                break missingId;
            }

            id = R.id.ivDetailIcon;
            AppCompatImageView ivDetailIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailIcon == null) {
                break missingId;
            }

            id = R.id.ivDetailSubscribeIcon;
            AppCompatImageView ivDetailSubscribeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailSubscribeIcon == null) {
                break missingId;
            }

            id = R.id.ivFreeTaskIcon;
            BLImageView ivFreeTaskIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFreeTaskIcon == null) {
                break missingId;
            }

            id = R.id.ivIntelligentAudioIcon;
            BLImageView ivIntelligentAudioIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIntelligentAudioIcon == null) {
                break missingId;
            }

            id = R.id.ivIntelligentAudioNewTag;
            AppCompatImageView ivIntelligentAudioNewTag = ViewBindings.findChildViewById(rootView, id);
            if (ivIntelligentAudioNewTag == null) {
                break missingId;
            }

            id = R.id.modelSelectedRecycler;
            RecyclerView modelSelectedRecycler = ViewBindings.findChildViewById(rootView, id);
            if (modelSelectedRecycler == null) {
                break missingId;
            }

            id = R.id.space;
            // Even a plain View with this id is required: removing it from the layout makes bind
            // throw, just as removing any widget would.
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.switchFreeTask;
            SwitchCompat switchFreeTask = ViewBindings.findChildViewById(rootView, id);
            if (switchFreeTask == null) {
                break missingId;
            }

            id = R.id.switchIntelligentAudio;
            SwitchCompat switchIntelligentAudio = ViewBindings.findChildViewById(rootView, id);
            if (switchIntelligentAudio == null) {
                break missingId;
            }

            id = R.id.tvAspectRatio;
            AppCompatTextView tvAspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvAspectRatio == null) {
                break missingId;
            }

            id = R.id.tvIntelligentAudioTitle;
            TextView tvIntelligentAudioTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntelligentAudioTitle == null) {
                break missingId;
            }

            id = R.id.tvModelLabel;
            AppCompatTextView tvModelLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvModelLabel == null) {
                break missingId;
            }

            id = R.id.tvNumOfGen;
            AppCompatTextView tvNumOfGen = ViewBindings.findChildViewById(rootView, id);
            if (tvNumOfGen == null) {
                break missingId;
            }

            id = R.id.tvQuality;
            AppCompatTextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.tvSelectTaskControlTitle;
            TextView tvSelectTaskControlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTaskControlTitle == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast throws ClassCastException
            // if the layout root is not a NestedScrollView, whatever the outcome of the id checks.
            return new FragmentCreateVideoNewBinding((NestedScrollView) rootView, freeTaskContainer,
                gvNumOfGen, gvQuality, gvRatio, intelligentAudioContainer, ivDetailIcon,
                ivDetailSubscribeIcon, ivFreeTaskIcon, ivIntelligentAudioIcon,
                ivIntelligentAudioNewTag, modelSelectedRecycler, space, switchFreeTask,
                switchIntelligentAudio, tvAspectRatio, tvIntelligentAudioTitle, tvModelLabel,
                tvNumOfGen, tvQuality, tvSelectTaskControlTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:id/entry. For a missing tvQuality, the message is "Missing required
        // view with ID:" followed by a name ending in id/tvQuality.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
