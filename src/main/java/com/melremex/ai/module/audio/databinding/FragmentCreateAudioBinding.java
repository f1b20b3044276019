/*
 * Declares the typed view fields and a CreateAudioViewModel variable for the fragment_create_audio
 * layout, as a data binding base class that leaves the handling of values to a subclass. Every
 * static inflate and bind method routes into ViewDataBinding with this layout id, and the result
 * is cast to this type. Callers then supply a model through setViewModel and read it back with
 * getViewModel.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.audio.R;
import com.melremex.ai.module.audio.viewmodel.CreateAudioViewModel;
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout;
import com.ws.libs.common.widget.LoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCreateAudioBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView aiTips;

  @NonNull
  public final MagicIndicator audioTitleIndicator;

  @NonNull
  public final BLConstraintLayout clCreativityDesc;

  @NonNull
  public final CommonEditTextLayout etCreativityDescLayout;

  @NonNull
  public final LoadingView lvCategory;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final View spaceView;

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
   * Written only by the subclass's setViewModel; getViewModel returns it unchanged, so it is null
   * until a model is supplied.
   */
  protected CreateAudioViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed slots to keep for this layout; the
   * subclass passes the number of LiveData values it watches.
   */
  public FragmentCreateAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView aiTips, MagicIndicator audioTitleIndicator,
      BLConstraintLayout clCreativityDesc, CommonEditTextLayout etCreativityDescLayout,
      LoadingView lvCategory, ConstraintLayout rootLayout, NestedScrollView scrollView, View space,
      View spaceView, AppCompatTextView tvAudioType, BLTextView tvCreativeWizard,
      AppCompatTextView tvDataError, BLTextView tvMyPrompt, View viewLine,
      ViewPager2 viewpagerChooseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiTips = aiTips;
    this.audioTitleIndicator = audioTitleIndicator;
    this.clCreativityDesc = clCreativityDesc;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.lvCategory = lvCategory;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.space = space;
    this.spaceView = spaceView;
    this.tvAudioType = tvAudioType;
    this.tvCreativeWizard = tvCreativeWizard;
    this.tvDataError = tvDataError;
    this.tvMyPrompt = tvMyPrompt;
    this.viewLine = viewLine;
    this.viewpagerChooseType = viewpagerChooseType;
  }

  /**
   * Implementations store the model and schedule a rebind so view state follows it; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable CreateAudioViewModel viewModel);

  @Nullable
  public CreateAudioViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses a null binding component; only the four-argument form passes a caller's component on to
   * inflateInternal.
   */
  @NonNull
  public static FragmentCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent and no attachment, going through the two-argument form with a null
   * component.
   */
  @NonNull
  public static FragmentCreateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * inflateInternal inflates fragment_create_audio and attaches the result to root only when
   * attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static FragmentCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateAudioBinding>inflateInternal(inflater, R.layout.fragment_create_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateAudioBinding>inflateInternal(inflater, R.layout.fragment_create_audio, null, false, component);
  }

  /**
   * Binds a view that already exists; the view is expected to come from fragment_create_audio,
   * since the lookup below uses that layout id.
   */
  @NonNull
  public static FragmentCreateAudioBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentCreateAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the data binding runtime returns a binding for fragment_create_audio for
    // this view.
    return (FragmentCreateAudioBinding)bind(component, view, R.layout.fragment_create_audio);
  }
}
