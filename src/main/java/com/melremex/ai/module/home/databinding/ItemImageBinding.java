/*
 * Binds item_image: a CardView root with an included media-info layout, an ImageView and an
 * AppCompatTextView. inflate builds the tree and hands the root to bind. bind finds the include's
 * root first and wraps it with IncludeMediaInfoBinding.bind, then resolves the other two views.
 * The holder is created only after all of them succeed.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.melremex.ai.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The nested binding for the included layout, stored in place of its root View.
   */
  @NonNull
  public final IncludeMediaInfoBinding includedMedia;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppCompatTextView tvEffectsName;

  private ItemImageBinding(@NonNull CardView rootView,
      @NonNull IncludeMediaInfoBinding includedMedia, @NonNull ImageView ivImage,
      @NonNull AppCompatTextView tvEffectsName) {
    this.rootView = rootView;
    this.includedMedia = includedMedia;
    this.ivImage = ivImage;
    this.tvEffectsName = tvEffectsName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so inflate returns the item root. addView
    // attaches it only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.includedMedia;
      // Looked up as a plain View because its type comes from the included layout, not from this
      // one.
      View includedMedia = ViewBindings.findChildViewById(rootView, id);
      if (includedMedia == null) {
        break missingId;
      }
      // Happens before ivImage is looked up, so errors from the nested bind come before those
      // checks.
      IncludeMediaInfoBinding binding_includedMedia = IncludeMediaInfoBinding.bind(includedMedia);

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvEffectsName;
      AppCompatTextView tvEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsName == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemImageBinding((CardView) rootView, binding_includedMedia, ivImage,
          tvEffectsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
