/*
 * Holds direct references to the views of the fragment_clone_voice layout that the fields name, so
 * screen code can reach them without repeated lookups. inflate builds the view tree from that
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up each child
 * view by id in a fixed order, and either builds the holder with all of them or stops at the first
 * absent view and throws. Once built, the holder's fields never change, and getRoot returns the
 * top ConstraintLayout that every other field sits beneath.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.audio.R;
import com.ws.libs.common.widget.LoadingView;

/**
 * Instances come only from bind, since the constructor is private, so a holder exists only when
 * all 30 child lookups succeeded.
 */
public final class FragmentCloneVoiceBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView aiTips;

  @NonNull
  public final BLTextView btnCommit;

  @NonNull
  public final BLTextView btnRecordAgain;

  @NonNull
  public final CheckBox checkboxCloningPrivacy;

  @NonNull
  public final BLConstraintLayout clCloneDesc;

  @NonNull
  public final ConstraintLayout clMyRecordLayout;

  @NonNull
  public final BLConstraintLayout clPlayLayout;

  @NonNull
  public final ConstraintLayout clRecordVoiceDesc;

  /**
   * A ConstraintLayout Group has no content of its own; setting its visibility applies to every
   * view it references in the layout, so those views show or hide as one unit.
   */
  @NonNull
  public final Group groupCloningPrivacy;

  @NonNull
  public final Group groupRecord;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecordStatus;

  @NonNull
  public final AppCompatImageView ivSpeed;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatSeekBar seekbarPlayAudio;

  /**
   * Filled from R.id.space, while spaceView below comes from R.id.space_view; they are two
   * separate views.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View spaceView;

  @NonNull
  public final AppCompatTextView tvChangeCloneText;

  @NonNull
  public final AppCompatTextView tvCloneDesc;

  @NonNull
  public final TextView tvCloningPrivacy;

  @NonNull
  public final AppCompatTextView tvCollectionPolicy;

  @NonNull
  public final AppCompatTextView tvDataError;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final BLTextView tvLanguage;

  @NonNull
  public final TextView tvMyRecord;

  @NonNull
  public final TextView tvPlayTime;

  /**
   * Typed as LinearLayout, not as a text view, so only LinearLayout and View methods are available
   * on it.
   */
  @NonNull
  public final LinearLayout tvRecordQues;

  @NonNull
  public final TextView tvRecordVoiceDesc;

  @NonNull
  public final AppCompatTextView tvStartRecord;

  private FragmentCloneVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aiTips, @NonNull BLTextView btnCommit,
      @NonNull BLTextView btnRecordAgain, @NonNull CheckBox checkboxCloningPrivacy,
      @NonNull BLConstraintLayout clCloneDesc, @NonNull ConstraintLayout clMyRecordLayout,
      @NonNull BLConstraintLayout clPlayLayout, @NonNull ConstraintLayout clRecordVoiceDesc,
      @NonNull Group groupCloningPrivacy, @NonNull Group groupRecord, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRecordStatus, @NonNull AppCompatImageView ivSpeed,
      @NonNull LoadingView loadingView, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull AppCompatSeekBar seekbarPlayAudio, @NonNull View space, @NonNull View spaceView,
      @NonNull AppCompatTextView tvChangeCloneText, @NonNull AppCompatTextView tvCloneDesc,
      @NonNull TextView tvCloningPrivacy, @NonNull AppCompatTextView tvCollectionPolicy,
      @NonNull AppCompatTextView tvDataError, @NonNull TextView tvDuration,
      @NonNull BLTextView tvLanguage, @NonNull TextView tvMyRecord, @NonNull TextView tvPlayTime,
      @NonNull LinearLayout tvRecordQues, @NonNull TextView tvRecordVoiceDesc,
      @NonNull AppCompatTextView tvStartRecord) {
    this.rootView = rootView;
    this.aiTips = aiTips;
    this.btnCommit = btnCommit;
    this.btnRecordAgain = btnRecordAgain;
    this.checkboxCloningPrivacy = checkboxCloningPrivacy;
    this.clCloneDesc = clCloneDesc;
    this.clMyRecordLayout = clMyRecordLayout;
    this.clPlayLayout = clPlayLayout;
    this.clRecordVoiceDesc = clRecordVoiceDesc;
    this.groupCloningPrivacy = groupCloningPrivacy;
    this.groupRecord = groupRecord;
    this.ivPlay = ivPlay;
    this.ivRecordStatus = ivRecordStatus;
    this.ivSpeed = ivSpeed;
    this.loadingView = loadingView;
    this.progressIndicator = progressIndicator;
    this.seekbarPlayAudio = seekbarPlayAudio;
    this.space = space;
    this.spaceView = spaceView;
    this.tvChangeCloneText = tvChangeCloneText;
    this.tvCloneDesc = tvCloneDesc;
    this.tvCloningPrivacy = tvCloningPrivacy;
    this.tvCollectionPolicy = tvCollectionPolicy;
    this.tvDataError = tvDataError;
    this.tvDuration = tvDuration;
    this.tvLanguage = tvLanguage;
    this.tvMyRecord = tvMyRecord;
    this.tvPlayTime = tvPlayTime;
    this.tvRecordQues = tvRecordQues;
    this.tvRecordVoiceDesc = tvRecordVoiceDesc;
    this.tvStartRecord = tvStartRecord;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which for the inflate paths is the root
   * created from fragment_clone_voice.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Inflates with no parent: the root's layout attributes are not resolved against any container,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentCloneVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is requested, then adds the root to the
   * parent itself. This lets the inflater still use parent to build layout params while bind
   * always receives the layout's own root rather than the parent. When attachToParent is true,
   * parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCloneVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clone_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 30 child views in field order; lookups search beneath rootView, so rootView must
   * itself be the layout's top ConstraintLayout, or the cast before construction fails with
   * ClassCastException.
   */
  @NonNull
  public static FragmentCloneVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null result breaks out and skips all later lookups while id still holds the failed
    // one. For example, if tvDuration is absent, the error names tvDuration's resource even when
    // later views are also missing.
    missingId: {
      id = R.id.aiTips;
      AppCompatTextView aiTips = ViewBindings.findChildViewById(rootView, id);
      if (aiTips == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      BLTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnRecordAgain;
      BLTextView btnRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAgain == null) {
        break missingId;
      }

      id = R.id.checkboxCloningPrivacy;
      CheckBox checkboxCloningPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCloningPrivacy == null) {
        break missingId;
      }

      id = R.id.clCloneDesc;
      BLConstraintLayout clCloneDesc = ViewBindings.findChildViewById(rootView, id);
      if (clCloneDesc == null) {
        break missingId;
      }

      id = R.id.clMyRecordLayout;
      ConstraintLayout clMyRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMyRecordLayout == null) {
        break missingId;
      }

      id = R.id.clPlayLayout;
      BLConstraintLayout clPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPlayLayout == null) {
        break missingId;
      }

      id = R.id.clRecordVoiceDesc;
      ConstraintLayout clRecordVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (clRecordVoiceDesc == null) {
        break missingId;
      }

      id = R.id.groupCloningPrivacy;
      Group groupCloningPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (groupCloningPrivacy == null) {
        break missingId;
      }

      id = R.id.groupRecord;
      Group groupRecord = ViewBindings.findChildViewById(rootView, id);
      if (groupRecord == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecordStatus;
      ImageView ivRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStatus == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      AppCompatImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.seekbarPlayAudio;
      AppCompatSeekBar seekbarPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlayAudio == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The only lookup whose id name differs from its field: R.id.space_view fills spaceView.
      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvChangeCloneText;
      AppCompatTextView tvChangeCloneText = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCloneText == null) {
        break missingId;
      }

      id = R.id.tvCloneDesc;
      AppCompatTextView tvCloneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCloneDesc == null) {
        break missingId;
      }

      id = R.id.tvCloningPrivacy;
      TextView tvCloningPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvCloningPrivacy == null) {
        break missingId;
      }

      id = R.id.tvCollectionPolicy;
      AppCompatTextView tvCollectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionPolicy == null) {
        break missingId;
      }

      id = R.id.tvDataError;
      AppCompatTextView tvDataError = ViewBindings.findChildViewById(rootView, id);
      if (tvDataError == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      BLTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvMyRecord;
      TextView tvMyRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRecord == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tvRecordQues;
      LinearLayout tvRecordQues = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordQues == null) {
        break missingId;
      }

      id = R.id.tvRecordVoiceDesc;
      TextView tvRecordVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tvStartRecord;
      AppCompatTextView tvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecord == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order exactly, because several neighbouring parameters share a type and a swap
      // would still compile.
      return new FragmentCloneVoiceBinding((ConstraintLayout) rootView, aiTips, btnCommit,
          btnRecordAgain, checkboxCloningPrivacy, clCloneDesc, clMyRecordLayout, clPlayLayout,
          clRecordVoiceDesc, groupCloningPrivacy, groupRecord, ivPlay, ivRecordStatus, ivSpeed,
          loadingView, progressIndicator, seekbarPlayAudio, space, spaceView, tvChangeCloneText,
          tvCloneDesc, tvCloningPrivacy, tvCollectionPolicy, tvDataError, tvDuration, tvLanguage,
          tvMyRecord, tvPlayTime, tvRecordQues, tvRecordVoiceDesc, tvStartRecord);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
