package com.github.rtoshiro.view.video;

public final class R
{
    public static final class drawable
    {

        public static final int fvl_control_disabled = 0x7f020093;
        public static final int fvl_control_focused = 0x7f020094;
        public static final int fvl_control_normal = 0x7f020095;
        public static final int fvl_control_pressed = 0x7f020096;
        public static final int fvl_fullscreen_reader = 0x7f020097;
        public static final int fvl_fullscreen_reader_white = 0x7f020098;
        public static final int fvl_pause_reader = 0x7f020099;
        public static final int fvl_pause_reader_white = 0x7f02009a;
        public static final int fvl_play_reader = 0x7f02009b;
        public static final int fvl_play_reader_white = 0x7f02009c;
        public static final int fvl_primary = 0x7f02009d;
        public static final int fvl_progress = 0x7f02009e;
        public static final int fvl_secondary = 0x7f02009f;
        public static final int fvl_selector_fullscreen = 0x7f0200a0;
        public static final int fvl_selector_pause = 0x7f0200a1;
        public static final int fvl_selector_play = 0x7f0200a2;
        public static final int fvl_track = 0x7f0200a3;

        public drawable()
        {
        }
    }


    public static final class id
    {

        public static final int rel_videocontrols = 0x7f0e0161;
        public static final int vcv_img_fullscreen = 0x7f0e0164;
        public static final int vcv_img_play = 0x7f0e0162;
        public static final int vcv_seekbar = 0x7f0e0166;
        public static final int vcv_txt_elapsed = 0x7f0e0163;
        public static final int vcv_txt_total = 0x7f0e0165;

        public id()
        {
        }
    }


    public static final class layout
    {

        public static final int view_videocontrols = 0x7f040089;

        public layout()
        {
        }
    }


    public static final class string
    {

        public static final int action_settings = 0x7f07004e;
        public static final int app_name = 0x7f070053;
        public static final int hello_world = 0x7f070096;

        public string()
        {
        }
    }


    public R()
    {
    }
}
