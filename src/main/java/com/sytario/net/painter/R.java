package com.sytario.net.painter;

/** automatically generated class */
public final class R {
    public static final class attr {
        public static final int color_wheel_radius=0x7f010000;
        public static final int color_wheel_thickness=0x7f010001;
        public static final int color_center_radius=0x7f010002;
        public static final int color_center_halo_radius=0x7f010003;
        public static final int color_pointer_radius=0x7f010004;
        public static final int color_pointer_halo_radius=0x7f010005;
        public static final int bar_thickness=0x7f010006;
        public static final int bar_length=0x7f010007;
        public static final int bar_pointer_radius=0x7f010008;
        public static final int bar_pointer_halo_radius=0x7f010009;
    }
    public static final class color {
        public static final int liTitle=0x7f040004;
        public static final int liTitle_on=0x7f040005;
        public static final int liDescr=0x7f040006;
        public static final int red=0x7f040000;
        public static final int green=0x7f040001;
        public static final int blue=0x7f040002;
        public static final int white=0x7f040003;
    }
    public static final class dimen {
        public static final int icosize_main=0x7f050001;
        public static final int icosize_lock=0x7f050002;
        public static final int icosize_status=0x7f050003;
        public static final int icosize_rate=0x7f050004;
        public static final int margin_size=0x7f050005;
        public static final int fontsize_title=0x7f050006;
        public static final int fontsize_descr=0x7f050007;
        public static final int layout_margin_left=0x7f050008;
        public static final int layout_margin_right=0x7f050009;
        public static final int button_size=0x7f050000;
        public static final int color_wheel_radius=0x7f05000a;
        public static final int color_wheel_thickness=0x7f05000b;
        public static final int color_center_radius=0x7f05000d;
        public static final int color_center_halo_radius=0x7f05000c;
        public static final int color_pointer_radius=0x7f05000f;
        public static final int color_pointer_halo_radius=0x7f05000e;
        public static final int bar_thickness=0x7f050010;
        public static final int bar_length=0x7f050011;
        public static final int bar_pointer_radius=0x7f050012;
        public static final int bar_pointer_halo_radius=0x7f050013;
        public static final int tl_btn_width=0x7f050014;
        public static final int tl_btn_width_big=0x7f050015;
        public static final int tl_btn_height=0x7f050016;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int button_c_1_256=0x7f020001;
        public static final int button_c_256=0x7f020002;
        public static final int button_color_256=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int ico_lock=0x7f020005;
        public static final int ico_lock_buy=0x7f020006;
        public static final int ico_lock_poll=0x7f020007;
        public static final int ico_lock_rate=0x7f020008;
        public static final int ico_lock_video=0x7f020009;
        public static final int ico_menu_more=0x7f02000a;
        public static final int ico_menu_rate=0x7f02000b;
        public static final int icon_default=0x7f02000c;
        public static final int icon_moreapps=0x7f02000d;
        public static final int li_gradient=0x7f02000e;
        public static final int line_10=0x7f02000f;
        public static final int line_2=0x7f020010;
        public static final int line_20=0x7f020011;
        public static final int line_40=0x7f020012;
        public static final int line_5=0x7f020013;
        public static final int list_selector=0x7f020014;
        public static final int rate0=0x7f020015;
        public static final int rate00=0x7f020016;
        public static final int rate1=0x7f020017;
        public static final int rate2=0x7f020018;
        public static final int rate3=0x7f020019;
        public static final int rate4=0x7f02001a;
        public static final int rate5=0x7f02001b;
        public static final int selector_bg_canvas=0x7f02001c;
        public static final int selector_tl_back=0x7f02001d;
        public static final int selector_tl_brush=0x7f02001e;
        public static final int selector_tl_clear=0x7f02001f;
        public static final int selector_tl_colorpick=0x7f020020;
        public static final int selector_tl_drag=0x7f020021;
        public static final int selector_tl_edit=0x7f020022;
        public static final int selector_tl_editor=0x7f020023;
        public static final int selector_tl_erase=0x7f020024;
        public static final int selector_tl_file=0x7f020025;
        public static final int selector_tl_galary=0x7f020026;
        public static final int selector_tl_menu=0x7f020027;
        public static final int selector_tl_next=0x7f020028;
        public static final int selector_tl_open=0x7f020029;
        public static final int selector_tl_redu=0x7f02002a;
        public static final int selector_tl_save=0x7f02002b;
        public static final int selector_tl_share=0x7f02002c;
        public static final int selector_tl_trans=0x7f02002d;
        public static final int selector_tl_undo=0x7f02002e;
        public static final int selector_tl_zoom=0x7f02002f;
        public static final int tl_back=0x7f020030;
        public static final int tl_back_on=0x7f020031;
        public static final int tl_brush=0x7f020032;
        public static final int tl_brush_on=0x7f020033;
        public static final int tl_clear=0x7f020034;
        public static final int tl_clear_on=0x7f020035;
        public static final int tl_colorpick=0x7f020036;
        public static final int tl_colorpick2=0x7f020037;
        public static final int tl_colorpick2_on=0x7f020038;
        public static final int tl_colorpick_on=0x7f020039;
        public static final int tl_drag=0x7f02003a;
        public static final int tl_drag_on=0x7f02003b;
        public static final int tl_edit=0x7f02003c;
        public static final int tl_edit_on=0x7f02003d;
        public static final int tl_editor=0x7f02003e;
        public static final int tl_editor_on=0x7f02003f;
        public static final int tl_erase=0x7f020040;
        public static final int tl_erase_on=0x7f020041;
        public static final int tl_file=0x7f020042;
        public static final int tl_file_on=0x7f020043;
        public static final int tl_galary=0x7f020044;
        public static final int tl_galary_on=0x7f020045;
        public static final int tl_menu=0x7f020046;
        public static final int tl_menu_on=0x7f020047;
        public static final int tl_next=0x7f020048;
        public static final int tl_next_on=0x7f020049;
        public static final int tl_open=0x7f02004a;
        public static final int tl_open_on=0x7f02004b;
        public static final int tl_redu=0x7f02004c;
        public static final int tl_redu_on=0x7f02004d;
        public static final int tl_save=0x7f02004e;
        public static final int tl_save_on=0x7f02004f;
        public static final int tl_share=0x7f020050;
        public static final int tl_share_on=0x7f020051;
        public static final int tl_show=0x7f020052;
        public static final int tl_show_on=0x7f020053;
        public static final int tl_trans=0x7f020054;
        public static final int tl_trans_on=0x7f020055;
        public static final int tl_undo=0x7f020056;
        public static final int tl_undo_on=0x7f020057;
        public static final int tl_zoom=0x7f020058;
        public static final int tl_zoom_on=0x7f020059;
    }
    public static final class id {
        public static final int canvas=0x7f080000;
        public static final int btnDrag=0x7f080002;
        public static final int btnMagnifier=0x7f080001;
        public static final int btnShare=0x7f080003;
        public static final int btnClear=0x7f080004;
        public static final int btnEraser=0x7f080005;
        public static final int btnWidth=0x7f080006;
        public static final int btnUndo=0x7f080007;
        public static final int btnRedo=0x7f080008;
        public static final int menuFile=0x7f080009;
        public static final int imgMain=0x7f08000a;
        public static final int width_bar=0x7f08000b;
        public static final int line_2=0x7f08000c;
        public static final int line_5=0x7f08000d;
        public static final int line_10=0x7f08000e;
        public static final int line_20=0x7f08000f;
        public static final int line_40=0x7f080010;
        public static final int btnFile=0x7f080011;
        public static final int btnSave=0x7f080012;
        public static final int btnOpen=0x7f080013;
        public static final int btnGalery=0x7f080014;
        public static final int seekBar=0x7f080015;
        public static final int adView=0x7f080016;
        public static final int LinearLayout2=0x7f080017;
        public static final int colors=0x7f08001a;
        public static final int button_color=0x7f08001b;
        public static final int button_color_1=0x7f08001c;
        public static final int button_color_2=0x7f08001d;
        public static final int button_color_3=0x7f08001e;
        public static final int button_color_4=0x7f08001f;
        public static final int button_color_5=0x7f080020;
        public static final int picker=0x7f080018;
        public static final int svbar=0x7f080019;
    }
    public static final class layout {
        public static final int activity_canvas=0x7f030000;
        public static final int color_picker=0x7f030001;
        public static final int tool_bar_bottom=0x7f030002;
        public static final int tool_bar_top=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int key_leadbolt_banner=0x7f060002;
        public static final int key_airpush=0x7f060003;
        public static final int key_airpush_api=0x7f060004;
        public static final int pro_packageid=0x7f060005;
        public static final int dev_name=0x7f060006;
        public static final int sku=0x7f060007;
        public static final int back_text=0x7f060008;
        public static final int dlg_btn_no=0x7f06000b;
        public static final int dlg_btn_yes=0x7f060009;
        public static final int dlg_btn_rate=0x7f06000a;
        public static final int dlg_save=0x7f06000d;
        public static final int pick_color=0x7f06000c;
        public static final int toast_drag=0x7f06000e;
        public static final int toast_paint=0x7f06000f;
        public static final int toast_save=0x7f060010;
        public static final int dlg_clear_title=0x7f060011;
        public static final int dlg_clear_text=0x7f060012;
        public static final int key_admob=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class styleable {
        public static final int[] ColorPicker = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int ColorPicker_color_center_halo_radius = 3;
        public static final int ColorPicker_color_center_radius = 2;
        public static final int ColorPicker_color_pointer_halo_radius = 5;
        public static final int ColorPicker_color_pointer_radius = 4;
        public static final int ColorPicker_color_wheel_radius = 0;
        public static final int ColorPicker_color_wheel_thickness = 1;
        public static final int[] ColorBars = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
        };
        public static final int ColorBars_bar_length = 1;
        public static final int ColorBars_bar_pointer_halo_radius = 3;
        public static final int ColorBars_bar_pointer_radius = 2;
        public static final int ColorBars_bar_thickness = 0;
    };
}
