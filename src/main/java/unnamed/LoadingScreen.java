/*
 * Shows a background, logo, caption and progress bar while a worker thread loads the game's
 * images. resume builds a new bar, timer task and worker. The worker's loadAssets advances the bar
 * in ten stages and then sets loaded. update, on the game thread, then cancels the timer and calls
 * the onLoaded hook, which subclasses override to move on.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

public class LoadingScreen extends BaseScreen implements Runnable {
  /**
   * The cache is set at field initialization, so the constructor can already load images into it.
   */
  protected Assets imageCache = Assets.getInstance();
  private Timer progressTimer;
  private ProgressTimerTask progressTask;
  /**
   * Set by the worker thread and polled by update on the game thread.
   */
  private boolean loaded;
  protected Sprite progressBar;
  protected FontCache fontManager;
  protected BitmapFont font;
  
  

  public LoadingScreen() {
	  this(null);
  }

  public LoadingScreen(GameContext canvas) {
    super(canvas);
    // The background, logo and caption font are loaded here because paint draws them from the
    // first frame, before any worker runs.
    loadImages();
    loadFonts();
  }

  protected void loadImages() {
	imageCache.load("bg.jpg");
	imageCache.load("logo.png");

  }
  
  protected void loadFonts() {
	fontManager = FontCache.getInstance();
    fontManager.load("fontarcena16w");
    fontManager.load("fontarchristy42w");
    font = fontManager.get("fontarcena16w");
  }
  
  protected void onLoaded() {
  }


  protected void createProgressBar() {
    // The bar uses the same rectangle as the caption in paint (x 30, y 220, 180 x 20) and is
    // painted after it.
    this.progressBar = new ProgressBar(30, 220, 180, 20, 0xFFCC00);
  }
  
  protected void resume() {
	  // The bar is created before the task, so the task and paint both use this resume's bar.
	  createProgressBar();
	  // The flag is cleared before the worker starts, so update cannot act on the previous load's
	  // flag.
	  loaded = false;
	  progressTimer = new Timer();
	  progressTask = new ProgressTimerTask(progressBar);
	  progressTimer.scheduleAtFixedRate(progressTask, 0L, 30L);
	  (new Thread(this)).start();
  }

  public void update(int elapsedTime) {
	// loaded is never cleared here, so once it is set, every later update cancels the timer and
	// calls onLoaded again until the screen changes.
	if (loaded) {  
		progressTimer.cancel();
		onLoaded();
	}
  }

  public void paint(Graphics g) {
	 imageCache.draw(g, "bg.jpg", 0, 0);
	 imageCache.draw(g, "logo.png", 3, 56);
     font.drawJustified(g, "now loading", 30, 220, 180, 20);
     progressBar.paint(g);
  }

  public void run() {
    try{
      loadAssets(10.0F);
      // This line is reached only if loadAssets finishes. An exception is printed and leaves
      // loaded false, so onLoaded is not called.
      loaded = true;
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The percentage argument is unused; each stage adds 10 to the bar, ten stages in all, and the 200 ms
   * pauses add about 1.8 s to loading.
   */
  protected void loadAssets(float percentage)
  throws InterruptedException {
	progressBar.update(10.0F);
    pause();
    
    imageCache.load("panelTop.png");
    imageCache.load("panelBottom.png");
    imageCache.load("aboutBg.png");
    
    //BOMB
    progressBar.update(10.0F);
    pause();
           
    imageCache.load("bomb.png"); 
    imageCache.load("dynamite.png");
    
    //STAR
    progressBar.update(10.0F);
    pause();
    
    // This stage loads 15 images: 4 star, 5 smoke and 6 explosion frames.
    for(int i=1; i<=4; i++){
    	imageCache.load("star"+i+".png");
    }
    
    //SMOKE
    for(int i=1; i<=5; i++){
    	imageCache.load("smoke"+i+".png");   
    }
    
    //EXPLOSION
    for(int i=1; i<=6; i++){
    	imageCache.load("explosion"+i+".png");   
    }
    
    //GHOSTS
    progressBar.update(10.0F);
    pause();    

    // 40 images: four variants for each of ten ghosts.
    for(int i=1; i<=10; i++){
   		 imageCache.load("ghost"+i+".png");
   		 imageCache.load("ghostCorrect"+i+".png");
   		 imageCache.load("ghostWrong"+i+".png");
   		 imageCache.load("ghostName"+i+".png");
   	}
    
    progressBar.update(10.0F);
    pause();    

    //HEADER IMAGE
	 imageCache.load("icoLife.png");
	 imageCache.load("icoTime.png");
     imageCache.load("icoScore.png");
     imageCache.load("icoPause.png");
     imageCache.load("icoPausePressed.png");
     
     //BUTTON
     progressBar.update(10.0F);
     pause();
        
       	imageCache.load("button/aboutButton.png");
       	imageCache.load("button/closeButton.png");
       	imageCache.load("button/cupButton.png");
       	imageCache.load("button/helpButton.png");
       	imageCache.load("button/learnButton.png");
       	imageCache.load("button/soundOnButton.png");
       	imageCache.load("button/soundOffButton.png");
       	imageCache.load("button/selectButton.png");
       	imageCache.load("button/backButton.png");
       	imageCache.load("button/downButton.png");
       	imageCache.load("button/moreGamesButton.png");
       	imageCache.load("button/uploadScoreButton.png");
       	imageCache.load("button/pageButton.png");
       	imageCache.load("button/chooseButton.png");
       	imageCache.load("button/fullVersionButton.png");
       	imageCache.load("button/reloadButton.png");
       	
           // This stage loads 20 button images: 16 named ones plus button1 to button4.
           for(int i=1; i<=4; i++){
           	imageCache.load("button/button"+i+".png");
        }
           
        progressBar.update(10.0F);
   		pause();
      //ADDITIONAL ICONS
        
        imageCache.load("book.png");
        imageCache.load("finger.png");
        imageCache.load("ovi.png");
        
        progressBar.update(10.0F);
   		pause();
      //IMAGES BACKGROUND
        imageCache.load("bgTileTanah.png");
        imageCache.load("bgTileKembang.png");
        imageCache.load("bgTileJeruk.png");
        
        imageCache.load("tombstoneTanah.png");
        imageCache.load("tombstoneKembang.png");
        imageCache.load("tombstoneJeruk.png");
        
        progressBar.update(10.0F);
   		pause();
      //MISSION
        for(int i=1; i<=3; i++){
        imageCache.load("mission/missionName"+i+".png");
        imageCache.load("medalName"+i+".png");
        imageCache.load("medal"+i+".png");
        imageCache.load("medalLocked"+i+".png");
        }
        
        imageCache.load("locked.png");
        
    // Tenth and final bar step, with no pause after it. run sets the loaded flag once this method
    // returns.
    progressBar.update(10.0F);
  }

  protected static void pause()
  throws InterruptedException {
    // This sleeps only the calling worker thread, not the game loop thread.
    Thread.sleep(200L);
  }
}
