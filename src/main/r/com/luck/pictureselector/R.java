package com.luck.pictureselector;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int bg_picture_preview_op_mask = 2131230943;

    public static final int layer_seekbar = 2131231501;

    public static final int shape_slider_16 = 2131231746;

    private drawable() {
    }
  }

  public static final class id {
    public static final int backBtn = 2131361918;

    public static final int ivBottomPause = 2131362547;

    public static final int ivBottomPlay = 2131362548;

    public static final int ivPic = 2131362667;

    public static final int ivPlay = 2131362670;

    public static final int lv = 2131362884;

    public static final int player = 2131363050;

    public static final int refreshLayout = 2131363151;

    public static final int rv = 2131363188;

    public static final int seekBar = 2131363263;

    public static final int tlTaskType = 2131363436;

    public static final int tvAction = 2131363462;

    public static final int tvCurrent = 2131363533;

    public static final int tvDuration = 2131363549;

    public static final int uiStateView = 2131363859;

    public static final int vBottom = 2131363870;

    public static final int vpTaskList = 2131363988;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_picture_preview = 2131558472;

    public static final int fragment_picture_assets = 2131558628;

    public static final int fragment_picture_collect = 2131558629;

    public static final int fragment_picture_create_work = 2131558630;

    public static final int fragment_picture_upload_history = 2131558631;

    public static final int item_picture_asset = 2131558731;

    private layout() {
    }
  }
}
