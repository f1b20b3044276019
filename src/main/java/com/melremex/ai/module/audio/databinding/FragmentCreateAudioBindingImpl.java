/*
 * Keeps two views' visibility in step with two LiveData values from CreateAudioViewModel:
 * lvCategory follows loadingFlagLiveData and tvDataError follows loadDataErrorLiveData.
 * setViewModel, invalidateAll and the LiveData callbacks record changes as bits in mDirtyFlags.
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed. The two observers live in local field slots 0 and 1, which onFieldChange maps back to
 * the matching bit.
 */
package com.melremex.ai.module.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melremex.ai.module.audio.BR;

import com.melremex.ai.module.audio.R;

public class FragmentCreateAudioBindingImpl extends FragmentCreateAudioBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to their slots in the array that mapBindings fills. Slot 0 holds scrollView, the
   * root, and slots 1 and 2 hold lvCategory and tvDataError, the two views this class updates, so
   * those three are not listed here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 3);
    sViewsWithIds.put(R.id.tvAudioType, 4);
    sViewsWithIds.put(R.id.tvCreativeWizard, 5);
    sViewsWithIds.put(R.id.tvMyPrompt, 6);
    sViewsWithIds.put(R.id.clCreativityDesc, 7);
    sViewsWithIds.put(R.id.etCreativityDescLayout, 8);
    sViewsWithIds.put(R.id.viewLine, 9);
    sViewsWithIds.put(R.id.spaceView, 10);
    sViewsWithIds.put(R.id.audioTitleIndicator, 11);
    sViewsWithIds.put(R.id.viewpagerChooseType, 12);
    sViewsWithIds.put(R.id.aiTips, 13);
    sViewsWithIds.put(R.id.space, 14);
  }

  /**
   * Bits: 0x1 means loadDataErrorLiveData changed, 0x2 means loadingFlagLiveData changed, 0x4
   * means the model was replaced, and 0x8 means full invalidation. The field starts as all ones
   * and is reset to 0x8 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public FragmentCreateAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the slot count: the three views at slots 0 to 2 plus the twelve ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentCreateAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed local fields, matching the two LiveData slots registered in
    // executeBindings.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11]
        , (com.noober.background.view.BLConstraintLayout) bindings[7]
        , (com.melremex.ai.module.common.widget.input.CommonEditTextLayout) bindings[8]
        , (com.ws.libs.common.widget.LoadingView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (com.noober.background.view.BLTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (com.noober.background.view.BLTextView) bindings[6]
        , (android.view.View) bindings[9]
        , (androidx.viewpager2.widget.ViewPager2) bindings[12]
        );
    // Clears the tags used to locate these three views, then tags the root with this binding and
    // marks everything dirty so the first pass sets both visibilities.
    this.lvCategory.setTag(null);
    this.scrollView.setTag(null);
    this.tvDataError.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, but 0x8 lies inside both masks 0xd and 0xe, so every view is
        // refreshed regardless of earlier bits.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here; any other id returns false. A value of the wrong
    // type throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.melremex.ai.module.audio.viewmodel.CreateAudioViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.melremex.ai.module.audio.viewmodel.CreateAudioViewModel ViewModel) {
    // There is no equality check, so passing the same model again still sets 0x4 and forces both
    // LiveData values to be read and registered again.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers must match the first argument of each updateLiveDataRegistration call;
    // returning true lets the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoadDataErrorLiveData((LiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelLoadingFlagLiveData((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoadDataErrorLiveData(LiveData<Integer> ViewModelLoadDataErrorLiveData, int fieldId) {
    // Only BR._all counts as a change; any other field id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingFlagLiveData(LiveData<Integer> ViewModelLoadingFlagLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change that arrives while views are being updated
    // sets fresh bits for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelLoadDataErrorLiveDataViewVISIBLEViewVISIBLEViewGONE = 0;
    java.lang.Integer viewModelLoadDataErrorLiveDataGetValue = null;
    int viewModelLoadingFlagLiveDataViewVISIBLEViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadDataErrorLiveData = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingFlagLiveData = null;
    com.melremex.ai.module.audio.viewmodel.CreateAudioViewModel viewModel = mViewModel;
    java.lang.Integer viewModelLoadingFlagLiveDataGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is 0x8|0x4|0x1, so the error value is recomputed on full invalidation, a new model, or
      // its own change, but not when only the loading flag changed (0x2 & 0xd is 0).
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.loadDataErrorLiveData
          viewModelLoadDataErrorLiveData = viewModel.getLoadDataErrorLiveData();
        }
        // Registers even a null LiveData, so slot 0 always tracks the current model's value and
        // any observer on an earlier model's LiveData is dropped.
        updateLiveDataRegistration(0, viewModelLoadDataErrorLiveData);


        if (viewModelLoadDataErrorLiveData != null) {
          // read viewModel.loadDataErrorLiveData.getValue()
          viewModelLoadDataErrorLiveDataGetValue = viewModelLoadDataErrorLiveData.getValue();
        }
        // safeUnbox turns null into 0, which is View.VISIBLE, so tvDataError shows when there is
        // no model or no value yet. Otherwise the Integer is used directly as the visibility; for
        // example, 8 gives View.GONE.
        viewModelLoadDataErrorLiveDataViewVISIBLEViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadDataErrorLiveDataGetValue);
      }
      // 0xe is 0x8|0x4|0x2. For example, a loading-flag update alone sets 0x2, which passes here
      // but fails 0xd, so only lvCategory is touched.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.loadingFlagLiveData
          viewModelLoadingFlagLiveData = viewModel.getLoadingFlagLiveData();
        }
        updateLiveDataRegistration(1, viewModelLoadingFlagLiveData);


        if (viewModelLoadingFlagLiveData != null) {
          // read viewModel.loadingFlagLiveData.getValue()
          viewModelLoadingFlagLiveDataGetValue = viewModelLoadingFlagLiveData.getValue();
        }
        // The same null-to-0 rule applies, so lvCategory is visible until a non-null flag arrives.
        viewModelLoadingFlagLiveDataViewVISIBLEViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlagLiveDataGetValue);
      }
    }
    // Uses the same mask as the read, so setVisibility runs only when the value was just computed
    // rather than applying the default 0.
    if ((dirtyFlags & 0xeL) != 0) {

      this.lvCategory.setVisibility(viewModelLoadingFlagLiveDataViewVISIBLEViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.tvDataError.setVisibility(viewModelLoadDataErrorLiveDataViewVISIBLEViewVISIBLEViewGONE);
    }
  }
}
