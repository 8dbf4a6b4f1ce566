package unnamed;

/**
 * Texts of the screens; GameLoadingScreen.onLoaded sets them once loading is done.
 */
public final class Texts {
    /**
     * StartTest expects "BEST" here once the menu is shown.
     */
    public static String bestLabel;
    public static String aboutTitle;
    public static String developerLabel;
    public static String basedOnLabel;
    public static String similarLabel;
    public static String helpTitle;
    public static String helpText;
    public static String newRecordLabel;
}
