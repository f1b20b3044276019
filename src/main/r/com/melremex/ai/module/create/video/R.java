package com.melremex.ai.module.create.video;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int icon = 2130969540;
        public static final int isShowEffectsTag = 2130969573;
        public static final int isSubjectType = 2130969574;
        public static final int text = 2130970329;
        public static final int title = 2130970424;
        public static final int title_color = 2130970439;
        public static final int uploadImage = 2130970498;
        public static final int uploadText = 2130970499;

        private attr() {
        }
    }

    public static final class color {
        public static final int black_20 = 2131099699;
        public static final int bottom_sheet_mask_background = 2131099702;
        public static final int purple_200 = 2131100508;
        public static final int purple_500 = 2131100509;
        public static final int purple_700 = 2131100510;
        public static final int teal_200 = 2131100527;
        public static final int teal_700 = 2131100528;

        private color() {
        }
    }

    public static final class dimen {
        public static final int margin_left = 2131165748;
        public static final int margin_right = 2131165749;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_magic_indicator = 2131230940;
        public static final int camera_control_normal_border = 2131230964;
        public static final int camera_control_select_border = 2131230965;
        public static final int ic10_arrow_clone = 2131231102;
        public static final int ic20_creator_guide = 2131231168;
        public static final int ic20_image_switch = 2131231185;
        public static final int ic20_prompt = 2131231195;
        public static final int tab_selected_background = 2131231748;

        private drawable() {
        }
    }

    public static final class id {
        public static final int TabBarContainer = 2131361811;
        public static final int btBack = 2131361966;
        public static final int btnCreateNow = 2131361981;
        public static final int btnCreateNowContainer = 2131361982;
        public static final int callMeasureContainer = 2131362034;
        public static final int cameraControlContainer = 2131362035;
        public static final int clDefaultUploadContainer = 2131362079;
        public static final int clGuideContainer = 2131362082;
        public static final int configGenerate = 2131362132;
        public static final int createDescContainer = 2131362156;
        public static final int createNowLayout = 2131362158;
        public static final int createPhotoConfigLayout = 2131362159;
        public static final int createVideoPointsDetails = 2131362160;
        public static final int custom_appbar = 2131362191;
        public static final int deleteBtnText = 2131362206;
        public static final int elConfig = 2131362253;
        public static final int etCreativityDescLayout = 2131362272;
        public static final int firstEndFrameTipsGroup = 2131362343;
        public static final int firstSubjectContainer = 2131362344;
        public static final int freeTaskContainer = 2131362396;
        public static final int generate2VideoCommonPart = 2131362406;
        public static final int generateCount = 2131362407;
        public static final int gradientRight = 2131362414;
        public static final int groupModel = 2131362423;
        public static final int gvAdvanceCameraControl = 2131362437;
        public static final int gvBaseCameraControl = 2131362438;
        public static final int gvNumOfGen = 2131362439;
        public static final int gvPictureRatio = 2131362440;
        public static final int gvQuality = 2131362441;
        public static final int gvRatio = 2131362442;
        public static final int gvResolution = 2131362443;
        public static final int hScrollView = 2131362444;
        public static final int imageUpload = 2131362463;
        public static final int imageUploadDefaultContainer = 2131362464;
        public static final int imageUploadLoadingContainer = 2131362465;
        public static final int imageUploadRightBottomContainer = 2131362466;
        public static final int imageUploadSpace = 2131362467;
        public static final int includePromptVeil = 2131362486;
        public static final int intelligentAudioContainer = 2131362498;
        public static final int ivAddPhotoIconLeft = 2131362530;
        public static final int ivCameraControlIcon = 2131362549;
        public static final int ivCameraDisable = 2131362550;
        public static final int ivCancelUpdate = 2131362559;
        public static final int ivCancelUpload = 2131362560;
        public static final int ivCheck = 2131362566;
        public static final int ivClose = 2131362570;
        public static final int ivCollapse = 2131362572;
        public static final int ivConsumeDetailsArrow = 2131362577;
        public static final int ivDetailIcon = 2131362590;
        public static final int ivDetailSubscribeIcon = 2131362591;
        public static final int ivExpand = 2131362603;
        public static final int ivFreeTaskIcon = 2131362613;
        public static final int ivGuideBg = 2131362618;
        public static final int ivGuideIcon = 2131362619;
        public static final int ivImage2videoBottomTipIcon = 2131362625;
        public static final int ivImageUploadBg = 2131362629;
        public static final int ivImageUploadIcon = 2131362630;
        public static final int ivImageUploadLeftBg = 2131362631;
        public static final int ivImageUploadLeftPreview = 2131362632;
        public static final int ivImageUploadLoading = 2131362633;
        public static final int ivImageUploadPreview = 2131362634;
        public static final int ivImageUploadRightBg = 2131362635;
        public static final int ivImageUploadRightPreview = 2131362636;
        public static final int ivImageUploadSwitch = 2131362637;
        public static final int ivIntelligentAudioIcon = 2131362641;
        public static final int ivIntelligentAudioNewTag = 2131362642;
        public static final int ivLeftAdd = 2131362644;
        public static final int ivModelLogo = 2131362652;
        public static final int ivPreviewCover = 2131362679;
        public static final int ivRightAdd = 2131362694;
        public static final int ivSelectCameraControlPreview = 2131362700;
        public static final int ivSubscribeTag = 2131362709;
        public static final int ivSwitch = 2131362711;
        public static final int ivUploadLogo = 2131362729;
        public static final int ivVip = 2131362738;
        public static final int leftLoadingAnimatedLayout = 2131362782;
        public static final int leftPreviewGroup = 2131362783;
        public static final int lineLeft = 2131362790;
        public static final int lineRight = 2131362791;
        public static final int llBottomControlButtons = 2131362800;
        public static final int llConfigContainer = 2131362806;
        public static final int llImageUploadLeftAddHeadFrame = 2131362824;
        public static final int llImageUploadLeftBottomButtons = 2131362825;
        public static final int llImageUploadLeftDeleteButton = 2131362826;
        public static final int llImageUploadLeftReplaceButton = 2131362827;
        public static final int llImageUploadRightAddTailFrame = 2131362828;
        public static final int llImageUploadRightDeleteButton = 2131362829;
        public static final int llImageUploadRightReplaceButton = 2131362830;
        public static final int llImageUploadSwitchButton = 2131362831;
        public static final int llLR = 2131362835;
        public static final int llSelectedBorder = 2131362848;
        public static final int llTags = 2131362855;
        public static final int magicIndicator = 2131362891;
        public static final int main = 2131362893;
        public static final int modelSelectContainer = 2131362932;
        public static final int modelSelectedRecycler = 2131362933;
        public static final int needHiddenLeftGroup = 2131362979;
        public static final int needHiddenRightGroup = 2131362980;
        public static final int playerView = 2131363053;
        public static final int pointsDetailsContainer = 2131363054;
        public static final int pointsDetailsDivider0 = 2131363055;
        public static final int pointsDetailsDivider2 = 2131363057;
        public static final int pointsDetailsDivider3 = 2131363058;
        public static final int promptsLayout = 2131363076;
        public static final int ratioGroup = 2131363113;
        public static final int referenceToVideoContainer = 2131363150;
        public static final int replaceBtnText = 2131363153;
        public static final int resolutionGroup = 2131363154;
        public static final int rightLoadingAnimatedLayout = 2131363163;
        public static final int rightPreviewGroup = 2131363164;
        public static final int rootLayout = 2131363177;
        public static final int roundedContainer = 2131363183;
        public static final int rvModeTypes = 2131363200;
        public static final int rvSelectedTags = 2131363210;
        public static final int sceneContainer = 2131363229;
        public static final int scrollView = 2131363234;
        public static final int secondSubjectContainer = 2131363262;
        public static final int space = 2131363314;
        public static final int styleContainer = 2131363360;
        public static final int subjectUploadContainer = 2131363361;
        public static final int switchFreeTask = 2131363373;
        public static final int switchIntelligentAudio = 2131363374;
        public static final int tabBarContent = 2131363377;
        public static final int tabBarHeader = 2131363378;
        public static final int toolbar = 2131363441;
        public static final int tvAiTip = 2131363468;
        public static final int tvAiTip2 = 2131363469;
        public static final int tvAspectRatio = 2131363475;
        public static final int tvCancel = 2131363489;
        public static final int tvConsumeDetails = 2131363508;
        public static final int tvContent = 2131363509;
        public static final int tvCreativeWizard = 2131363528;
        public static final int tvDelete = 2131363538;
        public static final int tvDeleteBtn = 2131363539;
        public static final int tvDesc = 2131363541;
        public static final int tvDescModelTitle = 2131363543;
        public static final int tvEffectsTag = 2131363555;
        public static final int tvEndFrame = 2131363558;
        public static final int tvFirstFrame = 2131363567;
        public static final int tvGuideDesc = 2131363583;
        public static final int tvGuideTitle = 2131363584;
        public static final int tvImage2videoBottomTip = 2131363593;
        public static final int tvImageTag = 2131363595;
        public static final int tvImageUploadText = 2131363597;
        public static final int tvImgUpdateTips = 2131363598;
        public static final int tvIntelligentAudioTitle = 2131363602;
        public static final int tvLabel = 2131363621;
        public static final int tvLimitedTimeTag = 2131363630;
        public static final int tvModeType = 2131363641;
        public static final int tvModelLabel = 2131363643;
        public static final int tvModelNameLabel = 2131363644;
        public static final int tvModelPoints = 2131363645;
        public static final int tvMyPrompt = 2131363647;
        public static final int tvName = 2131363650;
        public static final int tvNumOfGen = 2131363659;
        public static final int tvPhotoConfig = 2131363674;
        public static final int tvPictureRatio = 2131363678;
        public static final int tvPoints = 2131363682;
        public static final int tvPointsConsumeDetails = 2131363683;
        public static final int tvPreviewTitle = 2131363694;
        public static final int tvQuality = 2131363707;
        public static final int tvReplaceBtn = 2131363727;
        public static final int tvResolution = 2131363730;
        public static final int tvSelectCameraControlTitle = 2131363739;
        public static final int tvSelectTaskControlTitle = 2131363740;
        public static final int tvTabTitle = 2131363767;
        public static final int tvTagText = 2131363770;
        public static final int tvTitle = 2131363780;
        public static final int tvTryItNow = 2131363786;
        public static final int tvUploadImageTitle = 2131363791;
        public static final int tvUploadSubjectTitle = 2131363793;
        public static final int tvUploadText = 2131363794;
        public static final int tvUploading = 2131363798;
        public static final int tvVideoConfigLabel = 2131363806;
        public static final int uploadImageContainer = 2131363864;
        public static final int uploadImageTitle = 2131363865;
        public static final int uploadedLeftContainer = 2131363866;
        public static final int uploadedRightContainer = 2131363867;
        public static final int vBackgroundMask = 2131363869;
        public static final int vImageUploadUploadedContainer = 2131363871;
        public static final int veilLayout = 2131363881;
        public static final int videoContinuationFragment = 2131363887;
        public static final int videoContinuationToolbar = 2131363888;
        public static final int videoGenerateToolbar = 2131363889;
        public static final int videoImageTitle = 2131363890;
        public static final int videoUpload = 2131363891;
        public static final int viewPager = 2131363924;
        public static final int viewSku1 = 2131363931;
        public static final int viewSku2 = 2131363942;
        public static final int viewSku3 = 2131363946;
        public static final int viewSku4 = 2131363947;
        public static final int viewSpace = 2131363953;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_create_video = 2131558441;
        public static final int activity_video_continuation = 2131558490;
        public static final int camera_control_bottom_sheet = 2131558495;
        public static final int custom_app_bar = 2131558503;
        public static final int dialog_delete_tag = 2131558539;
        public static final int dialog_first_end_frame_guide = 2131558542;
        public static final int fragment_advanced_camera_control = 2131558589;
        public static final int fragment_base_camera_control = 2131558597;
        public static final int fragment_create_video_new = 2131558608;
        public static final int fragment_image2_video = 2131558613;
        public static final int fragment_quickly_create_photo = 2131558637;
        public static final int fragment_reference_to_video = 2131558639;
        public static final int fragment_text2_video = 2131558640;
        public static final int fragment_video_continuation = 2131558644;
        public static final int fragment_video_generate_main = 2131558645;
        public static final int image_upload = 2131558651;
        public static final int item_camera_control = 2131558670;
        public static final int item_config_large_model = 2131558676;
        public static final int item_create_video_model_version = 2131558686;
        public static final int item_photo_config_label = 2131558725;
        public static final int layout_create_now = 2131558787;
        public static final int layout_create_now_video_continue = 2131558788;
        public static final int layout_create_video_config = 2131558790;
        public static final int layout_generate_common_part = 2131558795;
        public static final int layout_reference_to_video_img_upload = 2131558818;
        public static final int layout_veil_text2video_prompt = 2131558846;
        public static final int layout_video_continue_config = 2131558847;
        public static final int layout_video_points_details = 2131558849;
        public static final int selected_tag = 2131558986;
        public static final int video_upload = 2131559005;
        public static final int view_custom_tab = 2131559010;
        public static final int view_loading_animated = 2131559016;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755026;

        private mipmap() {
        }
    }

    public static final class styleable {
        public static final int CommonButton_icon = 0;
        public static final int CommonButton_text = 1;
        public static final int CustomAppBar_title = 0;
        public static final int CustomAppBar_title_color = 1;
        public static final int ReferenceVideoImgUploadView_isShowEffectsTag = 0;
        public static final int ReferenceVideoImgUploadView_isSubjectType = 1;
        public static final int ReferenceVideoImgUploadView_uploadImage = 2;
        public static final int ReferenceVideoImgUploadView_uploadText = 3;
        public static final int[] CommonButton = {R.attr.icon, R.attr.text};
        public static final int[] CustomAppBar = {R.attr.title, R.attr.title_color};
        public static final int[] ReferenceVideoImgUploadView = {R.attr.isShowEffectsTag, R.attr.isSubjectType, R.attr.uploadImage, R.attr.uploadText};

        private styleable() {
        }
    }
}
