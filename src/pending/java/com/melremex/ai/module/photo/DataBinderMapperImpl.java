/*
 * Maps layout ids to data binding classes for this module, but its layout table holds no entries.
 * So both getDataBinder overloads return null, getLayoutId returns 0 and convertBrIdToString
 * returns null. collectDependencies supplies the twelve mappers from other modules that the data
 * binding library uses alongside this one.
 */
package com.melremex.ai.module.photo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Set only in the static block below, with no entries put into it; SparseIntArray.get returns 0
    * for any absent key.
    */
   public static final SparseIntArray layoutIds;

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // Capacity matches the twelve mappers added below, which appear in the returned list in this
      // order.
      ArrayList result = new ArrayList(12);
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
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      // With the empty table this is 0, so the tag check is skipped and null is returned.
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
         Object tag = view.getTag();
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
   public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // A null or empty array skips the lookup; otherwise only the first view's tag is checked.
      if(views != null && views.length != 0) {
         int localizedLayoutId = layoutIds.get(layoutId);
         if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
               throw new RuntimeException("view must have a tag");
            }
         }
      }

      return null;
   }

   static {
      SparseIntArray localSparseIntArray = new SparseIntArray(0);
      layoutIds = localSparseIntArray;
   }
}
