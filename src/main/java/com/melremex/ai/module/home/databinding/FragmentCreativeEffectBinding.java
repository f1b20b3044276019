/*
 * Connects the views of the fragment_creative_effect layout to typed fields, so callers do not
 * have to look up IDs themselves. Callers get an instance from inflate, which inflates the layout,
 * or from bind, which takes a view tree that already exists. bind looks up each required child by
 * ID, in field order, and wraps three included sub-layouts in their own binding classes. The
 * private constructor then stores every reference in a final field. The first missing ID stops the
 * process with a NullPointerException that names that ID, so a caller never gets an object with
 * some fields left empty.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.effect.databinding.LayoutEffectCreditsDetailsBinding;
import com.melremex.ai.module.home.R;
import com.ws.libs.common.widget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The only way to get an instance is through the static inflate or bind methods, because the
 * constructor is private. Each public field is final and is set once, so the references stay fixed
 * for the life of the binding. If the view tree is inflated again, a new binding has to be built
 * from the new root.
 */
public final class FragmentCreativeEffectBinding implements ViewBinding {
  /**
   * This is the top view of the layout, returned by getRoot. It is stored as a ConstraintLayout
   * because bind casts the root it is given to that type before calling the constructor.
   */
  private final ConstraintLayout rootView;

  /**
   * The declared type of each field must match the class the layout XML really inflates for that
   * ID. findChildViewById is generic, so a mismatch shows up as a ClassCastException in bind, not
   * as a missing view.
   */
  public final LinearLayout btnCreateNow;

  /**
   * BLConstraintLayout, BLFrameLayout, BLImageView, BLLinearLayout and BLView come from a separate
   * background-drawing widget library. If the XML element is changed to a plain Android class, the
   * field type here must change with it.
   */
  public final BLConstraintLayout clImageLoading;

  public final BLConstraintLayout clPhotoConfigLabels;

  /**
   * Each field containing "Twin" has a counterpart of the same type without it, for example
   * clTwinUploading and clUploading, or ivTwinBlur and ivBlur. bind looks up both members of a
   * pair separately, so the layout must contain both, even if only one is shown at a time.
   */
  public final BLConstraintLayout clTwinImageLoading;

  public final ConstraintLayout clTwinUploadImage;

  public final BLConstraintLayout clTwinUploading;

  public final ConstraintLayout clUploadImage;

  public final BLConstraintLayout clUploading;

  public final View configDimView;

  public final BLView createNowBgView;

  /**
   * This field holds a nested binding rather than a raw View. bind finds the included layout's
   * container by ID and passes it to LayoutCreativeEffectConfigBinding.bind, so the sub-layout's
   * children are reached through this object.
   */
  public final LayoutCreativeEffectConfigBinding creativeEffectConfigLayout;

  /**
   * This is a nested binding whose class comes from the effect module's databinding package, not
   * the home module's. The included layout belongs to that other module, but its container ID is
   * still resolved through this module's R class.
   */
  public final LayoutEffectCreditsDetailsBinding creditsDetailsLayout;

  public final View detailsDimView;

  /**
   * This is the third nested binding and is built the same way as the other two. Its container
   * must carry the effectVeilLayout ID, or bind fails before building it.
   */
  public final LayoutVeilCreativeEffectBinding effectVeilLayout;

  public final FrameLayout flDelete;

  public final BLFrameLayout flEmpty;

  public final FrameLayout flReplace;

  public final FrameLayout flTwinDelete;

  public final BLFrameLayout flTwinEmpty;

  public final FrameLayout flTwinReplace;

  public final View guideView;

  public final AppCompatImageView ivAudioCover;

  public final AppCompatImageView ivBlur;

  public final AppCompatImageView ivCancelImageLoading;

  public final AppCompatImageView ivCancelTwinImageLoading;

  public final AppCompatImageView ivCancelTwinUploading;

  public final AppCompatImageView ivCancelUploading;

  public final AppCompatImageView ivExpand;

  public final BLImageView ivFirstThumbnail;

  /**
   * Both loading indicators are declared as LoadingView from a shared widget library, not as an
   * ImageView, even though their names start with iv. The layout must use that class at these IDs.
   */
  public final LoadingView ivImageLoading;

  public final BLImageView ivLastThumbnail;

  public final AppCompatImageView ivPointsIcon;

  public final AppCompatImageView ivSwitch;

  public final AppCompatImageView ivTogglePointsDetails;

  public final AppCompatImageView ivTwinBlur;

  public final LoadingView ivTwinImageLoading;

  public final AppCompatImageView ivTwinUploadImage;

  /**
   * The two uploading indicators use AnimatedWebpImageView from the common module. The matching
   * text views tvUploading and tvTwinUploading are separate fields that bind looks up on their
   * own.
   */
  public final AnimatedWebpImageView ivTwinUploading;

  public final AppCompatImageView ivUploadImage;

  public final AnimatedWebpImageView ivUploading;

  public final BLLinearLayout llAudio;

  public final LinearLayout llPrompt;

  public final View maskView;

  public final BLView overlayView;

  public final RecyclerView rvPhotoConfigLabels;

  public final ScrollView scrollView;

  /**
   * The Space type comes from androidx.legacy.widget, not android.widget. The XML element for this
   * ID must be that exact class, or the cast in bind fails.
   */
  public final Space space;

  public final SwitchCompat swAudio;

  public final AppCompatTextView tvAudioTitle;

  public final AppCompatTextView tvConsumeDetails;

  public final AppCompatTextView tvConsumePoints;

  public final AppCompatTextView tvImageLoading;

  public final AppCompatTextView tvPolicyTips;

  public final AppCompatTextView tvPrompt;

  public final AppCompatTextView tvSubPrompt;

  public final AppCompatTextView tvTips;

  public final AppCompatTextView tvTwinImageLoading;

  public final AppCompatTextView tvTwinUploading;

  public final AppCompatTextView tvUploadImageLabel;

  public final AppCompatTextView tvUploading;

  /**
   * The constructor only copies its arguments. It trusts bind to have checked every view for null
   * already, so calling it any other way could produce fields that are null.
   */
  private FragmentCreativeEffectBinding(ConstraintLayout rootView, LinearLayout btnCreateNow,
      BLConstraintLayout clImageLoading, BLConstraintLayout clPhotoConfigLabels,
      BLConstraintLayout clTwinImageLoading, ConstraintLayout clTwinUploadImage,
      BLConstraintLayout clTwinUploading, ConstraintLayout clUploadImage,
      BLConstraintLayout clUploading, View configDimView, BLView createNowBgView,
      LayoutCreativeEffectConfigBinding creativeEffectConfigLayout,
      LayoutEffectCreditsDetailsBinding creditsDetailsLayout, View detailsDimView,
      LayoutVeilCreativeEffectBinding effectVeilLayout, FrameLayout flDelete,
      BLFrameLayout flEmpty, FrameLayout flReplace, FrameLayout flTwinDelete,
      BLFrameLayout flTwinEmpty, FrameLayout flTwinReplace, View guideView,
      AppCompatImageView ivAudioCover, AppCompatImageView ivBlur,
      AppCompatImageView ivCancelImageLoading, AppCompatImageView ivCancelTwinImageLoading,
      AppCompatImageView ivCancelTwinUploading, AppCompatImageView ivCancelUploading,
      AppCompatImageView ivExpand, BLImageView ivFirstThumbnail,
      LoadingView ivImageLoading, BLImageView ivLastThumbnail,
      AppCompatImageView ivPointsIcon, AppCompatImageView ivSwitch,
      AppCompatImageView ivTogglePointsDetails, AppCompatImageView ivTwinBlur,
      LoadingView ivTwinImageLoading, AppCompatImageView ivTwinUploadImage,
      AnimatedWebpImageView ivTwinUploading, AppCompatImageView ivUploadImage,
      AnimatedWebpImageView ivUploading, BLLinearLayout llAudio,
      LinearLayout llPrompt, View maskView, BLView overlayView,
      RecyclerView rvPhotoConfigLabels, ScrollView scrollView, Space space,
      SwitchCompat swAudio, AppCompatTextView tvAudioTitle,
      AppCompatTextView tvConsumeDetails, AppCompatTextView tvConsumePoints,
      AppCompatTextView tvImageLoading, AppCompatTextView tvPolicyTips,
      AppCompatTextView tvPrompt, AppCompatTextView tvSubPrompt,
      AppCompatTextView tvTips, AppCompatTextView tvTwinImageLoading,
      AppCompatTextView tvTwinUploading, AppCompatTextView tvUploadImageLabel,
      AppCompatTextView tvUploading) {
    // rootView comes first in the constructor's parameter list, and then the fields follow in the
    // order they are declared. bind passes its local variables in the same order, so the two lists
    // must be kept in step whenever a view is added or removed.
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.clImageLoading = clImageLoading;
    this.clPhotoConfigLabels = clPhotoConfigLabels;
    this.clTwinImageLoading = clTwinImageLoading;
    this.clTwinUploadImage = clTwinUploadImage;
    this.clTwinUploading = clTwinUploading;
    this.clUploadImage = clUploadImage;
    this.clUploading = clUploading;
    this.configDimView = configDimView;
    this.createNowBgView = createNowBgView;
    this.creativeEffectConfigLayout = creativeEffectConfigLayout;
    this.creditsDetailsLayout = creditsDetailsLayout;
    this.detailsDimView = detailsDimView;
    this.effectVeilLayout = effectVeilLayout;
    this.flDelete = flDelete;
    this.flEmpty = flEmpty;
    this.flReplace = flReplace;
    this.flTwinDelete = flTwinDelete;
    this.flTwinEmpty = flTwinEmpty;
    this.flTwinReplace = flTwinReplace;
    this.guideView = guideView;
    this.ivAudioCover = ivAudioCover;
    this.ivBlur = ivBlur;
    this.ivCancelImageLoading = ivCancelImageLoading;
    this.ivCancelTwinImageLoading = ivCancelTwinImageLoading;
    this.ivCancelTwinUploading = ivCancelTwinUploading;
    this.ivCancelUploading = ivCancelUploading;
    this.ivExpand = ivExpand;
    this.ivFirstThumbnail = ivFirstThumbnail;
    this.ivImageLoading = ivImageLoading;
    this.ivLastThumbnail = ivLastThumbnail;
    this.ivPointsIcon = ivPointsIcon;
    this.ivSwitch = ivSwitch;
    this.ivTogglePointsDetails = ivTogglePointsDetails;
    this.ivTwinBlur = ivTwinBlur;
    this.ivTwinImageLoading = ivTwinImageLoading;
    this.ivTwinUploadImage = ivTwinUploadImage;
    this.ivTwinUploading = ivTwinUploading;
    this.ivUploadImage = ivUploadImage;
    this.ivUploading = ivUploading;
    this.llAudio = llAudio;
    this.llPrompt = llPrompt;
    this.maskView = maskView;
    this.overlayView = overlayView;
    this.rvPhotoConfigLabels = rvPhotoConfigLabels;
    this.scrollView = scrollView;
    this.space = space;
    this.swAudio = swAudio;
    this.tvAudioTitle = tvAudioTitle;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvConsumePoints = tvConsumePoints;
    this.tvImageLoading = tvImageLoading;
    this.tvPolicyTips = tvPolicyTips;
    this.tvPrompt = tvPrompt;
    this.tvSubPrompt = tvSubPrompt;
    this.tvTips = tvTips;
    this.tvTwinImageLoading = tvTwinImageLoading;
    this.tvTwinUploading = tvTwinUploading;
    this.tvUploadImageLabel = tvUploadImageLabel;
    this.tvUploading = tvUploading;
  }

  /**
   * This implements ViewBinding, so generic code can get the layout's top view without knowing
   * this class. It returns the ConstraintLayout that was cast in bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and attachToParent set to false. With no parent, LayoutInflater does
   * not build LayoutParams for the root from its layout_ attributes, so the caller must provide
   * them when adding the view somewhere.
   */
  public static FragmentCreativeEffectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This inflates the layout, can optionally attach it to parent, and then binds it. When parent
   * is non-null, it is used to build the root's LayoutParams even when attachToParent is false.
   */
  public static FragmentCreativeEffectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so inflate returns the layout's own root rather than the
    // parent. bind needs that root, because it searches for child IDs under it.
    View root = inflater.inflate(R.layout.fragment_creative_effect, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true but parent is null, the
    // addView call below throws a NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView. So a failure caused by a missing ID is thrown
    // after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * This can be used on a view that was inflated elsewhere, for example by a fragment, as long as
   * it is the root of this layout. It returns a complete binding or throws; it never returns null.
   */
  public static FragmentCreativeEffectBinding bind(View rootView) {
    // id always holds the resource ID of the lookup being tried. When a lookup fails, the error
    // message after the labeled block can name exactly that view.
    int id;
    // The labeled block works as a single exit for failures. Each null check breaks out of it and
    // skips the return, so control falls through to the code that builds the exception.
    missingId: { id = R.id.btnCreateNow;
      // ViewBindings.findChildViewById searches the root's children and their descendants, but not
      // the root itself. If rootView is not a ViewGroup, this first lookup returns null, and the
      // error names btnCreateNow.
      LinearLayout btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clImageLoading;
      BLConstraintLayout clImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (clImageLoading == null) {
        break missingId;
      }

      id = R.id.clPhotoConfigLabels;
      BLConstraintLayout clPhotoConfigLabels = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoConfigLabels == null) {
        break missingId;
      }

      id = R.id.clTwinImageLoading;
      BLConstraintLayout clTwinImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (clTwinImageLoading == null) {
        break missingId;
      }

      id = R.id.clTwinUploadImage;
      ConstraintLayout clTwinUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (clTwinUploadImage == null) {
        break missingId;
      }

      id = R.id.clTwinUploading;
      BLConstraintLayout clTwinUploading = ViewBindings.findChildViewById(rootView, id);
      if (clTwinUploading == null) {
        break missingId;
      }

      id = R.id.clUploadImage;
      ConstraintLayout clUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (clUploadImage == null) {
        break missingId;
      }

      id = R.id.clUploading;
      BLConstraintLayout clUploading = ViewBindings.findChildViewById(rootView, id);
      if (clUploading == null) {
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

      id = R.id.creativeEffectConfigLayout;
      // The included layout's container is first found as a plain View and checked for null. Only
      // after that is it handed to the sub-layout's bind, so a missing container is reported under
      // this ID.
      View creativeEffectConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (creativeEffectConfigLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining lookups. Any exception it throws
      // passes up through this method directly and skips the missingId message.
      LayoutCreativeEffectConfigBinding binding_creativeEffectConfigLayout = LayoutCreativeEffectConfigBinding.bind(creativeEffectConfigLayout);

      id = R.id.creditsDetailsLayout;
      View creditsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditsDetailsLayout == null) {
        break missingId;
      }
      // This works like the config layout above: the container has already been checked for null
      // and is then wrapped in LayoutEffectCreditsDetailsBinding.
      LayoutEffectCreditsDetailsBinding binding_creditsDetailsLayout = LayoutEffectCreditsDetailsBinding.bind(creditsDetailsLayout);

      id = R.id.detailsDimView;
      View detailsDimView = ViewBindings.findChildViewById(rootView, id);
      if (detailsDimView == null) {
        break missingId;
      }

      id = R.id.effectVeilLayout;
      View effectVeilLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectVeilLayout == null) {
        break missingId;
      }
      // This is the last nested binding. It is built at this point in the sequence, so a failure
      // inside it comes after the earlier views were found but before flDelete is looked up.
      LayoutVeilCreativeEffectBinding binding_effectVeilLayout = LayoutVeilCreativeEffectBinding.bind(effectVeilLayout);

      id = R.id.flDelete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.flEmpty;
      BLFrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.flReplace;
      FrameLayout flReplace = ViewBindings.findChildViewById(rootView, id);
      if (flReplace == null) {
        break missingId;
      }

      id = R.id.flTwinDelete;
      FrameLayout flTwinDelete = ViewBindings.findChildViewById(rootView, id);
      if (flTwinDelete == null) {
        break missingId;
      }

      id = R.id.flTwinEmpty;
      BLFrameLayout flTwinEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flTwinEmpty == null) {
        break missingId;
      }

      id = R.id.flTwinReplace;
      FrameLayout flTwinReplace = ViewBindings.findChildViewById(rootView, id);
      if (flTwinReplace == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivAudioCover;
      AppCompatImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      AppCompatImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivCancelImageLoading;
      AppCompatImageView ivCancelImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelImageLoading == null) {
        break missingId;
      }

      id = R.id.ivCancelTwinImageLoading;
      AppCompatImageView ivCancelTwinImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelTwinImageLoading == null) {
        break missingId;
      }

      id = R.id.ivCancelTwinUploading;
      AppCompatImageView ivCancelTwinUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelTwinUploading == null) {
        break missingId;
      }

      id = R.id.ivCancelUploading;
      AppCompatImageView ivCancelUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUploading == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and the first missing ID stops the process. For example, if
      // ivExpand is absent, every lookup through ivCancelUploading succeeds, id becomes
      // R.id.ivExpand, and the message names ivExpand. Any later missing views are not reported.
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivFirstThumbnail;
      BLImageView ivFirstThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstThumbnail == null) {
        break missingId;
      }

      // The result is assigned to a LoadingView local. If the layout has a different class at this
      // ID, the unchecked generic return fails here with a ClassCastException, which is not caught
      // by the labeled block.
      id = R.id.ivImageLoading;
      LoadingView ivImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLoading == null) {
        break missingId;
      }

      id = R.id.ivLastThumbnail;
      BLImageView ivLastThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLastThumbnail == null) {
        break missingId;
      }

      id = R.id.ivPointsIcon;
      AppCompatImageView ivPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsIcon == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivTogglePointsDetails;
      AppCompatImageView ivTogglePointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePointsDetails == null) {
        break missingId;
      }

      id = R.id.ivTwinBlur;
      AppCompatImageView ivTwinBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivTwinBlur == null) {
        break missingId;
      }

      id = R.id.ivTwinImageLoading;
      LoadingView ivTwinImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivTwinImageLoading == null) {
        break missingId;
      }

      id = R.id.ivTwinUploadImage;
      AppCompatImageView ivTwinUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwinUploadImage == null) {
        break missingId;
      }

      id = R.id.ivTwinUploading;
      AnimatedWebpImageView ivTwinUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivTwinUploading == null) {
        break missingId;
      }

      id = R.id.ivUploadImage;
      AppCompatImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.ivUploading;
      AnimatedWebpImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.llAudio;
      BLLinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.llPrompt;
      LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      BLView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.rvPhotoConfigLabels;
      RecyclerView rvPhotoConfigLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoConfigLabels == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The lookups past this point are plain checks for one view each. Adding a new view here
      // also means updating the constructor's parameters and the argument list in the return
      // below.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.swAudio;
      SwitchCompat swAudio = ViewBindings.findChildViewById(rootView, id);
      if (swAudio == null) {
        break missingId;
      }

      id = R.id.tvAudioTitle;
      AppCompatTextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvConsumePoints;
      AppCompatTextView tvConsumePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumePoints == null) {
        break missingId;
      }

      id = R.id.tvImageLoading;
      AppCompatTextView tvImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLoading == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvSubPrompt;
      AppCompatTextView tvSubPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPrompt == null) {
        break missingId;
      }

      // Because lookups are ordered, if both tvTips and tvUploading are missing, only tvTips is
      // reported. It is checked earlier, so the loop stops there.
      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTwinImageLoading;
      AppCompatTextView tvTwinImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTwinImageLoading == null) {
        break missingId;
      }

      id = R.id.tvTwinUploading;
      AppCompatTextView tvTwinUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvTwinUploading == null) {
        break missingId;
      }

      id = R.id.tvUploadImageLabel;
      AppCompatTextView tvUploadImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImageLabel == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      AppCompatTextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // This point is reached only when every lookup has returned a non-null view. rootView is
      // then cast to ConstraintLayout, so a root of any other type throws a ClassCastException
      // here, after all the children were found.
      return new FragmentCreativeEffectBinding((ConstraintLayout) rootView, btnCreateNow,
          clImageLoading, clPhotoConfigLabels, clTwinImageLoading, clTwinUploadImage,
          clTwinUploading, clUploadImage, clUploading, configDimView, createNowBgView,
          binding_creativeEffectConfigLayout, binding_creditsDetailsLayout, detailsDimView,
          binding_effectVeilLayout, flDelete, flEmpty, flReplace, flTwinDelete, flTwinEmpty,
          flTwinReplace, guideView, ivAudioCover, ivBlur, ivCancelImageLoading,
          ivCancelTwinImageLoading, ivCancelTwinUploading, ivCancelUploading, ivExpand,
          ivFirstThumbnail, ivImageLoading, ivLastThumbnail, ivPointsIcon, ivSwitch,
          ivTogglePointsDetails, ivTwinBlur, ivTwinImageLoading, ivTwinUploadImage, ivTwinUploading,
          ivUploadImage, ivUploading, llAudio, llPrompt, maskView, overlayView, rvPhotoConfigLabels,
          scrollView, space, swAudio, tvAudioTitle, tvConsumeDetails, tvConsumePoints,
          tvImageLoading, tvPolicyTips, tvPrompt, tvSubPrompt, tvTips, tvTwinImageLoading,
          tvTwinUploading, tvUploadImageLabel, tvUploading);
    }
    // This is reached only through break missingId, with id set to the lookup that failed.
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/ivExpand.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null. Callers therefore either get a
    // fully filled binding or an exception that names the first required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
