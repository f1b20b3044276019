/*
 * Inflates or wraps the view_task_frame_info layout and holds typed references to a RecyclerView
 * and an ExpandableTextView from a shared library. inflate and bind follow one path: inflate
 * builds the view tree without attaching it, optionally adds it to the parent, then calls bind.
 * bind resolves rvPreview and then tvPrompt, and returns a holder only if both are found.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.task.R;
import com.ws.libs.common.widget.expandabletextView.ExpandableTextView;

public final class ViewTaskFrameInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final ExpandableTextView tvPrompt;

  private ViewTaskFrameInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPreview, @NonNull ExpandableTextView tvPrompt) {
    this.rootView = rootView;
    this.rvPreview = rvPreview;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskFrameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskFrameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives the root params from that parent but
    // leaves attaching to the step below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_task_frame_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskFrameInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // rvPreview is checked first, so if both views are missing the exception reports rvPreview.
      id = R.id.rvPreview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      ExpandableTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new ViewTaskFrameInfoBinding((LinearLayout) rootView, rvPreview, tvPrompt);
    }
    // id was last set just before the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
