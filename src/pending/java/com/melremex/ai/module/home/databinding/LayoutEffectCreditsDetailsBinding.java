/*
 * Inflates layout_effect_credits_details and binds its BLConstraintLayout root and nine required
 * children to typed fields. The children are three BLView fields (pointsDetailsDivider1 to 3) and
 * six AppCompatTextView fields. inflate builds the tree and passes it to bind. bind calls b_2.a
 * with the root and each id in turn, stops at the first null result, and otherwise hands all nine
 * results to the private constructor. A returned binding therefore holds a non-null value in every
 * field, while a failed bind throws a NullPointerException naming the id that produced null.
 * getRoot implements the method declared by a_2.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.melremex.ai.module.home.R;

import w0.a_2;
import w0.b_2;

public final class LayoutEffectCreditsDetailsBinding implements a_2 {
    @NonNull
    private final BLConstraintLayout rootView;
    @NonNull
    public final BLView pointsDetailsDivider1;
    @NonNull
    public final BLView pointsDetailsDivider2;
    @NonNull
    public final BLView pointsDetailsDivider3;
    @NonNull
    public final AppCompatTextView tvPhotoConfig;
    @NonNull
    public final AppCompatTextView tvPhotoConfigLabel;
    @NonNull
    public final AppCompatTextView tvPhotoNum;
    @NonNull
    public final AppCompatTextView tvPhotoNumLabel;
    @NonNull
    public final AppCompatTextView tvPoints;
    @NonNull
    public final AppCompatTextView tvPointsConsumeDetails;
    /**
     * Private, so instances come only from bind, which calls this after all nine results were
     * non-null.
     */
    private LayoutEffectCreditsDetailsBinding(@NonNull BLConstraintLayout rootView,
            @NonNull BLView pointsDetailsDivider1, @NonNull BLView pointsDetailsDivider2,
            @NonNull BLView pointsDetailsDivider3, @NonNull AppCompatTextView tvPhotoConfig,
            @NonNull AppCompatTextView tvPhotoConfigLabel, @NonNull AppCompatTextView tvPhotoNum,
            @NonNull AppCompatTextView tvPhotoNumLabel, @NonNull AppCompatTextView tvPoints,
            @NonNull AppCompatTextView tvPointsConsumeDetails) {
        this.rootView = rootView;
        this.pointsDetailsDivider1 = pointsDetailsDivider1;
        this.pointsDetailsDivider2 = pointsDetailsDivider2;
        this.pointsDetailsDivider3 = pointsDetailsDivider3;
        this.tvPhotoConfig = tvPhotoConfig;
        this.tvPhotoConfigLabel = tvPhotoConfigLabel;
        this.tvPhotoNum = tvPhotoNum;
        this.tvPhotoNumLabel = tvPhotoNumLabel;
        this.tvPoints = tvPoints;
        this.tvPointsConsumeDetails = tvPointsConsumeDetails;
    }
    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LayoutEffectCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LayoutEffectCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only contributes layout params during inflation.
        // Attaching is done by the addView call below, which throws a NullPointerException if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.layout_effect_credits_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LayoutEffectCreditsDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before calling b_2.a, so a null result breaks out with id naming
        // that step. For example, if the three dividers and tvPhotoConfig come back non-null but
        // tvPhotoConfigLabel is null, id is R.id.tvPhotoConfigLabel and the remaining four ids are
        // never passed to b_2.a.
        missingId: {
            id = R.id.pointsDetailsDivider1;
            // The returned value is cast to BLView, so a view of another class under this id ends
            // in ClassCastException rather than the missing-id error. The text-view steps below
            // are cast the same way.
            BLView pointsDetailsDivider1 = (BLView) b_2.a(rootView, id);
            if (pointsDetailsDivider1 == null) {
                break missingId;
            }
            id = R.id.pointsDetailsDivider2;
            BLView pointsDetailsDivider2 = (BLView) b_2.a(rootView, id);
            if (pointsDetailsDivider2 == null) {
                break missingId;
            }
            id = R.id.pointsDetailsDivider3;
            BLView pointsDetailsDivider3 = (BLView) b_2.a(rootView, id);
            if (pointsDetailsDivider3 == null) {
                break missingId;
            }
            id = R.id.tvPhotoConfig;
            AppCompatTextView tvPhotoConfig = (AppCompatTextView) b_2.a(rootView, id);
            if (tvPhotoConfig == null) {
                break missingId;
            }
            id = R.id.tvPhotoConfigLabel;
            AppCompatTextView tvPhotoConfigLabel = (AppCompatTextView) b_2.a(rootView, id);
            if (tvPhotoConfigLabel == null) {
                break missingId;
            }
            id = R.id.tvPhotoNum;
            AppCompatTextView tvPhotoNum = (AppCompatTextView) b_2.a(rootView, id);
            if (tvPhotoNum == null) {
                break missingId;
            }
            id = R.id.tvPhotoNumLabel;
            AppCompatTextView tvPhotoNumLabel = (AppCompatTextView) b_2.a(rootView, id);
            if (tvPhotoNumLabel == null) {
                break missingId;
            }
            id = R.id.tvPoints;
            AppCompatTextView tvPoints = (AppCompatTextView) b_2.a(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }
            id = R.id.tvPointsConsumeDetails;
            AppCompatTextView tvPointsConsumeDetails = (AppCompatTextView) b_2.a(rootView, id);
            if (tvPointsConsumeDetails == null) {
                break missingId;
            }
            // Reached only when all nine results were non-null. The root itself must be a
            // BLConstraintLayout or this cast throws.
            return new LayoutEffectCreditsDetailsBinding((BLConstraintLayout) rootView,
                    pointsDetailsDivider1, pointsDetailsDivider2, pointsDetailsDivider3, tvPhotoConfig,
                    tvPhotoConfigLabel, tvPhotoNum, tvPhotoNumLabel, tvPoints, tvPointsConsumeDetails);
        }
        // Resolves the failing id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
