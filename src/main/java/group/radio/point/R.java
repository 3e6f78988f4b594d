package group.radio.point;

public final class R {
    private R () {}

    public static final class anim {
        public static int slide_in_right = 0x7f01002e;
        public static int slide_out_left = 0x7f01002f;

        private anim () {}
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 0x7f030000;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        public static int preloaded_fonts = 0x7f030004;

        private array () {}
    }

    public static final class attr {
        public static int rv_alphaEnable = 0x7f0403d6;
        public static int rv_defaultValue = 0x7f0403d7;
        public static int rv_indcatorColor = 0x7f0403d8;
        public static int rv_indcatorHeight = 0x7f0403d9;
        public static int rv_indcatorType = 0x7f0403da;
        public static int rv_indcatorWidth = 0x7f0403db;
        public static int rv_itemSpacing = 0x7f0403dc;
        public static int rv_maxLineColor = 0x7f0403dd;
        public static int rv_maxLineHeight = 0x7f0403de;
        public static int rv_maxLineWidth = 0x7f0403df;
        public static int rv_maxValue = 0x7f0403e0;
        public static int rv_middleLineColor = 0x7f0403e1;
        public static int rv_middleLineHeight = 0x7f0403e2;
        public static int rv_middleLineWidth = 0x7f0403e3;
        public static int rv_minLineColor = 0x7f0403e4;
        public static int rv_minLineHeight = 0x7f0403e5;
        public static int rv_minLineWidth = 0x7f0403e6;
        public static int rv_minValue = 0x7f0403e7;
        public static int rv_resultTextColor = 0x7f0403e8;
        public static int rv_resultTextSize = 0x7f0403e9;
        public static int rv_scaleTextColor = 0x7f0403ea;
        public static int rv_scaleTextSize = 0x7f0403eb;
        public static int rv_showResult = 0x7f0403ec;
        public static int rv_showUnit = 0x7f0403ed;
        public static int rv_spanValue = 0x7f0403ee;
        public static int rv_strokeCap = 0x7f0403ef;
        public static int rv_textMarginTop = 0x7f0403f0;
        public static int rv_unit = 0x7f0403f1;
        public static int rv_unitTextColor = 0x7f0403f2;
        public static int rv_unitTextSize = 0x7f0403f3;

        private attr () {}
    }

    public static final class color {
        public static int active_color = 0x7f06001b;
        public static int app_background = 0x7f06001e;
        public static int black = 0x7f060023;
        public static int blu_gray = 0x7f060024;
        public static int dark_gray = 0x7f06003e;
        public static int error_color = 0x7f060069;
        public static int full_transparent = 0x7f060076;
        public static int gray_transparent = 0x7f060077;
        public static int radio_arrow = 0x7f0602f4;
        public static int radio_arrow_secondary = 0x7f0602f5;
        public static int radio_background = 0x7f0602f6;
        public static int ripple_color = 0x7f0602f7;
        public static int search_txt = 0x7f0602fa;
        public static int search_txt_border = 0x7f0602fb;
        public static int teal_200 = 0x7f060306;
        public static int toolbar_item_tint = 0x7f060307;
        public static int txt_gray = 0x7f06030a;
        public static int white = 0x7f06030b;

        private color () {}
    }

    public static final class dimen {
        public static int control_player_padding = 0x7f07005d;
        public static int frequency_txt = 0x7f0700b7;
        public static int medium_txt = 0x7f070251;
        public static int middle_padding = 0x7f070252;
        public static int selected_padding = 0x7f070326;
        public static int simple_txt_size = 0x7f070327;
        public static int small_txt_size = 0x7f070329;
        public static int standard_padding = 0x7f07032a;
        public static int toolbar_label_size = 0x7f07032b;

        private dimen () {}
    }

    public static final class drawable {
        public static int bg_app = 0x7f080079;
        public static int bg_btn_cancel_transparent_oval = 0x7f08007a;
        public static int bg_btn_close = 0x7f08007b;
        public static int bg_btn_continue = 0x7f08007c;
        public static int bg_btn_pause_oval = 0x7f08007d;
        public static int bg_btn_play = 0x7f08007e;
        public static int bg_btn_save = 0x7f08007f;
        public static int bg_country_flag = 0x7f080080;
        public static int bg_list_favorites = 0x7f080081;
        public static int bg_rulerview = 0x7f080082;
        public static int bg_slip_oval = 0x7f080083;
        public static int button_gradient = 0x7f08008c;
        public static int canary_islands = 0x7f08008d;
        public static int cancel_btn_color = 0x7f08008e;
        public static int delete_icon = 0x7f0800a2;
        public static int favorite_toolbar = 0x7f0800f7;
        public static int flag_us = 0x7f0800f8;
        public static int heart_red = 0x7f0800fb;
        public static int ic_arrow_back = 0x7f0800fc;
        public static int ic_close = 0x7f080106;
        public static int ic_heart_white = 0x7f080107;
        public static int ic_hourglass = 0x7f080108;
        public static int ic_launcher_background = 0x7f08010a;
        public static int ic_pause = 0x7f080112;
        public static int ic_play = 0x7f080113;
        public static int ic_radio = 0x7f080114;
        public static int ic_rrow_forward = 0x7f080115;
        public static int ic_skip_next = 0x7f080117;
        public static int ic_skip_previous = 0x7f080118;
        public static int ic_vol_max = 0x7f080119;
        public static int ic_vol_min = 0x7f08011a;
        public static int icon_widget = 0x7f08011b;
        public static int kosovo = 0x7f08011c;
        public static int more_stations_icon = 0x7f080132;
        public static int music_notes = 0x7f080158;
        public static int play_active = 0x7f080166;
        public static int play_inactive = 0x7f080167;
        public static int radio_arrow_indicator = 0x7f080168;
        public static int radio_toolbar = 0x7f080169;
        public static int remove_from_fav = 0x7f08016a;
        public static int round_check_active = 0x7f08016b;
        public static int round_check_inactive = 0x7f08016c;
        public static int search_ic = 0x7f08016d;
        public static int seek_bar_ruler = 0x7f08016e;
        public static int seek_bar_slider = 0x7f08016f;
        public static int selected_country_footer = 0x7f080170;
        public static int selected_country_header = 0x7f080171;
        public static int selected_country_middle = 0x7f080172;
        public static int selected_country_single = 0x7f080173;
        public static int settings_toolbar = 0x7f080174;
        public static int signal_icon = 0x7f080175;
        public static int signal_inactive_bg = 0x7f080176;
        public static int sleep_icon = 0x7f080177;
        public static int somalia = 0x7f080178;
        public static int splash_middle_img = 0x7f080179;
        public static int splash_top_img = 0x7f08017a;
        public static int star_icon = 0x7f08017b;
        public static int time_btn_color = 0x7f08017d;
        public static int time_btn_color_active = 0x7f08017e;

        private drawable () {}
    }

    public static final class font {
        public static int alatsi = 0x7f090000;
        public static int allerta = 0x7f090001;
        public static int sf_pro_regular = 0x7f090003;
        public static int ubuntu_mono_bold = 0x7f090004;

        private font () {}
    }

    public static final class id {
        public static int Back = 0x7f0a0003;
        public static int CountryFlag = 0x7f0a0005;
        public static int CountryName = 0x7f0a0006;
        public static int FlagIMG = 0x7f0a0008;
        public static int ListViewFavorites = 0x7f0a0009;
        public static int NameCountry = 0x7f0a000c;
        public static int SearchText = 0x7f0a0012;
        public static int TextCountry = 0x7f0a0015;
        public static int am_toggle_btn = 0x7f0a0057;
        public static int bottom_navigation = 0x7f0a006c;
        public static int btn_cancel = 0x7f0a0071;
        public static int btn_play = 0x7f0a0072;
        public static int btn_rate_us = 0x7f0a0073;
        public static int btn_remove = 0x7f0a0074;
        public static int btn_start = 0x7f0a0075;
        public static int butt = 0x7f0a0076;
        public static int button = 0x7f0a0077;
        public static int chevron_icon = 0x7f0a0088;
        public static int chevron_img = 0x7f0a0089;
        public static int close = 0x7f0a0090;
        public static int contact_us_include = 0x7f0a0096;
        public static int content_layout = 0x7f0a009a;
        public static int content_scroll = 0x7f0a009b;
        public static int countryFragment = 0x7f0a00a1;
        public static int country_checkbox = 0x7f0a00a2;
        public static int country_recycler = 0x7f0a00a3;
        public static int divider = 0x7f0a00be;
        public static int empty_animation = 0x7f0a00d0;
        public static int empty_layout = 0x7f0a00d1;
        public static int end_txt = 0x7f0a00d5;
        public static int f = 0x7f0a010c;
        public static int favoritesFragment = 0x7f0a010e;
        public static int first_min = 0x7f0a0113;
        public static int fm_toggle_btn = 0x7f0a011f;
        public static int fourth_min = 0x7f0a0121;
        public static int frameLayout = 0x7f0a0123;
        public static int header_card = 0x7f0a012f;
        public static int header_txt = 0x7f0a0131;
        public static int hours = 0x7f0a0137;
        public static int hours_container = 0x7f0a0138;
        public static int icon_img = 0x7f0a013b;
        public static int imageFavorites = 0x7f0a0141;
        public static int imageFlagMIN = 0x7f0a0142;
        public static int imageLeft = 0x7f0a0143;
        public static int imageRight = 0x7f0a0144;
        public static int imageView10 = 0x7f0a0145;
        public static int imageView2 = 0x7f0a0146;
        public static int imageView3 = 0x7f0a0147;
        public static int imageView7 = 0x7f0a0148;
        public static int imageView8 = 0x7f0a0149;
        public static int item_btn = 0x7f0a0152;
        public static int item_content_layout = 0x7f0a0153;
        public static int item_layout = 0x7f0a0154;
        public static int layoutList = 0x7f0a015a;
        public static int line = 0x7f0a015f;
        public static int linearLayout3 = 0x7f0a0163;
        public static int linearLayout6 = 0x7f0a0164;
        public static int linearLayout7 = 0x7f0a0165;
        public static int linearLayout8 = 0x7f0a0166;
        public static int linearLayoutCountry = 0x7f0a0167;
        public static int linearLayoutFavorites = 0x7f0a0168;
        public static int main_content = 0x7f0a016f;
        public static int main_navigation = 0x7f0a0170;
        public static int middle_img = 0x7f0a018e;
        public static int minutes = 0x7f0a0190;
        public static int minutes_container = 0x7f0a0191;
        public static int more_stations_btn = 0x7f0a0198;
        public static int nav_host_main = 0x7f0a01b4;
        public static int play = 0x7f0a01da;
        public static int podcastsFragment = 0x7f0a01db;
        public static int privacy_include = 0x7f0a01e0;
        public static int progress_bar = 0x7f0a01e1;
        public static int radioButton = 0x7f0a01e5;
        public static int radioButton2 = 0x7f0a01e6;
        public static int radioFragment = 0x7f0a01e7;
        public static int radioGroup = 0x7f0a01e8;
        public static int round = 0x7f0a01f2;
        public static int save = 0x7f0a01f6;
        public static int searchView = 0x7f0a0201;
        public static int second_min = 0x7f0a021a;
        public static int seconds = 0x7f0a021b;
        public static int seconds_container = 0x7f0a021c;
        public static int seek_bar = 0x7f0a021d;
        public static int settingsFragment = 0x7f0a0221;
        public static int sheet_items_layout = 0x7f0a0224;
        public static int signal_include = 0x7f0a0229;
        public static int sleep_timer_include = 0x7f0a022d;
        public static int square = 0x7f0a023f;
        public static int subtitle_txt = 0x7f0a024f;
        public static int support_include = 0x7f0a0251;
        public static int terms_include = 0x7f0a0261;
        public static int textFR = 0x7f0a0265;
        public static int textName = 0x7f0a0266;
        public static int textNameSTR = 0x7f0a0267;
        public static int textPrivacyPolicy = 0x7f0a0268;
        public static int textRestore = 0x7f0a0269;
        public static int textTerms = 0x7f0a026d;
        public static int textView4 = 0x7f0a026f;
        public static int textView5 = 0x7f0a0270;
        public static int textView7 = 0x7f0a0271;
        public static int textView8 = 0x7f0a0272;
        public static int textView9 = 0x7f0a0273;
        public static int textViewFavorites = 0x7f0a0274;
        public static int textViewId = 0x7f0a0275;
        public static int third_min = 0x7f0a0280;
        public static int time_picker = 0x7f0a0282;
        public static int time_picker_include = 0x7f0a0283;
        public static int title = 0x7f0a0284;
        public static int toggle_layout = 0x7f0a0288;
        public static int top_img = 0x7f0a028b;
        public static int triangle = 0x7f0a0294;
        public static int txt_subtitle = 0x7f0a0295;
        public static int txt_title = 0x7f0a0296;
        public static int version_layout = 0x7f0a029c;
        public static int version_txt = 0x7f0a029d;
        public static int viewRuler = 0x7f0a02a0;
        public static int webView = 0x7f0a02a9;

        private id () {}
    }

    public static final class layout {
        public static int activity_main_new = 0x7f0d001c;
        public static int activity_premium = 0x7f0d001d;
        public static int activity_splash = 0x7f0d001e;
        public static int activity_web_view = 0x7f0d001f;
        public static int fragment_country = 0x7f0d003a;
        public static int fragment_favorites = 0x7f0d003b;
        public static int fragment_podcasts = 0x7f0d003c;
        public static int fragment_radio = 0x7f0d003d;
        public static int fragment_settings = 0x7f0d003e;
        public static int list_item_country = 0x7f0d003f;
        public static int list_item_favorites = 0x7f0d0040;
        public static int more_station_item = 0x7f0d0054;
        public static int more_stations_layout = 0x7f0d0055;
        public static int my_time_picker_content = 0x7f0d0076;
        public static int selected_country_footer = 0x7f0d0089;
        public static int selected_country_header = 0x7f0d008a;
        public static int selected_country_item = 0x7f0d008b;
        public static int settings_item_layout = 0x7f0d008c;
        public static int sleep_timer_picker = 0x7f0d008d;

        private layout () {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 0x7f0f0000;

        private menu () {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;

        private mipmap () {}
    }

    public static final class navigation {
        public static int main_navigation = 0x7f110000;

        private navigation () {}
    }

    public static final class raw {
        public static int radio_favorites = 0x7f130000;
        public static int stations_am = 0x7f130001;
        public static int stations_fm = 0x7f130002;

        private raw () {}
    }

    public static final class string {
        public static int _15_min = 0x7f140000;
        public static int _20_min = 0x7f140001;
        public static int _25_min = 0x7f140002;
        public static int _35_min = 0x7f140003;
        public static int am_signal_txt = 0x7f14001f;
        public static int app_name = 0x7f140021;
        public static int auto_renews = 0x7f140023;
        public static int cancel = 0x7f140031;
        public static int cancel_txt = 0x7f140032;
        public static int contact_us = 0x7f140049;
        public static int delete_title = 0x7f14004a;
        public static int empty_favorites_message = 0x7f14004b;
        public static int favorites = 0x7f140086;
        public static int favorites_toolbar_title = 0x7f140087;
        public static int fm_signal_txt = 0x7f140088;
        public static int hello_blank_fragment = 0x7f140089;
        public static int is_paused_title = 0x7f14008c;
        public static int media_error_msg = 0x7f1400b3;
        public static int moldova = 0x7f1400b4;
        public static int more_stations = 0x7f1400b5;
        public static int not_started = 0x7f1400f6;
        public static int nr_sct = 0x7f1400f7;
        public static int pause = 0x7f1400fd;
        public static int premium = 0x7f1400fe;
        public static int privacy_policy = 0x7f1400ff;
        public static int radio = 0x7f140100;
        public static int radio_point_app = 0x7f140101;
        public static int radio_toolbar_title = 0x7f140102;
        public static int rate_us_txt = 0x7f140103;
        public static int restore = 0x7f140104;
        public static int select_for_a_country = 0x7f140109;
        public static int selected = 0x7f14010a;
        public static int settings = 0x7f14010b;
        public static int settings_toolbar_title = 0x7f14010c;
        public static int signal = 0x7f14010f;
        public static int sleep_timer = 0x7f140110;
        public static int start = 0x7f140111;
        public static int stop = 0x7f140113;
        public static int support = 0x7f140114;
        public static int terms_of_use = 0x7f140115;
        public static int version_txt_template = 0x7f140116;
        public static int wnz_freedom = 0x7f140117;

        private string () {}
    }

    public static final class style {
        public static int ActiveItemText = 0x7f150000;
        public static int AppTheme_NoActionBar = 0x7f15000a;
        public static int AppTheme_Picker = 0x7f15000b;
        public static int InactiveItemText = 0x7f15013f;

        private style () {}
    }

    public static final class styleable {
        public static int RulerView_rv_alphaEnable = 0;
        public static int RulerView_rv_defaultValue = 1;
        public static int RulerView_rv_indcatorColor = 2;
        public static int RulerView_rv_indcatorHeight = 3;
        public static int RulerView_rv_indcatorType = 4;
        public static int RulerView_rv_indcatorWidth = 5;
        public static int RulerView_rv_itemSpacing = 6;
        public static int RulerView_rv_maxLineColor = 7;
        public static int RulerView_rv_maxLineHeight = 8;
        public static int RulerView_rv_maxLineWidth = 9;
        public static int RulerView_rv_maxValue = 10;
        public static int RulerView_rv_middleLineColor = 11;
        public static int RulerView_rv_middleLineHeight = 12;
        public static int RulerView_rv_middleLineWidth = 13;
        public static int RulerView_rv_minLineColor = 14;
        public static int RulerView_rv_minLineHeight = 15;
        public static int RulerView_rv_minLineWidth = 16;
        public static int RulerView_rv_minValue = 17;
        public static int RulerView_rv_resultTextColor = 18;
        public static int RulerView_rv_resultTextSize = 19;
        public static int RulerView_rv_scaleTextColor = 20;
        public static int RulerView_rv_scaleTextSize = 21;
        public static int RulerView_rv_showResult = 22;
        public static int RulerView_rv_showUnit = 23;
        public static int RulerView_rv_spanValue = 24;
        public static int RulerView_rv_strokeCap = 25;
        public static int RulerView_rv_textMarginTop = 26;
        public static int RulerView_rv_unit = 27;
        public static int RulerView_rv_unitTextColor = 28;
        public static int RulerView_rv_unitTextSize = 29;
        public static int[] RulerView = {
                0x7f0403d6, 0x7f0403d7, 0x7f0403d8, 0x7f0403d9,
                0x7f0403da, 0x7f0403db, 0x7f0403dc, 0x7f0403dd,
                0x7f0403de, 0x7f0403df, 0x7f0403e0, 0x7f0403e1,
                0x7f0403e2, 0x7f0403e3, 0x7f0403e4, 0x7f0403e5,
                0x7f0403e6, 0x7f0403e7, 0x7f0403e8, 0x7f0403e9,
                0x7f0403ea, 0x7f0403eb, 0x7f0403ec, 0x7f0403ed,
                0x7f0403ee, 0x7f0403ef, 0x7f0403f0, 0x7f0403f1,
                0x7f0403f2, 0x7f0403f3
        };

        private styleable () {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f170000;
        public static int data_extraction_rules = 0x7f170001;

        private xml () {}
    }
}
