/*
 * Binds fragment_main_home to a holder of nine children under a LinearLayout root: two
 * LinearLayouts, two image views and five text views. Either inflate overload builds the tree and
 * passes its root to bind, which looks the nine up one by one in field order. Only when all nine
 * are found is the holder built. Otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;

/** The views of fragment_main_home: its LinearLayout root and the children the code binds. */
public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout, separate from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final AppCompatImageView ivProductName;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final LinearLayout llVipLayout;

  @NonNull
  public final AppCompatTextView tvVipLevel;

  @NonNull
  public final AppCompatImageView ivCredit;

  /**
   * The three card fields are typed AppCompatTextView, so the layout must declare that class, or a
   * subclass, at each of these ids.
   */
  @NonNull
  public final AppCompatTextView cardVideoCreate;

  @NonNull
  public final AppCompatTextView cardPhotoCreate;

  @NonNull
  public final AppCompatTextView cardAudioCreate;

  /**
   * Private and reached only from bind, after all nine lookups succeed.
   */
  private FragmentMainHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout barLayout, @NonNull AppCompatImageView ivProductName, @NonNull AppCompatTextView tvLogin, @NonNull LinearLayout llVipLayout, @NonNull AppCompatTextView tvVipLevel, @NonNull AppCompatImageView ivCredit, @NonNull AppCompatTextView cardVideoCreate, @NonNull AppCompatTextView cardPhotoCreate, @NonNull AppCompatTextView cardAudioCreate) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.ivProductName = ivProductName;
    this.tvLogin = tvLogin;
    this.llVipLayout = llVipLayout;
    this.tvVipLevel = tvVipLevel;
    this.ivCredit = ivCredit;
    this.cardVideoCreate = cardVideoCreate;
    this.cardPhotoCreate = cardPhotoCreate;
    this.cardAudioCreate = cardAudioCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the root itself is returned and bound. Parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if the layout lacked ivCredit, the first five
    // checks pass, id is set to R.id.ivCredit, the lookup returns null and control leaves the
    // block. The three card views are then never searched, and the message names ivCredit.
    missingId: {
      id = R.id.barLayout;
      LinearLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.ivProductName;
      AppCompatImageView ivProductName = ViewBindings.findChildViewById(rootView, id);
      if (ivProductName == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.llVipLayout;
      LinearLayout llVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (llVipLayout == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      AppCompatTextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.ivCredit;
      AppCompatImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.cardVideoCreate;
      AppCompatTextView cardVideoCreate = ViewBindings.findChildViewById(rootView, id);
      if (cardVideoCreate == null) {
        break missingId;
      }

      id = R.id.cardPhotoCreate;
      AppCompatTextView cardPhotoCreate = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoCreate == null) {
        break missingId;
      }

      id = R.id.cardAudioCreate;
      AppCompatTextView cardAudioCreate = ViewBindings.findChildViewById(rootView, id);
      if (cardAudioCreate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMainHomeBinding((LinearLayout) rootView, barLayout, ivProductName, tvLogin, llVipLayout, tvVipLevel, ivCredit, cardVideoCreate, cardPhotoCreate, cardAudioCreate);
    }
    // getResourceName expands the int id into its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
