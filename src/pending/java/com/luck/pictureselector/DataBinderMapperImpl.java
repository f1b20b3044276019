/*
 * Supplies the list of binding mappers from other modules and two lookup hooks for this package. a
 * gathers fifteen mapper instances. b and c take a layout id and views, apply the tag rule from
 * LAYOUT_TAGS, and return null for every layout.
 */
package com.luck.pictureselector;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.databinding.f_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends e_2 {
  @Override
  public List<e_2> a() {
    // Capacity 15 matches the fifteen adds below; each call builds a new list.
    ArrayList<e_2> result = new ArrayList<e_2>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.character.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.common.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.res.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.task.DataBinderMapperImpl());
    result.add(new com.wondershare.drive.DataBinderMapperImpl());
    result.add(new com.ws.libs.app.DataBinderMapperImpl());
    result.add(new com.ws.libs.common.widget.DataBinderMapperImpl());
    result.add(new com.ws.libs.media.DataBinderMapperImpl());
    result.add(new com.ws.libs.utils.DataBinderMapperImpl());
    result.add(new com.ws.thirds.common.DataBinderMapperImpl());
    result.add(new com.ws.thirds.pay.common.DataBinderMapperImpl());
    result.add(new com.ws.thirds.social.DataBinderMapperImpl());
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding b(f_2 component, View view, int layoutId) {
    int layoutTag = LAYOUT_TAGS.get(layoutId);
    // SparseIntArray.get returns 0 for an absent key, so while LAYOUT_TAGS is empty no layout id
    // passes the greater-than-zero test and nothing is thrown.
    if(layoutTag > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding c(f_2 component, View[] views, int layoutId) {
    // Null or empty arrays return before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int layoutTag = LAYOUT_TAGS.get(layoutId);
    if(layoutTag > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public static final SparseIntArray LAYOUT_TAGS = new SparseIntArray(0);
}
