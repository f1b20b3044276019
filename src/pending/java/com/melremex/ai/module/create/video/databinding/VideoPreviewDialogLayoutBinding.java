/*
 * Typed access to a layout with a ConstraintLayout root, a close ImageView and a PlayerBox; bind
 * looks up the two children by ID, throws with the missing ID's name if either is absent, and
 * otherwise builds the binding.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.create.video.R;
import com.ws.libs.media.player.PlayerBox;

public final class VideoPreviewDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClosePreview;

  @NonNull
  public final PlayerBox playerView;

  /**
   * Same object as rootView: the container is the layout's root itself, so no child lookup exists
   * for it.
   */
  @NonNull
  public final ConstraintLayout videoPlayerContainer;

  private VideoPreviewDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClosePreview, @NonNull PlayerBox playerView,
      @NonNull ConstraintLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.btnClosePreview = btnClosePreview;
    this.playerView = playerView;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attachment, when asked for, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_preview_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPreviewDialogLayoutBinding bind(@NonNull View rootView) {
    // Bind each required child view; a missing one is reported by its resource name.
    int id;
    // Only btnClosePreview and playerView can be missing, so only their IDs ever reach the error
    // message.
    missingId: {
      id = R.id.btnClosePreview;
      ImageView btnClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePreview == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerBox playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so this cast and the one below yield the same
      // ConstraintLayout.
      ConstraintLayout videoPlayerContainer = (ConstraintLayout) rootView;

      return new VideoPreviewDialogLayoutBinding((ConstraintLayout) rootView, btnClosePreview,
          playerView, videoPlayerContainer);
    }
    // The stored ID is mapped to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
