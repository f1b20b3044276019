package com.melremex.ai.module.common;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int slide_in_bottom = 2130772064;
        public static final int slide_in_up = 2130772065;
        public static final int slide_out_down = 2130772066;
        public static final int slide_out_top = 2130772067;
    }

    public static final class attr {
        private attr() {
        }

        public static final int backgroundColor = 2130968664;
        public static final int common_input_auto_clear_focus = 2130969184;
        public static final int common_input_auto_scroll = 2130969185;
        public static final int common_input_break_line = 2130969186;
        public static final int common_input_content_hint = 2130969187;
        public static final int common_input_content_limit = 2130969188;
        public static final int common_input_max_height = 2130969189;
        public static final int common_input_max_lines = 2130969190;
        public static final int common_input_min_height = 2130969191;
        public static final int common_input_need_top = 2130969192;
        public static final int common_input_top_hint = 2130969193;
        public static final int common_input_top_limit = 2130969194;
        public static final int cornersRadius = 2130969235;
        public static final int defaultResource = 2130969263;
        public static final int defaultSize = 2130969265;
        public static final int delayMills = 2130969269;
        public static final int el_duration = 2130969324;
        public static final int el_expanded = 2130969325;
        public static final int el_parallax = 2130969326;
        public static final int emptyBtnText = 2130969331;
        public static final int emptyDrawableId = 2130969332;
        public static final int emptyIcon = 2130969333;
        public static final int emptyText = 2130969334;
        public static final int etv_EllipsisHint = 2130969362;
        public static final int etv_EnableToggle = 2130969363;
        public static final int etv_GapToExpandHint = 2130969364;
        public static final int etv_GapToShrinkHint = 2130969365;
        public static final int etv_InitState = 2130969366;
        public static final int etv_MaxLinesOnShrink = 2130969367;
        public static final int etv_ToExpandHint = 2130969368;
        public static final int etv_ToExpandHintColor = 2130969369;
        public static final int etv_ToExpandHintColorBgPressed = 2130969370;
        public static final int etv_ToExpandHintShow = 2130969371;
        public static final int etv_ToShrinkHint = 2130969372;
        public static final int etv_ToShrinkHintColor = 2130969373;
        public static final int etv_ToShrinkHintColorBgPressed = 2130969374;
        public static final int etv_ToShrinkHintShow = 2130969375;
        public static final int etv_longPressHighlightColor = 2130969376;
        public static final int etv_max_lines = 2130969377;
        public static final int etv_need_expand = 2130969378;
        public static final int hintText = 2130969497;
        public static final int hintTextColor = 2130969499;
        public static final int label_cornerRadius = 2130969614;
        public static final int label_height = 2130969615;
        public static final int label_paddingBottom = 2130969616;
        public static final int label_paddingLeft = 2130969617;
        public static final int label_paddingRight = 2130969618;
        public static final int label_paddingTop = 2130969619;
        public static final int label_solidColor = 2130969620;
        public static final int label_spacing = 2130969621;
        public static final int label_strokeColor = 2130969622;
        public static final int label_strokeWidth = 2130969623;
        public static final int label_width = 2130969624;
        public static final int maxHeight = 2130969819;
        public static final int maxLength = 2130969821;
        public static final int maxLines = 2130969823;
        public static final int minHeight = 2130969837;
        public static final int netErrorIcon = 2130969905;
        public static final int netErrorRetryText = 2130969906;
        public static final int netErrorText = 2130969907;
        public static final int round_color = 2130970028;
        public static final int round_maxProgress = 2130970029;
        public static final int round_progress = 2130970030;
        public static final int round_progress_color = 2130970031;
        public static final int round_progress_width = 2130970032;
        public static final int round_stroke_cap = 2130970033;
        public static final int round_width = 2130970034;
        public static final int setDrawableHeight = 2130970068;
        public static final int setDrawableWidth = 2130970069;
        public static final int setLoadingDrawable = 2130970073;
        public static final int toolbar_left_image = 2130970445;
        public static final int toolbar_title = 2130970446;
        public static final int yc_bottomShow = 2130970564;
        public static final int yc_cornerRadius = 2130970565;
        public static final int yc_dx = 2130970566;
        public static final int yc_dy = 2130970567;
        public static final int yc_leftShow = 2130970568;
        public static final int yc_rightShow = 2130970569;
        public static final int yc_shadowColor = 2130970570;
        public static final int yc_shadowLimit = 2130970571;
        public static final int yc_topShow = 2130970572;
    }

    public static final class color {
        private color() {
        }

        public static final int common_button_text_black_check_color = 2131099726;
        public static final int common_button_text_black_color = 2131099727;
        public static final int common_button_text_color = 2131099728;
        public static final int common_input_length_tips = 2131099729;
        public static final int common_label_text_color = 2131099730;
        public static final int common_light_button_text = 2131099731;
        public static final int common_prompt_text_color = 2131099732;
        public static final int filter_label_text_color = 2131099818;
        public static final int select_text_color = 2131100518;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int main_margin_lr = 2131165744;
        public static final int main_seek_drag_height = 2131165745;
        public static final int main_seek_normal_height = 2131165746;
        public static final int splash_bottom_logo_margin = 2131166005;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int base_ic_cursor_color = 2131230926;
        public static final int bg_app_theme = 2131230930;
        public static final int common_config_item_bg = 2131230968;
        public static final int common_config_item_bg1 = 2131230969;
        public static final int common_config_item_bg2 = 2131230970;
        public static final int common_filter_item_bg = 2131230971;
        public static final int common_light_button = 2131230972;
        public static final int common_light_button_stroke = 2131230973;
        public static final int common_play_thumb = 2131230974;
        public static final int common_seekbar_progress = 2131230975;
        public static final int common_seekbar_thumb = 2131230976;
        public static final int common_switch_thumb = 2131230977;
        public static final int common_switch_track = 2131230978;
        public static final int common_tab_indicator = 2131230979;
        public static final int common_white_seekbar_progress = 2131230980;
        public static final int common_white_seekbar_thumb = 2131230981;
        public static final int ic_layer_progressbar_2dp = 2131231370;
        public static final int icon16_downward = 2131231404;
        public static final int layer_login_edit_focus = 2131231498;
        public static final int layer_login_edit_normal = 2131231499;
        public static final int layer_login_edit_warn = 2131231500;
        public static final int selector_bottom_sheet_bg = 2131231694;
        public static final int selector_bottom_sheet_bg_top = 2131231695;
        public static final int selector_common_button_bg_red = 2131231702;
        public static final int selector_common_button_bg_yellow = 2131231703;
        public static final int selector_common_button_light_white_bg = 2131231704;
        public static final int selector_common_button_light_white_check_bg = 2131231705;
        public static final int selector_common_button_light_white_radius_8_bg = 2131231706;
        public static final int selector_common_button_line_radius_8_bg = 2131231707;
        public static final int selector_common_cancel_button_tx = 2131231709;
        public static final int selector_common_checkbox = 2131231710;
        public static final int selector_common_dead_button_bg = 2131231711;
        public static final int selector_common_dead_button_bg_r12 = 2131231712;
        public static final int selector_common_dead_button_tx = 2131231713;
        public static final int selector_error_common_button_bg_radius_8 = 2131231716;
        public static final int selector_login_edit = 2131231717;
        public static final int selector_null = 2131231718;
        public static final int shape_common_dialog_bg = 2131231728;
        public static final int shape_common_dialog_bottom_sheet_divider = 2131231729;
        public static final int shape_common_dialog_divider = 2131231730;
    }

    public static final class id {
        private id() {
        }

        public static final int ai_gen_watermark = 2131361879;
        public static final int bgView = 2131361938;
        public static final int blContainer = 2131361941;
        public static final int btnAccepted = 2131361970;
        public static final int btnAgree = 2131361971;
        public static final int btnBack = 2131361972;
        public static final int btnCancel = 2131361974;
        public static final int btnCreateNow = 2131361981;
        public static final int btnExit = 2131361989;
        public static final int btnInstall = 2131361991;
        public static final int btnNo = 2131361995;
        public static final int btnNotAgree = 2131361996;
        public static final int btnShare = 2131362013;
        public static final int btnToFeedback = 2131362017;
        public static final int btnToRate = 2131362018;
        public static final int btnUpgrade = 2131362020;
        public static final int btnYes = 2131362022;
        public static final int btn_empty = 2131362026;
        public static final int clCreativityDesc = 2131362077;
        public static final int clPhone = 2131362091;
        public static final int commonInputContainer = 2131362129;
        public static final int contentContain = 2131362139;
        public static final int divider = 2131362228;
        public static final int downloadContainer = 2131362230;
        public static final int etCreativityDesc = 2131362271;
        public static final int etInput = 2131362273;
        public static final int etPrompt = 2131362277;
        public static final int etTop = 2131362280;
        public static final int expand = 2131362332;
        public static final int flRight = 2131362379;
        public static final int fullscreen_container = 2131362398;
        public static final int groupBtnContainer = 2131362418;
        public static final int groupComplete = 2131362420;
        public static final int groupDownload = 2131362422;
        public static final int imgClose = 2131362477;
        public static final int ivArrow = 2131362531;
        public static final int ivBg = 2131362541;
        public static final int ivCheck = 2131362566;
        public static final int ivClean = 2131362568;
        public static final int ivClearBtn = 2131362569;
        public static final int ivClose = 2131362570;
        public static final int ivCover = 2131362580;
        public static final int ivCoverAudioDf = 2131362581;
        public static final int ivCoverDf = 2131362582;
        public static final int ivCoverDfBk = 2131362583;
        public static final int ivDiver = 2131362592;
        public static final int ivDownArrow = 2131362593;
        public static final int ivError = 2131362601;
        public static final int ivIcon = 2131362622;
        public static final int ivPhone = 2131362663;
        public static final int ivPlay = 2131362670;
        public static final int ivPointsIcon = 2131362676;
        public static final int ivSubscribeTag = 2131362709;
        public static final int iv_empty = 2131362748;
        public static final int iv_loading = 2131362749;
        public static final int iv_network_error = 2131362750;
        public static final int iv_refresh_loading = 2131362755;
        public static final int llBtn = 2131362803;
        public static final int llButtonGroup = 2131362804;
        public static final int llFooter = 2131362819;
        public static final int llGroupButton = 2131362822;
        public static final int ll_empty = 2131362868;
        public static final int ll_network_error = 2131362869;
        public static final int lvLoading = 2131362886;
        public static final int lyDone = 2131362889;
        public static final int pb_loading = 2131363040;
        public static final int playControllerBgView = 2131363048;
        public static final int progress = 2131363069;
        public static final int progressBar = 2131363070;
        public static final int rvList = 2131363197;
        public static final int rvListContent = 2131363198;
        public static final int rvListEffect = 2131363199;
        public static final int rvQuestionnaire = 2131363208;
        public static final int seekBar = 2131363263;
        public static final int shrink = 2131363299;
        public static final int stateView = 2131363348;
        public static final int svContent = 2131363367;
        public static final int switchContainer = 2131363372;
        public static final int tag_forward_login_listener = 2131363385;
        public static final int tag_item_touch_item = 2131363386;
        public static final int tag_toast_runnable = 2131363392;
        public static final int tag_view_bottom = 2131363396;
        public static final int tag_view_holder = 2131363397;
        public static final int thumb = 2131363424;
        public static final int tvBottom = 2131363483;
        public static final int tvBtn = 2131363484;
        public static final int tvCancel = 2131363489;
        public static final int tvComplete = 2131363505;
        public static final int tvConfirm = 2131363507;
        public static final int tvContent = 2131363509;
        public static final int tvDes = 2131363540;
        public static final int tvDesc = 2131363541;
        public static final int tvDialogName = 2131363545;
        public static final int tvDuration = 2131363549;
        public static final int tvGetNow = 2131363575;
        public static final int tvLabel = 2131363621;
        public static final int tvLastStep = 2131363624;
        public static final int tvLimit = 2131363629;
        public static final int tvMid = 2131363638;
        public static final int tvMyPrompt = 2131363647;
        public static final int tvName = 2131363650;
        public static final int tvNext = 2131363652;
        public static final int tvPhone = 2131363673;
        public static final int tvPlayTime = 2131363681;
        public static final int tvPoints = 2131363682;
        public static final int tvPrivacyTips = 2131363696;
        public static final int tvProgress = 2131363698;
        public static final int tvPromptCount = 2131363702;
        public static final int tvRefresh = 2131363720;
        public static final int tvSecondTitle = 2131363738;
        public static final int tvSkip = 2131363745;
        public static final int tvSubmit = 2131363757;
        public static final int tvSubtitle1 = 2131363758;
        public static final int tvSubtitle2 = 2131363759;
        public static final int tvTag = 2131363768;
        public static final int tvText = 2131363773;
        public static final int tvTextTitle = 2131363774;
        public static final int tvTips = 2131363777;
        public static final int tvTitle = 2131363780;
        public static final int tvTop = 2131363784;
        public static final int tvTopCount = 2131363785;
        public static final int tvUpdateVersion = 2131363789;
        public static final int tvUsername = 2131363803;
        public static final int tvVersion = 2131363804;
        public static final int tvWordsCount = 2131363821;
        public static final int tvWordsMaxCount = 2131363822;
        public static final int tv_desc = 2131363838;
        public static final int tv_empty = 2131363840;
        public static final int tv_network_error = 2131363843;
        public static final int tv_retry = 2131363847;
        public static final int vSpace = 2131363875;
        public static final int vTopColor = 2131363877;
        public static final int vTopSpace = 2131363878;
        public static final int vTopTextSpace = 2131363879;
        public static final int wv_content = 2131364012;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_questionnaire_first = 2131558480;
        public static final int activity_questionnaire_second = 2131558481;
        public static final int activity_webview = 2131558493;
        public static final int common_input = 2131558496;
        public static final int common_play_controller = 2131558497;
        public static final int custom_pull_down_header = 2131558505;
        public static final int custom_pull_up_foot = 2131558506;
        public static final int custom_switch = 2131558507;
        public static final int dialog_bottom_sheet = 2131558528;
        public static final int dialog_common = 2131558530;
        public static final int dialog_common_bottom = 2131558531;
        public static final int dialog_common_share = 2131558534;
        public static final int dialog_common_small_lang = 2131558535;
        public static final int dialog_daily_points_redeemed = 2131558538;
        public static final int dialog_privacy = 2131558556;
        public static final int dialog_rate_app = 2131558557;
        public static final int dialog_register_redeem_points = 2131558560;
        public static final int dialog_report = 2131558562;
        public static final int dialog_top_points_redeemed = 2131558569;
        public static final int dialog_upgrade = 2131558570;
        public static final int footer_list_end = 2131558585;
        public static final int group_select_button = 2131558647;
        public static final int group_select_item_button = 2131558648;
        public static final int item_common_share = 2131558674;
        public static final int item_list_questionnaire = 2131558712;
        public static final int item_load_state = 2131558713;
        public static final int item_report = 2131558740;
        public static final int item_toast = 2131558753;
        public static final int item_toolbar_function = 2131558759;
        public static final int layout_common_edittext = 2131558784;
        public static final int layout_common_toolbar = 2131558785;
        public static final int layout_net_err_comm = 2131558800;
        public static final int layout_ui_state = 2131558831;
        public static final int pop_task_result = 2131558937;
        public static final int popup_tips_by_arrow = 2131558941;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131755026;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBottomBackgroundSheet = 2132017162;
        public static final int AppBottomSheet = 2132017163;
        public static final int AppBottomSheetGray = 2132017164;
        public static final int AppBottomSheetStyle = 2132017165;
        public static final int BottomSlideAnimation = 2132017442;
        public static final int BottomSlideDialogTheme = 2132017443;
        public static final int CommonTab = 2132017447;
        public static final int CustomCheckBox = 2132017448;
        public static final int DialogActivity = 2132017449;
        public static final int DialogMaskPrimaryActivity = 2132017450;
        public static final int ErrorButtonTextAppearance = 2132017451;
        public static final int ImageBRRoundedStyle8 = 2132017484;
        public static final int ImageRoundedStyle0 = 2132017485;
        public static final int ImageRoundedStyle12 = 2132017487;
        public static final int ImageRoundedStyle4 = 2132017488;
        public static final int ImageRoundedStyle8 = 2132017489;
        public static final int ImageTRoundedStyle6 = 2132017490;
        public static final int ImageTRoundedStyle8 = 2132017491;
        public static final int LargerCommonTab = 2132017495;
        public static final int PanelAnimation = 2132017516;
        public static final int SplashTheme = 2132017645;
        public static final int Theme_Melremex = 2132017875;
        public static final int TransBottomSheetDialog = 2132017987;
        public static final int common_button = 2132018366;
        public static final int common_button_margin_h40 = 2132018367;
        public static final int common_button_radius6 = 2132018368;
        public static final int common_dead_button = 2132018369;
        public static final int common_dead_button_i18n = 2132018370;
        public static final int common_dead_button_r12 = 2132018371;
        public static final int common_dialog_button = 2132018372;
        public static final int common_dialog_button_r12 = 2132018373;
        public static final int common_withe_button = 2132018374;
        public static final int error_common_dialog_button = 2132018378;
        public static final int title_textView = 2132018397;
    }

    public static final class xml {
        private xml() {
        }

        public static final int file_paths = 2132148226;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int AnimatedWebpImageView_defaultResource = 0;
        public static final int[] AnimatedWebpImageView = {
                R.attr.defaultResource
        };
        public static final int AutoTextSwitcher_android_gravity = 0;
        public static final int AutoTextSwitcher_android_minLines = 1;
        public static final int[] AutoTextSwitcher = {
                android.R.attr.gravity,
                android.R.attr.minLines
        };
        public static final int CommonEditTextLayout_backgroundColor = 0;
        public static final int CommonEditTextLayout_cornersRadius = 1;
        public static final int CommonEditTextLayout_hintText = 2;
        public static final int CommonEditTextLayout_hintTextColor = 3;
        public static final int CommonEditTextLayout_maxLength = 4;
        public static final int CommonEditTextLayout_maxLines = 5;
        public static final int CommonEditTextLayout_minHeight = 6;
        public static final int[] CommonEditTextLayout = {
                R.attr.backgroundColor,
                R.attr.cornersRadius,
                R.attr.hintText,
                R.attr.hintTextColor,
                R.attr.maxLength,
                R.attr.maxLines,
                R.attr.minHeight
        };
        public static final int CommonInput_common_input_auto_clear_focus = 0;
        public static final int CommonInput_common_input_auto_scroll = 1;
        public static final int CommonInput_common_input_break_line = 2;
        public static final int CommonInput_common_input_content_hint = 3;
        public static final int CommonInput_common_input_content_limit = 4;
        public static final int CommonInput_common_input_max_height = 5;
        public static final int CommonInput_common_input_max_lines = 6;
        public static final int CommonInput_common_input_min_height = 7;
        public static final int CommonInput_common_input_need_top = 8;
        public static final int CommonInput_common_input_top_hint = 9;
        public static final int CommonInput_common_input_top_limit = 10;
        public static final int[] CommonInput = {
                R.attr.common_input_auto_clear_focus,
                R.attr.common_input_auto_scroll,
                R.attr.common_input_break_line,
                R.attr.common_input_content_hint,
                R.attr.common_input_content_limit,
                R.attr.common_input_max_height,
                R.attr.common_input_max_lines,
                R.attr.common_input_min_height,
                R.attr.common_input_need_top,
                R.attr.common_input_top_hint,
                R.attr.common_input_top_limit
        };
        public static final int CommonToolbar_toolbar_left_image = 0;
        public static final int CommonToolbar_toolbar_title = 1;
        public static final int[] CommonToolbar = {
                R.attr.toolbar_left_image,
                R.attr.toolbar_title
        };
        public static final int ExpandableLayout_android_orientation = 0;
        public static final int ExpandableLayout_el_duration = 1;
        public static final int ExpandableLayout_el_expanded = 2;
        public static final int ExpandableLayout_el_parallax = 3;
        public static final int[] ExpandableLayout = {
                android.R.attr.orientation,
                R.attr.el_duration,
                R.attr.el_expanded,
                R.attr.el_parallax
        };
        public static final int ExpandableTextView1_etv_max_lines = 0;
        public static final int ExpandableTextView1_etv_need_expand = 1;
        public static final int[] ExpandableTextView1 = {
                R.attr.etv_max_lines,
                R.attr.etv_need_expand
        };
        public static final int ExpandableTextView_canExpand = 0;
        public static final int ExpandableTextView_defaultExpanded = 1;
        public static final int ExpandableTextView_etv_EllipsisHint = 2;
        public static final int ExpandableTextView_etv_EnableToggle = 3;
        public static final int ExpandableTextView_etv_GapToExpandHint = 4;
        public static final int ExpandableTextView_etv_GapToShrinkHint = 5;
        public static final int ExpandableTextView_etv_InitState = 6;
        public static final int ExpandableTextView_etv_MaxLinesOnShrink = 7;
        public static final int ExpandableTextView_etv_ToExpandHint = 8;
        public static final int ExpandableTextView_etv_ToExpandHintColor = 9;
        public static final int ExpandableTextView_etv_ToExpandHintColorBgPressed = 10;
        public static final int ExpandableTextView_etv_ToExpandHintShow = 11;
        public static final int ExpandableTextView_etv_ToShrinkHint = 12;
        public static final int ExpandableTextView_etv_ToShrinkHintColor = 13;
        public static final int ExpandableTextView_etv_ToShrinkHintColorBgPressed = 14;
        public static final int ExpandableTextView_etv_ToShrinkHintShow = 15;
        public static final int ExpandableTextView_etv_longPressHighlightColor = 16;
        public static final int ExpandableTextView_expandedIconMarginLeft = 17;
        public static final int ExpandableTextView_lineSpacingExtra = 18;
        public static final int ExpandableTextView_lineSpacingMultiplier = 19;
        public static final int ExpandableTextView_longPressHighlightColor = 20;
        public static final int ExpandableTextView_maxExpandLine = 21;
        public static final int ExpandableTextView_textColor = 22;
        public static final int ExpandableTextView_textSize = 23;
        public static final int[] ExpandableTextView = {
                2130969032,
                2130969260,
                R.attr.etv_EllipsisHint,
                R.attr.etv_EnableToggle,
                R.attr.etv_GapToExpandHint,
                R.attr.etv_GapToShrinkHint,
                R.attr.etv_InitState,
                R.attr.etv_MaxLinesOnShrink,
                R.attr.etv_ToExpandHint,
                R.attr.etv_ToExpandHintColor,
                R.attr.etv_ToExpandHintColorBgPressed,
                R.attr.etv_ToExpandHintShow,
                R.attr.etv_ToShrinkHint,
                R.attr.etv_ToShrinkHintColor,
                R.attr.etv_ToShrinkHintColorBgPressed,
                R.attr.etv_ToShrinkHintShow,
                R.attr.etv_longPressHighlightColor,
                2130969385,
                2130969720,
                2130969721,
                2130969743,
                2130969818,
                2130970373,
                2130970391
        };
        public static final int FlowLayout_android_textColor = 1;
        public static final int FlowLayout_android_textSize = 0;
        public static final int FlowLayout_itemSpacing = 2;
        public static final int FlowLayout_label_cornerRadius = 3;
        public static final int FlowLayout_label_height = 4;
        public static final int FlowLayout_label_paddingBottom = 5;
        public static final int FlowLayout_label_paddingLeft = 6;
        public static final int FlowLayout_label_paddingRight = 7;
        public static final int FlowLayout_label_paddingTop = 8;
        public static final int FlowLayout_label_solidColor = 9;
        public static final int FlowLayout_label_spacing = 10;
        public static final int FlowLayout_label_strokeColor = 11;
        public static final int FlowLayout_label_strokeWidth = 12;
        public static final int FlowLayout_label_width = 13;
        public static final int FlowLayout_lineSpacing = 14;
        public static final int[] FlowLayout = {
                android.R.attr.textSize,
                android.R.attr.textColor,
                2130969596,
                R.attr.label_cornerRadius,
                R.attr.label_height,
                R.attr.label_paddingBottom,
                R.attr.label_paddingLeft,
                R.attr.label_paddingRight,
                R.attr.label_paddingTop,
                R.attr.label_solidColor,
                R.attr.label_spacing,
                R.attr.label_strokeColor,
                R.attr.label_strokeWidth,
                R.attr.label_width,
                2130969719
        };
        public static final int GramophoneView_defaultSize = 0;
        public static final int[] GramophoneView = {
                R.attr.defaultSize
        };
        public static final int MaxHeightScrollView_maxHeight = 0;
        public static final int[] MaxHeightScrollView = {
                R.attr.maxHeight
        };
        public static final int MaxWidthLinearLayout_android_maxWidth = 0;
        public static final int[] MaxWidthLinearLayout = {
                android.R.attr.maxWidth
        };
        public static final int RoundProgress_round_color = 0;
        public static final int RoundProgress_round_maxProgress = 1;
        public static final int RoundProgress_round_progress = 2;
        public static final int RoundProgress_round_progress_color = 3;
        public static final int RoundProgress_round_progress_width = 4;
        public static final int RoundProgress_round_stroke_cap = 5;
        public static final int RoundProgress_round_width = 6;
        public static final int[] RoundProgress = {
                R.attr.round_color,
                R.attr.round_maxProgress,
                R.attr.round_progress,
                R.attr.round_progress_color,
                R.attr.round_progress_width,
                R.attr.round_stroke_cap,
                R.attr.round_width
        };
        public static final int ShadowLayout_clickable = 0;
        public static final int ShadowLayout_hl_angle = 1;
        public static final int ShadowLayout_hl_bindTextView = 2;
        public static final int ShadowLayout_hl_centerColor = 3;
        public static final int ShadowLayout_hl_cornerRadius = 4;
        public static final int ShadowLayout_hl_cornerRadius_leftBottom = 5;
        public static final int ShadowLayout_hl_cornerRadius_leftTop = 6;
        public static final int ShadowLayout_hl_cornerRadius_rightBottom = 7;
        public static final int ShadowLayout_hl_cornerRadius_rightTop = 8;
        public static final int ShadowLayout_hl_endColor = 9;
        public static final int ShadowLayout_hl_layoutBackground = 10;
        public static final int ShadowLayout_hl_layoutBackground_clickFalse = 11;
        public static final int ShadowLayout_hl_layoutBackground_true = 12;
        public static final int ShadowLayout_hl_shadowColor = 13;
        public static final int ShadowLayout_hl_shadowHidden = 14;
        public static final int ShadowLayout_hl_shadowHiddenBottom = 15;
        public static final int ShadowLayout_hl_shadowHiddenLeft = 16;
        public static final int ShadowLayout_hl_shadowHiddenRight = 17;
        public static final int ShadowLayout_hl_shadowHiddenTop = 18;
        public static final int ShadowLayout_hl_shadowLimit = 19;
        public static final int ShadowLayout_hl_shadowOffsetX = 20;
        public static final int ShadowLayout_hl_shadowOffsetY = 21;
        public static final int ShadowLayout_hl_shadowSymmetry = 22;
        public static final int ShadowLayout_hl_shapeMode = 23;
        public static final int ShadowLayout_hl_startColor = 24;
        public static final int ShadowLayout_hl_strokeColor = 25;
        public static final int ShadowLayout_hl_strokeColor_true = 26;
        public static final int ShadowLayout_hl_strokeWith = 27;
        public static final int ShadowLayout_hl_stroke_dashGap = 28;
        public static final int ShadowLayout_hl_stroke_dashWidth = 29;
        public static final int ShadowLayout_hl_text = 30;
        public static final int ShadowLayout_hl_textColor = 31;
        public static final int ShadowLayout_hl_textColor_true = 32;
        public static final int ShadowLayout_hl_text_true = 33;
        public static final int ShadowLayout_yc_bottomShow = 34;
        public static final int ShadowLayout_yc_cornerRadius = 35;
        public static final int ShadowLayout_yc_dx = 36;
        public static final int ShadowLayout_yc_dy = 37;
        public static final int ShadowLayout_yc_leftShow = 38;
        public static final int ShadowLayout_yc_rightShow = 39;
        public static final int ShadowLayout_yc_shadowColor = 40;
        public static final int ShadowLayout_yc_shadowLimit = 41;
        public static final int ShadowLayout_yc_topShow = 42;
        public static final int[] ShadowLayout = {
                2130969097,
                2130969500,
                2130969501,
                2130969502,
                2130969503,
                2130969504,
                2130969505,
                2130969506,
                2130969507,
                2130969508,
                2130969509,
                2130969510,
                2130969511,
                2130969512,
                2130969513,
                2130969514,
                2130969515,
                2130969516,
                2130969517,
                2130969518,
                2130969519,
                2130969520,
                2130969521,
                2130969522,
                2130969523,
                2130969524,
                2130969525,
                2130969526,
                2130969527,
                2130969528,
                2130969529,
                2130969530,
                2130969531,
                2130969532,
                R.attr.yc_bottomShow,
                R.attr.yc_cornerRadius,
                R.attr.yc_dx,
                R.attr.yc_dy,
                R.attr.yc_leftShow,
                R.attr.yc_rightShow,
                R.attr.yc_shadowColor,
                R.attr.yc_shadowLimit,
                R.attr.yc_topShow
        };
        public static final int SimpleGridView_android_horizontalSpacing = 0;
        public static final int SimpleGridView_android_numColumns = 2;
        public static final int SimpleGridView_android_verticalSpacing = 1;
        public static final int[] SimpleGridView = {
                android.R.attr.horizontalSpacing,
                android.R.attr.verticalSpacing,
                android.R.attr.numColumns
        };
        public static final int SimpleRecyclerView_android_horizontalSpacing = 1;
        public static final int SimpleRecyclerView_android_orientation = 0;
        public static final int SimpleRecyclerView_android_verticalSpacing = 2;
        public static final int[] SimpleRecyclerView = {
                android.R.attr.orientation,
                android.R.attr.horizontalSpacing,
                android.R.attr.verticalSpacing
        };
        public static final int UIStateView_delayMills = 0;
        public static final int UIStateView_emptyBtnText = 1;
        public static final int UIStateView_emptyDrawableId = 2;
        public static final int UIStateView_emptyIcon = 3;
        public static final int UIStateView_emptyText = 4;
        public static final int UIStateView_netErrorIcon = 5;
        public static final int UIStateView_netErrorRetryText = 6;
        public static final int UIStateView_netErrorText = 7;
        public static final int UIStateView_setDrawableHeight = 8;
        public static final int UIStateView_setDrawableWidth = 9;
        public static final int UIStateView_setLoadingDrawable = 10;
        public static final int[] UIStateView = {
                R.attr.delayMills,
                R.attr.emptyBtnText,
                R.attr.emptyDrawableId,
                R.attr.emptyIcon,
                R.attr.emptyText,
                R.attr.netErrorIcon,
                R.attr.netErrorRetryText,
                R.attr.netErrorText,
                R.attr.setDrawableHeight,
                R.attr.setDrawableWidth,
                R.attr.setLoadingDrawable
        };
    }
}
