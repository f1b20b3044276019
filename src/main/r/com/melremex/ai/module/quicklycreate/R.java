package com.melremex.ai.module.quicklycreate;

public final class R {
    private R() {}

    public static final class layout {
        public static final int activity_quickly_create = 2131558482;
        public static final int activity_recognizing_image = 2131558483;
        public static final int item_create_video_config = 2131558685;
        public static final int item_create_video_radio_config = 2131558687;
        public static final int item_recognizing_image = 2131558738;
        public static final int item_upload_image = 2131558761;
        public static final int item_upload_image_footer = 2131558762;

        private layout() {}
    }

    public static final class id {
        public static final int LlTabs = 2131361799;
        public static final int blInput = 2131361943;
        public static final int btCameraMovement = 2131361967;
        public static final int btDeepmind = 2131361968;
        public static final int btMore = 2131361969;
        public static final int btnClear = 2131361976;
        public static final int btnCreate = 2131361980;
        public static final int btnReUpload = 2131362003;
        public static final int btnSure = 2131362015;
        public static final int clErr = 2131362081;
        public static final int edittext = 2131362250;
        public static final int groupComplete = 2131362420;
        public static final int inputLayout = 2131362497;
        public static final int ivCancelUploading = 2131362561;
        public static final int ivConfigIcon = 2131362576;
        public static final int ivDelete = 2131362588;
        public static final int ivErr = 2131362600;
        public static final int ivIdentifiedPicture = 2131362623;
        public static final int ivImage = 2131362624;
        public static final int ivImageLoading = 2131362628;
        public static final int ivMore = 2131362653;
        public static final int ivOriginalPicture = 2131362661;
        public static final int ivSubscribeTag = 2131362709;
        public static final int ivUploading = 2131362730;
        public static final int llConfigItem = 2131362807;
        public static final int llLoading = 2131362838;
        public static final int llPictureContainer = 2131362842;
        public static final int maskView = 2131362896;
        public static final int rvCameraControl = 2131363190;
        public static final int rvRecognizingImageType = 2131363209;
        public static final int rvUpload = 2131363214;
        public static final int toolbar = 2131363441;
        public static final int tvConfigText = 2131363506;
        public static final int tvErr = 2131363559;
        public static final int tvFrameName = 2131363570;
        public static final int tvIdentifiedPictureTitle = 2131363591;
        public static final int tvImage = 2131363592;
        public static final int tvOrginalPictureTitle = 2131363663;
        public static final int tvTextTitle = 2131363774;
        public static final int tvUploading = 2131363798;
        public static final int tvVideo = 2131363805;
        public static final int viewPager = 2131363924;

        private id() {}
    }

    public static final class drawable {
        public static final int selector_tab_bg = 2131231724;

        private drawable() {}
    }

    public static final class color {
        public static final int tab_text_color_selector = 2131100526;

        private color() {}
    }
}
