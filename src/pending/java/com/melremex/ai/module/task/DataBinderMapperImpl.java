/*
 * Resolves data binding layouts for the task module and lists the mappers of twelve libraries and
 * sibling modules as dependencies, so the framework can consult them for layouts this mapper does
 * not know. Its own lookups resolve nothing. getDataBinder can only throw on an untagged view
 * whose layout has a positive entry in viewTypeTags. Otherwise it returns null, and getLayoutId
 * returns 0.
 */
package com.melremex.ai.module.task;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity is zero; a layout id absent from this table reads as 0 and skips the tag
   * check.
   */
  public static final SparseIntArray viewTypeTags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 matches the number of dependency mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.common.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.res.DataBinderMapperImpl());
    result.add(new com.wondershare.drive.DataBinderMapperImpl());
    result.add(new com.ws.libs.app.DataBinderMapperImpl());
    result.add(new com.ws.libs.common.widget.DataBinderMapperImpl());
    result.add(new com.ws.libs.media.DataBinderMapperImpl());
    result.add(new com.ws.libs.utils.DataBinderMapperImpl());
    result.add(new com.ws.thirds.common.DataBinderMapperImpl());
    result.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
    result.add(new com.ws.thirds.social.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
    // The tag check runs only for layout ids with a positive entry.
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
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
    // The empty-array guard comes before the table lookup, so a null or empty roots array returns
    // null without touching viewTypeTags.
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

}
