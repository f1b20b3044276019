/*
 * Packages the arguments of one picture-selection launch into a Function0, so the launch can run
 * later when invoke is called. The constructor keeps the helper, context, items, mode, options and
 * five listeners. invoke forwards them to the static PictureSelectHelper.launchSelect in the same
 * order and returns its result.
 */
package com.luck.pictureselector;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnAddTopViewListener;
import com.luck.picture.lib.interfaces.OnClickInterceptListener;
import com.luck.picture.lib.interfaces.OnOpenSelectActivityListener;
import com.luck.picture.lib.interfaces.OnPictureDemoListener;
import com.luck.picture.lib.service.OnPickCallbackListener;
import com.luck.picture.lib.service.PictureSelectOptions;

import f4.c_2;
import f4.j_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PictureSelectTask implements Function0<Object> {
  public final Context context;

  public final PictureSelectHelper helper;

  public final List items;

  public final int mode;

  public final PictureSelectOptions options;

  public final OnPictureDemoListener demoListener;

  public final OnAddTopViewListener addTopViewListener;

  public final OnOpenSelectActivityListener openSelectActivityListener;

  public final OnClickInterceptListener clickInterceptListener;

  public final OnPickCallbackListener pickCallbackListener;

  /**
   * The j_2 and c_2 arguments are not stored, and invoke passes null in their positions, so values
   * given here never reach launchSelect.
   */
  public PictureSelectTask(PictureSelectHelper helper, Context context, List items, int mode,
      PictureSelectOptions options, j_2 ignoredOption, c_2 ignoredExtra,
      OnPictureDemoListener demoListener, OnAddTopViewListener addTopViewListener, OnOpenSelectActivityListener openSelectActivityListener,
      OnClickInterceptListener clickInterceptListener, OnPickCallbackListener pickCallbackListener) {
    this.helper = helper;
    this.context = context;
    this.items = items;
    this.mode = mode;
    this.options = options;
    this.demoListener = demoListener;
    this.addTopViewListener = addTopViewListener;
    this.openSelectActivityListener = openSelectActivityListener;
    this.clickInterceptListener = clickInterceptListener;
    this.pickCallbackListener = pickCallbackListener;
  }

  @Override
  public final Object invoke() {
    // Each call repeats the launch with the same captured values, because no field changes after
    // construction.
    return PictureSelectHelper.launchSelect(this.helper, this.context, this.items, this.mode, this.options, null, null, this.demoListener, this.addTopViewListener, this.openSelectActivityListener, this.clickInterceptListener, this.pickCallbackListener);
  }
}
