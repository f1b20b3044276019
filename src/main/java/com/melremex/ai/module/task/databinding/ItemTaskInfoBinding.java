/*
 * Binds the item_task_info layout, a BLConstraintLayout root with a LinearLayout content area and
 * four included sub-layouts, each wrapped in its own binding object. bind finds each child by id
 * and checks it. For an included view it calls the matching binding's bind at once, so a problem
 * inside an include shows up before any later id is examined. inflate creates the layout and
 * delegates to bind.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.task.R;

public final class ItemTaskInfoBinding implements ViewBinding {
  private final BLConstraintLayout rootView;

  /**
   * Nested binding for the baseInfo include; the views inside that include are reached through
   * this object.
   */
  public final LayoutTaskItemBaseInfoBinding baseInfo;

  public final LinearLayout llContent;

  public final LayoutTaskItemMenuBinding menu;

  /**
   * Both of these nested bindings are built when this binding is created, so their own children
   * must already be present in the layout.
   */
  public final LayoutTaskFailedBinding vsTaskFailed;

  public final LayoutTaskProgressBinding vsTaskProgress;

  private ItemTaskInfoBinding(BLConstraintLayout rootView,
      LayoutTaskItemBaseInfoBinding baseInfo, LinearLayout llContent,
      LayoutTaskItemMenuBinding menu, LayoutTaskFailedBinding vsTaskFailed,
      LayoutTaskProgressBinding vsTaskProgress) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.llContent = llContent;
    this.menu = menu;
    this.vsTaskFailed = vsTaskFailed;
    this.vsTaskProgress = vsTaskProgress;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTaskInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskInfoBinding bind(View rootView) {
    // id holds the view that is looked up last, so a missing one can be reported
    int id = R.id.baseInfo;
    View baseInfo = ViewBindings.findChildViewById(rootView, id);
    if (baseInfo != null) {
      // Binding the include here means any failure inside it happens before llContent, menu and
      // the two status views are looked up.
      LayoutTaskItemBaseInfoBinding binding_baseInfo = LayoutTaskItemBaseInfoBinding.bind(baseInfo);

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent != null) {
        id = R.id.menu;
        View menu = ViewBindings.findChildViewById(rootView, id);
        if (menu != null) {
          LayoutTaskItemMenuBinding binding_menu = LayoutTaskItemMenuBinding.bind(menu);

          id = R.id.vsTaskFailed;
          View vsTaskFailed = ViewBindings.findChildViewById(rootView, id);
          if (vsTaskFailed != null) {
            LayoutTaskFailedBinding binding_vsTaskFailed = LayoutTaskFailedBinding.bind(vsTaskFailed);

            id = R.id.vsTaskProgress;
            View vsTaskProgress = ViewBindings.findChildViewById(rootView, id);
            if (vsTaskProgress != null) {
              LayoutTaskProgressBinding binding_vsTaskProgress =
                  LayoutTaskProgressBinding.bind(vsTaskProgress);

              // The root is cast only at this point, after every child and nested binding has been
              // produced.
              return new ItemTaskInfoBinding((BLConstraintLayout) rootView, binding_baseInfo,
                  llContent, binding_menu, binding_vsTaskFailed, binding_vsTaskProgress);
            }
          }
        }
      }
    }
    // Example: with baseInfo and llContent present but menu absent, id equals R.id.menu when
    // control falls out of the nesting, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
