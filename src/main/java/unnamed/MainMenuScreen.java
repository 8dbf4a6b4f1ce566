/*
 * Single main menu with six BlinkTile buttons whose clicks arrive through onButtonClicked. The two
 * link buttons open an external URL at once; any other click is stored in pressedWidget and starts
 * a slide, and onSlideComplete then switches to help, the game or about, or saves player data and
 * exits. The offset scrollY - target moves the title, ribbon, best score and buttons. keyboardType
 * 1 shifts rows down, and keyboardType 2 replaces the quit button with a back command.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu screen - play, quit, about, help and the social buttons
 */
public final class MainMenuScreen extends BaseScreen implements ButtonListener, CommandListener {

    private static BaseScreen instance;

    /**
     * Creates the menu once; every call resumes it, which resets the slide layout, and exceptions
     * are printed rather than thrown.
     */
    public static BaseScreen create(GameContext c) {
        if (instance == null) {
            instance = new MainMenuScreen(c);
        }
        try {
            instance.resume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance;
    }

    private Assets images;
    private BitmapFont fonts;
    /**
     * init runs even if a lookup fails, so the font and images must already be cached by the
     * loading screen.
     */
    private MainMenuScreen(GameContext c) {
        super(c);
        try {
            FontCache cache = FontCache.getInstance();
            images = Assets.getInstance();
            fonts = cache.get("famiguy14b");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        init();
    }

    private BlinkTile[] buttons;

    /**
     * Slots: 0 quit, 1 play, 2 about, 3 help, 4 and 5 the link buttons; onButtonClicked and
     * onSlideComplete dispatch on these indices. Each button gets its _hit image for two of its
     * image arguments.
     */
    protected final void init() {
        resetLayout();
        buttons = new BlinkTile[6];

        Image quitImage = images.getImage("buttons/btnQuit.png");
        Image quitHitImage = images.getImage("buttons/btnQuit_hit.png");

        Image playImage = images.getImage("buttons/btnPlay.png");
        Image playHitImage = images.getImage("buttons/btnPlay_hit.png");

        Image aboutImage = images.getImage("buttons/btnMenuAbout.png");
        Image aboutHitImage = images.getImage("buttons/btnMenuAbout_hit.png");

        Image helpImage = images.getImage("buttons/btnMenuHelp.png");
        Image helpHitImage = images.getImage("buttons/btnMenuHelp_hit.png");

        Image fbImage = images.getImage("buttons/btnMenuFb.png");
        Image fbHitImage = images.getImage("buttons/btnMenuFb_hit.png");

        Image twitterImage = images.getImage("buttons/btnMenuTwitter.png");
        Image twitterHitImage = images.getImage("buttons/btnMenuTwitter_hit.png");

        int gap;
        int w = helpImage.getWidth();
        int h = helpImage.getHeight();

        int quitWidth = quitImage.getWidth();
        int quitHeight = quitImage.getHeight();

        int startButtonWidth = playImage.getWidth();
        int startButtonHeight = playImage.getHeight();

        // Quit button sits at the right edge with a 4 pixel margin, 10 pixels lower when
        // keyboardType is 1.
        int x = canvas.getWidth() - quitWidth - 4;
        int y = 9;
        if (GameConfig.keyboardType == 1) {
            y += 10;
        }
        buttons[0] = createButton("", quitImage, quitHitImage, quitHitImage, x, y, quitWidth, quitHeight, fonts, this);

        x = canvas.getWidth() / 2 - startButtonWidth / 2;
        y = 130;
        if (GameConfig.keyboardType == 1) {
            y += 40;
        }
        buttons[1] = createButton("", playImage, playHitImage, playHitImage, x, y, startButtonWidth, startButtonHeight, fonts, this);

        // four small buttons in one centered row
        gap = w / 5;
        // The row is 4w + 3gap wide, so it starts half that left of centre; with w 40 on a 240
        // canvas, gap is 8 and x = 120 - 80 - 12 = 28, ending at 212.
        x = canvas.getWidth() / 2 - w * 2 - gap * 3 / 2;
        // Row sits 135 below the play button: y 265, or 170 + 135 + 15 = 320 when keyboardType is
        // 1.
        y += 135;
        if (GameConfig.keyboardType == 1) {
            y += 15;
        }

        buttons[2] = createButton("", aboutImage, aboutHitImage, aboutHitImage, x, y, w, h, fonts, this);
        x += (w + gap);
        buttons[3] = createButton("", helpImage, helpHitImage, helpHitImage, x, y, w, h, fonts, this);

        x += (w + gap);
        buttons[4] = createButton("", fbImage, fbHitImage, fbHitImage, x, y, w, h, fonts, this);

        x += (w + gap);
        buttons[5] = createButton("", twitterImage, twitterHitImage, twitterHitImage, x, y, w, h, fonts, this);

        if (GameConfig.keyboardType == 2) {
            // use the back command instead of the quit button
            addBackCommand();
            // Inactive, so Tile.draw skips it and BlinkTile ignores its hits; commandAction
            // reaches the same quit path.
            buttons[0].setActive(false);
        }
    }

    /**
     * Puts the slide back at its start and, for keyboardType 2, makes this screen the canvas's
     * command listener again each time it is shown.
     */
    protected final void resume() {
        resetLayout();
        if (GameConfig.keyboardType == 2) {
            canvas.setCommandListener(this);
        }
    }

    public final void update(int elapsedTime) {
        super.update(elapsedTime);
        super.advanceSlide(1);
        super.markFrameTime();
    }

    public final void paint(Graphics g) {
        g.setColor(GameConfig.backgroundColor);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

        String title = "images/title.png";
        Image img = images.getImage(title);
        int titleX = (canvas.getWidth() - img.getWidth()) / 2;
        // With resetLayout values (scrollY 0, target 270) the title starts at y 65 - 270 = -205
        // and reaches 65 once scrollY equals target.
        int titleY = 65 - super.target + scrollY;
        if (GameConfig.keyboardType == 1) {
            titleY += 40;
        }
        images.draw(g, title, titleX, titleY);

        int w = canvas.getWidth();
        String ribbon = "images/ribbon.png";
        Image img2 = images.getImage(ribbon);
        // Ribbon, BEST label and score move horizontally by the same offset, while the title moves
        // vertically.
        g.drawImage(img2, 0 - super.target + scrollY, 9 + (GameConfig.keyboardType == 1 ? 10 : 0), 0);
        fonts.drawString(g, Texts.bestLabel, 18 - super.target + scrollY, 16 + (GameConfig.keyboardType == 1 ? 10 : 0));

        PlayerData pd = (PlayerData) canvas.getPlayerData();
        int record = pd.getScore();
        String recordText = String.valueOf(record);
        fonts.drawString(g, recordText, 58 - super.target + scrollY, 16 + (GameConfig.keyboardType == 1 ? 10 : 0));
        paintButtonRange(g, buttons, 0, 1, super.target - super.scrollY, 0);
        paintButtonRange(g, buttons, 1, 5, 0, super.target - super.scrollY);
    }

    public final void pointerPressed(int x, int y) {
    }

    public final void pointerReleased(int x, int y) {
        handleButtonPress(buttons, x, y);
    }

    public final void onButtonClicked(GameObject w) {
        // The sound plays before the guard, so it is heard even for clicks ignored while a slide
        // is pending.
        SoundManager.getInstance().play(GameConfig.keyboardSoundPath);
        if (super.pressedWidget != null) {
            // already pressed
            return;
        }
        // Link buttons return before pressedWidget is set, so they never start the slide or block
        // later clicks.
        if (w == buttons[4]) {
            try {
                canvas.openUrl("http://fb.me/ExampleDev");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
            return;
        }
        if (w == buttons[5]) {
            try {
                canvas.openUrl("http://twitter.com/ExampleDev");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
            return;
        }
        
        // Held until onSlideComplete clears it; advanceSlide(-1) starts the slide whose end
        // dispatches the choice.
        super.pressedWidget = w;
        advanceSlide(-1);
    }

    /**
     * Start state of the slide: target 270, 15 per step, with countdown and interval both 0.03.
     */
    protected final void resetLayout() {
        super.scrollY = 0;
        super.slideSpeed = 15;
        super.slideCountdown = 0.03;
        super.slideInterval = 0.03;
        super.target = 240 + 30;
    }

    protected final void onSlideComplete() {
        // When scrollY has reached target nothing is dispatched and pressedWidget stays set.
        if (super.scrollY == super.target) {
            return;
        }

        final GameObject w = super.pressedWidget;

        // Button 3 (help) opens the screen from HelpScreen.
        if (w == buttons[3]) {
            canvas.setScreen(HelpScreen.create(canvas));
        } else if (w == buttons[1]) {
            canvas.setScreen(GameScreen.getInstance(canvas));
        } else if (w == buttons[0]) {
            // save the player data before quitting
            PlayerStore.open(PlayerStore.STORE_NAME).save(
                canvas.getPlayerData()
            );
            canvas.exit();
        } else if (w == buttons[2]) {
            canvas.setScreen(AboutScreen.getInstance(canvas));
        }

        // Cleared after dispatch so onButtonClicked accepts the next click.
        super.pressedWidget = null;
    }

    public final void commandAction(final Command c, final Displayable d) {
        // Matched by command type, so any command of the back command's type acts as a quit-button
        // click through the same guard and slide.
        if (c.getCommandType() == backCommand.getCommandType()) {
            onButtonClicked(buttons[0]);
            return;
        }
    }
}
