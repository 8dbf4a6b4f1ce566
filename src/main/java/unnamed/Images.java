package unnamed;

/**
 * Texts of the screens; SplashScreen2.onLoaded sets them once loading is done.
 */
public final class Images {
    public static String bestLabel;
    public static String aboutTitle;
    public static String developerLabel;
    public static String basedOnLabel;
    public static String similarLabel;
    public static String helpTitle;
    public static String helpText;
    public static String newRecordLabel;
}
