/*
 * Keeps the create-voice screen's views in step with a CreateVoiceViewModel by watching four of
 * its LiveData values and a set of dirty bits in mDirtyFlags. Setting the view model, calling
 * invalidateAll, or a change reported for any observed LiveData sets bits and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and rereads only the
 * groups they mark. Those groups drive the error label's and loading view's visibility, the clear
 * icon and word-count colour, and the word-count text.
 */
package com.melremex.ai.module.audio.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.melremex.ai.module.audio.R;
import com.melremex.ai.module.audio.viewmodel.CreateVoiceViewModel;
import com.ws.libs.common.widget.LoadingView;

import g0.b_2;

public class FragmentCreateVoiceBindingImpl extends FragmentCreateVoiceBinding {

    /**
     * Null because no included layouts are mapped; it is passed straight to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.i_2 sIncludes;
    /**
     * Maps layout resource ids to slots 5 through 28 of the bindings array; the private
     * constructor casts each slot to a fixed view type, so an index changed here must match the
     * cast at that position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root layout taken from slot 0; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    // bits 0-3: observed LiveData fields, bit 4: viewModel, bit 5: invalidateAll
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(R.id.tvAudioType, 6);
        sViewsWithIds.put(R.id.tvCreativeWizard, 7);
        sViewsWithIds.put(R.id.tvMyPrompt, 8);
        sViewsWithIds.put(R.id.clCreativityDesc, 9);
        sViewsWithIds.put(R.id.etCreativityDesc, 10);
        sViewsWithIds.put(R.id.tvWordsMaxCount, 11);
        sViewsWithIds.put(R.id.aiContentTips, 12);
        sViewsWithIds.put(R.id.tvTones, 13);
        sViewsWithIds.put(R.id.tvAllTones, 14);
        sViewsWithIds.put(R.id.rvTones, 15);
        sViewsWithIds.put(R.id.space_view, 16);
        sViewsWithIds.put(R.id.createNowBgView, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.llTags, 19);
        sViewsWithIds.put(R.id.rvTags, 20);
        sViewsWithIds.put(R.id.ivExpand, 21);
        sViewsWithIds.put(R.id.groupPointsDetails, 22);
        sViewsWithIds.put(R.id.tvPointsDetails, 23);
        sViewsWithIds.put(R.id.ivPoints, 24);
        sViewsWithIds.put(R.id.btnCreateNow, 25);
        sViewsWithIds.put(R.id.tvCreateNow, 26);
        sViewsWithIds.put(R.id.tvConsumePoints, 27);
        sViewsWithIds.put(R.id.tvLimitedTimeTag, 28);
    }

    public FragmentCreateVoiceBindingImpl(@androidx.annotation.Nullable f_2 bindingComponent, @NonNull View root) {
        // 29 is the array length, one more than the highest slot (28) used in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentCreateVoiceBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching slots 0 to 3 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
                , (AppCompatTextView) bindings[12], (BLFrameLayout) bindings[25],
                (BLConstraintLayout) bindings[9], (BLView) bindings[17], (AppCompatEditText) bindings[10]
                , (Group) bindings[22], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[21]
                , (ImageView) bindings[24], (BLLinearLayout) bindings[19], (LoadingView) bindings[3]
                , (ConstraintLayout) bindings[5], (RecyclerView) bindings[20], (RecyclerView) bindings[15]
                , (Space) bindings[18], (View) bindings[16], (BLTextView) bindings[14], (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[27], (BLTextView) bindings[26], (BLTextView) bindings[7]
                , (AppCompatTextView) bindings[4], (BLTextView) bindings[28], (BLTextView) bindings[8]
                , (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[11]
        );
        // Slots 1 to 4 and slot 0 are not in the id table; their tags are cleared here, and slots
        // 1 to 4 hold the four views that executeBindings writes.
        this.ivClean.setTag(null);
        this.lvCategory.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDataError.setTag(null);
        this.tvWordsCount.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass reads every LiveData and sets every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: bit 5 alone is enough, because every mask in
            // executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38) includes it.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after invalidateAll until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows this binding did not take it.
        if (m6.a_2.b == variableId) {
            setViewModel((CreateVoiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreateVoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in every group mask, so a new model causes all four LiveData to be fetched
            // again from it and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(m6.a_2.b);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadDataErrorLiveData((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelInputCountNum((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelInputCountTips((LiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelLoadingFlagLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadDataErrorLiveData(LiveData<Integer> ViewModelLoadDataErrorLiveData, int fieldId) {
        // Only a matching field id marks slot 0 dirty; returning true lets the base class schedule
        // a rebind, while false leaves the flags untouched.
        if (fieldId == m6.a_2.a) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputCountNum(LiveData<Integer> ViewModelInputCountNum, int fieldId) {
        if (fieldId == m6.a_2.a) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInputCountTips(LiveData<String> ViewModelInputCountTips, int fieldId) {
        if (fieldId == m6.a_2.a) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingFlagLiveData(LiveData<Integer> ViewModelLoadingFlagLiveData, int fieldId) {
        if (fieldId == m6.a_2.a) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under the same lock as the setters, so a change arriving
            // mid-pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every group in this pass uses the same model instance.
        CreateVoiceViewModel viewModel = mViewModel;
        int viewModelLoadDataErrorLiveDataViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadDataErrorLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingFlagLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelInputCountNum = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputCountTips = null;
        int viewModelInputCountNumInt800ColorTvWordsColorwordsMaxError2 = 0;
        java.lang.String viewModelInputCountTipsGetValue = null;
        Drawable viewModelInputCountNumInt0Drawable = null;
        int viewModelLoadingFlagLiveDataViewVISIBLEViewGONE = 0;
        boolean viewModelInputCountNumInt0 = false;
        boolean viewModelInputCountNumInt800 = false;
        java.lang.Integer viewModelLoadDataErrorLiveDataGetValue = null;
        java.lang.Integer viewModelInputCountNumGetValue = null;
        java.lang.Integer viewModelLoadingFlagLiveDataGetValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is slot 0 plus the model and invalidate bits.
            if ((dirtyFlags & 0x31L) != 0) {

                // read ViewModel.loadDataErrorLiveData
                viewModelLoadDataErrorLiveData = null;
                if (viewModel != null) {
                    viewModelLoadDataErrorLiveData = viewModel.getLoadDataErrorLiveData();
                }
                // Registering on every pass moves observation to whatever LiveData the current
                // model returns; a null model registers null for this slot.
                updateLiveDataRegistration(0, viewModelLoadDataErrorLiveData);


                // read safeUnbox(ViewModel.loadDataErrorLiveData.getValue())
                viewModelLoadDataErrorLiveDataGetValue = (viewModelLoadDataErrorLiveData != null ? viewModelLoadDataErrorLiveData.getValue() : null);
                // safeUnbox turns null into 0, which setVisibility treats as View.VISIBLE, so with
                // no model or no value the error label is shown; any other integer is used as the
                // visibility.
                viewModelLoadDataErrorLiveDataViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadDataErrorLiveDataGetValue);

            }
            if ((dirtyFlags & 0x32L) != 0) {


                // read ViewModel.inputCountNum
                viewModelInputCountNum = null;
                if (viewModel != null) {
                    viewModelInputCountNum = viewModel.getInputCountNum();
                }
                updateLiveDataRegistration(1, viewModelInputCountNum);


                // read safeUnbox(ViewModel.inputCountNum.getValue())
                viewModelInputCountNumGetValue = (viewModelInputCountNum != null ? viewModelInputCountNum.getValue() : null);
                // read safeUnbox(ViewModel.inputCountNum.getValue()) == 800
                viewModelInputCountNumInt800 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputCountNumGetValue)) == (800);
                // read safeUnbox(ViewModel.inputCountNum.getValue()) != 0
                viewModelInputCountNumInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelInputCountNumGetValue)) != (0);

                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelInputCountNumInt800) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelInputCountNumInt0) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // Exact equality: a count of 800 gives textAlertError, while 799, 801 or null
                // (unboxed to 0) give textWhiteQuaternary.
                viewModelInputCountNumInt800ColorTvWordsColorwordsMaxError2 = viewModelInputCountNumInt800 ?

                        getColorFromResource(tvWordsCount, com.melremex.ai.module.res.R.color.textAlertError) : getColorFromResource(tvWordsCount, com.melremex.ai.module.res.R.color.textWhiteQuaternary);
                // Example: a count of 0 or null gives icon24_clean_disabled, and a count of 12
                // gives icon24_clean_normal; both are loaded with ivClean's context.
                viewModelInputCountNumInt0Drawable = viewModelInputCountNumInt0 ?

                b.a_2.b(ivClean.getContext(), com.melremex.ai.module.res.R.drawable.icon24_clean_normal) : b.a_2.b(ivClean.getContext(), com.melremex.ai.module.res.R.drawable.icon24_clean_disabled);

            }
            if ((dirtyFlags & 0x34L) != 0) {


                // read ViewModel.inputCountTips
                viewModelInputCountTips = null;
                if (viewModel != null) {
                    viewModelInputCountTips = viewModel.getInputCountTips();
                }
                // The tips string is passed on as it is, including null when there is no model or
                // no value.
                updateLiveDataRegistration(2, viewModelInputCountTips);


                // read ViewModel.inputCountTips.getValue()
                viewModelInputCountTipsGetValue = (viewModelInputCountTips != null ? viewModelInputCountTips.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                // read ViewModel.loadingFlagLiveData
                viewModelLoadingFlagLiveData = null;
                if (viewModel != null) {
                    viewModelLoadingFlagLiveData = viewModel.getLoadingFlagLiveData();
                }
                updateLiveDataRegistration(3, viewModelLoadingFlagLiveData);


                // read safeUnbox(ViewModel.loadingFlagLiveData.getValue())
                viewModelLoadingFlagLiveDataGetValue = (viewModelLoadingFlagLiveData != null ? viewModelLoadingFlagLiveData.getValue() : null);
                // Same rule as the error label: null unboxes to 0, which shows the loading view.
                viewModelLoadingFlagLiveDataViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlagLiveDataGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            // The icon and the colour come from the same count read, so they always change
            // together.
            g0.a_2.a(this.ivClean, viewModelInputCountNumInt0Drawable);
            this.tvWordsCount.setTextColor(viewModelInputCountNumInt800ColorTvWordsColorwordsMaxError2);
        }
        // Each write is guarded by the same mask that computed its value, so a group that is not
        // dirty leaves its view as last set.
        if ((dirtyFlags & 0x38L) != 0) {

            this.lvCategory.setVisibility(viewModelLoadingFlagLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.tvDataError.setVisibility(viewModelLoadDataErrorLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // tvWordsCount gets its text from the tips LiveData but its colour from the count
            // LiveData, so each can refresh without the other.
            b_2.b(this.tvWordsCount, viewModelInputCountTipsGetValue);
        }
    }
}
