package free.vpn.siphon;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 2131099713;
        public static final int colorAccent = 2131099730;
        public static final int main_color = 2131100214;
        public static final int primary = 2131100428;
        public static final int purple_200 = 2131100437;
        public static final int purple_500 = 2131100438;
        public static final int purple_700 = 2131100439;
        public static final int teal_200 = 2131100452;
        public static final int teal_700 = 2131100453;
        public static final int white = 2131100456;
        public static final int white_dull = 2131100457;

        private color() {}
    }

    public static final class dimen {
        public static final int _50sdp = 2131165184;
        public static final int default_padding = 2131165328;
        public static final int default_text_size = 2131165329;
        public static final int increased_padding = 2131165407;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ar = 2131230984;
        public static final int au = 2131230985;
        public static final int back_arrow = 2131230988;
        public static final int bg = 2131230993;
        public static final int bk = 2131230994;
        public static final int br = 2131230995;
        public static final int btn_white = 2131231004;
        public static final int ca = 2131231005;
        public static final int ch = 2131231006;
        public static final int connect = 2131231026;
        public static final int cz = 2131231027;
        public static final int de = 2131231028;
        public static final int disconeect = 2131231034;
        public static final int dk = 2131231035;
        public static final int es = 2131231036;
        public static final int fbnativeborder = 2131231037;
        public static final int fr = 2131231038;
        public static final int gb = 2131231039;
        public static final int hk = 2131231044;
        public static final int ic_download = 2131231048;
        public static final int ic_earth = 2131231049;
        public static final int ic_ip_background = 2131231050;
        public static final int ic_launcher_background = 2131231052;
        public static final int ic_launcher_foreground = 2131231053;
        public static final int ic_off = 2131231061;
        public static final int ic_on = 2131231062;
        public static final int ic_upload = 2131231064;
        public static final int icon = 2131231066;
        public static final int id = 2131231067;
        public static final int ie = 2131231068;
        public static final int in = 2131231069;
        public static final int ipobg = 2131231070;
        public static final int it = 2131231071;
        public static final int jp = 2131231072;
        public static final int mob_ads = 2131231095;
        public static final int mob_bg = 2131231096;
        public static final int mx = 2131231134;
        public static final int nl = 2131231136;
        public static final int no = 2131231137;
        public static final int one = 2131231150;
        public static final int privacy = 2131231151;
        public static final int ro = 2131231152;
        public static final int ru = 2131231153;
        public static final int se = 2131231154;
        public static final int sel_country = 2131231155;
        public static final int server_signal_3 = 2131231156;
        public static final int sg = 2131231157;
        public static final int splash_bk = 2131231158;
        public static final int start = 2131231159;
        public static final int strock_up_dow = 2131231160;
        public static final int titlebar_bg = 2131231162;
        public static final int tr = 2131231165;
        public static final int ua = 2131231166;
        public static final int uk = 2131231167;
        public static final int us = 2131231168;

        private drawable() {}
    }

    public static final class font {
        public static final int poppins_bold = 2131296256;
        public static final int poppins_italic = 2131296257;
        public static final int poppins_light = 2131296258;
        public static final int poppins_medium = 2131296259;
        public static final int poppins_regular = 2131296260;
        public static final int poppins_semibold = 2131296261;

        private font() {}
    }

    public static final class id {
        public static final int IndicatorView = 2131361797;
        public static final int adView = 2131361864;
        public static final int ad_advertiser = 2131361865;
        public static final int ad_app_icon = 2131361866;
        public static final int ad_body = 2131361867;
        public static final int ad_call_to_action = 2131361868;
        public static final int ad_headline = 2131361871;
        public static final int ad_media = 2131361872;
        public static final int ad_stars = 2131361875;
        public static final int ads = 2131361880;
        public static final int back = 2131361961;
        public static final int bottomname = 2131361976;
        public static final int cancel = 2131361989;
        public static final int carrier_id_ed = 2131361991;
        public static final int connection_layout = 2131362013;
        public static final int connection_state = 2131362014;
        public static final int connection_time_block = 2131362015;
        public static final int country_flag = 2131362027;
        public static final int country_flag_second = 2131362028;
        public static final int disconnect = 2131362058;
        public static final int downloading_speed = 2131362060;
        public static final int drawer = 2131362069;
        public static final int fbnative_ad_container = 2131362095;
        public static final int firstlayout = 2131362100;
        public static final int getstarted = 2131362116;
        public static final int gif = 2131362119;
        public static final int host_url_ed = 2131362134;
        public static final int icon = 2131362135;
        public static final int imageid = 2131362144;
        public static final int img_connect = 2131362145;
        public static final int imgmenu = 2131362146;
        public static final int imgrate = 2131362147;
        public static final int iplayout = 2131362156;
        public static final int login_btn = 2131362175;
        public static final int main_root_layout = 2131362178;
        public static final int menus = 2131362205;
        public static final int my_template = 2131362244;
        public static final int native_ad_container = 2131362245;
        public static final int native_ad_container2 = 2131362246;
        public static final int nativemedia = 2131362251;
        public static final int optimal_server_btn = 2131362274;
        public static final int privacy_policy = 2131362298;
        public static final int pro = 2131362301;
        public static final int region_limit = 2131362308;
        public static final int region_title = 2131362309;
        public static final int regions_progress = 2131362310;
        public static final int regions_recycler_view = 2131362311;
        public static final int sel_country = 2131362361;
        public static final int selected_server = 2131362364;
        public static final int server_ip = 2131362366;
        public static final int title = 2131362442;
        public static final int toolbar = 2131362447;
        public static final int uploading_speed = 2131362464;
        public static final int website = 2131362476;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int activity_server = 2131558429;
        public static final int activity_start = 2131558430;
        public static final int dialog_login = 2131558468;
        public static final int disconnect_dialog = 2131558469;
        public static final int native_mob = 2131558542;
        public static final int server_list_ad = 2131558552;
        public static final int server_list_free = 2131558553;
        public static final int splash_acticity = 2131558554;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131951698;
        public static final int best_performance_server = 2131951733;
        public static final int carrier_id_title = 2131951740;
        public static final int default_server_ip_text = 2131951771;
        public static final int host_url_title = 2131951781;
        public static final int log_in = 2131951784;
        public static final int new_york_ny = 2131951888;
        public static final int privacypolicy = 2131951901;
        public static final int select_country = 2131951913;

        private string() {}
    }

    public static final class style {
        public static final int Theme_SurfFastVPNUlimitedProxy = 2132017807;

        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 2132148227;

        private xml() {}
    }
}
