/*
 * Binds fragment_home_ai_effect: a FrameLayout root holding an AiEffectRecyclerView, a
 * NestedScrollView and an included layout. bind finds the three by id in that order. It wraps the
 * included one in its own LayoutVeilMineBinding, so that layout's inner views are reached through
 * includeVeil rather than found here.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;
import com.melremex.ai.module.home.widget.AiEffectRecyclerView;

/** The views of fragment_home_ai_effect: its FrameLayout root and the children the code binds. */
public final class FragmentHomeAiEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AiEffectRecyclerView recyclerView;

  @NonNull
  public final NestedScrollView nestScrollVeil;

  /**
   * A nested binding, not a view. It is built by passing the included view to
   * LayoutVeilMineBinding.bind.
   */
  @NonNull
  public final LayoutVeilMineBinding includeVeil;

  private FragmentHomeAiEffectBinding(@NonNull FrameLayout rootView, @NonNull AiEffectRecyclerView recyclerView, @NonNull NestedScrollView nestScrollVeil, @NonNull LayoutVeilMineBinding includeVeil) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.nestScrollVeil = nestScrollVeil;
    this.includeVeil = includeVeil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_ai_effect, parent, false);
    // The root is added by hand because the inflater was told not to attach, so parent must be
    // non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAiEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      AiEffectRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.nestScrollVeil;
      NestedScrollView nestScrollVeil = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollVeil == null) {
        break missingId;
      }

      id = R.id.includeVeil;
      // Looked up as a plain View because an include's id lands on the included layout's root. Its
      // inner views are bound on the next step.
      View includeVeil = ViewBindings.findChildViewById(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      // Runs only after all three outer lookups succeed, so the nested holder is never built for
      // an incomplete tree.
      LayoutVeilMineBinding binding_includeVeil = LayoutVeilMineBinding.bind(includeVeil);

      return new FragmentHomeAiEffectBinding((FrameLayout) rootView, recyclerView, nestScrollVeil, binding_includeVeil);
    }
    // id still holds the last id tried, naming whichever of the three outer views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
