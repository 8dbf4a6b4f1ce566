/*
 * Runs a single sliding-number board game screen. A swipe between pointerPressed and
 * pointerReleased moves the Board and spawns a tile. The next update sees board.changed and starts
 * one SlideTile animation per affected tile id. Input stays locked until onEvent has counted every
 * animation as finished, and then the game checks for a loss or a win and stores a new best score.
 * The board slides in from the right through target minus scrollY, and the back button slides it
 * out again before switching to the main menu.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen implements EventCallback, ButtonListener, CommandListener
{
    /**
     * One shared screen; getInstance builds it once and calls resume on every request, so each
     * request starts a fresh board.
     */
    private static BaseScreen instance;

    private BitmapFont font ;
    private Timer tickTimer ;
    private BaseCounter tickerConfig;
    private RepaintTask tickTask;
    private Assets assets;
    private PlayerStore scoreStore ;
    private BlinkTile backButton ;
    private BlinkTile[] buttons;
    private int touchStartX = -1;
    private int touchStartY = -1;

    private String[] tileImagePaths;
    private Board board;
    private PlayerData scoreRecord;
    private boolean newBest;

    private float spawnTimer;
    private boolean spawnPending;
    private static int startLevel = 1;

    private boolean moveLocked;
    private boolean gameOver;
    private boolean won;

    private ImageSprite[] tiles ;

    public static BaseScreen getInstance(GameContext canvas)
      {
        if(instance == null)
            instance = new GameScreen(canvas);
        instance.resume();
        return instance;

      }
    private GameScreen(GameContext canvas){
            super(canvas);
    try{
            FontCache fontCache = FontCache.getInstance();
            assets = Assets.getInstance();

            font = fontCache.get("famiguy14b");
    }
    catch(Exception e )
    {
        e.printStackTrace();
    }
    init();
    }

  /**
   * Builds the timing task, score storage, board, buttons and tiles; runs once from the
   * constructor.
   */
  protected final void init()
  {
    resetLayout();

    tickTimer = new Timer();
    tickerConfig = new DefaultCounter();
    tickTask = new RepaintTask(tickerConfig);
    // RepaintTask repeats every tickerConfig.limit milliseconds from the moment of creation.
    tickTimer.scheduleAtFixedRate(tickTask,0,tickerConfig.limit);
    scoreStore = PlayerStore.open(PlayerStore.STORE_NAME);
    scoreRecord = (PlayerData) super.canvas.getPlayerData();

    board = new Board();

    Image btnUp = assets.getImage("buttons/btnBack.png");
    Image btnDown = assets.getImage("buttons/btnBack_hit.png");

    int backButtonWidth = btnUp.getWidth();
    // The back button sits 4 px left of the right edge and 10 px lower when keyboardType is 1.
    int gap = canvas.getWidth() - backButtonWidth;
    backButton = createButton("",btnUp, btnDown,
    btnDown,gap-4, 9+((GameConfig.keyboardType == 1) ? 10 : 0), backButtonWidth,
    btnUp.getHeight(), font, this);
    buttons = new BlinkTile[3];

    Image reloadImg = assets.getImage("buttons/btnReload.png");
    Image reloadClickImg = assets.getImage("buttons/btnReload_hit.png");
    Image shareFBImg = assets.getImage("buttons/btnShareFb.png");
    Image shareFBClicked = assets.getImage("buttons/btnShareFb_hit.png");
    Image shareTweetImg = assets.getImage("buttons/btnShareTwitter.png");
    Image shareTweetClicked = assets.getImage("buttons/btnShareTwitter_hit.png");
    // 181, or 211 with keyboardType 1; the three end-of-game buttons sit in this row at x 51, 101
    // and 151.
    int btnReloadY = 181 + ((GameConfig.keyboardType == 1) ? 30:0);
    // All three buttons share the size of the reload button
    buttons[0] = createButton("",reloadImg, reloadClickImg,
    reloadClickImg,48+3, btnReloadY, reloadImg.getWidth(), reloadImg.getHeight(),font, this);

    buttons[1] = createButton("",shareFBImg, shareFBClicked,
    shareFBClicked,48+53, btnReloadY, reloadImg.getWidth(), reloadImg.getHeight(),font, this);
    buttons[2] = createButton("",shareTweetImg, shareTweetClicked,
    shareTweetClicked,48+103, btnReloadY, reloadImg.getWidth(), reloadImg.getHeight(),font, this);

    createTiles();

    // With keyboardType 2 the back action comes from the softkey, so the on-screen back button is
    // deactivated.
    if(GameConfig.keyboardType == 2)
    {
        addBackCommand();
        backButton.setActive(false);
    }
  }

  /**
   * Tiles are indexed by board tile id minus one. Each starts hidden with the first image and the
   * text "2", and reports finished animations to onEvent.
   */
  private void createTiles()
  {
    tileImagePaths = new String[] { "images/2048 Button2.png",
       "images/2048 Button3.png","images/2048 Button4.png",
       "images/2048 Button5.png",
       "images/2048 Button6.png","images/2048 Button.png"};

    tiles = new SlideTile[Board.tileTypes];
    for(int i=0; i<Board.tileTypes;i++)
    {
        SlideTile tile = new SlideTile(0, 0, 1, 0, 0, tileImagePaths[0],false);
        tile.setSpeed(20f);
        tile.reset();
        tiles[i] = tile ;
        tiles[i].setFont(font);
        tiles[i].setText("2");
        tiles[i].setVisible(false);
        tiles[i].setListener(this);
    }
  }

  /**
   * Both the slide and the game start over each time the screen is shown.
   */
  protected final void resume()
  {
    resetLayout();
    reset();

    if(GameConfig.keyboardType == 2)
         super.canvas.setCommandListener(this);
  }

  private void reset()
  {
    // Hides every tile so nothing from the last game is drawn before the new board spawns its
    // tiles.
    for(int i=0;i<Board.tileTypes;i++)
    {
      tiles[i].setVisible(false);
      tiles[i].reset();
    }

    board.reset();
    saveData();

    // The two starting tiles are spawned from update() after a short delay.
    spawnTimer = 0;
    // Clearing spawnPending makes update add the two starting tiles again.
    spawnPending = false;
    gameOver = false;
    won = false;
    newBest = false;
  }

  private void showAds()
  {
    GameConfig.showAds(super.canvas.getMidlet());


  }

  private static void saveData()
  {
    System.out.println("SAVE DATA");

  }


  /**
   * The image index is GameConfig.log2(value, 2) minus one. Once it reaches the number of paths
   * (6), it wraps into indexes 2 to 5: index 6 gives (6-2)%4+2 = 2, and index 9 gives (9-2)%4+2 =
   * 5.
   */
  private void assignTileValue(ImageSprite t, int value)
  {
    int imageIndex = GameConfig.log2(value, 2) - 1;
    int tiles = tileImagePaths.length;
    // Values past the last image cycle through the images after the first two
    if(imageIndex >= tiles)
    {
      imageIndex -= 2;
      imageIndex %= (tiles - 2);
      imageIndex += 2;
    }

    t.setImagePath(tileImagePaths[imageIndex]);
  }

  /**
   * 50 px per column from x 24: column 0 is 24 and column 3 is 174.
   */
  private static int tileX(float v)
  {
      return (int) (24.0f + 50.0f * v);
  }

  /**
   * 70 px per row from y 24, or from 82 with keyboardType 1.
   */
  private static int tileY(float v)
  {
     return((int) (82.0f + 70.0f * v)-58 + ((GameConfig.keyboardType == 1) ? 58:0));
  }

  /**
   * Shortens the delay by 20 for each whole cell of straight travel. Two rows (140 px) give
   * 80-2*20 = 40, and three columns (150 px) give 20. No movement or a diagonal move keeps 80.
   */
  private static int animationDuration(int x1, int y1, int x2, int y2)
  {
      if((x1==x2)&&(y1==y2))
          return(80);
      if(x1==x2)
          return(80-((Math.abs(y2-y1)/70)*20));
      if(y1==y2)
          return(80-((Math.abs(x2-x1)/50)*20));
      return(80);
  }


  public final void update(int delta)
  {
    super.update(delta);

    if(!spawnPending)
    {
      // spawnTimer adds raw milliseconds, so the starting pair appears on the first frame whose
      // accumulated elapsed time passes 1.
      spawnTimer += super.elapsedMillis;
      if(spawnTimer > 1f)
      {
        // Create two new tiles
        board.addTile(2);
        board.addTile(2);
        spawnPending = true;
      }
    }

    // Slide any tiles on the board
    if(board.changed)
    {
      boolean animating = false;
      animationCount = 0;
      // Tile id i+1 is matched between the saved backup board and the current one. backupMerged
      // and merged say whether the id is in each of them, and that chooses new, merged or moved.
      for(int i=0;i<Board.tileTypes;i++)
      {
        if(board.backupMerged[i] || board.merged[i])
        {
          int tileId = i + 1;
          // before is only read in the two branches where the tile exists in the backup.
          Point before = board.findBackup(tileId);
          Point p = board.find(tileId);
          Point from = new Point();



          from.x = tileX(p.x);
          from.y = tileY(p.y);


          SlideTile t = (SlideTile) tiles[i];

          // A new tile starts already at its cell and hidden; only its value change is animated.
          if((!board.backupMerged[i]) && board.merged[i])
          {
            // tile has been created
            animating = true;
            t.setPosition(from.x,from.y);
            t.setTarget(from.x,from.y);
            int finalValue = board.values[p.y][p.x];
            t.setText(String.valueOf(finalValue));
            t.setVisible(false);
            assignTileValue(t, finalValue);
            t.setTargetValue(finalValue,true);
            t.setDelay(animationDuration(t.startX,t.startY,from.x,from.y));
            animationCount++;
            t.start();
          }
          else if(board.backupMerged[i] && board.merged[i])
          {
            // tile has been merged

            animating = true;
            int initialValue = board.backupValues[before.y][before.x];
            t.setText(String.valueOf(initialValue));
            assignTileValue(t, initialValue);
            t.setTargetValue(board.values[p.y][p.x],true);
            t.setTarget(from.x,from.y);
            t.setDelay(animationDuration(t.startX,t.startY,from.x,from.y));
            animationCount++;
            t.start();
          }
          else if(board.backupMerged[i] && (!board.merged[i]))
          {
              // tile has moved
              // and is not a new tile.
              animating = true;
              int initialValue = board.backupValues[before.y][before.x];
              t.setText(String.valueOf(initialValue));
              assignTileValue(t, initialValue);
              t.setTargetValue(board.values[p.y][p.x],false);
              t.setTarget(from.x,from.y);
              t.setDelay(animationDuration(t.startX,t.startY,from.x,from.y));
              animationCount++;
              t.start();
          }
        }
      }

      // Only the tiles started above are counted, so onEvent can tell when the last one ends.
      if(animating)
      {
        moveLocked = true;
        animationsDone = 0;
      }

      // Saving the backup now makes the next change compare against this board.
      board.saveBackup();
      board.changed = false;

    }

    updateTiles(tiles);

    // Continues the slide-in, or the slide-out once the back button has reversed the speed.
    advanceSlide(1);

    // Must come last so the next update measures the whole frame.
    super.markFrameTime();
  }

  private int animationsDone;
  private int animationCount;

  /**
   * Called by each tile when its animation ends. The tile gets the image of its final value. When
   * the count reaches animationCount, input unlocks and the end state is checked, with a full
   * board that cannot merge taking precedence over a win.
   */
  public final void onEvent(ImageSprite sprite)
  {
    SlideTile slideTile = (SlideTile) sprite;
     System.out.println("ANIMATION COMPLETE: " + sprite.startX + ", " + sprite.startY + " | " + slideTile.getTargetValue());
    assignTileValue(slideTile, slideTile.getTargetValue());
    animationsDone++;

    if(animationsDone == animationCount)
    {
      moveLocked = false;

      if(board.isFull() && !board.canMerge())
      {
        saveBestScore();
        gameOver = true;

      }
      else if(board.hasWon())
      {
        saveBestScore();
        won = true;
      }
    }
  }

  private void saveBestScore()
  {
    // Only a strictly higher score is stored and flagged as a new best.
    if(board.score > scoreRecord.getScore() )
    {
      newBest = true;
      scoreRecord.setScore(board.score);
      scoreStore.save(scoreRecord);
    }
  }


  public final void paint(Graphics g)
  {
    g.setColor(GameConfig.backgroundColor);
    g.fillRect(0,0,super.canvas.getWidth(),super.canvas.getHeight());


    Image boardi = assets.getImage("images/2048board only.png");
    // The board's x is target - scrollY + 15: 285 when scrollY is 0, and 15 once scrollY reaches
    // 270.
    g.drawImage(boardi,super.target-super.scrollY + 15,12 + ((GameConfig.keyboardType == 1) ? 58:0),Graphics.TOP|Graphics.LEFT);


    Image btile = assets.getImage("images/2048 Button Empty.png");
    for(int i=0;i<Board.rows;i++)
    {
      for(int j=0;j<Board.cols;j++)
      {
          g.drawImage(btile,super.target-super.scrollY + tileX(j) ,tileY(i),Graphics.TOP|Graphics.LEFT);
      }
    }

    paintTiles(g,tiles, super.target-super.scrollY, 0);

    if(gameOver || won)
    {
      Image gameOvImage = assets.getImage("images/bgTileTrans.png");
      int sWidth = super.canvas.getWidth();
      int sHeight = super.canvas.getHeight();
      int imgWidth = gameOvImage.getWidth();
      int imgHeight = gameOvImage.getHeight();

      // Repeats the overlay image in a grid until it covers the whole screen.
      for(int y=0; y<sHeight; y+=imgHeight)
       for(int x=0; x<sWidth; x+=imgWidth)
         g.drawImage(gameOvImage, x, y, Graphics.TOP|Graphics.LEFT);

      int width= super.canvas.getWidth();
      String messagePath = "";

      if(won)
      {
        messagePath = "images/txtCongrats.png";
      }
      else
      {
        messagePath = "images/txtGameOver.png";
      }

      int yi = 105 + ((GameConfig.keyboardType == 1) ? 20:0);
      if(newBest )
      {
          font.drawJustified(g,Texts.newRecordLabel,0,yi,width,0);
      }

      // The message image goes 25 px below the record label, whether or not the label is drawn.
      yi += 25;
      assets.draw(g,messagePath,0,yi);

      paintButtons(g,buttons);
    }
    else
    {
        // During play the back button moves with the board; in the end state it is replaced by the
        // three buttons.
        backButton.draw(g,super.target-super.scrollY, 0);
    }

    Image ribbon = assets.getImage("images/ribbon.png");
    // The ribbon and score move the opposite way, from x -270 to 0 as scrollY goes from 0 to 270.
    g.drawImage(ribbon,(0-super.target)+super.scrollY ,9+((GameConfig.keyboardType == 1) ? 10 : 0),Graphics.TOP|Graphics.LEFT);

    String score = String.valueOf(board.score);
    font.drawString(g,score,(0-super.target)+super.scrollY + 18,16+((GameConfig.keyboardType == 1) ? 10 : 0));

  }

  public final void pointerPressed(int x, int y)
  {
   // Only the first press point is kept; pointerReleased clears it back to -1.
   if(touchStartX == -1)
     touchStartX = x;
    if(touchStartY == -1)
      touchStartY = y;
  }

  public final void pointerReleased(int x, int y)
  {
    // Releases during animations are discarded along with the press point.
    if(moveLocked)
    {
      touchStartX = -1;
      touchStartY = -1;
      return;
    }

   if(!gameOver && !won)
   {
     // A release without a recorded press is treated as a tap on the back button.
     if(touchStartX == -1)
     {
       hitTest(backButton,x,y);
       return;
     }


     // The larger axis wins, and equal distances count as vertical. A move must exceed 10 px: dx
     // -30 and dy 5 is a left move, while dx 8 does nothing.
     if(Math.abs(x-touchStartX) > Math.abs(y-touchStartY))
     {
       boolean check;
       if(x-touchStartX < -10)
       {
         // Left
         check = board.moveLeft();
         System.out.println("MOVING LEFT: " + check);
         // A new tile is spawned only when the move changed the board.
         if(check)
           board.spawnTile();
       }
       else if(x-touchStartX > 10)
       {
         // Right
         check = board.moveRight();

         System.out.println("MOVING RIGHT: " + check);

         if(check)
           board.spawnTile();

       }
     }
     else
     {
       boolean check;
       if(y-touchStartY < -10)
       {
         // Up
         check = board.moveUp();

         System.out.println("MOVING UP: " + check);

          if(check)
           board.spawnTile();

       }
       else if(y-touchStartY > 10)
       {
         // Down
         check = board.moveDown();
         System.out.println("MOVING DOWN: " + check);
         if(check)
           board.spawnTile();

       }
     }

   }
   else
   {
     // if game over
     handleButtonPress(buttons,x,y);
   }
   touchStartX = -1;
   touchStartY = -1;
  }

  /**
   * The click sound plays even when the click is then ignored. While the back slide is in
   * progress, pressedWidget is set, so other clicks do nothing.
   */
  public final void onButtonClicked(GameObject obj)
  {
     SoundManager.getInstance().play(GameConfig.keyboardSoundPath);
    if(super.pressedWidget != null)
      return;

    if(obj == buttons[0])
    {
      // new game button

      // start a new game
      reset();
      showAds();

    }
    else if(obj == buttons[1])
    {
      // Facebook
      String facebookUrl = "http://2048.example/facebookScore.php?score="
      + board.score + "&src=asha";
      try
      {
        super.canvas.openUrl(facebookUrl);
      }
      catch(ConnectionNotFoundException exn)
      {
        exn.printStackTrace();
      }

    }
    else if(obj == buttons[2])
    {
      // twitter
      String twitterUrl = "http://2048.example/twitterScore.php?score=" + board.score
        + "&src=asha";
      try
      {
        super.canvas.openUrl(twitterUrl);
      }
      catch(ConnectionNotFoundException exn)
      {
        exn.printStackTrace();
      }


    }
    else if(obj == backButton  )
    {
       // Recording the back button lets onSlideComplete know to leave. advanceSlide(-1) makes the
       // speed negative, and later advanceSlide(1) calls keep it negative.
       super.pressedWidget = obj;
       advanceSlide(-1);
    }
  }

  /**
   * With speed 15, the slide needs 18 steps to reach 270 exactly. Leaving takes 19 steps, from 270
   * down to -15.
   */
  protected final void resetLayout()
  {
   super.scrollY = 0;
   super.slideSpeed = 15;
   super.slideCountdown = 0.03;
   super.slideInterval = 0.03;
   super.target = 270;
  }

  /**
   * Reaching target means the slide-in finished, so nothing happens. Any other call comes from
   * scrollY dropping below 0 after resetLayout, and then a back press leads to the main menu.
   */
  protected final void onSlideComplete()
  {
    if(super.scrollY == super.target)
    {
      return;
    }
    GameObject obj = super.pressedWidget;
    if(obj == backButton)
    {
      saveData();
      showAds();

      super.canvas.setScreen(MainMenuScreen.create(super.canvas));
    }

   super.pressedWidget = null;

  }

  public final void commandAction(Command c, Displayable d)
  {
    int t = c.getCommandType();
    // Commands are matched by type only, so any command of the back type acts as the back button.
    if(t == backCommand.getCommandType())
      onButtonClicked(backButton);
  }

}
