/*
 * Resolves data binding layouts for this module and points the framework to the base adapters
 * mapper as a dependency. The module maps no layouts of its own here: each getDataBinder returns
 * null, getLayoutId returns 0, and convertBrIdToString returns null.
 */
package com.melremex.ai.module.res;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout ids. SparseIntArray.get returns 0 for an absent key, which counts as "not a
   * tagged layout" in the checks below.
   */
  public static final SparseIntArray viewTypeTags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
    // A positive entry means the root must carry a tag; without one, the lookup fails with a
    // RuntimeException instead of returning null.
    int tagLayoutId = viewTypeTags.get(layoutId);
    if(tagLayoutId > 0)  {
      Object tag = root.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
    // A null or empty roots array returns null before any tag check, so roots[0] is never read in
    // that case.
    if(roots == null || roots.length == 0) return null;
    int tagLayoutId = viewTypeTags.get(layoutId);
    if(tagLayoutId > 0) {
      Object tag = roots[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
