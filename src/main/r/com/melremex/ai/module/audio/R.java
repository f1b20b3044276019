package com.melremex.ai.module.audio;

public final class R {
  private R() {
  }

  public static final class array {
    public static final int emotion_choice = 2130903041;

    private array() {
    }
  }

  public static final class color {
    public static final int itemBgColor = 2131099825;

    public static final int whiteQuaternary = 2131100584;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_emotion_bg_selector = 2131231363;

    public static final int ic_line = 2131231371;

    public static final int text_emotion_selector = 2131231755;

    private drawable() {
    }
  }

  public static final class id {
    public static final int aiContentTips = 2131361877;

    public static final int aiTips = 2131361878;

    public static final int audioConfigGroup = 2131361905;

    public static final int audioTitleIndicator = 2131361906;

    public static final int audioTypeTab = 2131361907;

    public static final int btnCommit = 2131361977;

    public static final int btnCreateNow = 2131361981;

    public static final int btnNo = 2131361995;

    public static final int btnPreview = 2131362001;

    public static final int btnRecordAgain = 2131362004;

    public static final int btnSave = 2131362012;

    public static final int btnYes = 2131362022;

    public static final int checkboxCloningPrivacy = 2131362059;

    public static final int clCloneDesc = 2131362070;

    public static final int clCreativityDesc = 2131362077;

    public static final int clMyRecordLayout = 2131362087;

    public static final int clPlayLayout = 2131362093;

    public static final int clRecordVoiceDesc = 2131362097;

    public static final int clUploadVideo = 2131362106;

    public static final int clVideoUploading = 2131362110;

    public static final int createNowBgView = 2131362157;

    public static final int editRename = 2131362248;

    public static final int emotionGridView = 2131362256;

    public static final int etCreativityDescLayout = 2131362272;

    public static final int etTonesSearch = 2131362279;

    public static final int fragContainer = 2131362391;

    public static final int groupCloningPrivacy = 2131362419;

    public static final int groupCreateConfig = 2131362421;

    public static final int groupPitch = 2131362426;

    public static final int groupPointsDetails = 2131362427;

    public static final int groupRecord = 2131362429;

    public static final int gvNumOfGen = 2131362439;

    public static final int includeWrap = 2131362488;

    public static final int ivArrow = 2131362531;

    public static final int ivCheck = 2131362566;

    public static final int ivClose = 2131362570;

    public static final int ivCollapse = 2131362572;

    public static final int ivDiver = 2131362592;

    public static final int ivDownArrow = 2131362593;

    public static final int ivExpand = 2131362603;

    public static final int ivFrame = 2131362611;

    public static final int ivImageUploadLoading = 2131362633;

    public static final int ivListener = 2131362646;

    public static final int ivModelLogo = 2131362652;

    public static final int ivPlay = 2131362670;

    public static final int ivPoints = 2131362675;

    public static final int ivQuestion = 2131362685;

    public static final int ivRecordStatus = 2131362688;

    public static final int ivSpeed = 2131362704;

    public static final int ivToneImg = 2131362717;

    public static final int ivTonesError = 2131362718;

    public static final int ivTonesSetting = 2131362719;

    public static final int ivVideoPreview = 2131362735;

    public static final int ivVideoPreviewBg = 2131362736;

    public static final int ivVipImg = 2131362740;

    public static final int llBtn = 2131362803;

    public static final int llCtrlLayout = 2131362811;

    public static final int llReplaceDelete = 2131362845;

    public static final int llTags = 2131362855;

    public static final int loadingToneList = 2131362873;

    public static final int loadingView = 2131362874;

    public static final int lvCategory = 2131362885;

    public static final int lvLoadingVoice = 2131362887;

    public static final int musicTitleIndicator = 2131362965;

    public static final int panelLayout = 2131363031;

    public static final int pointsDetailsDivider1 = 2131363056;

    public static final int pointsDetailsDivider2 = 2131363057;

    public static final int pointsDetailsDivider3 = 2131363058;

    public static final int progressIndicator = 2131363072;

    public static final int recyclerView = 2131363133;

    public static final int rootLayout = 2131363177;

    public static final int rvTags = 2131363211;

    public static final int rvTones = 2131363213;

    public static final int scrollView = 2131363234;

    public static final int seekbarDuration = 2131363265;

    public static final int seekbarKey = 2131363266;

    public static final int seekbarPlayAudio = 2131363267;

    public static final int seekbarSpeed = 2131363268;

    public static final int space = 2131363314;

    public static final int spaceView = 2131363315;

    public static final int space_upload = 2131363319;

    public static final int space_view = 2131363320;

    public static final int tabBarContainer = 2131363376;

    public static final int tonesGridView = 2131363440;

    public static final int toolbar = 2131363441;

    public static final int tvAllTones = 2131363472;

    public static final int tvAudioConfig = 2131363477;

    public static final int tvAudioConfigLabel = 2131363478;

    public static final int tvAudioType = 2131363480;

    public static final int tvChangeCloneText = 2131363491;

    public static final int tvCloneDesc = 2131363497;

    public static final int tvCloningPrivacy = 2131363498;

    public static final int tvCollectionPolicy = 2131363500;

    public static final int tvConsumeDetails = 2131363508;

    public static final int tvCreateNow = 2131363519;

    public static final int tvCreativeWizard = 2131363528;

    public static final int tvCreativityDesc = 2131363529;

    public static final int tvDataError = 2131363535;

    public static final int tvDelete = 2131363538;

    public static final int tvDesc = 2131363541;

    public static final int tvDialogReset = 2131363546;

    public static final int tvDialogTitle = 2131363547;

    public static final int tvDuration = 2131363549;

    public static final int tvDurationLabel = 2131363550;

    public static final int tvEmotionLabel = 2131363556;

    public static final int tvLabel = 2131363621;

    public static final int tvLanguage = 2131363622;

    public static final int tvLimitedTimeTag = 2131363630;

    public static final int tvModel = 2131363642;

    public static final int tvMyPrompt = 2131363647;

    public static final int tvMyRecord = 2131363649;

    public static final int tvName = 2131363650;

    public static final int tvNumOfGen = 2131363659;

    public static final int tvPitchLabel = 2131363679;

    public static final int tvPitchNum = 2131363680;

    public static final int tvPlayTime = 2131363681;

    public static final int tvPoints = 2131363682;

    public static final int tvPointsConsumeDetails = 2131363683;

    public static final int tvPreview = 2131363693;

    public static final int tvPrivacyTips = 2131363696;

    public static final int tvPromptWords = 2131363706;

    public static final int tvRecordQues = 2131363712;

    public static final int tvRecordVoiceDesc = 2131363713;

    public static final int tvRefMainBody = 2131363716;

    public static final int tvRename = 2131363725;

    public static final int tvReplace = 2131363726;

    public static final int tvSpeedLabel = 2131363750;

    public static final int tvSpeedNum = 2131363751;

    public static final int tvStartRecord = 2131363752;

    public static final int tvTitle = 2131363780;

    public static final int tvToneName = 2131363782;

    public static final int tvTones = 2131363783;

    public static final int tvUploadVideo = 2131363796;

    public static final int tvUploadVideoTips = 2131363797;

    public static final int tvVideoUploading = 2131363812;

    public static final int vTopSpace = 2131363878;

    public static final int vTopTextSpace = 2131363879;

    public static final int viewLine = 2131363917;

    public static final int viewPager = 2131363924;

    public static final int viewpagerChooseType = 2131363977;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_create_audio = 2131558439;

    public static final int activity_create_voice = 2131558442;

    public static final int dialog_all_tones = 2131558526;

    public static final int dialog_clone_rename = 2131558529;

    public static final int dialog_tone_change = 2131558568;

    public static final int fragment_choose_type = 2131558600;

    public static final int fragment_clone_voice = 2131558601;

    public static final int fragment_create_audio = 2131558603;

    public static final int fragment_create_audio_viewpager = 2131558604;

    public static final int fragment_create_music = 2131558605;

    public static final int fragment_create_video_audio = 2131558607;

    public static final int fragment_create_voice = 2131558609;

    public static final int item_choose_type_text = 2131558673;

    public static final int item_config_model = 2131558678;

    public static final int item_config_num_of_gen = 2131558679;

    public static final int item_config_setting = 2131558682;

    public static final int item_config_type_text = 2131558683;

    public static final int item_emotion = 2131558693;

    public static final int item_popup_clone_language = 2131558735;

    public static final int item_tones = 2131558754;

    public static final int item_tones_foot = 2131558755;

    public static final int item_tones_grid = 2131558756;

    public static final int item_tones_grid_head = 2131558757;

    public static final int item_tones_head = 2131558758;

    public static final int layout_create_audio_config = 2131558786;

    public static final int layout_create_voice_config = 2131558791;

    public static final int layout_music_points_details = 2131558799;

    public static final int popup_clone_privacy_policy = 2131558938;

    public static final int popup_clone_rename_delete = 2131558939;

    private layout() {
    }
  }
}
