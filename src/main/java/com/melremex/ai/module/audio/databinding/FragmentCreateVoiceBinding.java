/*
 * Binds the views of the fragment_create_voice layout, whose root is a ConstraintLayout, to typed
 * final fields. Both inflate overloads inflate the layout and pass the root to bind. bind finds
 * each required descendant by id in a fixed order, and a single absent id aborts the whole bind
 * with an exception that names it. Unlike a layout whose root is the scroll container, here
 * scrollView and rootLayout are both looked up as children, so neither is the same object as
 * getRoot(). Two ConstraintLayout Group helpers are bound alongside ordinary views.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.melremex.ai.module.audio.R;
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout;
import com.ws.libs.common.widget.LoadingView;

public final class FragmentCreateVoiceBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the view it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aiContentTips;

  @NonNull
  public final BLFrameLayout btnCreateNow;

  @NonNull
  public final BLView createNowBgView;

  @NonNull
  public final CommonEditTextLayout etCreativityDescLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; it sets the visibility of the views it
   * references, so toggling it shows or hides that set together.
   */
  @NonNull
  public final Group groupCreateConfig;

  /**
   * A second Group, separate from groupCreateConfig, so the two sets of referenced views can be
   * shown or hidden independently.
   */
  @NonNull
  public final Group groupPointsDetails;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final BLLinearLayout llTags;

  @NonNull
  public final LoadingView loadingToneList;

  /**
   * Found by id below the root, so this is an inner ConstraintLayout distinct from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final RecyclerView rvTones;

  /**
   * A child found by id, not the root: the scrolling area sits inside the ConstraintLayout root,
   * so views outside it stay fixed while it scrolls.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This Space is the androidx.legacy class, not android.widget.Space, and the field type must
   * stay in step with the class named in the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final View spaceView;

  @NonNull
  public final BLTextView tvAllTones;

  @NonNull
  public final AppCompatTextView tvAudioType;

  @NonNull
  public final AppCompatTextView tvConsumeDetails;

  @NonNull
  public final BLTextView tvCreateNow;

  @NonNull
  public final BLTextView tvCreativeWizard;

  @NonNull
  public final AppCompatTextView tvDataError;

  @NonNull
  public final BLTextView tvLimitedTimeTag;

  @NonNull
  public final BLTextView tvMyPrompt;

  @NonNull
  public final AppCompatTextView tvTones;

  /**
   * Private, so instances come only from bind after every child has been found; each argument is
   * stored unchanged.
   */
  private FragmentCreateVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aiContentTips, @NonNull BLFrameLayout btnCreateNow,
      @NonNull BLView createNowBgView, @NonNull CommonEditTextLayout etCreativityDescLayout,
      @NonNull Group groupCreateConfig, @NonNull Group groupPointsDetails,
      @NonNull AppCompatImageView ivExpand, @NonNull ImageView ivPoints,
      @NonNull AppCompatImageView ivQuestion, @NonNull BLLinearLayout llTags,
      @NonNull LoadingView loadingToneList, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvTags, @NonNull RecyclerView rvTones,
      @NonNull NestedScrollView scrollView, @NonNull Space space, @NonNull View spaceView,
      @NonNull BLTextView tvAllTones, @NonNull AppCompatTextView tvAudioType,
      @NonNull AppCompatTextView tvConsumeDetails, @NonNull BLTextView tvCreateNow,
      @NonNull BLTextView tvCreativeWizard, @NonNull AppCompatTextView tvDataError,
      @NonNull BLTextView tvLimitedTimeTag, @NonNull BLTextView tvMyPrompt,
      @NonNull AppCompatTextView tvTones) {
    this.rootView = rootView;
    this.aiContentTips = aiContentTips;
    this.btnCreateNow = btnCreateNow;
    this.createNowBgView = createNowBgView;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.groupCreateConfig = groupCreateConfig;
    this.groupPointsDetails = groupPointsDetails;
    this.ivExpand = ivExpand;
    this.ivPoints = ivPoints;
    this.ivQuestion = ivQuestion;
    this.llTags = llTags;
    this.loadingToneList = loadingToneList;
    this.rootLayout = rootLayout;
    this.rvTags = rvTags;
    this.rvTones = rvTones;
    this.scrollView = scrollView;
    this.space = space;
    this.spaceView = spaceView;
    this.tvAllTones = tvAllTones;
    this.tvAudioType = tvAudioType;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvCreateNow = tvCreateNow;
    this.tvCreativeWizard = tvCreativeWizard;
    this.tvDataError = tvDataError;
    this.tvLimitedTimeTag = tvLimitedTimeTag;
    this.tvMyPrompt = tvMyPrompt;
    this.tvTones = tvTones;
  }

  /**
   * Returns the ConstraintLayout root that bind received, which is the view to attach or return to
   * the framework.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere.
   */
  @NonNull
  public static FragmentCreateVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentCreateVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent;
    // bind depends on receiving the root.
    View root = inflater.inflate(R.layout.fragment_create_voice, parent, false);
    // Attachment is done here by hand so the same root is bound whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after all lookups succeed, so a missing child is
   * reported before a root of the wrong type would throw ClassCastException.
   */
  @NonNull
  public static FragmentCreateVoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves it naming the failed view.
      // For example, if every view through ivQuestion is present but llTags is absent, id holds
      // R.id.llTags on exit.
      id = R.id.aiContentTips;
      // findChildViewById searches descendants of rootView and returns null when nothing has the
      // id; rootView itself is not matched.
      AppCompatTextView aiContentTips = ViewBindings.findChildViewById(rootView, id);
      if (aiContentTips == null) {
        break missingId;
      }

      id = R.id.btnCreateNow;
      BLFrameLayout btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.createNowBgView;
      BLView createNowBgView = ViewBindings.findChildViewById(rootView, id);
      if (createNowBgView == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.groupCreateConfig;
      // Groups are views in the hierarchy, so they are found and checked for null like any other
      // view.
      Group groupCreateConfig = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateConfig == null) {
        break missingId;
      }

      id = R.id.groupPointsDetails;
      Group groupPointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (groupPointsDetails == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivPoints;
      ImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.llTags;
      BLLinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.loadingToneList;
      LoadingView loadingToneList = ViewBindings.findChildViewById(rootView, id);
      if (loadingToneList == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.rvTones;
      RecyclerView rvTones = ViewBindings.findChildViewById(rootView, id);
      if (rvTones == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Unlike in a layout where the scroll view is the root, this is a real lookup that can fail
      // and end the bind.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The resource id is space_view while the field is spaceView; renaming either side means
      // updating the other.
      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvAllTones;
      BLTextView tvAllTones = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTones == null) {
        break missingId;
      }

      id = R.id.tvAudioType;
      AppCompatTextView tvAudioType = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioType == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvCreateNow;
      BLTextView tvCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNow == null) {
        break missingId;
      }

      id = R.id.tvCreativeWizard;
      BLTextView tvCreativeWizard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativeWizard == null) {
        break missingId;
      }

      id = R.id.tvDataError;
      AppCompatTextView tvDataError = ViewBindings.findChildViewById(rootView, id);
      if (tvDataError == null) {
        break missingId;
      }

      id = R.id.tvLimitedTimeTag;
      BLTextView tvLimitedTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTimeTag == null) {
        break missingId;
      }

      id = R.id.tvMyPrompt;
      BLTextView tvMyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPrompt == null) {
        break missingId;
      }

      id = R.id.tvTones;
      AppCompatTextView tvTones = ViewBindings.findChildViewById(rootView, id);
      if (tvTones == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast to the constructor's
      // ConstraintLayout parameter type.
      return new FragmentCreateVoiceBinding((ConstraintLayout) rootView, aiContentTips,
          btnCreateNow, createNowBgView, etCreativityDescLayout, groupCreateConfig,
          groupPointsDetails, ivExpand, ivPoints, ivQuestion, llTags, loadingToneList, rootLayout,
          rvTags, rvTones, scrollView, space, spaceView, tvAllTones, tvAudioType, tvConsumeDetails,
          tvCreateNow, tvCreativeWizard, tvDataError, tvLimitedTimeTag, tvMyPrompt, tvTones);
    }
    // Converts the numeric id into its readable resource name, ending in the id entry such as
    // id/llTags, so the error points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
