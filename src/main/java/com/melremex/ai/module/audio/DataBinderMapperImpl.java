/*
 * Maps this module's two data-bound layouts to their binding classes. getDataBinder first turns a
 * layout resource ID into a local number through a sparse array, then checks the root view's tag
 * before building the binding. getLayoutId does the reverse lookup from tag to layout.
 * collectDependencies names the res module's mapper, so bindings and BR names it knows are found
 * there as well.
 */
package com.melremex.ai.module.audio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melremex.ai.module.audio.databinding.FragmentCreateAudioBindingImpl;
import com.melremex.ai.module.audio.databinding.FragmentCreateMusicBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio module's data-binding mapper (as the data-binding compiler generates it): the layouts with
 * bindings, found by their root's "layout/NAME_0" tag, and their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 must
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTCREATEAUDIO = 1;

  private static final int LAYOUT_FRAGMENTCREATEMUSIC = 2;

  /**
   * Sized for exactly the two entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_audio, LAYOUT_FRAGMENTCREATEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_music, LAYOUT_FRAGMENTCREATEMUSIC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An ID from another module maps to 0, skips the switch and reaches the null return.
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        // A bound root always carries its layout tag, so a missing tag cannot be matched and fails
        // at once.
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTCREATEAUDIO:
          if ("layout/fragment_create_audio_0".equals(tag)) {
            return new FragmentCreateAudioBindingImpl(component, view);
          }
          // A known layout whose root carries some other tag throws rather than returning null,
          // unlike an unknown layout ID.
          throw new IllegalArgumentException("The tag for fragment_create_audio is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCREATEMUSIC:
          if ("layout/fragment_create_music_0".equals(tag)) {
            return new FragmentCreateMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_music is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout is mapped for a multi-root inflation, so this overload always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_create_audio_0".equals(tag)) return R.layout.fragment_create_audio;
    if ("layout/fragment_create_music_0".equals(tag)) return R.layout.fragment_create_music;
    // 0 is the "no layout" answer for any tag other than the two above.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only viewModel and _all have names; any other ID gives null.
    return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The res module's mapper is created fresh on each call.
    result.add(new com.melremex.ai.module.res.DataBinderMapperImpl());
    return result;
  }
}
