/*
 * Process-wide mutable ad settings: every field starts empty and Ads_SplashActivity overwrites
 * them from the server reply when it reports success 1. Reads before that fetch completes, or
 * after a failed fetch, see the empty defaults.
 */
package weltarel.photo.video.gallery.ads;

public class Weltarel_const {



    public static String START_APP_ID= "";

    public static String FB_BANNER_PUB_ID = "";




    public static String FB_INTRESTITIAL_AD_PUB_ID_1_NEW = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID_2_NEW = "";

    public static String FB_NATIVE_PUB_ID_1_NEW = "";
    public static String FB_NATIVE_PUB_ID_2_NEW = "";



    public static String ADMOB_BANNER_PUB_ID = "";

    public static String ADMOB_NATIVE_PUB_ID_1_NEW = "";
    public static String ADMOB_NATIVE_PUB_ID_2_NEW = "";

    public static String ADMOB_INTRESTITIAL_AD_PUB_ID1 = "";


    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2 = "";


    public static boolean isActive_ad = true;
    /**
     * Compared against "YES" to decide whether the ad screen is shown after the splash.
     */
    public static String AD_SCREEN_VISIBLE = "";

    public static String PRIVACY_POLICY = "http://apps.example/2018/06/privacy-policy.html";

    /**
     * Base address for the download-count request.
     */
    public static String HOST_URL = "http://ads.example/prank_adservice/";



    public static String REWARD_VIDEO = "";
}
