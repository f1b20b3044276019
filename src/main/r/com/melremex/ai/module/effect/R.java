package com.melremex.ai.module.effect;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int bg_asset_history_placeholder = 2131230931;
        public static final int ic_bubble = 2131231347;

        private drawable() {}
    }
    public static final class layout {
        public static final int activity_ai_effect = 2131558430;
        public static final int activity_ai_effect_list = 2131558431;
        public static final int activity_ai_effect_preview = 2131558432;
        public static final int fragment_ai_effect = 2131558590;
        public static final int fragment_ai_effect_home = 2131558591;
        public static final int fragment_ai_effect_list = 2131558592;
        public static final int item_ai_effect_config_label = 2131558653;
        public static final int item_ai_effect_example = 2131558654;
        public static final int item_ai_effect_home = 2131558655;
        public static final int item_ai_effect_list = 2131558656;
        public static final int item_ai_effect_preview_image = 2131558657;
        public static final int item_ai_effect_preview_list = 2131558658;
        public static final int item_config_resolution = 2131558681;
        public static final int item_effect_history = 2131558692;
        public static final int item_multi_frame_trans = 2131558720;
        public static final int layout_ai_effect_config = 2131558779;
        public static final int layout_effect_credits_details = 2131558794;
        public static final int layout_popup_bubble = 2131558808;
        public static final int layout_veil_ai_effect = 2131558833;
        public static final int layout_veil_bottom_ai_effect = 2131558835;
        public static final int layout_veil_home_effect_list = 2131558839;
        public static final int layout_widget_example = 2131558852;
        public static final int layout_widget_input_text = 2131558853;
        public static final int layout_widget_policy_tips = 2131558854;
        public static final int layout_widget_switch = 2131558855;
        public static final int layout_widget_upload_multi_image = 2131558856;
        public static final int layout_widget_upload_single_image = 2131558857;
        public static final int layout_widget_upload_twin_image = 2131558858;

        private layout() {}
    }
    public static final class id {
        public static final int banner = 2131361919;
        public static final int bgView = 2131361938;
        public static final int btnCreateNow = 2131361981;
        public static final int btnEffectErrorRetry = 2131361987;
        public static final int btnGoCreate = 2131361990;
        public static final int clEffectItem = 2131362080;
        public static final int clImageLoading = 2131362083;
        public static final int clInputText = 2131362085;
        public static final int clPhotoConfigLabels = 2131362092;
        public static final int clTwinImageLoading = 2131362102;
        public static final int clTwinUploadImage = 2131362103;
        public static final int clTwinUploading = 2131362104;
        public static final int clUploadImage = 2131362105;
        public static final int clUploading = 2131362107;
        public static final int close = 2131362117;
        public static final int configDimView = 2131362131;
        public static final int createNowBgView = 2131362157;
        public static final int creativeEffectConfigLayout = 2131362161;
        public static final int creditsDetailsLayout = 2131362162;
        public static final int detailsDimView = 2131362215;
        public static final int dimView = 2131362217;
        public static final int effectBottomVeilLayout = 2131362251;
        public static final int effectVeilLayout = 2131362252;
        public static final int errorGroup = 2131362265;
        public static final int etInputText = 2131362274;
        public static final int flDelete = 2131362366;
        public static final int flEffectMore = 2131362369;
        public static final int flEmpty = 2131362370;
        public static final int flReplace = 2131362376;
        public static final int flTwinDelete = 2131362381;
        public static final int flTwinEmpty = 2131362382;
        public static final int flTwinReplace = 2131362383;
        public static final int fragContainer = 2131362391;
        public static final int guideView = 2131362436;
        public static final int gvResolution = 2131362443;
        public static final int historyAssetView = 2131362449;
        public static final int indicator = 2131362492;
        public static final int item1 = 2131362504;
        public static final int item2 = 2131362511;
        public static final int item3 = 2131362512;
        public static final int item4 = 2131362513;
        public static final int item5 = 2131362514;
        public static final int item6 = 2131362515;
        public static final int item7 = 2131362516;
        public static final int item8 = 2131362517;
        public static final int itemMore = 2131362520;
        public static final int iv = 2131362526;
        public static final int ivAudioCover = 2131362533;
        public static final int ivBlur = 2131362544;
        public static final int ivCancelImageLoading = 2131362552;
        public static final int ivCancelTwinImageLoading = 2131362557;
        public static final int ivCancelTwinUploading = 2131362558;
        public static final int ivCancelUploading = 2131362561;
        public static final int ivClean = 2131362568;
        public static final int ivCollapse = 2131362572;
        public static final int ivCover = 2131362580;
        public static final int ivEffectErrorIcon = 2131362597;
        public static final int ivEffects = 2131362598;
        public static final int ivExample = 2131362602;
        public static final int ivExpand = 2131362603;
        public static final int ivImageLoading = 2131362628;
        public static final int ivPlayerButton = 2131362673;
        public static final int ivSwitch = 2131362711;
        public static final int ivTag = 2131362712;
        public static final int ivTogglePointsDetails = 2131362716;
        public static final int ivTop = 2131362720;
        public static final int ivTwinBlur = 2131362722;
        public static final int ivTwinImageLoading = 2131362723;
        public static final int ivTwinUploadImage = 2131362724;
        public static final int ivTwinUploading = 2131362725;
        public static final int ivUploadImage = 2131362728;
        public static final int ivUploading = 2131362730;
        public static final int ivVip = 2131362738;
        public static final int llAudio = 2131362797;
        public static final int llImages = 2131362832;
        public static final int llWidgets = 2131362867;
        public static final int maskView = 2131362896;
        public static final int maxHeightView = 2131362921;
        public static final int overlayView = 2131363028;
        public static final int playerView = 2131363053;
        public static final int pointsDetailsDivider1 = 2131363056;
        public static final int pointsDetailsDivider2 = 2131363057;
        public static final int pointsDetailsDivider3 = 2131363058;
        public static final int pointsDetailsGroup = 2131363059;
        public static final int refreshLayout = 2131363151;
        public static final int rvCreativeEffect = 2131363192;
        public static final int rvExamples = 2131363193;
        public static final int rvPhotoConfigLabels = 2131363202;
        public static final int rvUploadImages = 2131363215;
        public static final int scrollView = 2131363234;
        public static final int space = 2131363314;
        public static final int swAudio = 2131363368;
        public static final int toolbar = 2131363441;
        public static final int tvAudioTitle = 2131363479;
        public static final int tvBubble = 2131363485;
        public static final int tvConsumeDetails = 2131363508;
        public static final int tvCreativeEffectMore = 2131363526;
        public static final int tvCreativeEffectTitle = 2131363527;
        public static final int tvEffectError = 2131363552;
        public static final int tvImageLoading = 2131363594;
        public static final int tvIndex = 2131363599;
        public static final int tvInputSubtitle = 2131363600;
        public static final int tvInputTitle = 2131363601;
        public static final int tvLabel = 2131363621;
        public static final int tvMore = 2131363646;
        public static final int tvName = 2131363650;
        public static final int tvPhotoConfig = 2131363674;
        public static final int tvPhotoConfigLabel = 2131363675;
        public static final int tvPhotoNum = 2131363676;
        public static final int tvPhotoNumLabel = 2131363677;
        public static final int tvPoints = 2131363682;
        public static final int tvPointsConsumeDetails = 2131363683;
        public static final int tvPolicyTips = 2131363689;
        public static final int tvPrompt = 2131363700;
        public static final int tvResolution = 2131363730;
        public static final int tvSubPrompt = 2131363756;
        public static final int tvTagDemo = 2131363769;
        public static final int tvTips = 2131363777;
        public static final int tvTwinImageLoading = 2131363787;
        public static final int tvTwinUploading = 2131363788;
        public static final int tvUploadImageLabel = 2131363790;
        public static final int tvUploading = 2131363798;
        public static final int tvWordsCount = 2131363821;
        public static final int uiStateView = 2131363859;
        public static final int veilBottomLayout = 2131363880;
        public static final int veilLayout = 2131363881;
        public static final int vpEffectCategory = 2131363982;

        private id() {}
    }
}
