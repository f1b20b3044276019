package com.melremex.ai.module.photo;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int bs_max = 2130969006;
        public static final int bs_min = 2130969007;
        public static final int bs_offset = 2130969008;
        public static final int bs_progressColor = 2130969009;
        public static final int bs_thumb_size = 2130969010;
        public static final int bs_thumb_solidColor = 2130969011;
        public static final int bs_thumb_strokeColor = 2130969012;
        public static final int bs_thumb_strokeWidth = 2130969013;
        public static final int bs_trackColor = 2130969014;
        public static final int spl_anchorEnd = 2130970154;
        public static final int spl_anchorStart = 2130970155;
        public static final int spl_duration = 2130970156;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int bg_repaint_mode_placeholder = 2131230947;
        public static final int ic_bubble = 2131231347;
        public static final int ic_character_default = 2131231348;
        public static final int icon12_switch = 2131231398;
        public static final int icon12_switch_white = 2131231399;
        public static final int icon24_character = 2131231414;
        public static final int refer_example_pose = 2131231676;
        public static final int refer_image_examples_object = 2131231677;
        public static final int refer_image_examples_pose = 2131231678;
        public static final int refer_image_examples_role = 2131231679;
        public static final int refer_image_object = 2131231680;
        public static final int refer_image_role = 2131231681;
        public static final int selector_eraser = 2131231715;
        public static final int selector_paint = 2131231719;
        public static final int selector_redo = 2131231722;
        public static final int selector_selection = 2131231723;
        public static final int selector_undo = 2131231725;
        public static final int tag_demo = 2131231750;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_add_character = 2131558428;
        public static final int activity_create_photo = 2131558440;
        public static final int activity_partial_redraw = 2131558469;
        public static final int activity_preview_character = 2131558476;
        public static final int dialog_all_character = 2131558525;
        public static final int dialog_redraw_description = 2131558559;
        public static final int dialog_repaint_mode = 2131558561;
        public static final int fragment_create_photo = 2131558606;
        public static final int fragment_partial_redraw = 2131558626;
        public static final int fragment_reference_to_image = 2131558638;
        public static final int fragment_text_to_image = 2131558641;
        public static final int item_all_character = 2131558662;
        public static final int item_character_list = 2131558672;
        public static final int item_config_large_model = 2131558676;
        public static final int item_config_mode = 2131558677;
        public static final int item_config_num_of_gen = 2131558679;
        public static final int item_config_picture_ratio = 2131558680;
        public static final int item_config_resolution = 2131558681;
        public static final int item_photo_config_label = 2131558725;
        public static final int item_prompt_template = 2131558736;
        public static final int item_repaint_mode = 2131558739;
        public static final int layout_create_photo_config = 2131558789;
        public static final int layout_photo_points_details = 2131558806;
        public static final int layout_picture_compare = 2131558807;
        public static final int layout_popup_bubble = 2131558808;
        public static final int layout_redraw_photo_config = 2131558811;
        public static final int layout_refer_character_recognition = 2131558812;
        public static final int layout_refer_image_empty = 2131558813;
        public static final int layout_refer_image_failed = 2131558814;
        public static final int layout_refer_image_loading = 2131558815;
        public static final int layout_refer_image_recognition = 2131558816;
        public static final int layout_refer_image_uploading = 2131558817;
        public static final int layout_veil_all_character = 2131558834;
        public static final int layout_veil_my_character = 2131558843;
        public static final int layout_veil_prompt_template = 2131558845;

        private layout() {
        }
    }

    public static final class styleable {
        public static final int BrushSizeSeekView_android_progress = 0;
        public static final int BrushSizeSeekView_bs_max = 1;
        public static final int BrushSizeSeekView_bs_min = 2;
        public static final int BrushSizeSeekView_bs_offset = 3;
        public static final int BrushSizeSeekView_bs_progressColor = 4;
        public static final int BrushSizeSeekView_bs_thumb_size = 5;
        public static final int BrushSizeSeekView_bs_thumb_solidColor = 6;
        public static final int BrushSizeSeekView_bs_thumb_strokeColor = 7;
        public static final int BrushSizeSeekView_bs_thumb_strokeWidth = 8;
        public static final int BrushSizeSeekView_bs_trackColor = 9;
        public static final int SlidePanelLayout_spl_anchorEnd = 0;
        public static final int SlidePanelLayout_spl_anchorStart = 1;
        public static final int SlidePanelLayout_spl_duration = 2;
        public static final int[] BrushSizeSeekView = {16843063, R.attr.bs_max, R.attr.bs_min, R.attr.bs_offset, R.attr.bs_progressColor, R.attr.bs_thumb_size, R.attr.bs_thumb_solidColor, R.attr.bs_thumb_strokeColor, R.attr.bs_thumb_strokeWidth, R.attr.bs_trackColor};
        public static final int[] SlidePanelLayout = {R.attr.spl_anchorEnd, R.attr.spl_anchorStart, R.attr.spl_duration};

        private styleable() {
        }
    }

    public static final class id {
        public static final int addCharacterGroup = 2131361875;
        public static final int allCharacterVeilLayout = 2131361885;
        public static final int bgView = 2131361938;
        public static final int btnClear = 2131361976;
        public static final int btnConfirm = 2131361978;
        public static final int btnCreateNow = 2131361981;
        public static final int btnEdit = 2131361985;
        public static final int btnReplace = 2131362008;
        public static final int btnRetryRecognize = 2131362011;
        public static final int btnSave = 2131362012;
        public static final int btnTopSave = 2131362019;
        public static final int characterGroup = 2131362054;
        public static final int characterOptsBgView = 2131362055;
        public static final int characterOptsDivView1 = 2131362056;
        public static final int characterOptsDivView2 = 2131362057;
        public static final int clContent = 2131362071;
        public static final int clCreativityDesc = 2131362077;
        public static final int clOriginImageLoading = 2131362090;
        public static final int clPhotoConfigLabels = 2131362092;
        public static final int configDimView = 2131362131;
        public static final int contentLayout = 2131362141;
        public static final int coverSelectorView = 2131362154;
        public static final int createNowBgView = 2131362157;
        public static final int createPhotoConfigLayout = 2131362159;
        public static final int creditsDetailsLayout = 2131362162;
        public static final int detailsDimView = 2131362215;
        public static final int dimView = 2131362217;
        public static final int divider = 2131362228;
        public static final int errorGroup = 2131362265;
        public static final int etCharacterName = 2131362269;
        public static final int etCreativityDesc = 2131362271;
        public static final int flAddCharacter = 2131362358;
        public static final int flBottom = 2131362361;
        public static final int flBrushSize = 2131362362;
        public static final int flDeleteCharacter = 2131362367;
        public static final int flDeleteOriginalPic = 2131362368;
        public static final int flEmpty = 2131362370;
        public static final int flPromptTemplate = 2131362375;
        public static final int flReplaceCharacter = 2131362377;
        public static final int flReplaceOriginalPic = 2131362378;
        public static final int fragContainer = 2131362391;
        public static final int gvNumOfGen = 2131362439;
        public static final int gvPictureRatio = 2131362440;
        public static final int gvResolution = 2131362443;
        public static final int item1 = 2131362504;
        public static final int item10 = 2131362505;
        public static final int item11 = 2131362506;
        public static final int item12 = 2131362507;
        public static final int item13 = 2131362508;
        public static final int item14 = 2131362509;
        public static final int item15 = 2131362510;
        public static final int item2 = 2131362511;
        public static final int item3 = 2131362512;
        public static final int item4 = 2131362513;
        public static final int item5 = 2131362514;
        public static final int item6 = 2131362515;
        public static final int item7 = 2131362516;
        public static final int item8 = 2131362517;
        public static final int item9 = 2131362518;
        public static final int itemGroup = 2131362519;
        public static final int ivAdd = 2131362528;
        public static final int ivBack = 2131362538;
        public static final int ivCancelOrigPicLoading = 2131362553;
        public static final int ivCancelOriginImageLoading = 2131362554;
        public static final int ivCancelRecognizing = 2131362555;
        public static final int ivCancelRecognizingCharacter = 2131362556;
        public static final int ivCancelUploading = 2131362561;
        public static final int ivCharacter = 2131362564;
        public static final int ivCharacterImageBlur = 2131362565;
        public static final int ivCheck = 2131362566;
        public static final int ivClean = 2131362568;
        public static final int ivClose = 2131362570;
        public static final int ivCollapse = 2131362572;
        public static final int ivComparePicLoading = 2131362574;
        public static final int ivComparePicture = 2131362575;
        public static final int ivCover = 2131362580;
        public static final int ivDelete = 2131362588;
        public static final int ivError = 2131362601;
        public static final int ivExpand = 2131362603;
        public static final int ivFull = 2131362614;
        public static final int ivIcon = 2131362622;
        public static final int ivImageBlur = 2131362626;
        public static final int ivModeIcon = 2131362651;
        public static final int ivModelLogo = 2131362652;
        public static final int ivOriginImageLoading = 2131362659;
        public static final int ivOriginalPicLoading = 2131362660;
        public static final int ivOriginalPicture = 2131362661;
        public static final int ivRecognizing = 2131362686;
        public static final int ivRecognizingCharacter = 2131362687;
        public static final int ivRedo = 2131362689;
        public static final int ivRefresh = 2131362691;
        public static final int ivTogglePointsDetails = 2131362716;
        public static final int ivUndo = 2131362726;
        public static final int ivUploadExample = 2131362727;
        public static final int ivUploading = 2131362730;
        public static final int ivVeilAdd = 2131362731;
        public static final int ivVip = 2131362738;
        public static final int llAddCharacter = 2131362795;
        public static final int llBottom = 2131362799;
        public static final int llComparePicLoading = 2131362805;
        public static final int llDescContent = 2131362812;
        public static final int llRecognizing = 2131362844;
        public static final int llUploading = 2131362860;
        public static final int llVeilAddCharacter = 2131362863;
        public static final int lvLoading = 2131362886;
        public static final int maskView = 2131362896;
        public static final int myCharacterVeilLayout = 2131362967;
        public static final int originalPicOptsBgView = 2131363021;
        public static final int originalPicOptsDivView = 2131363022;
        public static final int photoEditorView = 2131363044;
        public static final int photoView = 2131363045;
        public static final int pointsDetailsDivider1 = 2131363056;
        public static final int pointsDetailsDivider2 = 2131363057;
        public static final int pointsDetailsDivider3 = 2131363058;
        public static final int promptTemplateVeilLayout = 2131363075;
        public static final int rbBrushRedraw = 2131363115;
        public static final int rbEraser = 2131363116;
        public static final int rbPaint = 2131363117;
        public static final int rbRefCharacter = 2131363118;
        public static final int rbRefObject = 2131363119;
        public static final int rbRefPose = 2131363120;
        public static final int rbReferenceToImage = 2131363121;
        public static final int rbSelection = 2131363122;
        public static final int rbTextRedraw = 2131363123;
        public static final int rbTextToImage = 2131363124;
        public static final int rootLayout = 2131363177;
        public static final int recognizingCharacterGroup = 2131363126;
        public static final int redoUndoBgView = 2131363141;
        public static final int redoUndoGroup = 2131363142;
        public static final int redrawAreaBgView = 2131363143;
        public static final int referCharacterRecognitionLayout = 2131363144;
        public static final int referImageEmptyLayout = 2131363145;
        public static final int referImageFailedLayout = 2131363146;
        public static final int referImageLoadingLayout = 2131363147;
        public static final int referImageRecognitionLayout = 2131363148;
        public static final int referImageUploadingLayout = 2131363149;
        public static final int rgRedrawTools = 2131363159;
        public static final int rgRedrawType = 2131363160;
        public static final int rgReferImage = 2131363161;
        public static final int rvCharacters = 2131363191;
        public static final int rvModeTypes = 2131363200;
        public static final int rvMyCharacter = 2131363201;
        public static final int rvPhotoConfigLabels = 2131363202;
        public static final int rvPromptTemplate = 2131363207;
        public static final int sbBrushSize = 2131363224;
        public static final int sbStrength = 2131363226;
        public static final int scrollView = 2131363234;
        public static final int space = 2131363314;
        public static final int strengthGroup = 2131363358;
        public static final int toolbar = 2131363441;
        public static final int tvBubble = 2131363485;
        public static final int tvCharacterCount = 2131363493;
        public static final int tvCharacterName = 2131363494;
        public static final int tvComparePicLoading = 2131363503;
        public static final int tvComparePictureTag = 2131363504;
        public static final int tvConsumeDetails = 2131363508;
        public static final int tvCreativeWizard = 2131363528;
        public static final int tvCreativityDesc = 2131363529;
        public static final int tvDesc = 2131363541;
        public static final int tvDescContent = 2131363542;
        public static final int tvError = 2131363560;
        public static final int tvLabel = 2131363621;
        public static final int tvModeDesc = 2131363639;
        public static final int tvModeName = 2131363640;
        public static final int tvModeType = 2131363641;
        public static final int tvMyPrompt = 2131363647;
        public static final int tvName = 2131363650;
        public static final int tvNumOfGen = 2131363659;
        public static final int tvOriginImageLoading = 2131363664;
        public static final int tvOriginalPicLoading = 2131363665;
        public static final int tvOriginalPictureTag = 2131363666;
        public static final int tvPhotoConfig = 2131363674;
        public static final int tvPhotoConfigLabel = 2131363675;
        public static final int tvPhotoNum = 2131363676;
        public static final int tvPhotoNumLabel = 2131363677;
        public static final int tvPictureRatio = 2131363678;
        public static final int tvPoints = 2131363682;
        public static final int tvPointsConsumeDetails = 2131363683;
        public static final int tvPolicyTips = 2131363689;
        public static final int tvPrompt = 2131363700;
        public static final int tvRecognizing = 2131363710;
        public static final int tvRecognizingCharacter = 2131363711;
        public static final int tvRedrawDescTitle = 2131363714;
        public static final int tvRefStrength = 2131363718;
        public static final int tvResolution = 2131363730;
        public static final int tvStrength = 2131363755;
        public static final int tvSwitchMode = 2131363761;
        public static final int tvTagDemo = 2131363769;
        public static final int tvTitle = 2131363780;
        public static final int tvUploadRefPic = 2131363792;
        public static final int tvUploadTips = 2131363795;
        public static final int tvUploading = 2131363798;
        public static final int tvWordsCount = 2131363821;
        public static final int veilLayout = 2131363881;
        public static final int veilLayout1 = 2131363882;
        public static final int veilLayout2 = 2131363883;

        private id() {
        }
    }
}
