/*
 * Wraps the view tree of the fragment_partial_redraw layout in typed, final fields so the owning
 * screen can reach each child without repeated lookups. Control runs from inflate to bind to the
 * private constructor: inflate builds the tree from the layout resource, bind searches that tree
 * for every child by id, and the constructor stores what bind found. Two children,
 * createPhotoConfigLayout and creditsDetailsLayout, are exposed as nested bindings built by their
 * own bind methods, so their inner views are reached through those objects. Each field is set once
 * and never reassigned, while the views themselves stay owned by whoever holds the tree.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLRadioGroup;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.photo.R;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import com.ws.libs.common.widget.LoadingView;

public final class FragmentPartialRedrawBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot; it is typed ConstraintLayout because bind casts
     * the supplied root to that type before constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnCreateNow;

    @NonNull
    public final BLTextView btnReplace;

    @NonNull
    public final ConstraintLayout clOriginImageLoading;

    @NonNull
    public final BLConstraintLayout clPhotoConfigLabels;

    @NonNull
    public final View configDimView;

    @NonNull
    public final BLView createNowBgView;

    /**
     * Not a View but a nested binding whose root is the child found under the
     * createPhotoConfigLayout id; the views inside that included layout are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final LayoutRedrawPhotoConfigBinding createPhotoConfigLayout;

    /**
     * Nested binding over the child with the creditsDetailsLayout id, built the same way as
     * createPhotoConfigLayout, so its inner views live on that binding rather than here.
     */
    @NonNull
    public final LayoutPhotoPointsDetailsBinding creditsDetailsLayout;

    @NonNull
    public final View detailsDimView;

    @NonNull
    public final View divider;

    @NonNull
    public final BLFrameLayout flBrushSize;

    @NonNull
    public final FrameLayout flEmpty;

    @NonNull
    public final AppCompatImageView ivCancelOriginImageLoading;

    @NonNull
    public final AppCompatImageView ivCancelUploading;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final LoadingView ivOriginImageLoading;

    @NonNull
    public final AppCompatImageView ivRedo;

    @NonNull
    public final AppCompatImageView ivTogglePointsDetails;

    @NonNull
    public final AppCompatImageView ivUndo;

    @NonNull
    public final AnimatedWebpImageView ivUploading;

    @NonNull
    public final BLLinearLayout llDescContent;

    @NonNull
    public final ConstraintLayout llUploading;

    @NonNull
    public final View maskView;

    /**
     * Editing surface from the photoeditor library, found by id like the other children; this
     * class only stores the reference and configures nothing on it.
     */
    @NonNull
    public final PhotoEditorView photoEditorView;

    @NonNull
    public final BLRadioButton rbBrushRedraw;

    @NonNull
    public final AppCompatRadioButton rbEraser;

    @NonNull
    public final AppCompatRadioButton rbPaint;

    @NonNull
    public final AppCompatRadioButton rbSelection;

    @NonNull
    public final BLRadioButton rbTextRedraw;

    @NonNull
    public final BLView redoUndoBgView;

    /**
     * A ConstraintLayout Group holds no drawing of its own and applies its visibility to the views
     * it references, so toggling this one field can show or hide several views at once.
     */
    @NonNull
    public final Group redoUndoGroup;

    @NonNull
    public final View redrawAreaBgView;

    @NonNull
    public final BLRadioGroup rgRedrawTools;

    @NonNull
    public final BLRadioGroup rgRedrawType;

    @NonNull
    public final RecyclerView rvPhotoConfigLabels;

    /**
     * Stored as found; its range and listeners are not set here, so any configuration must be
     * applied by the code that uses the binding.
     */
    @NonNull
    public final AppCompatSeekBar sbBrushSize;

    @NonNull
    public final Space space;

    @NonNull
    public final AppCompatTextView tvConsumeDetails;

    @NonNull
    public final AppCompatTextView tvDescContent;

    @NonNull
    public final AppCompatTextView tvOriginImageLoading;

    @NonNull
    public final AppCompatTextView tvPolicyTips;

    @NonNull
    public final AppCompatTextView tvSwitchMode;

    @NonNull
    public final AppCompatTextView tvUploadTips;

    @NonNull
    public final AppCompatTextView tvUploading;

    /**
     * Private, so bind is the only path that builds an instance; bind passes the arguments in
     * exactly this order after checking each for null, and the body only copies them into the
     * matching fields.
     */
    private FragmentPartialRedrawBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnCreateNow, @NonNull BLTextView btnReplace,
            @NonNull ConstraintLayout clOriginImageLoading,
            @NonNull BLConstraintLayout clPhotoConfigLabels, @NonNull View configDimView,
            @NonNull BLView createNowBgView,
            @NonNull LayoutRedrawPhotoConfigBinding createPhotoConfigLayout,
            @NonNull LayoutPhotoPointsDetailsBinding creditsDetailsLayout,
            @NonNull View detailsDimView, @NonNull View divider, @NonNull BLFrameLayout flBrushSize,
            @NonNull FrameLayout flEmpty, @NonNull AppCompatImageView ivCancelOriginImageLoading,
            @NonNull AppCompatImageView ivCancelUploading, @NonNull AppCompatImageView ivExpand,
            @NonNull LoadingView ivOriginImageLoading, @NonNull AppCompatImageView ivRedo,
            @NonNull AppCompatImageView ivTogglePointsDetails, @NonNull AppCompatImageView ivUndo,
            @NonNull AnimatedWebpImageView ivUploading, @NonNull BLLinearLayout llDescContent,
            @NonNull ConstraintLayout llUploading, @NonNull View maskView,
            @NonNull PhotoEditorView photoEditorView, @NonNull BLRadioButton rbBrushRedraw,
            @NonNull AppCompatRadioButton rbEraser, @NonNull AppCompatRadioButton rbPaint,
            @NonNull AppCompatRadioButton rbSelection, @NonNull BLRadioButton rbTextRedraw,
            @NonNull BLView redoUndoBgView, @NonNull Group redoUndoGroup,
            @NonNull View redrawAreaBgView, @NonNull BLRadioGroup rgRedrawTools,
            @NonNull BLRadioGroup rgRedrawType, @NonNull RecyclerView rvPhotoConfigLabels,
            @NonNull AppCompatSeekBar sbBrushSize, @NonNull Space space,
            @NonNull AppCompatTextView tvConsumeDetails, @NonNull AppCompatTextView tvDescContent,
            @NonNull AppCompatTextView tvOriginImageLoading,
            @NonNull AppCompatTextView tvPolicyTips, @NonNull AppCompatTextView tvSwitchMode,
            @NonNull AppCompatTextView tvUploadTips, @NonNull AppCompatTextView tvUploading) {
        // Plain field assignments with no checks; adding a view means adding a field, a parameter
        // here, an assignment, a lookup in bind and an argument in bind's constructor call, all
        // kept in the same order.
        this.rootView = rootView;
        this.btnCreateNow = btnCreateNow;
        this.btnReplace = btnReplace;
        this.clOriginImageLoading = clOriginImageLoading;
        this.clPhotoConfigLabels = clPhotoConfigLabels;
        this.configDimView = configDimView;
        this.createNowBgView = createNowBgView;
        this.createPhotoConfigLayout = createPhotoConfigLayout;
        this.creditsDetailsLayout = creditsDetailsLayout;
        this.detailsDimView = detailsDimView;
        this.divider = divider;
        this.flBrushSize = flBrushSize;
        this.flEmpty = flEmpty;
        this.ivCancelOriginImageLoading = ivCancelOriginImageLoading;
        this.ivCancelUploading = ivCancelUploading;
        this.ivExpand = ivExpand;
        this.ivOriginImageLoading = ivOriginImageLoading;
        this.ivRedo = ivRedo;
        this.ivTogglePointsDetails = ivTogglePointsDetails;
        this.ivUndo = ivUndo;
        this.ivUploading = ivUploading;
        this.llDescContent = llDescContent;
        this.llUploading = llUploading;
        this.maskView = maskView;
        this.photoEditorView = photoEditorView;
        this.rbBrushRedraw = rbBrushRedraw;
        this.rbEraser = rbEraser;
        this.rbPaint = rbPaint;
        this.rbSelection = rbSelection;
        this.rbTextRedraw = rbTextRedraw;
        this.redoUndoBgView = redoUndoBgView;
        this.redoUndoGroup = redoUndoGroup;
        this.redrawAreaBgView = redrawAreaBgView;
        this.rgRedrawTools = rgRedrawTools;
        this.rgRedrawType = rgRedrawType;
        this.rvPhotoConfigLabels = rvPhotoConfigLabels;
        this.sbBrushSize = sbBrushSize;
        this.space = space;
        this.tvConsumeDetails = tvConsumeDetails;
        this.tvDescContent = tvDescContent;
        this.tvOriginImageLoading = tvOriginImageLoading;
        this.tvPolicyTips = tvPolicyTips;
        this.tvSwitchMode = tvSwitchMode;
        this.tvUploadTips = tvUploadTips;
        this.tvUploading = tvUploading;
    }

    /**
     * Satisfies the ViewBinding contract, narrowing the return type to ConstraintLayout so callers
     * can use layout-specific methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching; because no parent is given, LayoutInflater
     * has no parent to build layout params from, so layout_ attributes on the layout's root
     * element are not applied.
     */
    @NonNull
    public static FragmentPartialRedrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, since parent.addView is
     * then called directly and a null parent would throw before bind runs.
     */
    @NonNull
    public static FragmentPartialRedrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, because inflating with
        // true returns the parent instead of the new view; passing parent still lets the inflater
        // create fitting layout params for the root.
        View root = inflater.inflate(R.layout.fragment_partial_redraw, parent, false);
        // Attaching by hand keeps root pointing at the inflated layout, which is what bind needs
        // to search; the view is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any failed lookup in bind surfaces here as an exception, after the view may already have
        // been added to the parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, otherwise the cast before construction
     * throws ClassCastException, but only after every lookup has passed.
     * ViewBindings.findChildViewById searches the children below rootView, not rootView itself.
     */
    @NonNull
    public static FragmentPartialRedrawBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found aborts binding with its id.
        int id;
        // Labeled block: each break skips the return at the end and falls to the error path below,
        // where id still holds the value of the lookup that failed.
        missingId: {
            // id is set before every lookup so the error path can report which view was absent;
            // lookups run in alphabetical order of id name, so if both ivRedo and ivUndo were
            // missing, ivRedo is checked first and is the one reported.
            id = R.id.btnCreateNow;
            AppCompatTextView btnCreateNow = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateNow == null) {
                break missingId;
            }

            id = R.id.btnReplace;
            BLTextView btnReplace = ViewBindings.findChildViewById(rootView, id);
            if (btnReplace == null) {
                break missingId;
            }

            id = R.id.clOriginImageLoading;
            ConstraintLayout clOriginImageLoading = ViewBindings.findChildViewById(rootView, id);
            if (clOriginImageLoading == null) {
                break missingId;
            }

            id = R.id.clPhotoConfigLabels;
            BLConstraintLayout clPhotoConfigLabels = ViewBindings.findChildViewById(rootView, id);
            if (clPhotoConfigLabels == null) {
                break missingId;
            }

            id = R.id.configDimView;
            View configDimView = ViewBindings.findChildViewById(rootView, id);
            if (configDimView == null) {
                break missingId;
            }

            id = R.id.createNowBgView;
            BLView createNowBgView = ViewBindings.findChildViewById(rootView, id);
            if (createNowBgView == null) {
                break missingId;
            }

            id = R.id.createPhotoConfigLayout;
            // The included layout is looked up as a plain View because only its root is needed
            // here; its own binding does the inner lookups.
            View createPhotoConfigLayout = ViewBindings.findChildViewById(rootView, id);
            if (createPhotoConfigLayout == null) {
                break missingId;
            }
            // If the nested bind finds one of its own children missing, it throws from inside that
            // call with the inner id, rather than breaking to this block's error path.
            LayoutRedrawPhotoConfigBinding bindingCreatePhotoConfigLayout = LayoutRedrawPhotoConfigBinding.bind(createPhotoConfigLayout);

            id = R.id.creditsDetailsLayout;
            View creditsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (creditsDetailsLayout == null) {
                break missingId;
            }
            // Same pattern as createPhotoConfigLayout: find the include's root, then let
            // LayoutPhotoPointsDetailsBinding bind its children, which can throw with an id from
            // the included layout.
            LayoutPhotoPointsDetailsBinding bindingCreditsDetailsLayout = LayoutPhotoPointsDetailsBinding.bind(creditsDetailsLayout);

            id = R.id.detailsDimView;
            View detailsDimView = ViewBindings.findChildViewById(rootView, id);
            if (detailsDimView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flBrushSize;
            BLFrameLayout flBrushSize = ViewBindings.findChildViewById(rootView, id);
            if (flBrushSize == null) {
                break missingId;
            }

            id = R.id.flEmpty;
            FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
            if (flEmpty == null) {
                break missingId;
            }

            id = R.id.ivCancelOriginImageLoading;
            AppCompatImageView ivCancelOriginImageLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelOriginImageLoading == null) {
                break missingId;
            }

            id = R.id.ivCancelUploading;
            AppCompatImageView ivCancelUploading = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelUploading == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.ivOriginImageLoading;
            LoadingView ivOriginImageLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginImageLoading == null) {
                break missingId;
            }

            id = R.id.ivRedo;
            AppCompatImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
            if (ivRedo == null) {
                break missingId;
            }

            id = R.id.ivTogglePointsDetails;
            AppCompatImageView ivTogglePointsDetails = ViewBindings.findChildViewById(rootView, id);
            if (ivTogglePointsDetails == null) {
                break missingId;
            }

            id = R.id.ivUndo;
            AppCompatImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
            if (ivUndo == null) {
                break missingId;
            }

            id = R.id.ivUploading;
            AnimatedWebpImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
            if (ivUploading == null) {
                break missingId;
            }

            id = R.id.llDescContent;
            BLLinearLayout llDescContent = ViewBindings.findChildViewById(rootView, id);
            if (llDescContent == null) {
                break missingId;
            }

            id = R.id.llUploading;
            ConstraintLayout llUploading = ViewBindings.findChildViewById(rootView, id);
            if (llUploading == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            // A failure here reports photoEditorView even when later ids are also missing, because
            // the search stops at the first null.
            id = R.id.photoEditorView;
            PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
            if (photoEditorView == null) {
                break missingId;
            }

            id = R.id.rbBrushRedraw;
            BLRadioButton rbBrushRedraw = ViewBindings.findChildViewById(rootView, id);
            if (rbBrushRedraw == null) {
                break missingId;
            }

            id = R.id.rbEraser;
            AppCompatRadioButton rbEraser = ViewBindings.findChildViewById(rootView, id);
            if (rbEraser == null) {
                break missingId;
            }

            id = R.id.rbPaint;
            AppCompatRadioButton rbPaint = ViewBindings.findChildViewById(rootView, id);
            if (rbPaint == null) {
                break missingId;
            }

            id = R.id.rbSelection;
            AppCompatRadioButton rbSelection = ViewBindings.findChildViewById(rootView, id);
            if (rbSelection == null) {
                break missingId;
            }

            id = R.id.rbTextRedraw;
            BLRadioButton rbTextRedraw = ViewBindings.findChildViewById(rootView, id);
            if (rbTextRedraw == null) {
                break missingId;
            }

            id = R.id.redoUndoBgView;
            BLView redoUndoBgView = ViewBindings.findChildViewById(rootView, id);
            if (redoUndoBgView == null) {
                break missingId;
            }

            id = R.id.redoUndoGroup;
            // A Group is found by id like any view; the lookup confirms only that it exists, not
            // which views it references.
            Group redoUndoGroup = ViewBindings.findChildViewById(rootView, id);
            if (redoUndoGroup == null) {
                break missingId;
            }

            id = R.id.redrawAreaBgView;
            View redrawAreaBgView = ViewBindings.findChildViewById(rootView, id);
            if (redrawAreaBgView == null) {
                break missingId;
            }

            id = R.id.rgRedrawTools;
            BLRadioGroup rgRedrawTools = ViewBindings.findChildViewById(rootView, id);
            if (rgRedrawTools == null) {
                break missingId;
            }

            id = R.id.rgRedrawType;
            BLRadioGroup rgRedrawType = ViewBindings.findChildViewById(rootView, id);
            if (rgRedrawType == null) {
                break missingId;
            }

            id = R.id.rvPhotoConfigLabels;
            RecyclerView rvPhotoConfigLabels = ViewBindings.findChildViewById(rootView, id);
            if (rvPhotoConfigLabels == null) {
                break missingId;
            }

            id = R.id.sbBrushSize;
            AppCompatSeekBar sbBrushSize = ViewBindings.findChildViewById(rootView, id);
            if (sbBrushSize == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvConsumeDetails;
            AppCompatTextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvConsumeDetails == null) {
                break missingId;
            }

            id = R.id.tvDescContent;
            AppCompatTextView tvDescContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDescContent == null) {
                break missingId;
            }

            id = R.id.tvOriginImageLoading;
            AppCompatTextView tvOriginImageLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginImageLoading == null) {
                break missingId;
            }

            id = R.id.tvPolicyTips;
            AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyTips == null) {
                break missingId;
            }

            id = R.id.tvSwitchMode;
            AppCompatTextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchMode == null) {
                break missingId;
            }

            id = R.id.tvUploadTips;
            AppCompatTextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadTips == null) {
                break missingId;
            }

            id = R.id.tvUploading;
            AppCompatTextView tvUploading = ViewBindings.findChildViewById(rootView, id);
            if (tvUploading == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null, so each constructor argument
            // is non-null; the cast is the one point where a root of the wrong type fails.
            return new FragmentPartialRedrawBinding((ConstraintLayout) rootView, btnCreateNow,
                    btnReplace, clOriginImageLoading, clPhotoConfigLabels, configDimView,
                    createNowBgView, bindingCreatePhotoConfigLayout, bindingCreditsDetailsLayout,
                    detailsDimView, divider, flBrushSize, flEmpty, ivCancelOriginImageLoading,
                    ivCancelUploading, ivExpand, ivOriginImageLoading, ivRedo, ivTogglePointsDetails,
                    ivUndo, ivUploading, llDescContent, llUploading, maskView, photoEditorView,
                    rbBrushRedraw, rbEraser, rbPaint, rbSelection, rbTextRedraw, redoUndoBgView,
                    redoUndoGroup, redrawAreaBgView, rgRedrawTools, rgRedrawType, rvPhotoConfigLabels,
                    sbBrushSize, space, tvConsumeDetails, tvDescContent, tvOriginImageLoading,
                    tvPolicyTips, tvSwitchMode, tvUploadTips, tvUploading);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name; for the
        // last lookup the message would read "Missing required view with ID: " followed by a name
        // ending in id/tvUploading.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull return promise; callers see an
        // unchecked exception at binding time rather than a later null when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
