/*
 * Inflates item_creations_group and keeps its LinearLayout root, the time text and the nested list
 * of creations in the group; bind fills them by findViewById and checks none of them.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melremex.ai.module.task.R;

/** Binds R.layout.item_creations_group. */
public final class ItemCreationsGroupBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;
  @NonNull
  public final android.widget.TextView tvCreationTime;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerCreation;

  private ItemCreationsGroupBinding(android.widget.LinearLayout rootView, android.widget.TextView tvCreationTime, androidx.recyclerview.widget.RecyclerView recyclerCreation) {
    this.rootView = rootView;
    this.tvCreationTime = tvCreationTime;
    this.recyclerCreation = recyclerCreation;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; attachToParent true then adds
    // it by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_creations_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationsGroupBinding bind(@NonNull View rootView) {
    // A missing id gives a null field here rather than an exception; only a root that is not a
    // LinearLayout fails, at the cast.
    return new ItemCreationsGroupBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.tvCreationTime), rootView.findViewById(R.id.recyclerCreation));
  }
}
