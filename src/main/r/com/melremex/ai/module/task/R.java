package com.melremex.ai.module.task;

public final class R {
    private R() {}

    public static final class attr {
        public static final int wfv_active_line_color = 0x7f0407b5;
        public static final int wfv_line_color = 0x7f0407b6;
        public static final int wfv_line_space = 0x7f0407b7;
        public static final int wfv_line_width = 0x7f0407b8;

        private attr() {}
    }

    public static final class color {
        public static final int whiteQuaternary = 0x7f0603a8;

        private color() {}
    }

    public static final class drawable {
        public static final int bg_mutil = 0x7f0800dd;
        public static final int bg_one = 0x7f0800de;
        public static final int ic20_delete = 0x7f0801c8;
        public static final int ic20_feedback = 0x7f0801d0;
        public static final int image88_audio = 0x7f0802f2;
        public static final int image88_photo = 0x7f0802f3;
        public static final int image88_video = 0x7f0802f4;

        private drawable() {}
    }

    public static final class id {
        public static final int adaptSizeLayout = 0x7f0a0051;
        public static final int aslCancel = 0x7f0a006b;
        public static final int aslCancelContent = 0x7f0a006c;
        public static final int aslFailed = 0x7f0a006d;
        public static final int aslProgress = 0x7f0a006e;
        public static final int audio = 0x7f0a0070;
        public static final int baseInfo = 0x7f0a0089;
        public static final int bgView = 0x7f0a0092;
        public static final int blIvFrame = 0x7f0a0099;
        public static final int blViewL = 0x7f0a009a;
        public static final int blViewR = 0x7f0a009b;
        public static final int bottom_menu = 0x7f0a00a5;
        public static final int btnCancel = 0x7f0a00b6;
        public static final int btnDelete = 0x7f0a00bf;
        public static final int btnEdit = 0x7f0a00c1;
        public static final int btnEditAgain = 0x7f0a00c2;
        public static final int btnOpenVip = 0x7f0a00ce;
        public static final int btnPreview = 0x7f0a00d1;
        public static final int btnPublish = 0x7f0a00d2;
        public static final int btnRecreate = 0x7f0a00d5;
        public static final int btnRegenerate = 0x7f0a00d7;
        public static final int btnRest = 0x7f0a00d9;
        public static final int btnShare = 0x7f0a00dd;
        public static final int btnSure = 0x7f0a00df;
        public static final int btnWait = 0x7f0a00e5;
        public static final int clBottomCtrl = 0x7f0a0114;
        public static final int clContentLayout = 0x7f0a0118;
        public static final int clCreateAudio = 0x7f0a011a;
        public static final int clCreatePhoto = 0x7f0a011b;
        public static final int clCreateVideo = 0x7f0a011c;
        public static final int clPreview = 0x7f0a012f;
        public static final int clTitleLayout = 0x7f0a0135;
        public static final int deleteLayout = 0x7f0a019f;
        public static final int editPromptTitle = 0x7f0a01c7;
        public static final int emptyLayout = 0x7f0a01d1;
        public static final int errorLayout = 0x7f0a01da;
        public static final int etCreativityDescLayout = 0x7f0a01e0;
        public static final int flAudio = 0x7f0a0237;
        public static final int flAudios = 0x7f0a0238;
        public static final int flContainer = 0x7f0a023b;
        public static final int flLayout = 0x7f0a0244;
        public static final int flPhotos = 0x7f0a0245;
        public static final int generatingGroup = 0x7f0a0268;
        public static final int groupPhoto = 0x7f0a0279;
        public static final int groupPrompt = 0x7f0a027c;
        public static final int groupVideo = 0x7f0a027f;
        public static final int gvRatio = 0x7f0a028a;
        public static final int img = 0x7f0a02ac;
        public static final int indicator = 0x7f0a02bc;
        public static final int info_menu = 0x7f0a02bf;
        public static final int input = 0x7f0a02c0;
        public static final int ivArrow = 0x7f0a02e3;
        public static final int ivAudioCover = 0x7f0a02e5;
        public static final int ivAudioCoverCenter = 0x7f0a02e6;
        public static final int ivAudioCoverMiddle = 0x7f0a02e7;
        public static final int ivAudioPic = 0x7f0a02e8;
        public static final int ivBack = 0x7f0a02ea;
        public static final int ivBg = 0x7f0a02ed;
        public static final int ivBg1 = 0x7f0a02ee;
        public static final int ivBlurCover = 0x7f0a02f1;
        public static final int ivBlurView = 0x7f0a02f2;
        public static final int ivCancel = 0x7f0a02f7;
        public static final int ivCancelVideoDf = 0x7f0a0302;
        public static final int ivClose = 0x7f0a030a;
        public static final int ivCollect = 0x7f0a030d;
        public static final int ivCopy = 0x7f0a0313;
        public static final int ivCover = 0x7f0a0314;
        public static final int ivCreation = 0x7f0a0318;
        public static final int ivDataLoading = 0x7f0a0319;
        public static final int ivDetail = 0x7f0a031d;
        public static final int ivDownload = 0x7f0a0322;
        public static final int ivEdit = 0x7f0a0323;
        public static final int ivFailed = 0x7f0a032c;
        public static final int ivFilter = 0x7f0a032f;
        public static final int ivGenerating = 0x7f0a0337;
        public static final int ivGift = 0x7f0a0338;
        public static final int ivIcon = 0x7f0a033e;
        public static final int ivImage = 0x7f0a0340;
        public static final int ivImageDelete = 0x7f0a0343;
        public static final int ivLoading = 0x7f0a0357;
        public static final int ivModelLogo = 0x7f0a035c;
        public static final int ivMore = 0x7f0a035d;
        public static final int ivNoData = 0x7f0a0360;
        public static final int ivPhoto = 0x7f0a0368;
        public static final int ivPhotoPic = 0x7f0a036a;
        public static final int ivPlay = 0x7f0a036e;
        public static final int ivPlayVideo = 0x7f0a036f;
        public static final int ivPlayerBoxPlay = 0x7f0a0370;
        public static final int ivPlayerButton = 0x7f0a0371;
        public static final int ivPlayerCover = 0x7f0a0372;
        public static final int ivPreview = 0x7f0a0376;
        public static final int ivProgress = 0x7f0a0379;
        public static final int ivPublish = 0x7f0a037a;
        public static final int ivSave = 0x7f0a0387;
        public static final int ivSelected = 0x7f0a038d;
        public static final int ivVideoPic = 0x7f0a03ae;
        public static final int iv_watermark = 0x7f0a03c5;
        public static final int labelsLayout = 0x7f0a03cc;
        public static final int labelsView = 0x7f0a03cd;
        public static final int layoutAudio = 0x7f0a03cf;
        public static final int layoutCancel = 0x7f0a03d1;
        public static final int layoutFailed = 0x7f0a03d4;
        public static final int layoutImageView = 0x7f0a03d5;
        public static final int layoutProgress = 0x7f0a03d7;
        public static final int layoutVideoPlayer = 0x7f0a03d9;
        public static final int line = 0x7f0a03e3;
        public static final int llAudioControl = 0x7f0a03ee;
        public static final int llBottomLayout = 0x7f0a03f1;
        public static final int llContent = 0x7f0a03f9;
        public static final int llCtrlLayout = 0x7f0a03fb;
        public static final int llDownloadprint = 0x7f0a03fd;
        public static final int llNoDataContainer = 0x7f0a0418;
        public static final int llNormaldownload = 0x7f0a0419;
        public static final int llPlayerView = 0x7f0a041b;
        public static final int lv = 0x7f0a0444;
        public static final int magicIndicator = 0x7f0a044b;
        public static final int menu = 0x7f0a046c;
        public static final int nsv = 0x7f0a04b3;
        public static final int playControllerBgView = 0x7f0a04e8;
        public static final int play_controller = 0x7f0a04e9;
        public static final int playerView = 0x7f0a04ed;
        public static final int recyclerCreation = 0x7f0a053c;
        public static final int refreshLayout = 0x7f0a054f;
        public static final int rootLayout = 0x7f0a0569;
        public static final int rv = 0x7f0a0574;
        public static final int rvAudios = 0x7f0a0575;
        public static final int rvLab = 0x7f0a057b;
        public static final int rvList = 0x7f0a057d;
        public static final int rvPhotos = 0x7f0a0583;
        public static final int rvPreview = 0x7f0a0586;
        public static final int rvTasks = 0x7f0a058c;
        public static final int rvVideo = 0x7f0a0591;
        public static final int rvWorks = 0x7f0a0592;
        public static final int sbPlayAudio = 0x7f0a0599;
        public static final int scrollView = 0x7f0a05a2;
        public static final int searchEmptyLayout = 0x7f0a05a5;
        public static final int space = 0x7f0a05f2;
        public static final int taskFrameInfoView = 0x7f0a0647;
        public static final int textInput = 0x7f0a064b;
        public static final int toolbar = 0x7f0a0671;
        public static final int tools_menu = 0x7f0a0673;
        public static final int tvAdd = 0x7f0a0687;
        public static final int tvAddPrompt = 0x7f0a0689;
        public static final int tvApply = 0x7f0a0692;
        public static final int tvBubble = 0x7f0a069d;
        public static final int tvContent = 0x7f0a06b5;
        public static final int tvCopy = 0x7f0a06b6;
        public static final int tvCost = 0x7f0a06b7;
        public static final int tvCreateAudioDesc = 0x7f0a06bd;
        public static final int tvCreateAudioTitle = 0x7f0a06be;
        public static final int tvCreatePhotoDesc = 0x7f0a06c0;
        public static final int tvCreatePhotoTitle = 0x7f0a06c1;
        public static final int tvCreateTime = 0x7f0a06c2;
        public static final int tvCreateVideoDesc = 0x7f0a06c3;
        public static final int tvCreateVideoTitle = 0x7f0a06c4;
        public static final int tvCreationTime = 0x7f0a06c5;
        public static final int tvCredit = 0x7f0a06cb;
        public static final int tvDelete = 0x7f0a06d2;
        public static final int tvDuration = 0x7f0a06dd;
        public static final int tvEdit = 0x7f0a06df;
        public static final int tvEstimatedTime = 0x7f0a06e9;
        public static final int tvFailed = 0x7f0a06ea;
        public static final int tvFrameName = 0x7f0a06f2;
        public static final int tvGenerating = 0x7f0a06f6;
        public static final int tvImageToVideo = 0x7f0a070c;
        public static final int tvLeisureTag = 0x7f0a0729;
        public static final int tvMore = 0x7f0a073e;
        public static final int tvMyPromptTitle = 0x7f0a0740;
        public static final int tvName = 0x7f0a0742;
        public static final int tvNoData = 0x7f0a0746;
        public static final int tvNoMore = 0x7f0a0747;
        public static final int tvNoprint = 0x7f0a0748;
        public static final int tvPartialRedraw = 0x7f0a0755;
        public static final int tvPlayTime = 0x7f0a0761;
        public static final int tvPolicyTips = 0x7f0a0769;
        public static final int tvProgressTips = 0x7f0a0773;
        public static final int tvPrompt = 0x7f0a0774;
        public static final int tvPromptContent = 0x7f0a0775;
        public static final int tvPromptCount = 0x7f0a0776;
        public static final int tvPromptDesc = 0x7f0a0777;
        public static final int tvPromptLabel = 0x7f0a0778;
        public static final int tvPromptTitle = 0x7f0a0779;
        public static final int tvRefCreatePhoto = 0x7f0a0783;
        public static final int tvRefPhotoLabel = 0x7f0a0785;
        public static final int tvReferImgGenera = 0x7f0a0787;
        public static final int tvRegenerate = 0x7f0a0789;
        public static final int tvRename = 0x7f0a078d;
        public static final int tvSave = 0x7f0a0799;
        public static final int tvSoundtrack = 0x7f0a07a5;
        public static final int tvStep = 0x7f0a07a9;
        public static final int tvTaskType = 0x7f0a07bc;
        public static final int tvTies = 0x7f0a07bf;
        public static final int tvTips1 = 0x7f0a07c2;
        public static final int tvTips2 = 0x7f0a07c3;
        public static final int tvTitle = 0x7f0a07c4;
        public static final int tvVideoContinuation = 0x7f0a07df;
        public static final int tvVideoContinueWriting = 0x7f0a07e0;
        public static final int tvVideoEnhancer = 0x7f0a07e1;
        public static final int tvVideoSoundtrack = 0x7f0a07e2;
        public static final int tvWorkType = 0x7f0a07f2;
        public static final int tvWorksTitle = 0x7f0a07f3;
        public static final int tv_duration = 0x7f0a07ff;
        public static final int tv_normaldownload = 0x7f0a0804;
        public static final int view = 0x7f0a0837;
        public static final int viewForeground = 0x7f0a084c;
        public static final int viewMusic = 0x7f0a0850;
        public static final int viewPager = 0x7f0a0854;
        public static final int viewSpace = 0x7f0a0871;
        public static final int viewpagerAsset = 0x7f0a0888;
        public static final int vpAudios = 0x7f0a088d;
        public static final int vpPhotos = 0x7f0a0891;
        public static final int vpVideo = 0x7f0a0895;
        public static final int vsTaskFailed = 0x7f0a0898;
        public static final int vsTaskProgress = 0x7f0a0899;
        public static final int waveformGroup = 0x7f0a089c;
        public static final int waveformView = 0x7f0a089d;

        private id() {}
    }

    public static final class layout {
        public static final int activity_add_prompt = 0x7f0d001d;
        public static final int activity_audio_task_result = 0x7f0d0022;
        public static final int activity_history_photo_details = 0x7f0d0033;
        public static final int activity_history_video_details = 0x7f0d0034;
        public static final int activity_myassets_main = 0x7f0d0040;
        public static final int activity_photo_task_result = 0x7f0d0047;
        public static final int activity_prompt_details = 0x7f0d004d;
        public static final int activity_publish_work = 0x7f0d004e;
        public static final int activity_publish_work_preview = 0x7f0d004f;
        public static final int activity_share_task_result = 0x7f0d0058;
        public static final int activity_video_preview = 0x7f0d005b;
        public static final int activity_video_task_result = 0x7f0d005c;
        public static final int dialog_downloadtip = 0x7f0d008c;
        public static final int dialog_moreaction = 0x7f0d0096;
        public static final int dialog_my_prompt = 0x7f0d0097;
        public static final int dialog_task_feedback = 0x7f0d00a4;
        public static final int dialog_task_filter = 0x7f0d00a5;
        public static final int dialog_task_prompt_details = 0x7f0d00a6;
        public static final int dialog_task_queue_full = 0x7f0d00a7;
        public static final int dialog_upscale = 0x7f0d00ab;
        public static final int fragment_all_task_list = 0x7f0d00c1;
        public static final int fragment_assets_prompt_list = 0x7f0d00c2;
        public static final int fragment_audio_task_list = 0x7f0d00c4;
        public static final int fragment_creations_list = 0x7f0d00d2;
        public static final int fragment_main_task = 0x7f0d00da;
        public static final int fragment_myassets_main = 0x7f0d00dd;
        public static final int fragment_photo_task_list = 0x7f0d00e3;
        public static final int fragment_video_task_list = 0x7f0d00f6;
        public static final int item_audio_task = 0x7f0d0108;
        public static final int item_audio_task_details = 0x7f0d0109;
        public static final int item_audio_task_sub = 0x7f0d010a;
        public static final int item_config_upscale_ratio = 0x7f0d011c;
        public static final int item_creation_audio = 0x7f0d0120;
        public static final int item_creation_photo = 0x7f0d0121;
        public static final int item_creation_video = 0x7f0d0122;
        public static final int item_creations_group = 0x7f0d0123;
        public static final int item_filter = 0x7f0d0127;
        public static final int item_filter_lable = 0x7f0d0128;
        public static final int item_filter_lable_title = 0x7f0d0129;
        public static final int item_lable = 0x7f0d0134;
        public static final int item_lable_title = 0x7f0d0135;
        public static final int item_more = 0x7f0d013b;
        public static final int item_my_prompt = 0x7f0d0141;
        public static final int item_my_prompt_dialog = 0x7f0d0142;
        public static final int item_my_prompt_list = 0x7f0d0143;
        public static final int item_no_more = 0x7f0d0144;
        public static final int item_photo_task = 0x7f0d0146;
        public static final int item_photo_task_details = 0x7f0d0147;
        public static final int item_photo_task_sub = 0x7f0d0148;
        public static final int item_task_audio_content = 0x7f0d0156;
        public static final int item_task_cancel = 0x7f0d0157;
        public static final int item_task_failed = 0x7f0d0158;
        public static final int item_task_info = 0x7f0d0159;
        public static final int item_task_photo_content = 0x7f0d015a;
        public static final int item_task_preview = 0x7f0d015b;
        public static final int item_task_progress = 0x7f0d015c;
        public static final int item_task_unknown = 0x7f0d015d;
        public static final int item_task_video_content = 0x7f0d015e;
        public static final int item_task_works = 0x7f0d015f;
        public static final int item_time_header = 0x7f0d0160;
        public static final int item_video_result = 0x7f0d016f;
        public static final int item_video_task = 0x7f0d0170;
        public static final int item_video_task_sub = 0x7f0d0171;
        public static final int layout_audio_player = 0x7f0d017d;
        public static final int layout_image_view = 0x7f0d018c;
        public static final int layout_push_btn = 0x7f0d019a;
        public static final int layout_share_task_result_bottom_menu = 0x7f0d01a3;
        public static final int layout_task_failed = 0x7f0d01a4;
        public static final int layout_task_item_base_info = 0x7f0d01a5;
        public static final int layout_task_item_menu = 0x7f0d01a6;
        public static final int layout_task_list_empty = 0x7f0d01a7;
        public static final int layout_task_list_search_empty = 0x7f0d01a8;
        public static final int layout_task_play_controller = 0x7f0d01a9;
        public static final int layout_task_progress = 0x7f0d01aa;
        public static final int layout_task_result_bottom_menu = 0x7f0d01ab;
        public static final int layout_task_result_info_menu = 0x7f0d01ac;
        public static final int layout_task_result_tools_menu = 0x7f0d01ad;
        public static final int layout_toolbar_right_menu = 0x7f0d01ae;
        public static final int layout_video_player = 0x7f0d01c0;
        public static final int pop_assets_bottom_more = 0x7f0d0212;
        public static final int pop_assets_top_more = 0x7f0d0213;
        public static final int pop_filter = 0x7f0d0214;
        public static final int pop_image_view = 0x7f0d0215;
        public static final int pop_prompt = 0x7f0d0216;
        public static final int pop_scoring_guide = 0x7f0d0217;
        public static final int pop_task_push_works = 0x7f0d0218;
        public static final int popup_downloadtip = 0x7f0d021c;
        public static final int view_button = 0x7f0d0260;
        public static final int view_task_frame_info = 0x7f0d026d;

        private layout() {}
    }

    public static final class styleable {
        public static final int AudioWaveformView_wfv_active_line_color = 0;
        public static final int AudioWaveformView_wfv_line_color = 1;
        public static final int AudioWaveformView_wfv_line_space = 2;
        public static final int AudioWaveformView_wfv_line_width = 3;

        public static final int[] AudioWaveformView = {
            0x7f0407b5, 0x7f0407b6, 0x7f0407b7, 0x7f0407b8
        };

        private styleable() {}
    }
}
