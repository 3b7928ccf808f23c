package com.velbevan.ribbonmenu;

public final class R {
    public static final class anim {
        public static final int rbm_in_from_left = 2130968604;
        public static final int rbm_out_to_left = 2130968605;
    }

    public static final class color {
        public static final int rbm_item_text_color = 2131230795;
        public static final int rbm_menu_background = 2131230794;
        public static final int rbm_menu_divider = 2131230796;
        public static final int rbm_menu_item_selected = 2131230797;
    }

    public static final class dimen {
        public static final int rbm_item_header_padding = 2131427397;
        public static final int rbm_item_image_height = 2131427398;
        public static final int rbm_item_image_width = 2131427399;
        public static final int rbm_item_padding_leftright = 2131427396;
        public static final int rbm_item_padding_topbottom = 2131427395;
        public static final int rbm_item_text_padding_left = 2131427402;
        public static final int rbm_item_text_size = 2131427400;
        public static final int rbm_item_title_text_size = 2131427401;
        public static final int rbm_menu_width = 2131427394;
    }

    public static final class drawable {
        public static final int empty = 2130837610;
        public static final int slider_list_item_focused = 2130837642;
        public static final int slider_list_item_header = 2130837643;
        public static final int slider_list_selector = 2130837644;
    }

    public static final class id {
        public static final int rbm_item_header_layout = 2131493024;
        public static final int rbm_item_icon = 2131493022;
        public static final int rbm_item_layout = 2131493021;
        public static final int rbm_item_text = 2131493023;
        public static final int rbm_item_title_text = 2131493025;
        public static final int rbm_listview = 2131493026;
        public static final int rbm_outside_view = 2131493027;
    }

    public static final class layout {
        public static final int rbm_item = 2130903077;
        public static final int rbm_menu = 2130903078;
    }
}
