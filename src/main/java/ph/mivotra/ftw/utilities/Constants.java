/*
 * Holds the shared constants: endpoint URLs built on one base, integer codes for each HTTP read,
 * integer fragment ids, and string names for fragment stacks. Each value is a static final field.
 */
package ph.mivotra.ftw.utilities;

public class Constants {
    
    // Main URLs
    
    public static final String BASE_URL                     = "http://www.sports-tips.example/uploads/api";
    
    /**
     * Each endpoint is formed by string concatenation onto BASE_URL, so changing the base moves
     * every endpoint together.
     */
    public static final String URL_BANNER_AD                = BASE_URL+"/ad_banner.php";
    
    // Read Daily Tips Methods
    
    public static final String URL_DAILY_FREE_TIPS          = BASE_URL+"/winning_tips.php?type=free";
    /**
     * The free and premium tips endpoints use the same script and differ only in the type query
     * parameter.
     */
    public static final String URL_DAILY_PREMIUM_TIPS       = BASE_URL+"/winning_tips.php?type=premium";

    // Read Expert Analysis, Mix Parlays and Promo Bookies Methods
    
    public static final String URL_EXPERT_ANALYSIS          = BASE_URL+"/expert_analysis.php";
    public static final String URL_MIX_PARLAY               = BASE_URL+"/mix_parlay.php";
    public static final String URL_PROMO_BOOKIE             = BASE_URL+"/promo_bookie.php";
    
    // Read Http Methods

    public static final int READ_HTTP_BANNER_AD             = 105;
    /**
     * Read codes fall in 101–106 and fragment ids in 201–212. No two values repeat, so one integer
     * can tell which request or screen is meant. A new code must keep this uniqueness.
     */
    public static final int READ_HTTP_DAILY_TIPS            = 102;
    public static final int READ_HTTP_ANALYSIS              = 101;
    public static final int READ_HTTP_ANALYSIS_PREMIUM      = 106;
    public static final int READ_HTTP_MIX_PARLAY            = 103;
    public static final int READ_HTTP_PROMO_BOOKIE          = 104;
    
    // Fragment Ids
    
    public static final int FRAGMENT_ANALYSIS_LIST          = 201;
    public static final int FRAGMENT_ANALYSIS_PREMIUM_LIST  = 212;
    public static final int FRAGMENT_EXPERT_ANALYSIS        = 202;
    /**
     * Home and away daily tips get separate ids but share the single FRAGMENT_STACK_DAILY_TIPS
     * name below. In the same way, the three mix parlay ids share FRAGMENT_STACK_MIX_PARLAY.
     */
    public static final int FRAGMENT_DAILY_TIPS_HOME        = 203;
    public static final int FRAGMENT_DAILY_TIPS_AWAY        = 204;
    public static final int FRAGMENT_MIX_PARLAY_1           = 205;
    public static final int FRAGMENT_MIX_PARLAY_2           = 206;
    public static final int FRAGMENT_MIX_PARLAY_3           = 207;
    public static final int FRAGMENT_PROMO_BOOKIE           = 208;
    public static final int FRAGMENT_ADVERTISE_WITH_US      = 209;
    public static final int FRAGMENT_ABOUT_FTW              = 210;
    public static final int FRAGMENT_SUBSCRIBE              = 211;
    
    // Fragment Stack Names
    
    public static final String FRAGMENT_STACK_ANALYSIS_LIST = "FragmentStackAnalysisList";
    /**
     * Each stack name is a distinct string, so one screen's stack entry can be told apart from
     * another's.
     */
    public static final String FRAGMENT_STACK_PREMIUM_ANALYSIS_LIST = "FragmentStackPremiumAnalysisList";
    public static final String FRAGMENT_STACK_EXPERT_ANALYSIS = "FragmentStackExpertAnalysis";
    public static final String FRAGMENT_STACK_DAILY_TIPS    = "FragmentStackDailyTipsList";
    public static final String FRAGMENT_STACK_MIX_PARLAY    = "FragmentStackMixParlay";
    public static final String FRAGMENT_STACK_PROMO_BOOKIE  = "FragmentStackPromoBookie";
    public static final String FRAGMENT_STACK_ADVERTISE_WITH_US = "FragmentStackAdvertiseWithUs";
    public static final String FRAGMENT_STACK_ABOUT_FTW     = "FragmentStackAboutFTW";
    public static final String FRAGMENT_STACK_SUBSCRIBE     = "FragmentStackSubscribe";

}
