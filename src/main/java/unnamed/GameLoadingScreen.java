/*
 * Single loading screen that fills a shared image cache in batches, moving a progress bar by 10
 * and pausing after each batch. It then sets the UI texts, shows ads when allowed and hands the
 * canvas to the main menu. create builds the screen once and resumes it on every call. While
 * loading, paint draws the background, the bar and a NOW LOADING label inside the bar's box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameLoadingScreen extends LoadingScreen {

    /**
     * Kept across calls so repeated create calls return the same screen.
     */
    private static BaseScreen instance;

    /**
     * Builds only on the first call; resume runs on every call, and any exception it throws is
     * printed and swallowed so a screen is still returned.
     */
    public static BaseScreen create(GameContext c) {
        if (instance == null) {
            instance = new GameLoadingScreen(c);
        }
        try {
            instance.resume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance;
    }

    private GameLoadingScreen(GameContext c) {
        super(c);
        GameConfig.detectKeyboardType();
    }

    protected final void init() {
        // Refreshes GameConfig.keyboardType, which MainMenuScreen reads to shift its layout and to
        // choose a back command over the quit button.
        GameConfig.detectKeyboardType();
    }

    protected final void resume() {
        super.resume();
    }

    protected final void createProgressBar() {
        // Bar at x 30, y 250, 180 wide and 20 high; paint draws its label in the same box, 3
        // pixels lower.
        progressBar = new ProgressBar(
                30, 250,
                180,
                20,
                GameConfig.progressBarColor);
    }

    protected final void loadImages() {
        imageCache.load("images/title.png");
    }

    protected final void loadFonts() {
        // load the fonts
        fontManager = FontCache.getInstance();
        fontManager.load("famiguy14b");
        fontManager.load("famiguy14g");
        // Font b must be loaded first; MainMenuScreen reads the same name from the cache.
        font = fontManager.get("famiguy14b");
    }

    protected final void loadAssets(final float percentage) throws InterruptedException {
        // Static, so every BlinkTile, the menu buttons included, releases its hit state after 10
        // units of accumulated update time.
        BlinkTile.limit = 10;
        Tile.frameCount = 0;

        // Ten update(10.0F) calls are made over the whole method, each followed by pause(), whose
        // InterruptedException propagates out of loadAssets.
        progressBar.update(10.0F);
        pause();

        // load global widget images for all screens
        imageCache.load("images/title.png");
        imageCache.load("images/ribbon.png");
        imageCache.load("images/icoActive.png");
        imageCache.load("images/icoInactive.png");
        imageCache.load("images/bgTileTrans.png");
        progressBar.update(10.0F);
        pause();

        imageCache.load("images/2048board only.png");
        imageCache.load("images/2048 Button Empty.png");
        imageCache.load("images/2048 Button.png");
        imageCache.load("images/2048 Button2.png");
        imageCache.load("images/2048 Button3.png");
        imageCache.load("images/2048 Button4.png");
        imageCache.load("images/2048 Button5.png");
        imageCache.load("images/2048 Button6.png");

        progressBar.update(10.0F);
        pause();

        imageCache.load("images/txtCongrats.png");
        imageCache.load("images/txtGameOver.png");
        
        progressBar.update(10.0F);
        pause();

        progressBar.update(10.0F);
        pause();


        // Normal button images, then their _hit versions; MainMenuScreen reads the quit, play and
        // menu ones among them.
        imageCache.load("buttons/btnMenuAbout.png");
        imageCache.load("buttons/btnMenuFb.png");
        imageCache.load("buttons/btnMenuHelp.png");
        imageCache.load("buttons/btnMenuTwitter.png");
        imageCache.load("buttons/btnPlay.png");
        imageCache.load("buttons/btnReload.png");
        imageCache.load("buttons/btnShareFb.png");
        imageCache.load("buttons/btnShareTwitter.png");
        imageCache.load("buttons/btnQuit.png");
        imageCache.load("buttons/btnBack.png");

        progressBar.update(10.0F);
        pause();

        imageCache.load("buttons/btnMenuAbout_hit.png");
        imageCache.load("buttons/btnMenuFb_hit.png");
        imageCache.load("buttons/btnMenuHelp_hit.png");
        imageCache.load("buttons/btnMenuTwitter_hit.png");
        imageCache.load("buttons/btnPlay_hit.png");
        imageCache.load("buttons/btnReload_hit.png");
        imageCache.load("buttons/btnShareFb_hit.png");
        imageCache.load("buttons/btnShareTwitter_hit.png");
        imageCache.load("buttons/btnQuit_hit.png");
        imageCache.load("buttons/btnBack_hit.png");

        progressBar.update(10.0F);
        pause();

        progressBar.update(10.0F);
        pause();

        progressBar.update(10.0F);
        pause();

        progressBar.update(10.0F);
        pause();
    }

    /**
     * Texts are assigned before MainMenuScreen is created, so the menu and later screens read
     * these values.
     */
    protected final void onLoaded() {
        // initialize the texts
        Texts.bestLabel = "BEST";
        Texts.aboutTitle = "ABOUT";
        Texts.developerLabel = "DEVELOPED AND PUBLISHED BY";
        Texts.basedOnLabel = "BASED ON";
        Texts.similarLabel = "CONCEPTUALLY SIMILAR TO";
        Texts.helpTitle = "HELP";
        Texts.helpText = "USE SWIPE TO MOVE THE CARDS.\n\nWHEN TWO CARDS WITH SAME NUMBER COLLIDE, THEY MERGE INTO ONE CARD!\n\nREACH THE BIGGEST NUMBER YOU CAN ACHIEVED!";
        Texts.newRecordLabel = "NEW RECORD";

        // Player data must be a PlayerData; ads are shown only when enabled in the config and
        // isUnlocked returns false.
        PlayerData pd = (PlayerData) canvas.getPlayerData();

        if (GameConfig.adsEnabled && pd.isUnlocked() == false) {
            GameConfig.showAds(canvas.getMidlet());
        }
        // create reuses the menu's single instance and resumes it, which resets its slide layout.
        canvas.setScreen(
                MainMenuScreen.create(canvas));
    }

    public final void paint(Graphics g) {
        g.setColor(GameConfig.backgroundColor);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        progressBar.paint(g);
        if (font != null) {
            font.drawJustified(g, "NOW LOADING", 30, 250 + 3, 180, 20);
        }
    }

    public final void update(int elapsedTime) {
        super.update(elapsedTime);
    }
}
