/*
 * Binds a CreateVideoAudioViewModel to a fragment's views through a bitmask of dirty flags.
 * setViewModel, invalidateAll and the LiveData change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears the mask, then recomputes only the view
 * properties whose bits are set. The inputCountNum value drives tvWordsCount's text colour and
 * ivClean's drawable, while inputCountTips supplies tvWordsCount's text. The constructor maps 26
 * views from the root, hands them to the superclass and calls invalidateAll, so the first pass
 * computes every binding.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melremex.ai.module.audio.R;

import g0.ImageViewBindingAdapter;
import g0.TextViewBindingAdapter;
import w5.BR;

public class FragmentCreateVideoAudioBindingImpl extends FragmentCreateVideoAudioBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 are absent here; the constructor
     * reads them as the NestedScrollView root (0), tvWordsCount (1) and ivClean (2).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 3);
        sViewsWithIds.put(R.id.tvUploadVideo, 4);
        sViewsWithIds.put(R.id.clUploadVideo, 5);
        sViewsWithIds.put(R.id.ivVideoPreviewBg, 6);
        sViewsWithIds.put(R.id.ivVideoPreview, 7);
        sViewsWithIds.put(R.id.tvUploadVideoTips, 8);
        sViewsWithIds.put(R.id.llReplaceDelete, 9);
        sViewsWithIds.put(R.id.tvReplace, 10);
        sViewsWithIds.put(R.id.tvDelete, 11);
        sViewsWithIds.put(R.id.clVideoUploading, 12);
        sViewsWithIds.put(R.id.ivImageUploadLoading, 13);
        sViewsWithIds.put(R.id.space_upload, 14);
        sViewsWithIds.put(R.id.tvVideoUploading, 15);
        sViewsWithIds.put(R.id.ivClose, 16);
        sViewsWithIds.put(R.id.aiTips, 17);
        sViewsWithIds.put(R.id.tvPromptWords, 18);
        sViewsWithIds.put(R.id.tvCreativityDesc, 19);
        sViewsWithIds.put(R.id.tvCreativeWizard, 20);
        sViewsWithIds.put(R.id.tvMyPrompt, 21);
        sViewsWithIds.put(R.id.clCreativityDesc, 22);
        sViewsWithIds.put(R.id.etCreativityDesc, 23);
        sViewsWithIds.put(R.id.tvWordsMaxCount, 24);
        sViewsWithIds.put(R.id.space, 25);
    }
    /**
     * The root view, kept so its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentCreateVideoAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the bindings array size, covering slots 0 through 25, the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentCreateVideoAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching LiveData slots 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.noober.background.view.BLConstraintLayout) bindings[22]
            , (com.noober.background.view.BLConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.melremex.ai.module.common.widget.AnimatedWebpImageView) bindings[13]
            , (com.noober.background.view.BLImageView) bindings[7]
            , (com.noober.background.view.BLImageView) bindings[6]
            , (com.noober.background.view.BLLinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[14]
            , (com.noober.background.view.BLTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.noober.background.view.BLTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            );
        // Tags on the three views outside sViewsWithIds are cleared after mapping, and setRootTag
        // then attaches this binding to the root.
        this.ivClean.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWordsCount.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; bit 0x8 lies inside both the 0xd and 0xe masks that
        // executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because every mask below (0xf, 0xd,
                // 0xe) includes it, so all three view updates run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel variable; any other id leaves state untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.melremex.ai.module.audio.viewmodel.CreateVideoAudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.melremex.ai.module.audio.viewmodel.CreateVideoAudioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 sits in both 0xd and 0xe, so a new view model re-reads both LiveData fields
            // and refreshes the colour, the drawable and the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for inputCountNum and 1
        // for inputCountTips; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputCountNum((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelInputCountTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputCountNum(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelInputCountNum, int fieldId) {
        // Marks the field dirty only for whole-value change notifications, and returns true so the
        // change is treated as needing a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputCountTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelInputCountTips, int fieldId) {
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
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelInputCountNum = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputCountTips = null;
        java.lang.Integer viewModelInputCountNumValue = null;
        java.lang.String viewModelInputCountTipsValue = null;
        int safeUnboxViewModelInputCountNumValue = 0;
        boolean countNumValue800 = false;
        boolean countNumValueNotZero = false;
        int drawableId = 0;
        android.graphics.drawable.Drawable drawable = null;
        int colorInt = 0;

        com.melremex.ai.module.audio.viewmodel.CreateVideoAudioViewModel viewModel = mViewModel;

        // 0xf covers the four input bits (both LiveData fields, the view model and full
        // invalidation); bits 0x10 to 0x80 are only set inside this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, which covers a change to inputCountNum, a new view model or full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.inputCountNum
                        viewModelInputCountNum = viewModel.getInputCountNum();
                    }
                    // Re-registers slot 0 on the current LiveData, or drops it when null, so later
                    // value changes reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelInputCountNum);


                    if (viewModelInputCountNum != null) {
                        // read ViewModel.inputCountNum.getValue()
                        viewModelInputCountNumValue = viewModelInputCountNum.getValue();
                    }


                    // safeUnbox maps a null value to 0, so a missing view model or unset value is
                    // treated as zero: normal colour and the disabled clean icon.
                    safeUnboxViewModelInputCountNumValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputCountNumValue);
                    // read ViewModel.inputCountNum.getValue() == 800
                    countNumValue800 = safeUnboxViewModelInputCountNumValue == 800;
                    // read ViewModel.inputCountNum.getValue() != 0
                    countNumValueNotZero = safeUnboxViewModelInputCountNumValue != 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(countNumValue800) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(countNumValueNotZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read countNumValue800 ? textAlertError : textWhiteQuaternary
                    colorInt = androidx.databinding.ViewDataBinding.getColorFromResource(tvWordsCount, countNumValue800 ? com.melremex.ai.module.res.R.color.textAlertError : com.melremex.ai.module.res.R.color.textWhiteQuaternary);
                    // read countNumValueNotZero ? icon24_clean_normal : icon24_clean_disabled
                    drawableId = countNumValueNotZero ? com.melremex.ai.module.res.R.drawable.icon24_clean_normal : com.melremex.ai.module.res.R.drawable.icon24_clean_disabled;
                    // Resolves the drawable through ivClean's own context, so its theme applies.
                    drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivClean.getContext(), drawableId);
            }
            // 0xe is 0x2|0x4|0x8, which covers a change to inputCountTips, a new view model or
            // full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.inputCountTips
                        viewModelInputCountTips = viewModel.getInputCountTips();
                    }
                    updateLiveDataRegistration(1, viewModelInputCountTips);


                    if (viewModelInputCountTips != null) {
                        // read ViewModel.inputCountTips.getValue()
                        viewModelInputCountTipsValue = viewModelInputCountTips.getValue();
                    }
            }
        }
        // The view writes sit outside the compute block but use the same masks, so colorInt and
        // drawable are always freshly computed whenever they are applied.
        if ((dirtyFlags & 0xdL) != 0) {

            tvWordsCount.setTextColor(colorInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(ivClean, drawable);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or LiveData leaves viewModelInputCountTipsValue null, and that
            // null is passed on as the text.
            TextViewBindingAdapter.setText(this.tvWordsCount, viewModelInputCountTipsValue);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputCountNum
        flag 1 (0x2L): viewModel.inputCountTips
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): inputCountNum == 800 is false
        flag 5 (0x20L): inputCountNum == 800 is true
        flag 6 (0x40L): inputCountNum != 0 is false
        flag 7 (0x80L): inputCountNum != 0 is true
    flag mapping end*/
}
