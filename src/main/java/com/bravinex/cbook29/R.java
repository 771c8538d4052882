package com.bravinex.cbook29;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int refreshInterval=0x7f010003;
        public static final int isTesting=0x7f010004;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int background=0x7f020001;
        public static final int bookmarks=0x7f020002;
        public static final int favorites=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int left=0x7f020005;
        public static final int listback=0x7f020006;
        public static final int right=0x7f020007;
        public static final int gray=0x7f020008;
        public static final int white=0x7f020009;
        public static final int black=0x7f02000a;
        public static final int blue=0x7f02000b;
        public static final int yellow=0x7f02000c;
        public static final int backcolor=0x7f02000d;
        public static final int barcolor=0x7f02000e;
        public static final int titlecolor=0x7f02000f;
    }
    public static final class id {
        public static final int frameLayout1=0x7f050000;
        public static final int linearLayout1=0x7f050001;
        public static final int scrollView1=0x7f050002;
        public static final int LinearLayout01=0x7f050003;
        public static final int TextView02=0x7f050004;
        public static final int TextView01=0x7f050005;
        public static final int linearLayout2=0x7f050006;
        public static final int imageView1=0x7f050007;
        public static final int imageView2=0x7f050008;
        public static final int imageView3=0x7f050009;
        public static final int imageView4=0x7f05000a;
        public static final int admogo_layout=0x7f05000b;
        public static final int ListView01=0x7f05000c;
        public static final int ImageView01=0x7f05000d;
        public static final int Button01=0x7f05000e;
        public static final int Button02=0x7f05000f;
        public static final int Button03=0x7f050010;
    }
    public static final class layout {
        public static final int detail=0x7f030000;
        public static final int list=0x7f030001;
        public static final int list_items=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class string {
        public static final int hello=0x7f040000;
        public static final int app_name=0x7f040001;
    }
    public static final class styleable {
        public static final int[] com_adwo_adsdk_AdwoAdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int com_adwo_adsdk_AdwoAdView_backgroundColor = 0;
        public static final int com_adwo_adsdk_AdwoAdView_primaryTextColor = 1;
        public static final int com_adwo_adsdk_AdwoAdView_secondaryTextColor = 2;
        public static final int com_adwo_adsdk_AdwoAdView_refreshInterval = 3;
        public static final int com_adwo_adsdk_AdwoAdView_isTesting = 4;
    }
}
