/*
 * Binds the robot conversation item layout to typed view references. The inflate methods build the
 * view tree from the layout resource and pass it to bind. bind looks up eighteen required children
 * under the root and hands them, with the root cast to BLConstraintLayout, to the private
 * constructor. Every reference is final and set exactly once, so callers read the fields directly
 * without further lookups. If the layout lacks any of these children, bind throws an exception
 * naming the missing ID instead of returning a partly filled binding.
 */
package com.melremex.ai.module.creative.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.melremex.ai.module.creative.guide.R;
import com.melremex.ai.module.creative.guide.widget.LoadingTextView;

public final class ItemAiScriptConversationRobotBinding implements ViewBinding {
  /**
   * Root of the inflated item; it is exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final BLConstraintLayout clCopy;

  @NonNull
  public final BLConstraintLayout clRetry;

  @NonNull
  public final BLConstraintLayout clUseImgTxt;

  @NonNull
  public final BLConstraintLayout clUsePrompt;

  @NonNull
  public final BLView divider;

  @NonNull
  public final ImageView ivDeepThinkArrow;

  @NonNull
  public final ImageView ivRetryLabel;

  @NonNull
  public final BLConstraintLayout messageLayout;

  @NonNull
  public final View spaceView;

  @NonNull
  public final BLTextView tvApply;

  @NonNull
  public final BLTextView tvCopy;

  @NonNull
  public final TextView tvDeepThink;

  /**
   * Typed as the module's LoadingTextView, so callers can use its own methods without a cast, as
   * with tvMessage below.
   */
  @NonNull
  public final LoadingTextView tvDeepThinkMessage;

  @NonNull
  public final LoadingTextView tvMessage;

  @NonNull
  public final BLTextView tvRetry;

  @NonNull
  public final TextView tvRetryFailed;

  @NonNull
  public final BLTextView tvUseImgTxt;

  /**
   * Private, so instances come only from bind after every child has been found non-null; the
   * constructor only stores the references.
   */
  private ItemAiScriptConversationRobotBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull BLConstraintLayout clCopy,
      @NonNull BLConstraintLayout clRetry, @NonNull BLConstraintLayout clUseImgTxt,
      @NonNull BLConstraintLayout clUsePrompt, @NonNull BLView divider,
      @NonNull ImageView ivDeepThinkArrow, @NonNull ImageView ivRetryLabel,
      @NonNull BLConstraintLayout messageLayout, @NonNull View spaceView, @NonNull BLTextView tvApply,
      @NonNull BLTextView tvCopy, @NonNull TextView tvDeepThink,
      @NonNull LoadingTextView tvDeepThinkMessage, @NonNull LoadingTextView tvMessage,
      @NonNull BLTextView tvRetry, @NonNull TextView tvRetryFailed,
      @NonNull BLTextView tvUseImgTxt) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clCopy = clCopy;
    this.clRetry = clRetry;
    this.clUseImgTxt = clUseImgTxt;
    this.clUsePrompt = clUsePrompt;
    this.divider = divider;
    this.ivDeepThinkArrow = ivDeepThinkArrow;
    this.ivRetryLabel = ivRetryLabel;
    this.messageLayout = messageLayout;
    this.spaceView = spaceView;
    this.tvApply = tvApply;
    this.tvCopy = tvCopy;
    this.tvDeepThink = tvDeepThink;
    this.tvDeepThinkMessage = tvDeepThinkMessage;
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
    this.tvRetryFailed = tvRetryFailed;
    this.tvUseImgTxt = tvUseImgTxt;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container; callers that need
   * them use the three-argument overload.
   */
  @NonNull
  public static ItemAiScriptConversationRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiScriptConversationRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because with attachToParent true LayoutInflater returns the parent
    // rather than the item root; the root is added by hand afterward so that bind still receives
    // the item itself.
    View root = inflater.inflate(R.layout.item_ai_script_conversation_robot, parent, false);
    // Attaching requires a non-null parent; when the flag is false the root stays detached and the
    // caller attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Maps a view inflated from this layout to a binding; rootView must be a BLConstraintLayout, or
   * the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemAiScriptConversationRobotBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the error
    // path, with id still holding the resource ID that was being searched for.
    missingId: {
      // id is set before each lookup so that a break reports that exact view; for example, if
      // clRetry is absent, id holds R.id.clRetry when control leaves the block.
      id = R.id.clContent;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clCopy;
      BLConstraintLayout clCopy = ViewBindings.findChildViewById(rootView, id);
      if (clCopy == null) {
        break missingId;
      }

      id = R.id.clRetry;
      BLConstraintLayout clRetry = ViewBindings.findChildViewById(rootView, id);
      if (clRetry == null) {
        break missingId;
      }

      id = R.id.clUseImgTxt;
      BLConstraintLayout clUseImgTxt = ViewBindings.findChildViewById(rootView, id);
      if (clUseImgTxt == null) {
        break missingId;
      }

      id = R.id.clUsePrompt;
      BLConstraintLayout clUsePrompt = ViewBindings.findChildViewById(rootView, id);
      if (clUsePrompt == null) {
        break missingId;
      }

      id = R.id.divider;
      BLView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDeepThinkArrow;
      ImageView ivDeepThinkArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepThinkArrow == null) {
        break missingId;
      }

      id = R.id.ivRetryLabel;
      ImageView ivRetryLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryLabel == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      BLConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvApply;
      BLTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      BLTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDeepThink;
      TextView tvDeepThink = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepThink == null) {
        break missingId;
      }

      id = R.id.tvDeepThinkMessage;
      LoadingTextView tvDeepThinkMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepThinkMessage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      LoadingTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      BLTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvRetryFailed;
      TextView tvRetryFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryFailed == null) {
        break missingId;
      }

      id = R.id.tvUseImgTxt;
      BLTextView tvUseImgTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvUseImgTxt == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded.
      return new ItemAiScriptConversationRobotBinding((BLConstraintLayout) rootView, clContent,
          clCopy, clRetry, clUseImgTxt, clUsePrompt, divider, ivDeepThinkArrow, ivRetryLabel,
          messageLayout, spaceView, tvApply, tvCopy, tvDeepThink, tvDeepThinkMessage, tvMessage,
          tvRetry, tvRetryFailed, tvUseImgTxt);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/clRetry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
