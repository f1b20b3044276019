/*
 * Holds the views of the dialog_tone_change layout under a ConstraintLayout root: preview and save
 * controls, an emotion grid, a pitch Group, a listener icon, a loading view, key and speed seek
 * bars, and the label and value texts. Both inflate overloads create the tree and pass it to bind,
 * which checks sixteen ids one by one in field order. Only when all are present does it call the
 * constructor, and the first absent id ends binding with a NullPointerException that names it.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.audio.R;
import com.melremex.ai.module.common.widget.SimpleGridView;
import com.ws.libs.common.widget.LoadingView;

public final class DialogToneChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnPreview;

  @NonNull
  public final BLTextView btnSave;

  @NonNull
  public final SimpleGridView emotionGridView;

  /**
   * A ConstraintLayout Group is itself a View placed in the layout, so bind finds it by id like
   * the widgets.
   */
  @NonNull
  public final Group groupPitch;

  @NonNull
  public final ImageView ivListener;

  @NonNull
  public final LoadingView lvLoadingVoice;

  /**
   * seekbarKey and seekbarSpeed share a type, so only their distinct ids keep bind from assigning
   * one where the other belongs.
   */
  @NonNull
  public final AppCompatSeekBar seekbarKey;

  @NonNull
  public final AppCompatSeekBar seekbarSpeed;

  @NonNull
  public final AppCompatTextView tvDialogReset;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvEmotionLabel;

  @NonNull
  public final AppCompatTextView tvPitchLabel;

  @NonNull
  public final AppCompatTextView tvPitchNum;

  @NonNull
  public final BLTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvSpeedLabel;

  @NonNull
  public final AppCompatTextView tvSpeedNum;

  /**
   * Private and reached only from bind, after all sixteen lookups returned views, so no public
   * field is ever null on a built instance.
   */
  private DialogToneChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout btnPreview, @NonNull BLTextView btnSave,
      @NonNull SimpleGridView emotionGridView, @NonNull Group groupPitch,
      @NonNull ImageView ivListener, @NonNull LoadingView lvLoadingVoice,
      @NonNull AppCompatSeekBar seekbarKey, @NonNull AppCompatSeekBar seekbarSpeed,
      @NonNull AppCompatTextView tvDialogReset, @NonNull AppCompatTextView tvDialogTitle,
      @NonNull AppCompatTextView tvEmotionLabel, @NonNull AppCompatTextView tvPitchLabel,
      @NonNull AppCompatTextView tvPitchNum, @NonNull BLTextView tvPreview,
      @NonNull AppCompatTextView tvSpeedLabel, @NonNull AppCompatTextView tvSpeedNum) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.btnSave = btnSave;
    this.emotionGridView = emotionGridView;
    this.groupPitch = groupPitch;
    this.ivListener = ivListener;
    this.lvLoadingVoice = lvLoadingVoice;
    this.seekbarKey = seekbarKey;
    this.seekbarSpeed = seekbarSpeed;
    this.tvDialogReset = tvDialogReset;
    this.tvDialogTitle = tvDialogTitle;
    this.tvEmotionLabel = tvEmotionLabel;
    this.tvPitchLabel = tvPitchLabel;
    this.tvPitchNum = tvPitchNum;
    this.tvPreview = tvPreview;
    this.tvSpeedLabel = tvSpeedLabel;
    this.tvSpeedNum = tvSpeedNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. The root is
    // attached below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_tone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToneChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup below assigns id first, so whichever check breaks out leaves id pointing at the
    // view that was not found. Falling off the end of the block cannot happen because its last
    // statement returns.
    missingId: {
      id = R.id.btnPreview;
      BLLinearLayout btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnSave;
      BLTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.emotionGridView;
      SimpleGridView emotionGridView = ViewBindings.findChildViewById(rootView, id);
      if (emotionGridView == null) {
        break missingId;
      }

      id = R.id.groupPitch;
      // Group is cast on assignment like the other views, so a plain View with this id would throw
      // ClassCastException rather than break out.
      Group groupPitch = ViewBindings.findChildViewById(rootView, id);
      if (groupPitch == null) {
        break missingId;
      }

      id = R.id.ivListener;
      ImageView ivListener = ViewBindings.findChildViewById(rootView, id);
      if (ivListener == null) {
        break missingId;
      }

      id = R.id.lvLoadingVoice;
      LoadingView lvLoadingVoice = ViewBindings.findChildViewById(rootView, id);
      if (lvLoadingVoice == null) {
        break missingId;
      }

      id = R.id.seekbarKey;
      AppCompatSeekBar seekbarKey = ViewBindings.findChildViewById(rootView, id);
      if (seekbarKey == null) {
        break missingId;
      }

      id = R.id.seekbarSpeed;
      AppCompatSeekBar seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.tvDialogReset;
      AppCompatTextView tvDialogReset = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogReset == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvEmotionLabel;
      AppCompatTextView tvEmotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotionLabel == null) {
        break missingId;
      }

      id = R.id.tvPitchLabel;
      AppCompatTextView tvPitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPitchLabel == null) {
        break missingId;
      }

      id = R.id.tvPitchNum;
      AppCompatTextView tvPitchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPitchNum == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      BLTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvSpeedLabel;
      AppCompatTextView tvSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvSpeedNum;
      AppCompatTextView tvSpeedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedNum == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The two seek bars and the
      // many AppCompatTextView labels share types, so a swap would compile and bind the wrong
      // widgets.
      return new DialogToneChangeBinding((ConstraintLayout) rootView, btnPreview, btnSave,
          emotionGridView, groupPitch, ivListener, lvLoadingVoice, seekbarKey, seekbarSpeed,
          tvDialogReset, tvDialogTitle, tvEmotionLabel, tvPitchLabel, tvPitchNum, tvPreview,
          tvSpeedLabel, tvSpeedNum);
    }
    // Suppose seekbarKey (seventh check) and tvSpeedNum (sixteenth) are both absent: id still
    // holds seekbarKey here, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
