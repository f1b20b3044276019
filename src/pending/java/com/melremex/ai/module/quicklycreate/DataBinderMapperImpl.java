/*
 * Registers this module with the data-binding lookup chain but resolves no bindings of its own:
 * each lookup method returns null or 0. It does throw when a layout listed in tagRequirements with
 * a positive value is given a view without a tag. collectDependencies supplies the mappers of the
 * other modules and libraries, which the chain consults instead.
 */
package com.melremex.ai.module.quicklycreate;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout ids whose root views must carry a tag.
  public static final SparseIntArray tagRequirements = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of fourteen matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.luck.picture.lib.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.common.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.create.video.DataBinderMapperImpl());
    result.add(new com.melremex.ai.module.photo.DataBinderMapperImpl());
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

  /**
   * SparseIntArray.get returns 0 for an absent key, so only layout ids stored with a positive
   * value are checked. Such a view without a tag throws, and every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (this.tagRequirements.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for every tag, meaning this mapper maps no tag to a layout.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before tagRequirements is consulted.
    if(view == null || view.length == 0) {
      return null;
    }
    // For a listed layout only the first view's tag is checked: a tagged first view returns null
    // and an untagged one throws.
    if(this.tagRequirements.get(layoutId) > 0) {
      if(view[0].getTag() != null) {
        return null;
      }
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
