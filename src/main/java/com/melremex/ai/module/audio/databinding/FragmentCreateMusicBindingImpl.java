/*
 * Ties fragment_create_music to a CreateMusicViewModel: two LiveData<Integer> values drive the
 * visibility of the loading view and of the error text. setViewModel, the LiveData callbacks and
 * invalidateAll record their changes as bits in one dirty mask guarded by synchronized(this), and
 * each of them leads to a rebind request. executeBindings takes and clears that mask, then
 * re-reads only the values whose bits are set. It re-registers the observed LiveData objects for
 * the current view model, then pushes the integers into setVisibility.
 */
package com.melremex.ai.module.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melremex.ai.module.audio.R;

import com.melremex.ai.module.audio.BR;

public class FragmentCreateMusicBindingImpl extends FragmentCreateMusicBinding  {

    /**
     * No included layouts exist here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 are absent because those
        // three views are not located through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 3);
        sViewsWithIds.put(R.id.tvAudioType, 4);
        sViewsWithIds.put(R.id.tvCreativeWizard, 5);
        sViewsWithIds.put(R.id.tvMyPrompt, 6);
        sViewsWithIds.put(R.id.clCreativityDesc, 7);
        sViewsWithIds.put(R.id.etCreativityDescLayout, 8);
        sViewsWithIds.put(R.id.viewLine, 9);
        sViewsWithIds.put(R.id.musicTitleIndicator, 10);
        sViewsWithIds.put(R.id.viewpagerChooseType, 11);
        sViewsWithIds.put(R.id.aiTips, 12);
        sViewsWithIds.put(R.id.space, 13);
    }

    public FragmentCreateMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the length of the bindings array, covering slots 0 through 13 used by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCreateMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and matches LiveData slots 0 and 1 in onFieldChange.
        // Arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.noober.background.view.BLConstraintLayout) bindings[7]
            , (com.melremex.ai.module.common.widget.input.CommonEditTextLayout) bindings[8]
            , (com.ws.libs.common.widget.LoadingView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        // Clears the tags of the three views at slots 0 to 2, the ones missing from sViewsWithIds.
        this.lvCategory.setTag(null);
        this.scrollView.setTag(null);
        this.tvDataError.setTag(null);
        // Associates this binding with the root view so it can later be found from that view.
        setRootTag(root);
        // Forces a first full evaluation. This also replaces the all-ones initial value of
        // mDirtyFlags with flag 3 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone is enough, because both masks 0xd and 0xe tested in executeBindings
                // include 0x8, so both LiveData values are re-read.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including flag 3 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.melremex.ai.module.audio.viewmodel.CreateMusicViewModel) variable);
        }
        else {
            // Any other variable id returns false, so callers can tell this binding did not accept
            // it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.melremex.ai.module.audio.viewmodel.CreateMusicViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) falls in both masks, so a new view model causes both LiveData values to
            // be re-read and re-registered on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateLiveDataRegistration, 0 for the error
        // LiveData and 1 for the loading one. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadDataErrorLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingFlagLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadDataErrorLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLoadDataErrorLiveData, int fieldId) {
        // Only a whole-object change marks dirty, and returning true tells the base class a rebind
        // is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingFlagLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLoadingFlagLiveData, int fieldId) {
        // This sets flag 1 (0x2), which only mask 0xe contains, so only lvCategory gets refreshed.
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
        // Snapshotting and clearing under the lock means a change arriving during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadDataErrorLiveDataGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadDataErrorLiveData = null;
        java.lang.Integer viewModelLoadingFlagLiveDataGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingFlagLiveDataGetValue = 0;
        java.lang.Integer viewModelLoadDataErrorLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingFlagLiveData = null;
        // The view model is read once, so both branches work from the same object even if
        // setViewModel runs during this pass.
        com.melremex.ai.module.audio.viewmodel.CreateMusicViewModel viewModel = mViewModel;

        // 0xf covers all four flags. The inner masks pick subsets: 0xd is flags 0, 2 and 3, and
        // 0xe is flags 1, 2 and 3.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel != null ? viewModel.loadDataErrorLiveData : null
                    boolean viewModelLoadDataErrorLiveDataJavaLangObjectNull = false;

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.loadDataErrorLiveData
                        viewModelLoadDataErrorLiveData = viewModel.getLoadDataErrorLiveData();
                    }

                    // This runs even when the LiveData is null, so slot 0 follows the current view
                    // model's LiveData and not a replaced one's.
                    updateLiveDataRegistration(0, viewModelLoadDataErrorLiveData);


                    // read viewModel != null ? viewModel.loadDataErrorLiveData : null
                    viewModelLoadDataErrorLiveDataJavaLangObjectNull = (viewModelLoadDataErrorLiveData) != (null);
                    if (viewModelLoadDataErrorLiveDataJavaLangObjectNull) {


                        // read viewModel.loadDataErrorLiveData.getValue()
                        viewModelLoadDataErrorLiveDataGetValue = viewModelLoadDataErrorLiveData.getValue();
                    }


                    // the value is used as the visibility itself; null unboxes to 0
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadDataErrorLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadDataErrorLiveDataGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull_1 = false;
                    // read viewModel != null ? viewModel.loadingFlagLiveData : null
                    boolean viewModelLoadingFlagLiveDataJavaLangObjectNull = false;

                    // read viewModel != null
                    viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull_1) {


                        // read viewModel.loadingFlagLiveData
                        viewModelLoadingFlagLiveData = viewModel.getLoadingFlagLiveData();
                    }

                    updateLiveDataRegistration(1, viewModelLoadingFlagLiveData);


                    // read viewModel != null ? viewModel.loadingFlagLiveData : null
                    viewModelLoadingFlagLiveDataJavaLangObjectNull = (viewModelLoadingFlagLiveData) != (null);
                    if (viewModelLoadingFlagLiveDataJavaLangObjectNull) {


                        // read viewModel.loadingFlagLiveData.getValue()
                        viewModelLoadingFlagLiveDataGetValue = viewModelLoadingFlagLiveData.getValue();
                    }


                    // the value is used as the visibility itself; null unboxes to 0
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingFlagLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlagLiveDataGetValue);
            }
        }
        // For example, a loading LiveData change sets only 0x2. 0x2 & 0xe is nonzero but 0x2 & 0xd
        // is zero, so lvCategory updates and tvDataError is left untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            this.lvCategory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingFlagLiveDataGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The integer goes straight to setVisibility, so the view model has to emit View
            // visibility constants. A missing value gives 0, which is View.VISIBLE.
            this.tvDataError.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadDataErrorLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadDataErrorLiveData
        flag 1 (0x2L): viewModel.loadingFlagLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
