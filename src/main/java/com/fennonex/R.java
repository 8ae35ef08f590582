package com.fennonex;

/** Automatically generated file. DO NOT MODIFY
 *  自动生产的文件，不要修改
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int albums_bg=0x7f020000;
        public static final int albums_icon_bg=0x7f020001;
        public static final int buffer=0x7f020002;
        public static final int buffer1=0x7f020003;
        public static final int buffer2=0x7f020004;
        public static final int buffer3=0x7f020005;
        public static final int fenxiang=0x7f020006;
        public static final int friends_sends_pictures_no=0x7f020007;
        public static final int friends_sends_pictures_select_icon_selected=0x7f020008;
        public static final int friends_sends_pictures_select_icon_unselected=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int logo=0x7f02000b;
        public static final int pictures_select_icon=0x7f02000c;
    }
    public static final class id {
        public static final int FL=0x7f050002;
        public static final int LL=0x7f050003;
        public static final int activityRoot=0x7f050000;
        public static final int child_grid=0x7f05000e;
        public static final int child_image=0x7f050009;
        public static final int framelayout=0x7f050008;
        public static final int group_count=0x7f05000b;
        public static final int group_image=0x7f05000a;
        public static final int group_title=0x7f05000c;
        public static final int main_grid=0x7f05000d;
        public static final int update_progress=0x7f05000f;
        public static final int webView=0x7f050001;
        public static final int wxfxLL=0x7f050006;
        public static final int wxfxbt=0x7f050007;
        public static final int xiangce=0x7f050004;
        public static final int zhaoxiang=0x7f050005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int grid_child_item=0x7f030001;
        public static final int grid_group_item=0x7f030002;
        public static final int photo_main=0x7f030003;
        public static final int show_image_activity=0x7f030004;
        public static final int softupdate_progress=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
