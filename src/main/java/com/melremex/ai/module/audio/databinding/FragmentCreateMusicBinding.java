/*
 * Declares typed fields for the views of fragment_create_music, plus a bindable
 * CreateMusicViewModel slot. Every static factory ends in ViewDataBinding's own inflate or bind,
 * passing this layout's id and a component that is always null on the non-deprecated paths.
 * Subclasses supply setViewModel, and getViewModel reads back whatever they stored.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.audio.R;
import com.melremex.ai.module.audio.viewmodel.CreateMusicViewModel;
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout;
import com.ws.libs.common.widget.LoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCreateMusicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView aiTips;

  @NonNull
  public final BLConstraintLayout clCreativityDesc;

  @NonNull
  public final CommonEditTextLayout etCreativityDescLayout;

  @NonNull
  public final LoadingView lvCategory;

  @NonNull
  public final MagicIndicator musicTitleIndicator;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView tvAudioType;

  @NonNull
  public final BLTextView tvCreativeWizard;

  @NonNull
  public final AppCompatTextView tvDataError;

  @NonNull
  public final BLTextView tvMyPrompt;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewpagerChooseType;

  /**
   * This stays null until a subclass stores into it. The subclass in this package does so inside
   * setViewModel, right before marking its dirty bit.
   */
  @Bindable
  protected CreateMusicViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * concrete binding may register.
   */
  public FragmentCreateMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView aiTips, BLConstraintLayout clCreativityDesc,
      CommonEditTextLayout etCreativityDescLayout, LoadingView lvCategory,
      MagicIndicator musicTitleIndicator, ConstraintLayout rootLayout, NestedScrollView scrollView,
      View space, AppCompatTextView tvAudioType, BLTextView tvCreativeWizard,
      AppCompatTextView tvDataError, BLTextView tvMyPrompt, View viewLine,
      ViewPager2 viewpagerChooseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiTips = aiTips;
    this.clCreativityDesc = clCreativityDesc;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.lvCategory = lvCategory;
    this.musicTitleIndicator = musicTitleIndicator;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.space = space;
    this.tvAudioType = tvAudioType;
    this.tvCreativeWizard = tvCreativeWizard;
    this.tvDataError = tvDataError;
    this.tvMyPrompt = tvMyPrompt;
    this.viewLine = viewLine;
    this.viewpagerChooseType = viewpagerChooseType;
  }

  /**
   * This is abstract because marking which expressions must be re-evaluated after the view model
   * changes is the subclass's job.
   */
  public abstract void setViewModel(@Nullable CreateMusicViewModel viewModel);

  @Nullable
  public CreateMusicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCreateMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched but its value is discarded; the chain below passes null
    // instead.
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null root, so attachToRoot is false and no parent layout params are
    // applied.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentCreateMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentCreateMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so no cast appears here. If the binding built for this layout id
    // were not a FragmentCreateMusicBinding, the assignment would fail with ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_music, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreateMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_music, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating one, so the view must be the root of
   * fragment_create_music.
   */
  public static FragmentCreateMusicBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCreateMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the layout id tells it
    // which binding to construct.
    return (FragmentCreateMusicBinding)bind(component, view, R.layout.fragment_create_music);
  }
}
