/*
 * Binds the fragment_generate_common_part layout to twenty typed final fields. Its
 * ConstraintLayout root holds two CommonButtons, a CommonEditTextLayout, a SwitchCompat, nested
 * containers, icons, preview images, titles and a plain spacer view. Both inflate overloads
 * inflate the layout without attaching, optionally add it to a parent, then hand it to bind. bind
 * looks up each child by id in a fixed order through nested null checks and stops at the first one
 * missing. Only when every lookup succeeds does it pass the views to the private constructor,
 * which stores them for the binding's lifetime.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.input.CommonEditTextLayout;
import com.melremex.ai.module.create.video.R;
import com.melremex.ai.module.create.video.widget.button.CommonButton;

/**
 * Instances come only from bind, since the constructor is private; every field is non-null and
 * never reassigned after construction.
 */
public final class FragmentGenerateCommonPartBinding implements ViewBinding {
    @NonNull
    public final CommonButton btGuide;
    @NonNull
    public final CommonButton btPrompt;
    @NonNull
    public final ConstraintLayout callMeasureContainer;
    @NonNull
    public final ConstraintLayout createDescContainer;
    @NonNull
    public final CommonEditTextLayout etCreativityDescLayout;
    @NonNull
    public final ConstraintLayout freeTaskContainer;
    @NonNull
    public final AppCompatImageView ivDetailIcon;
    @NonNull
    public final AppCompatImageView ivDetailSubscribeIcon;
    @NonNull
    public final AppCompatImageView ivImage2videoBottomTipIcon;
    @NonNull
    public final LinearLayout ivMeasureContainer;
    @NonNull
    public final ImageView ivSelectCameraControlPreview;
    @NonNull
    public final ImageView ivSelectTaskControlPreview;
    @NonNull
    public final LinearLayout lvMeasureContainer;
    /**
     * Kept private and exposed through getRoot, as ViewBinding requires; unlike the other fields
     * it is the bound view itself, not a looked-up descendant.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so bind stores whatever view carries R.id.space without a cast.
     */
    @NonNull
    public final View space;
    @NonNull
    public final SwitchCompat switchFreeTask;
    @NonNull
    public final TextView tvDescModelTitle;
    @NonNull
    public final TextView tvImage2videoBottomTip;
    @NonNull
    public final TextView tvSelectCameraControlTitle;
    @NonNull
    public final TextView tvSelectTaskControlTitle;

    /**
     * bind passes the views by position, so parameter order must match the fields they fill. The
     * two CommonButton, three child ConstraintLayout, three AppCompatImageView, two LinearLayout,
     * two ImageView and four TextView parameters share types, so swapping two of them would still
     * compile but bind the wrong views.
     */
    private FragmentGenerateCommonPartBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CommonButton commonButton, @NonNull CommonButton commonButton2, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull CommonEditTextLayout commonEditTextLayout, @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull View view, @NonNull SwitchCompat switchCompat, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.btGuide = commonButton;
        this.btPrompt = commonButton2;
        this.callMeasureContainer = constraintLayout2;
        this.createDescContainer = constraintLayout3;
        this.etCreativityDescLayout = commonEditTextLayout;
        this.freeTaskContainer = constraintLayout4;
        this.ivDetailIcon = appCompatImageView;
        this.ivDetailSubscribeIcon = appCompatImageView2;
        this.ivImage2videoBottomTipIcon = appCompatImageView3;
        this.ivMeasureContainer = linearLayout;
        this.ivSelectCameraControlPreview = imageView;
        this.ivSelectTaskControlPreview = imageView2;
        this.lvMeasureContainer = linearLayout2;
        this.space = view;
        this.switchFreeTask = switchCompat;
        this.tvDescModelTitle = textView;
        this.tvImage2videoBottomTip = textView2;
        this.tvSelectCameraControlTitle = textView3;
        this.tvSelectTaskControlTitle = textView4;
    }

    @NonNull
    public static FragmentGenerateCommonPartBinding bind(@NonNull View view) {
        // Declared ahead of the chain because it is assigned inside the combined condition that
        // also checks lvMeasureContainer.
        View spaceView;
        // id is overwritten before each lookup, so at the throw it names the first view not found.
        // For example, if btGuide and btPrompt resolve but callMeasureContainer does not, the
        // message ends with callMeasureContainer's resource name and no later lookups run.
        int id = R.id.btGuide;
        CommonButton commonButton = (CommonButton) ViewBindings.findChildViewById(view, id);
        if (commonButton != null) {
            id = R.id.btPrompt;
            CommonButton commonButton2 = (CommonButton) ViewBindings.findChildViewById(view, id);
            if (commonButton2 != null) {
                id = R.id.callMeasureContainer;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.createDescContainer;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout2 != null) {
                        id = R.id.etCreativityDescLayout;
                        CommonEditTextLayout commonEditTextLayout = (CommonEditTextLayout) ViewBindings.findChildViewById(view, id);
                        if (commonEditTextLayout != null) {
                            id = R.id.freeTaskContainer;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout3 != null) {
                                id = R.id.ivDetailIcon;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView != null) {
                                    id = R.id.ivDetailSubscribeIcon;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatImageView2 != null) {
                                        id = R.id.ivImage2videoBottomTipIcon;
                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatImageView3 != null) {
                                            id = R.id.ivMeasureContainer;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                id = R.id.ivSelectCameraControlPreview;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView != null) {
                                                    id = R.id.ivSelectTaskControlPreview;
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView2 != null) {
                                                        id = R.id.lvMeasureContainer;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        // The && short-circuits, so the space lookup runs
                                                        // only after lvMeasureContainer was found; assigning
                                                        // id inside the call keeps the error message right
                                                        // when space is the missing view.
                                                        if (linearLayout2 != null && (spaceView = ViewBindings.findChildViewById(view, (id = R.id.space))) != null) {
                                                            id = R.id.switchFreeTask;
                                                            SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                            if (switchCompat != null) {
                                                                id = R.id.tvDescModelTitle;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView != null) {
                                                                    id = R.id.tvImage2videoBottomTip;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView2 != null) {
                                                                        id = R.id.tvSelectCameraControlTitle;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView3 != null) {
                                                                            id = R.id.tvSelectTaskControlTitle;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView4 != null) {
                                                                                // Reached only after all nineteen child lookups
                                                                                // succeed; the root is cast rather than searched, so
                                                                                // it must be a ConstraintLayout or a
                                                                                // ClassCastException is thrown here.
                                                                                return new FragmentGenerateCommonPartBinding((ConstraintLayout) view, commonButton, commonButton2, constraintLayout, constraintLayout2, commonEditTextLayout, constraintLayout3, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, imageView, imageView2, linearLayout2, spaceView, switchCompat, textView, textView2, textView3, textView4);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the numeric id into its
        // resource name for the message, and the exception type is NullPointerException even
        // though the cause is a layout that lacks a required id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentGenerateCommonPartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root gets no parent layout parameters and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentGenerateCommonPartBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; passing false keeps the inflater from
        // attaching, while a non-null viewGroup still supplies layout parameters for the root.
        View inflate = layoutInflater.inflate(R.layout.fragment_generate_common_part, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true; the view is added before
            // bind runs, so a missing child throws after the view is already in the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the field reference set at construction, which is the view that was passed to
        // bind.
        return this.rootView;
    }
}
