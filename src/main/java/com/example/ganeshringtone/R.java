package com.example.ganeshringtone;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int clockwise_rotation = 2130771994;

        private anim() {
        }
    }

    public static final class attr {
        public static int gnt_template_type = 2130969090;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099711;
        public static int blue = 2131099712;
        public static int card_color = 2131099725;
        public static int default_star = 2131099742;
        public static int grey = 2131099797;
        public static int img_bg_color = 2131099800;
        public static int network_color = 2131100275;
        public static int new_btn_color1 = 2131100276;
        public static int new_btn_color2 = 2131100277;
        public static int play_btn_color1 = 2131100281;
        public static int play_btn_color2 = 2131100282;
        public static int popular_btn_color1 = 2131100283;
        public static int popular_btn_color2 = 2131100284;
        public static int trending_btn_color1 = 2131100317;
        public static int trending_btn_color2 = 2131100318;
        public static int white = 2131100319;

        private color() {
        }
    }

    public static final class dimen {
        public static int gnt_ad_indicator_bar_height = 2131166174;
        public static int gnt_ad_indicator_bottom_margin = 2131166175;
        public static int gnt_ad_indicator_height = 2131166176;
        public static int gnt_ad_indicator_text_size = 2131166177;
        public static int gnt_ad_indicator_top_margin = 2131166178;
        public static int gnt_ad_indicator_width = 2131166179;
        public static int gnt_default_margin = 2131166180;
        public static int gnt_media_view_weight = 2131166181;
        public static int gnt_medium_cta_button_height = 2131166182;
        public static int gnt_medium_template_bottom_weight = 2131166183;
        public static int gnt_medium_template_top_weight = 2131166184;
        public static int gnt_no_margin = 2131166185;
        public static int gnt_no_size = 2131166186;
        public static int gnt_small_cta_button_height = 2131166187;
        public static int gnt_small_margin = 2131166188;
        public static int gnt_text_row_weight = 2131166189;
        public static int gnt_text_size_large = 2131166190;
        public static int gnt_text_size_small = 2131166191;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ad_background = 2131230816;
        public static int ad_bg = 2131230817;
        public static int baseline_more = 2131230951;
        public static int bg_more = 2131230952;
        public static int btn_bg1 = 2131230953;
        public static int btn_gradient = 2131230958;
        public static int cd_ganesh = 2131230963;
        public static int contect_bg = 2131230983;
        public static int downloads = 2131230989;
        public static int em_1 = 2131230990;
        public static int em_2 = 2131230991;
        public static int em_3 = 2131230992;
        public static int em_4 = 2131230993;
        public static int em_5 = 2131230994;
        public static int exit_bg = 2131230995;
        public static int ganesh_bg = 2131231075;
        public static int gnt_outline_shape = 2131231076;
        public static int gnt_rounded_corners_shape = 2131231077;
        public static int ic_back_arrow = 2131231082;
        public static int ic_cancel_24 = 2131231085;
        public static int ic_download = 2131231087;
        public static int ic_favorite = 2131231088;
        public static int ic_favorite_fill = 2131231089;
        public static int ic_forward_ios_24 = 2131231090;
        public static int ic_launcher_background = 2131231096;
        public static int ic_launcher_foreground = 2131231097;
        public static int ic_notification = 2131231105;
        public static int ic_paus_mini = 2131231108;
        public static int ic_pause = 2131231109;
        public static int ic_play = 2131231110;
        public static int ic_set_ringtone = 2131231111;
        public static int ic_up_arrow = 2131231112;
        public static int img5 = 2131231113;
        public static int img_bg = 2131231114;
        public static int mainbg = 2131231123;
        public static int more = 2131231134;
        public static int my_progressbar = 2131231145;
        public static int new_btn_bg = 2131231147;
        public static int no_internet = 2131231148;
        public static int play_btn_bg = 2131231161;
        public static int popular_btn_bg = 2131231162;
        public static int progress_bar_color = 2131231163;
        public static int ringtone_icon = 2131231164;
        public static int start_bg_color = 2131231165;
        public static int trending_btn_bg = 2131231170;
        public static int white_rounded_bg = 2131231171;

        private drawable() {
        }
    }

    public static final class font {
        public static int itim_regular = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int ad_notification_view = 2131361872;
        public static int adsText = 2131361878;
        public static int adsstatus = 2131361879;
        public static int appbar = 2131361933;
        public static int background = 2131361960;
        public static int banner_container = 2131361962;
        public static int body = 2131361972;
        public static int btnNo = 2131361983;
        public static int btnYes = 2131361984;
        public static int btn_Play = 2131361985;
        public static int btn_new = 2131361990;
        public static int btn_play = 2131361992;
        public static int btn_popular = 2131361993;
        public static int btn_rate = 2131361994;
        public static int btn_trending = 2131361995;
        public static int content = 2131362029;
        public static int cta = 2131362036;
        public static int currentDurationStart = 2131362037;
        public static int currentDurationTotalEnd = 2131362038;
        public static int download_btn = 2131362065;
        public static int exitLogo = 2131362091;
        public static int ext_title = 2131362144;
        public static int favorite = 2131362146;
        public static int fl_adplaceholder = 2131362160;
        public static int gnt_medium_template_view = 2131362174;
        public static int gnt_small_template_view = 2131362175;
        public static int header_title = 2131362184;
        public static int heading = 2131362185;
        public static int heading1 = 2131362186;
        public static int headline = 2131362187;
        public static int ic_back = 2131362193;
        public static int ic_cancel = 2131362194;
        public static int ic_emoji = 2131362195;
        public static int ic_favorites = 2131362196;
        public static int ic_play_btn = 2131362197;
        public static int ic_privacy = 2131362198;
        public static int ic_share = 2131362199;
        public static int icon = 2131362200;
        public static int img_cd = 2131362209;
        public static int img_ringtone = 2131362210;
        public static int ivRecyclerview = 2131362221;
        public static int layout = 2131362230;
        public static int list_item = 2131362240;
        public static int mainMsg1 = 2131362242;
        public static int mainView = 2131362243;
        public static int main_bg = 2131362244;
        public static int media_view = 2131362270;
        public static int middle = 2131362272;
        public static int more = 2131362280;
        public static int nad_layout_view = 2131362309;
        public static int native_ad_layout = 2131362310;
        public static int native_ad_view = 2131362311;
        public static int network_msg = 2131362324;
        public static int noFavoriteItem = 2131362328;
        public static int noInternet = 2131362329;
        public static int play_img = 2131362357;
        public static int primary = 2131362361;
        public static int prog = 2131362362;
        public static int progress = 2131362363;
        public static int progressBar = 2131362364;
        public static int progressbar = 2131362367;
        public static int progressbarRingtone = 2131362368;
        public static int rateLayout = 2131362370;
        public static int ratingBar = 2131362371;
        public static int rating_bar = 2131362372;
        public static int rel_s = 2131362375;
        public static int relativeLayout = 2131362376;
        public static int retry = 2131362379;
        public static int retry_btn = 2131362380;
        public static int ringtoneName = 2131362391;
        public static int ringtoneSeekbar = 2131362392;
        public static int row_two = 2131362395;
        public static int scale = 2131362399;
        public static int secondary = 2131362416;
        public static int setRingtoneProgress = 2131362420;
        public static int setRingtone_btn = 2131362421;
        public static int suffix = 2131362465;
        public static int textView2 = 2131362494;
        public static int title = 2131362506;
        public static int toolbar = 2131362510;
        public static int tv_duration = 2131362524;
        public static int txt = 2131362528;
        public static int txt1 = 2131362529;
        public static int txtDownload = 2131362530;
        public static int txtRate = 2131362531;
        public static int txtSetRingtone = 2131362532;
        public static int txtTitle = 2131362533;
        public static int txt_name = 2131362534;
        public static int upArrow = 2131362539;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_category_screen = 2131558428;
        public static int activity_favorite_screen = 2131558429;
        public static int activity_main = 2131558430;
        public static int activity_no_inter_net = 2131558431;
        public static int activity_set_ringtone = 2131558432;
        public static int activity_splash = 2131558433;
        public static int appbar_layout = 2131558435;
        public static int dialog_internet = 2131558468;
        public static int exit_dialog = 2131558470;
        public static int gnt_medium_template_view = 2131558482;
        public static int gnt_small_template_view = 2131558483;
        public static int home_item_layout = 2131558484;
        public static int nad_layout = 2131558553;
        public static int no_internet_dialog = 2131558554;
        public static int please_wait_dialog = 2131558570;
        public static int rating_popup = 2131558571;

        private layout() {
        }
    }

    public static final class menu {
        public static int favorite_menu = 2131623937;
        public static int top_menu = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int loading = 2131820548;
        public static int no_internat = 2131820549;

        private raw() {
        }
    }

    public static final class string {
        public static int ad = 2131886107;
        public static int app_name = 2131886163;
        public static int bannerAds_str = 2131886178;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886186;
        public static int contact_email = 2131886205;
        public static int gcm_defaultSenderId = 2131886268;
        public static int google_api_key = 2131886270;
        public static int google_app_id = 2131886271;
        public static int google_crash_reporting_api_key = 2131886272;
        public static int google_storage_bucket = 2131886273;
        public static int interAds_str = 2131886277;
        public static int nativeAds_str = 2131886351;
        public static int openAds_str = 2131886366;
        public static int project_id = 2131886373;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_GaneshRingtone = 2131951734;
        public static int MyActionBarTheme = 2131951975;
        public static int ProgressBar = 2131951990;
        public static int RatingBar = 2131951991;
        public static int Theme_GaneshRingtone = 2131952224;
        public static int ToolbarFontStyle = 2131952399;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] TemplateView = {2130969090};
        public static int TemplateView_gnt_template_type = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int remote_config_defaults = 2132082692;

        private xml() {
        }
    }
}
