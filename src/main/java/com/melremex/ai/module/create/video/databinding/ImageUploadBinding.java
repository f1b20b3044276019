/*
 * Holds typed references to the views of the image_upload layout, so callers can reach each one
 * without looking it up by id. Callers get an instance in one of two ways: inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind; or bind is called directly
 * on a view tree that already exists. bind looks up each required id under the root in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, so a returned
 * binding has every field set. The root must be a ConstraintLayout, because bind casts it to one
 * before building the binding.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.create.video.R;
import com.melremex.ai.module.create.video.widget.LoadingAnimatedLayout;

/**
 * Implements ViewBinding so code that knows only that interface can still reach the root through
 * getRoot. Every public field is final and assigned once in the private constructor, so a binding
 * never points at a different view after bind returns.
 */
public final class ImageUploadBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is kept private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to the descendant of the root that has the matching R.id, found once
   * in bind. Fields are declared in the same order as the constructor parameters and as the
   * lookups in bind.
   */
  @NonNull
  public final LinearLayout firstEndFrameTipsGroup;

  @NonNull
  public final LinearLayoutCompat imageUploadDefaultContainer;

  @NonNull
  public final LinearLayoutCompat imageUploadLoadingContainer;

  @NonNull
  public final BLConstraintLayout imageUploadRightBottomContainer;

  /**
   * Declared as a plain View, so any view class placed at this id is accepted.
   */
  @NonNull
  public final View imageUploadSpace;

  @NonNull
  public final AppCompatImageView ivAddPhotoIconLeft;

  @NonNull
  public final AppCompatImageView ivCancelUpdate;

  @NonNull
  public final AppCompatImageView ivImageUploadIcon;

  @NonNull
  public final BLImageView ivImageUploadLeftBg;

  @NonNull
  public final AppCompatImageView ivImageUploadLeftPreview;

  /**
   * Typed as AnimatedWebpImageView, so the view at this id must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @NonNull
  public final BLImageView ivImageUploadRightBg;

  @NonNull
  public final AppCompatImageView ivImageUploadRightPreview;

  @NonNull
  public final AppCompatImageView ivImageUploadSwitch;

  @NonNull
  public final BLImageView ivLeftAdd;

  @NonNull
  public final BLImageView ivRightAdd;

  @NonNull
  public final AppCompatImageView ivSwitch;

  /**
   * Both loading layouts share the LoadingAnimatedLayout type, one for each side. The layout must
   * declare both ids with that class or a subclass.
   */
  @NonNull
  public final LoadingAnimatedLayout leftLoadingAnimatedLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies that visibility
   * to the views it references.
   */
  @NonNull
  public final Group leftPreviewGroup;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final LinearLayout llImageUploadLeftAddHeadFrame;

  @NonNull
  public final BLConstraintLayout llImageUploadLeftBottomButtons;

  /**
   * The left delete button is an AppCompatTextView but the left replace button is a BLTextView.
   * The layout must declare each id with a class compatible with its own field.
   */
  @NonNull
  public final AppCompatTextView llImageUploadLeftDeleteButton;

  @NonNull
  public final BLTextView llImageUploadLeftReplaceButton;

  @NonNull
  public final LinearLayout llImageUploadRightAddTailFrame;

  @NonNull
  public final AppCompatTextView llImageUploadRightDeleteButton;

  @NonNull
  public final AppCompatTextView llImageUploadRightReplaceButton;

  @NonNull
  public final LinearLayout llImageUploadSwitchButton;

  @NonNull
  public final Group needHiddenLeftGroup;

  @NonNull
  public final Group needHiddenRightGroup;

  @NonNull
  public final LoadingAnimatedLayout rightLoadingAnimatedLayout;

  @NonNull
  public final Group rightPreviewGroup;

  @NonNull
  public final TextView tvEndFrame;

  @NonNull
  public final TextView tvFirstFrame;

  @NonNull
  public final TextView tvImageUploadText;

  @NonNull
  public final TextView tvImgUpdateTips;

  @NonNull
  public final BLConstraintLayout uploadedLeftContainer;

  @NonNull
  public final BLConstraintLayout uploadedRightContainer;

  @NonNull
  public final ConstraintLayout vImageUploadUploadedContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the references and does no checking of its own.
   */
  private ImageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout firstEndFrameTipsGroup,
      @NonNull LinearLayoutCompat imageUploadDefaultContainer,
      @NonNull LinearLayoutCompat imageUploadLoadingContainer,
      @NonNull BLConstraintLayout imageUploadRightBottomContainer, @NonNull View imageUploadSpace,
      @NonNull AppCompatImageView ivAddPhotoIconLeft, @NonNull AppCompatImageView ivCancelUpdate,
      @NonNull AppCompatImageView ivImageUploadIcon, @NonNull BLImageView ivImageUploadLeftBg,
      @NonNull AppCompatImageView ivImageUploadLeftPreview,
      @NonNull AnimatedWebpImageView ivImageUploadLoading,
      @NonNull BLImageView ivImageUploadRightBg,
      @NonNull AppCompatImageView ivImageUploadRightPreview,
      @NonNull AppCompatImageView ivImageUploadSwitch, @NonNull BLImageView ivLeftAdd,
      @NonNull BLImageView ivRightAdd, @NonNull AppCompatImageView ivSwitch,
      @NonNull LoadingAnimatedLayout leftLoadingAnimatedLayout, @NonNull Group leftPreviewGroup,
      @NonNull View lineLeft, @NonNull View lineRight,
      @NonNull LinearLayout llImageUploadLeftAddHeadFrame,
      @NonNull BLConstraintLayout llImageUploadLeftBottomButtons,
      @NonNull AppCompatTextView llImageUploadLeftDeleteButton,
      @NonNull BLTextView llImageUploadLeftReplaceButton,
      @NonNull LinearLayout llImageUploadRightAddTailFrame,
      @NonNull AppCompatTextView llImageUploadRightDeleteButton,
      @NonNull AppCompatTextView llImageUploadRightReplaceButton,
      @NonNull LinearLayout llImageUploadSwitchButton, @NonNull Group needHiddenLeftGroup,
      @NonNull Group needHiddenRightGroup,
      @NonNull LoadingAnimatedLayout rightLoadingAnimatedLayout, @NonNull Group rightPreviewGroup,
      @NonNull TextView tvEndFrame, @NonNull TextView tvFirstFrame,
      @NonNull TextView tvImageUploadText, @NonNull TextView tvImgUpdateTips,
      @NonNull BLConstraintLayout uploadedLeftContainer,
      @NonNull BLConstraintLayout uploadedRightContainer,
      @NonNull ConstraintLayout vImageUploadUploadedContainer) {
    this.rootView = rootView;
    this.firstEndFrameTipsGroup = firstEndFrameTipsGroup;
    this.imageUploadDefaultContainer = imageUploadDefaultContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.imageUploadRightBottomContainer = imageUploadRightBottomContainer;
    this.imageUploadSpace = imageUploadSpace;
    this.ivAddPhotoIconLeft = ivAddPhotoIconLeft;
    this.ivCancelUpdate = ivCancelUpdate;
    this.ivImageUploadIcon = ivImageUploadIcon;
    this.ivImageUploadLeftBg = ivImageUploadLeftBg;
    this.ivImageUploadLeftPreview = ivImageUploadLeftPreview;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.ivImageUploadRightBg = ivImageUploadRightBg;
    this.ivImageUploadRightPreview = ivImageUploadRightPreview;
    this.ivImageUploadSwitch = ivImageUploadSwitch;
    this.ivLeftAdd = ivLeftAdd;
    this.ivRightAdd = ivRightAdd;
    this.ivSwitch = ivSwitch;
    this.leftLoadingAnimatedLayout = leftLoadingAnimatedLayout;
    this.leftPreviewGroup = leftPreviewGroup;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.llImageUploadLeftAddHeadFrame = llImageUploadLeftAddHeadFrame;
    this.llImageUploadLeftBottomButtons = llImageUploadLeftBottomButtons;
    this.llImageUploadLeftDeleteButton = llImageUploadLeftDeleteButton;
    this.llImageUploadLeftReplaceButton = llImageUploadLeftReplaceButton;
    this.llImageUploadRightAddTailFrame = llImageUploadRightAddTailFrame;
    this.llImageUploadRightDeleteButton = llImageUploadRightDeleteButton;
    this.llImageUploadRightReplaceButton = llImageUploadRightReplaceButton;
    this.llImageUploadSwitchButton = llImageUploadSwitchButton;
    this.needHiddenLeftGroup = needHiddenLeftGroup;
    this.needHiddenRightGroup = needHiddenRightGroup;
    this.rightLoadingAnimatedLayout = rightLoadingAnimatedLayout;
    this.rightPreviewGroup = rightPreviewGroup;
    this.tvEndFrame = tvEndFrame;
    this.tvFirstFrame = tvFirstFrame;
    this.tvImageUploadText = tvImageUploadText;
    this.tvImgUpdateTips = tvImgUpdateTips;
    this.uploadedLeftContainer = uploadedLeftContainer;
    this.uploadedRightContainer = uploadedRightContainer;
    this.vImageUploadUploadedContainer = vImageUploadUploadedContainer;
  }

  /**
   * Returns the same object that bind received, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent. The
   * caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false even when attachToParent is true. The parent then only
   * supplies layout parameters for the root, and attaching is done separately with addView. Either
   * way, bind receives the inflated root and not the parent. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_upload, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root stays inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree. Each required id is searched for under rootView
   * with ViewBindings.findChildViewById. The order of the lookups decides which id is reported
   * when several are missing. rootView is cast to ConstraintLayout only after every lookup
   * succeeds. A tree that has all the ids but a root of another class therefore fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public static ImageUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and going
    // straight to the error path. The label and the later String variable share a name, which Java
    // permits because labels and variables are separate namespaces.
    missingId: {
      // id is set before each lookup rather than after, so it already names the view being
      // searched for when a break happens. For example, if firstEndFrameTipsGroup is found but
      // imageUploadDefaultContainer is not, id equals R.id.imageUploadDefaultContainer at the
      // break.
      id = R.id.firstEndFrameTipsGroup;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view of an incompatible class at this id throws ClassCastException here,
      // before the null check runs.
      LinearLayout firstEndFrameTipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstEndFrameTipsGroup == null) {
        break missingId;
      }

      id = R.id.imageUploadDefaultContainer;
      LinearLayoutCompat imageUploadDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadDefaultContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      LinearLayoutCompat imageUploadLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadRightBottomContainer;
      BLConstraintLayout imageUploadRightBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadRightBottomContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadSpace;
      // Declared as a plain View, so this lookup checks only that the id exists, not the view's
      // class.
      View imageUploadSpace = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadSpace == null) {
        break missingId;
      }

      id = R.id.ivAddPhotoIconLeft;
      AppCompatImageView ivAddPhotoIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhotoIconLeft == null) {
        break missingId;
      }

      id = R.id.ivCancelUpdate;
      AppCompatImageView ivCancelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUpdate == null) {
        break missingId;
      }

      id = R.id.ivImageUploadIcon;
      AppCompatImageView ivImageUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftBg;
      BLImageView ivImageUploadLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftPreview;
      AppCompatImageView ivImageUploadLeftPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftPreview == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      // This lookup needs the view at this id to be the project's own image view class, not just
      // any ImageView.
      AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivImageUploadRightBg;
      BLImageView ivImageUploadRightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadRightBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadRightPreview;
      AppCompatImageView ivImageUploadRightPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadRightPreview == null) {
        break missingId;
      }

      id = R.id.ivImageUploadSwitch;
      AppCompatImageView ivImageUploadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadSwitch == null) {
        break missingId;
      }

      id = R.id.ivLeftAdd;
      BLImageView ivLeftAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAdd == null) {
        break missingId;
      }

      id = R.id.ivRightAdd;
      BLImageView ivRightAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAdd == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.leftLoadingAnimatedLayout;
      LoadingAnimatedLayout leftLoadingAnimatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLoadingAnimatedLayout == null) {
        break missingId;
      }

      id = R.id.leftPreviewGroup;
      // A Group is a View in the tree, so it is found by id in the same way as the visible
      // widgets.
      Group leftPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftPreviewGroup == null) {
        break missingId;
      }

      id = R.id.lineLeft;
      // lineLeft and lineRight are plain Views, so only their presence is checked.
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.lineRight;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftAddHeadFrame;
      LinearLayout llImageUploadLeftAddHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftAddHeadFrame == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftBottomButtons;
      BLConstraintLayout llImageUploadLeftBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftBottomButtons == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftDeleteButton;
      AppCompatTextView llImageUploadLeftDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftDeleteButton == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftReplaceButton;
      // The replace button is read as a BLTextView, unlike the AppCompatTextView delete button
      // just above.
      BLTextView llImageUploadLeftReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftReplaceButton == null) {
        break missingId;
      }

      id = R.id.llImageUploadRightAddTailFrame;
      LinearLayout llImageUploadRightAddTailFrame = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadRightAddTailFrame == null) {
        break missingId;
      }

      id = R.id.llImageUploadRightDeleteButton;
      AppCompatTextView llImageUploadRightDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadRightDeleteButton == null) {
        break missingId;
      }

      id = R.id.llImageUploadRightReplaceButton;
      AppCompatTextView llImageUploadRightReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadRightReplaceButton == null) {
        break missingId;
      }

      id = R.id.llImageUploadSwitchButton;
      LinearLayout llImageUploadSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadSwitchButton == null) {
        break missingId;
      }

      id = R.id.needHiddenLeftGroup;
      // Like every other entry, the two needHidden groups are required. A layout without them
      // fails bind, even if no caller ever uses them.
      Group needHiddenLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (needHiddenLeftGroup == null) {
        break missingId;
      }

      id = R.id.needHiddenRightGroup;
      Group needHiddenRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (needHiddenRightGroup == null) {
        break missingId;
      }

      id = R.id.rightLoadingAnimatedLayout;
      LoadingAnimatedLayout rightLoadingAnimatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLoadingAnimatedLayout == null) {
        break missingId;
      }

      id = R.id.rightPreviewGroup;
      Group rightPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightPreviewGroup == null) {
        break missingId;
      }

      id = R.id.tvEndFrame;
      TextView tvEndFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvEndFrame == null) {
        break missingId;
      }

      id = R.id.tvFirstFrame;
      TextView tvFirstFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstFrame == null) {
        break missingId;
      }

      id = R.id.tvImageUploadText;
      TextView tvImageUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvImgUpdateTips;
      TextView tvImgUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImgUpdateTips == null) {
        break missingId;
      }

      id = R.id.uploadedLeftContainer;
      BLConstraintLayout uploadedLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadedLeftContainer == null) {
        break missingId;
      }

      id = R.id.uploadedRightContainer;
      BLConstraintLayout uploadedRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadedRightContainer == null) {
        break missingId;
      }

      id = R.id.vImageUploadUploadedContainer;
      // This is the fortieth and last required id. Reaching the return below means every lookup
      // returned a non-null view.
      ConstraintLayout vImageUploadUploadedContainer = ViewBindings.findChildViewById(rootView, id);
      if (vImageUploadUploadedContainer == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many neighbours share
      // a type, such as the AppCompatImageView and BLImageView arguments, so a swap would still
      // compile but bind views to the wrong fields.
      return new ImageUploadBinding((ConstraintLayout) rootView, firstEndFrameTipsGroup,
          imageUploadDefaultContainer, imageUploadLoadingContainer, imageUploadRightBottomContainer,
          imageUploadSpace, ivAddPhotoIconLeft, ivCancelUpdate, ivImageUploadIcon,
          ivImageUploadLeftBg, ivImageUploadLeftPreview, ivImageUploadLoading, ivImageUploadRightBg,
          ivImageUploadRightPreview, ivImageUploadSwitch, ivLeftAdd, ivRightAdd, ivSwitch,
          leftLoadingAnimatedLayout, leftPreviewGroup, lineLeft, lineRight,
          llImageUploadLeftAddHeadFrame, llImageUploadLeftBottomButtons, llImageUploadLeftDeleteButton,
          llImageUploadLeftReplaceButton, llImageUploadRightAddTailFrame, llImageUploadRightDeleteButton,
          llImageUploadRightReplaceButton, llImageUploadSwitchButton, needHiddenLeftGroup,
          needHiddenRightGroup, rightLoadingAnimatedLayout, rightPreviewGroup, tvEndFrame,
          tvFirstFrame, tvImageUploadText, tvImgUpdateTips, uploadedLeftContainer,
          uploadedRightContainer, vImageUploadUploadedContainer);
    }
    // Reached only through a break, with id holding the view that was not found. getResourceName
    // turns the numeric id into its full name in package:type/entry form, so the message shows a
    // readable name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind never hands back a partly filled binding. The
    // message is the fixed prefix followed by the resource name, for example ending in
    // id/ivCancelUpdate when that is the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
