/*
 * Binds the views of the layout_generate_common_part layout to typed fields, so callers reach each
 * child without doing their own lookups. Either inflate method inflates the layout, adds it to a
 * parent if asked, then passes the root to bind. bind looks up every required child by id in a
 * fixed order and builds the holder only when all of them exist. The first missing id stops
 * binding with a NullPointerException that names that id. The prompt veil child is wrapped in its
 * own nested binding, whose bind runs during this one and can fail on its own children.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout;
import com.melremex.ai.module.create.video.R;
import com.melremex.ai.module.create.video.widget.PromptsLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final and is set once there.
 */
public final class LayoutGenerateCommonPartBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot and typed as ConstraintLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout callMeasureContainer;

  @NonNull
  public final ConstraintLayout createDescContainer;

  @NonNull
  public final CommonEditTextLayout etCreativityDescLayout;

  @NonNull
  public final BLConstraintLayout freeTaskContainer;

  @NonNull
  public final HorizontalScrollView hScrollView;

  /**
   * Holds a nested binding rather than a plain view: bind wraps the included child with
   * LayoutVeilText2videoPromptBinding.bind, so that layout's own children are reached through this
   * field.
   */
  @NonNull
  public final LayoutVeilText2videoPromptBinding includePromptVeil;

  @NonNull
  public final BLConstraintLayout intelligentAudioContainer;

  @NonNull
  public final AppCompatImageView ivDetailIcon;

  @NonNull
  public final AppCompatImageView ivDetailSubscribeIcon;

  @NonNull
  public final BLImageView ivFreeTaskIcon;

  @NonNull
  public final AppCompatImageView ivImage2videoBottomTipIcon;

  @NonNull
  public final BLImageView ivIntelligentAudioIcon;

  @NonNull
  public final AppCompatImageView ivIntelligentAudioNewTag;

  @NonNull
  public final BLImageView ivSelectCameraControlPreview;

  @NonNull
  public final PromptsLayout promptsLayout;

  /**
   * Declared as a plain View, so it offers no widget-specific methods, and any view type carrying
   * this id satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final SwitchCompat switchFreeTask;

  @NonNull
  public final SwitchCompat switchIntelligentAudio;

  @NonNull
  public final BLTextView tvCreativeWizard;

  @NonNull
  public final TextView tvDescModelTitle;

  @NonNull
  public final TextView tvImage2videoBottomTip;

  @NonNull
  public final TextView tvIntelligentAudioTitle;

  @NonNull
  public final BLTextView tvLimitedTimeTag;

  @NonNull
  public final BLTextView tvMyPrompt;

  @NonNull
  public final TextView tvSelectCameraControlTitle;

  @NonNull
  public final TextView tvSelectTaskControlTitle;

  /**
   * Only bind calls this, after it has checked each argument for null, which is what makes the
   * NonNull markers on the fields hold.
   */
  private LayoutGenerateCommonPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout callMeasureContainer,
      @NonNull ConstraintLayout createDescContainer,
      @NonNull CommonEditTextLayout etCreativityDescLayout,
      @NonNull BLConstraintLayout freeTaskContainer, @NonNull HorizontalScrollView hScrollView,
      @NonNull LayoutVeilText2videoPromptBinding includePromptVeil,
      @NonNull BLConstraintLayout intelligentAudioContainer,
      @NonNull AppCompatImageView ivDetailIcon, @NonNull AppCompatImageView ivDetailSubscribeIcon,
      @NonNull BLImageView ivFreeTaskIcon, @NonNull AppCompatImageView ivImage2videoBottomTipIcon,
      @NonNull BLImageView ivIntelligentAudioIcon,
      @NonNull AppCompatImageView ivIntelligentAudioNewTag,
      @NonNull BLImageView ivSelectCameraControlPreview, @NonNull PromptsLayout promptsLayout,
      @NonNull View space, @NonNull SwitchCompat switchFreeTask,
      @NonNull SwitchCompat switchIntelligentAudio, @NonNull BLTextView tvCreativeWizard,
      @NonNull TextView tvDescModelTitle, @NonNull TextView tvImage2videoBottomTip,
      @NonNull TextView tvIntelligentAudioTitle, @NonNull BLTextView tvLimitedTimeTag,
      @NonNull BLTextView tvMyPrompt, @NonNull TextView tvSelectCameraControlTitle,
      @NonNull TextView tvSelectTaskControlTitle) {
    this.rootView = rootView;
    this.callMeasureContainer = callMeasureContainer;
    this.createDescContainer = createDescContainer;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.freeTaskContainer = freeTaskContainer;
    this.hScrollView = hScrollView;
    this.includePromptVeil = includePromptVeil;
    this.intelligentAudioContainer = intelligentAudioContainer;
    this.ivDetailIcon = ivDetailIcon;
    this.ivDetailSubscribeIcon = ivDetailSubscribeIcon;
    this.ivFreeTaskIcon = ivFreeTaskIcon;
    this.ivImage2videoBottomTipIcon = ivImage2videoBottomTipIcon;
    this.ivIntelligentAudioIcon = ivIntelligentAudioIcon;
    this.ivIntelligentAudioNewTag = ivIntelligentAudioNewTag;
    this.ivSelectCameraControlPreview = ivSelectCameraControlPreview;
    this.promptsLayout = promptsLayout;
    this.space = space;
    this.switchFreeTask = switchFreeTask;
    this.switchIntelligentAudio = switchIntelligentAudio;
    this.tvCreativeWizard = tvCreativeWizard;
    this.tvDescModelTitle = tvDescModelTitle;
    this.tvImage2videoBottomTip = tvImage2videoBottomTip;
    this.tvIntelligentAudioTitle = tvIntelligentAudioTitle;
    this.tvLimitedTimeTag = tvLimitedTimeTag;
    this.tvMyPrompt = tvMyPrompt;
    this.tvSelectCameraControlTitle = tvSelectCameraControlTitle;
    this.tvSelectTaskControlTitle = tvSelectTaskControlTitle;
  }

  /**
   * Returns the very root that bind received, so changes made through it show in the displayed
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; use the three-argument form when the caller has the container.
   */
  @NonNull
  public static LayoutGenerateCommonPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view itself, so the returned root is
   * the layout's own root rather than the parent, while passing the parent still lets the inflater
   * build matching layout parameters. attachToParent true requires a non-null parent, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static LayoutGenerateCommonPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_generate_common_part, parent, false);
    // Adding happens before bind, so a missing child still throws after the view has already been
    // placed in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, not only a root from inflate. Lookups
   * go through ViewBindings.findChildViewById, which searches the root's descendants. Each result
   * is checked before the next lookup, so the first absent id in declaration order is the one
   * reported.
   */
  @NonNull
  public static LayoutGenerateCommonPartBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id still set, for the error message.
    int id;
    // The labeled block stands in for a chain of nested ifs: break missingId jumps straight to the
    // error code after the block, while full success returns from inside it.
    missingId: {
      // Worked case: if this view is present but createDescContainer is absent, id ends as
      // R.id.createDescContainer, and the message names that id even if later ids are absent too.
      id = R.id.callMeasureContainer;
      BLConstraintLayout callMeasureContainer = ViewBindings.findChildViewById(rootView, id);
      if (callMeasureContainer == null) {
        break missingId;
      }

      id = R.id.createDescContainer;
      ConstraintLayout createDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (createDescContainer == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.freeTaskContainer;
      BLConstraintLayout freeTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeTaskContainer == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.includePromptVeil;
      // Looked up as a plain View, because the nested bind below checks its type.
      View includePromptVeil = ViewBindings.findChildViewById(rootView, id);
      if (includePromptVeil == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a problem inside the included layout throws from the
      // nested bind with its own message instead of reaching this block's error code. Such a
      // problem is a root that is not a VeilLayout or a missing child there.
      LayoutVeilText2videoPromptBinding binding_includePromptVeil = LayoutVeilText2videoPromptBinding.bind(includePromptVeil);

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

      id = R.id.ivImage2videoBottomTipIcon;
      AppCompatImageView ivImage2videoBottomTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2videoBottomTipIcon == null) {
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

      id = R.id.ivSelectCameraControlPreview;
      BLImageView ivSelectCameraControlPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCameraControlPreview == null) {
        break missingId;
      }

      id = R.id.promptsLayout;
      PromptsLayout promptsLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptsLayout == null) {
        break missingId;
      }

      id = R.id.space;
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

      id = R.id.tvCreativeWizard;
      BLTextView tvCreativeWizard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativeWizard == null) {
        break missingId;
      }

      id = R.id.tvDescModelTitle;
      TextView tvDescModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescModelTitle == null) {
        break missingId;
      }

      id = R.id.tvImage2videoBottomTip;
      TextView tvImage2videoBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImage2videoBottomTip == null) {
        break missingId;
      }

      id = R.id.tvIntelligentAudioTitle;
      TextView tvIntelligentAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligentAudioTitle == null) {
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

      id = R.id.tvSelectCameraControlTitle;
      TextView tvSelectCameraControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCameraControlTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectTaskControlTitle;
      TextView tvSelectTaskControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTaskControlTitle == null) {
        break missingId;
      }

      // The lookups above do not check the root's own type: a root that is not a ConstraintLayout
      // passes every lookup and then fails here with ClassCastException. Arguments follow the
      // constructor's parameter order, and several share a type, so a swap would compile and bind
      // the wrong view.
      return new LayoutGenerateCommonPartBinding((ConstraintLayout) rootView, callMeasureContainer,
          createDescContainer, etCreativityDescLayout, freeTaskContainer, hScrollView,
          binding_includePromptVeil, intelligentAudioContainer, ivDetailIcon,
          ivDetailSubscribeIcon, ivFreeTaskIcon, ivImage2videoBottomTipIcon, ivIntelligentAudioIcon,
          ivIntelligentAudioNewTag, ivSelectCameraControlPreview, promptsLayout, space,
          switchFreeTask, switchIntelligentAudio, tvCreativeWizard, tvDescModelTitle,
          tvImage2videoBottomTip, tvIntelligentAudioTitle, tvLimitedTimeTag, tvMyPrompt,
          tvSelectCameraControlTitle, tvSelectTaskControlTitle);
    }
    // Reached only after a break, so id holds the last id looked up; getResourceName turns it into
    // a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException, so callers that catch this failure must
    // catch that class; the message is the fixed prefix followed by the resource name from above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
