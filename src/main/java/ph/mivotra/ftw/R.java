package ph.mivotra.ftw;

public final class R {
    public static final class anim {
        public static final int anim_in = 0x7f040000;
        public static final int anim_out = 0x7f040001;
        public static final int pop_in = 0x7f040002;
        public static final int pop_out = 0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black = 0x7f050001;
        public static final int divider_color = 0x7f05000a;
        public static final int drawer_default_background_color = 0x7f050007;
        public static final int drawer_font_color = 0x7f050008;
        public static final int drawer_label_background_color = 0x7f050009;
        public static final int faint_white = 0x7f050006;
        public static final int red = 0x7f050002;
        public static final int splash_background_color = 0x7f050003;
        public static final int transparent_black = 0x7f050004;
        public static final int transparent_button_clicked = 0x7f050005;
        public static final int white = 0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
        public static final int analysis_image_height = 0x7f060002;
    }
    public static final class drawable {
        public static final int arrow = 0x7f020000;
        public static final int arrow_away = 0x7f020001;
        public static final int banner = 0x7f020002;
        public static final int drawer_shadow = 0x7f020003;
        public static final int game_result = 0x7f020004;
        public static final int ic_about_ftw = 0x7f020005;
        public static final int ic_about_this_app = 0x7f020006;
        public static final int ic_advertise_with_us = 0x7f020007;
        public static final int ic_daily_tips = 0x7f020008;
        public static final int ic_drawer = 0x7f020009;
        public static final int ic_expert_analysis = 0x7f02000a;
        public static final int ic_launcher = 0x7f02000b;
        public static final int ic_mix_parlay = 0x7f02000c;
        public static final int ic_promo_bookie = 0x7f02000d;
        public static final int img_advertisement = 0x7f02000e;
        public static final int img_red_banner = 0x7f02000f;
        public static final int img_splash_logo = 0x7f020010;
        public static final int logo = 0x7f020011;
        public static final int one_month = 0x7f020012;
        public static final int read_more_selector = 0x7f020013;
        public static final int three_months = 0x7f020014;
        public static final int transpernt = 0x7f020015;
    }
    public static final class id {
        public static final int aboutContent = 0x7f0a0002;
        public static final int aboutPageTitle = 0x7f0a0001;
        public static final int aboutTitleLayout = 0x7f0a0000;
        public static final int advertiseContent = 0x7f0a0006;
        public static final int advertiseImage = 0x7f0a0005;
        public static final int advertisePageTitle = 0x7f0a0004;
        public static final int advertiseTitleLayout = 0x7f0a0003;
        public static final int analysisList = 0x7f0a000b;
        public static final int analysisListBannerAdImage = 0x7f0a000a;
        public static final int analysisListItemContent = 0x7f0a000f;
        public static final int analysisListItemImage = 0x7f0a000d;
        public static final int analysisListItemProgress = 0x7f0a000c;
        public static final int analysisListItemReadMore = 0x7f0a0012;
        public static final int analysisListItemTips = 0x7f0a0011;
        public static final int analysisListItemTipsLayout = 0x7f0a0010;
        public static final int analysisListItemTitle = 0x7f0a000e;
        public static final int analysisListPageTitle = 0x7f0a0009;
        public static final int analysisListTitleLayout = 0x7f0a0008;
        public static final int dailyTipsBannerAdImage = 0x7f0a0017;
        public static final int dailyTipsItemAwayName = 0x7f0a0022;
        public static final int dailyTipsItemHomeName = 0x7f0a001a;
        public static final int dailyTipsItemImageAway = 0x7f0a0021;
        public static final int dailyTipsItemImageAwayProgress = 0x7f0a0023;
        public static final int dailyTipsItemImageHome = 0x7f0a0019;
        public static final int dailyTipsItemImageHomeProgress = 0x7f0a001b;
        public static final int dailyTipsItemResult = 0x7f0a001e;
        public static final int dailyTipsItemScore = 0x7f0a001d;
        public static final int dailyTipsItemTips = 0x7f0a001f;
        public static final int dailyTipsList = 0x7f0a0018;
        public static final int dailyTipsPageTitle = 0x7f0a0015;
        public static final int dailyTipsTitleLayout = 0x7f0a0014;
        public static final int drawerItemIcon = 0x7f0a002d;
        public static final int drawerItemLabelName = 0x7f0a002f;
        public static final int drawerItemLayoutLabel = 0x7f0a002e;
        public static final int drawerItemLayoutNormal = 0x7f0a002b;
        public static final int drawerItemName = 0x7f0a002c;
        public static final int excdrawerItemLayoutNormal = 0x7f0a0029;
        public static final int excdrawerItemName = 0x7f0a002a;
        public static final int exdrawerItemIcon = 0x7f0a0026;
        public static final int exdrawerItemLabelName = 0x7f0a0028;
        public static final int exdrawerItemLayoutLabel = 0x7f0a0027;
        public static final int exdrawerItemLayoutNormal = 0x7f0a0024;
        public static final int exdrawerItemName = 0x7f0a0025;
        public static final int expanListView = 0x7f0a0039;
        public static final int expertAnalysisContent = 0x7f0a0036;
        public static final int expertAnalysisImage = 0x7f0a0032;
        public static final int expertAnalysisPageTitle = 0x7f0a0031;
        public static final int expertAnalysisTips = 0x7f0a0035;
        public static final int expertAnalysisTipsLayout = 0x7f0a0034;
        public static final int expertAnalysisTitle = 0x7f0a0033;
        public static final int expertAnalysisTitleLayout = 0x7f0a0030;
        public static final int image_one_month = 0x7f0a005c;
        public static final int imgFreeAnalysisBanner = 0x7f0a0007;
        public static final int img_arrow_away = 0x7f0a0020;
        public static final int img_arrow_home = 0x7f0a001c;
        public static final int layout_subscribe = 0x7f0a005b;
        public static final int mainDrawerLayout = 0x7f0a0037;
        public static final int mainFrameLayout = 0x7f0a0038;
        public static final int mixParlayBannerAdImage = 0x7f0a003c;
        public static final int mixParlayItemLabelLayout = 0x7f0a0042;
        public static final int mixParlayItemMoneyLine = 0x7f0a0040;
        public static final int mixParlayItemMoneyLineLabel = 0x7f0a003f;
        public static final int mixParlayItemMoneyLineLayout = 0x7f0a003e;
        public static final int mixParlayItemNote = 0x7f0a0041;
        public static final int mixParlayItemTeam1Image = 0x7f0a0043;
        public static final int mixParlayItemTeam1MoneyLine = 0x7f0a0046;
        public static final int mixParlayItemTeam1Name = 0x7f0a0044;
        public static final int mixParlayItemTeam1Score = 0x7f0a0045;
        public static final int mixParlayItemTeam2Image = 0x7f0a0047;
        public static final int mixParlayItemTeam2MoneyLine = 0x7f0a004a;
        public static final int mixParlayItemTeam2Name = 0x7f0a0048;
        public static final int mixParlayItemTeam2Score = 0x7f0a0049;
        public static final int mixParlayItemTeam3Image = 0x7f0a004b;
        public static final int mixParlayItemTeam3MoneyLine = 0x7f0a004e;
        public static final int mixParlayItemTeam3Name = 0x7f0a004c;
        public static final int mixParlayItemTeam3Score = 0x7f0a004d;
        public static final int mixParlayList = 0x7f0a003d;
        public static final int mixParlayPageTitle = 0x7f0a003b;
        public static final int mixParlayTitleLayout = 0x7f0a003a;
        public static final int promoBookieBannerAdImage = 0x7f0a0051;
        public static final int promoBookieItemClaimNowButton = 0x7f0a0058;
        public static final int promoBookieItemContent = 0x7f0a0057;
        public static final int promoBookieItemImage = 0x7f0a0054;
        public static final int promoBookieItemImageLayout = 0x7f0a0053;
        public static final int promoBookieItemProgress = 0x7f0a0055;
        public static final int promoBookieItemTitle = 0x7f0a0056;
        public static final int promoBookieList = 0x7f0a0052;
        public static final int promoBookiePageTitle = 0x7f0a0050;
        public static final int promoBookieTitleLayout = 0x7f0a004f;
        public static final int splashLogo = 0x7f0a0059;
        public static final int text_latest_date = 0x7f0a0016;
        public static final int text_page_title = 0x7f0a005a;
        public static final int text_read_more = 0x7f0a0013;
    }
    public static final class layout {
        public static final int about = 0x7f030000;
        public static final int advertise = 0x7f030001;
        public static final int analysis_list = 0x7f030002;
        public static final int analysis_list_item = 0x7f030003;
        public static final int daily_tips_list = 0x7f030004;
        public static final int daily_tips_list_item = 0x7f030005;
        public static final int drawer_exlist_item = 0x7f030006;
        public static final int drawer_exlist_item_child = 0x7f030007;
        public static final int drawer_item = 0x7f030008;
        public static final int expert_analysis = 0x7f030009;
        public static final int main = 0x7f03000a;
        public static final int mix_parlay = 0x7f03000b;
        public static final int mix_parlay_item = 0x7f03000c;
        public static final int promo_bookie = 0x7f03000d;
        public static final int promo_bookie_item = 0x7f03000e;
        public static final int splash = 0x7f03000f;
        public static final int subscribe = 0x7f030010;
    }
    public static final class menu {
        public static final int main = 0x7f090000;
    }
    public static final class string {
        public static final int about_ftw_string = 0x7f070009;
        public static final int about_message = 0x7f070015;
        public static final int about_this_app_message = 0x7f070016;
        public static final int advertise_with_us_message = 0x7f070014;
        public static final int advertise_with_us_string = 0x7f070008;
        public static final int allow = 0x7f07001c;
        public static final int app_name = 0x7f070000;
        public static final int application_error = 0x7f07001d;
        public static final int buy_button = 0x7f070021;
        public static final int check_license = 0x7f070019;
        public static final int checking_license = 0x7f07001a;
        public static final int claim_now_string = 0x7f070010;
        public static final int daily_tips_string = 0x7f070004;
        public static final int dont_allow = 0x7f07001b;
        public static final int error_string = 0x7f070011;
        public static final int expert_analysis_string = 0x7f070001;
        public static final int free_analysis_string = 0x7f070003;
        public static final int game_result_string = 0x7f070007;
        public static final int important_note = 0x7f070017;
        public static final int internet_unavailable_string = 0x7f070012;
        public static final int mix_parlay_string = 0x7f070005;
        public static final int money_line_string = 0x7f07000f;
        public static final int premium_analysis_string = 0x7f070002;
        public static final int promo_bookie_string = 0x7f070006;
        public static final int quit_button = 0x7f070023;
        public static final int read_more_string = 0x7f07000b;
        public static final int retry_button = 0x7f070022;
        public static final int score_string = 0x7f07000e;
        public static final int server_request_failed_string = 0x7f070013;
        public static final int subscribe_description = 0x7f070018;
        public static final int team_string = 0x7f07000d;
        public static final int tips_label = 0x7f07000a;
        public static final int total_money_line_string = 0x7f07000c;
        public static final int unlicensed_dialog_body = 0x7f07001f;
        public static final int unlicensed_dialog_retry_body = 0x7f070020;
        public static final int unlicensed_dialog_title = 0x7f07001e;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
}
