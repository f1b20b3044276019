/*
 * Binds the fragment_mine_setting layout: its root ConstraintLayout and 21 required children. Nine
 * of the children are the module's SettingItem widget, five are CardView containers and four are
 * plain TextViews; the rest are a back image, a gradient view and a bottom panel. Both inflate
 * overloads build the tree detached and pass it to bind, which is the only path to the private
 * constructor, so every public field is non-null once an instance exists. Removing or retyping any
 * of these IDs in the layout makes bind throw at runtime instead of leaving a field unset.
 */
package com.melremex.ai.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.melremex.ai.module.mine.R;
import com.melremex.ai.module.mine.widget.SettingItem;

public final class FragmentMineSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BLView, so only a view of that class, or a subclass of it, can satisfy this ID.
   */
  @NonNull
  public final BLView bottomGradientView;

  /**
   * A BLLinearLayout; callers get LinearLayout behaviour on it, and bind requires it like every
   * other child.
   */
  @NonNull
  public final BLLinearLayout bottomPanel;

  @NonNull
  public final SettingItem customerService;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed as SettingItem despite its iv prefix, so code using it gets SettingItem methods, not
   * image-view ones.
   */
  @NonNull
  public final SettingItem ivSubscribeAndBill;

  @NonNull
  public final SettingItem redemptionCode;

  /**
   * A CardView looked up under its own ID, separate from the redemptionCode item. Both IDs must
   * therefore exist in the layout for binding to succeed.
   */
  @NonNull
  public final CardView redemptionGroup;

  @NonNull
  public final SettingItem selectLanguage;

  @NonNull
  public final SettingItem settingCommunity;

  @NonNull
  public final SettingItem settingFeedback;

  @NonNull
  public final SettingItem settingGeneral;

  /**
   * This field and settingGroup, settingLoginOut and settingPersonInfoContainer are CardViews, not
   * SettingItems, even though several share the setting prefix.
   */
  @NonNull
  public final CardView settingGeneralGroup;

  @NonNull
  public final CardView settingGroup;

  @NonNull
  public final CardView settingLoginOut;

  @NonNull
  public final SettingItem settingPersonInfo;

  @NonNull
  public final CardView settingPersonInfoContainer;

  @NonNull
  public final SettingItem settingTutorialCenter;

  /**
   * These four TextViews are required like the rest. A view hidden at runtime still satisfies
   * bind, but one removed from the layout does not.
   */
  @NonNull
  public final TextView tvAlgorithmNumber1;

  @NonNull
  public final TextView tvAlgorithmNumber2;

  @NonNull
  public final TextView tvIcpNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found all 21 children. Arguments are stored in
   * the same order as they are looked up.
   */
  private FragmentMineSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView bottomGradientView, @NonNull BLLinearLayout bottomPanel,
      @NonNull SettingItem customerService, @NonNull AppCompatImageView ivBack,
      @NonNull SettingItem ivSubscribeAndBill, @NonNull SettingItem redemptionCode,
      @NonNull CardView redemptionGroup, @NonNull SettingItem selectLanguage,
      @NonNull SettingItem settingCommunity, @NonNull SettingItem settingFeedback,
      @NonNull SettingItem settingGeneral, @NonNull CardView settingGeneralGroup,
      @NonNull CardView settingGroup, @NonNull CardView settingLoginOut,
      @NonNull SettingItem settingPersonInfo, @NonNull CardView settingPersonInfoContainer,
      @NonNull SettingItem settingTutorialCenter, @NonNull TextView tvAlgorithmNumber1,
      @NonNull TextView tvAlgorithmNumber2, @NonNull TextView tvIcpNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.bottomPanel = bottomPanel;
    this.customerService = customerService;
    this.ivBack = ivBack;
    this.ivSubscribeAndBill = ivSubscribeAndBill;
    this.redemptionCode = redemptionCode;
    this.redemptionGroup = redemptionGroup;
    this.selectLanguage = selectLanguage;
    this.settingCommunity = settingCommunity;
    this.settingFeedback = settingFeedback;
    this.settingGeneral = settingGeneral;
    this.settingGeneralGroup = settingGeneralGroup;
    this.settingGroup = settingGroup;
    this.settingLoginOut = settingLoginOut;
    this.settingPersonInfo = settingPersonInfo;
    this.settingPersonInfoContainer = settingPersonInfoContainer;
    this.settingTutorialCenter = settingTutorialCenter;
    this.tvAlgorithmNumber1 = tvAlgorithmNumber1;
    this.tvAlgorithmNumber2 = tvAlgorithmNumber2;
    this.tvIcpNumber = tvIcpNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the layout root itself for bind. Adding it to parent is a
    // separate step that runs only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // There are 21 lookups in field order. For example, if only tvIcpNumber is absent, the first
    // nineteen succeed, id equals R.id.tvIcpNumber at the break, and tvTitle is never searched.
    missingId: {
      id = R.id.bottomGradientView;
      BLView bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      BLLinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.customerService;
      SettingItem customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSubscribeAndBill;
      SettingItem ivSubscribeAndBill = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeAndBill == null) {
        break missingId;
      }

      id = R.id.redemptionCode;
      SettingItem redemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (redemptionCode == null) {
        break missingId;
      }

      id = R.id.redemptionGroup;
      CardView redemptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (redemptionGroup == null) {
        break missingId;
      }

      id = R.id.selectLanguage;
      SettingItem selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.settingCommunity;
      SettingItem settingCommunity = ViewBindings.findChildViewById(rootView, id);
      if (settingCommunity == null) {
        break missingId;
      }

      id = R.id.settingFeedback;
      SettingItem settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.settingGeneral;
      SettingItem settingGeneral = ViewBindings.findChildViewById(rootView, id);
      if (settingGeneral == null) {
        break missingId;
      }

      id = R.id.settingGeneralGroup;
      CardView settingGeneralGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingGeneralGroup == null) {
        break missingId;
      }

      id = R.id.settingGroup;
      CardView settingGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.settingLoginOut;
      CardView settingLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (settingLoginOut == null) {
        break missingId;
      }

      id = R.id.settingPersonInfo;
      SettingItem settingPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingPersonInfo == null) {
        break missingId;
      }

      id = R.id.settingPersonInfoContainer;
      CardView settingPersonInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingPersonInfoContainer == null) {
        break missingId;
      }

      id = R.id.settingTutorialCenter;
      SettingItem settingTutorialCenter = ViewBindings.findChildViewById(rootView, id);
      if (settingTutorialCenter == null) {
        break missingId;
      }

      id = R.id.tvAlgorithmNumber1;
      TextView tvAlgorithmNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithmNumber1 == null) {
        break missingId;
      }

      id = R.id.tvAlgorithmNumber2;
      TextView tvAlgorithmNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlgorithmNumber2 == null) {
        break missingId;
      }

      id = R.id.tvIcpNumber;
      TextView tvIcpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root class throws
      // ClassCastException here after all lookups have passed.
      return new FragmentMineSettingBinding((ConstraintLayout) rootView, bottomGradientView,
          bottomPanel, customerService, ivBack, ivSubscribeAndBill, redemptionCode, redemptionGroup,
          selectLanguage, settingCommunity, settingFeedback, settingGeneral, settingGeneralGroup,
          settingGroup, settingLoginOut, settingPersonInfo, settingPersonInfoContainer,
          settingTutorialCenter, tvAlgorithmNumber1, tvAlgorithmNumber2, tvIcpNumber, tvTitle);
    }
    // This line is reached only through a break, so id names the first child that was not found;
    // getResourceName formats it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
