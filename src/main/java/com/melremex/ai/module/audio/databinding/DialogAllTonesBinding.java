/*
 * Holds the views of the dialog_all_tones layout: a search field, a close icon, a RecyclerView
 * grid and a title, bound under a BLConstraintLayout root. Both inflate overloads create the tree
 * and hand it to bind, which resolves the four ids in field order and throws a
 * NullPointerException naming the first one absent.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.melremex.ai.module.audio.R;

public final class DialogAllTonesBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLEditText etTonesSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView tonesGridView;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  /**
   * Reached only from bind after all four lookups return views, so every field is non-null for the
   * life of the instance.
   */
  private DialogAllTonesBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLEditText etTonesSearch, @NonNull ImageView ivClose,
      @NonNull RecyclerView tonesGridView, @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.etTonesSearch = etTonesSearch;
    this.ivClose = ivClose;
    this.tonesGridView = tonesGridView;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllTonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllTonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the root is added to it
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_all_tones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllTonesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etTonesSearch;
      // The lookup result is cast to the variable's type on assignment, so a view with this id but
      // another class raises ClassCastException rather than yielding null.
      BLEditText etTonesSearch = ViewBindings.findChildViewById(rootView, id);
      if (etTonesSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tonesGridView;
      RecyclerView tonesGridView = ViewBindings.findChildViewById(rootView, id);
      if (tonesGridView == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogAllTonesBinding((BLConstraintLayout) rootView, etTonesSearch, ivClose,
          tonesGridView, tvDialogTitle);
    }
    // id holds the lookup that broke out. If ivClose and tonesGridView are both absent, only
    // ivClose is reported, since it is checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
