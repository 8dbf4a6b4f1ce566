/*
 * Base for the game's screens. It holds the canvas, frame timing and a horizontal slide, plus a
 * scheduler and timer that all screens share for buttons. A subclass's update calls update here
 * first, which sets elapsedMillis from the last markFrameTime. It then calls advanceSlide, which
 * steps scrollY toward target and calls onSlideComplete, and it ends with markFrameTime. Buttons
 * made by createButton join the static scheduler, which the timer runs every 500 ms.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseScreen
{
  protected GameContext canvas;
  private static ActorScheduler scheduler = new ActorScheduler(true, 100);
  private static Timer timer;
  protected static Command backCommand;
  protected int scrollY;
  protected int slideSpeed;
  protected double slideCountdown;
  protected double slideInterval;
  protected int target;
  private long lastFrameTime;
  protected long elapsedMillis;
  protected GameObject pressedWidget;

  protected BaseScreen(GameContext canvas){

    this.canvas = canvas;
    // The timer and scheduler are static, so only the first screen constructed starts them and
    // later screens reuse them.
    if(timer == null)
    {
      timer = new Timer();
      timer.scheduleAtFixedRate(scheduler, 0, 500);
    }
    // -1 marks that no frame has been timed yet.
    this.lastFrameTime = -1;
  }

  protected abstract void resume();


  protected void init()
  {

  }

  /**
   * delta is not used: elapsed time comes from the wall clock, and it stays 0 until markFrameTime
   * has run once.
   */
  public void update(int delta)
  {
    if(lastFrameTime == -1)
    {
      elapsedMillis = 0;
      return;
    }
    elapsedMillis = System.currentTimeMillis() - lastFrameTime;
  }

  protected final void markFrameTime()
  {
    lastFrameTime = System.currentTimeMillis();
  }

  public abstract void paint(Graphics g);


  public void pointerPressed(int x, int y)
  {

  }

  public void pointerReleased(int x, int y)
  {

  }

  /**
  Adds the shared back softkey to the canvas the first time
  it is called.
  */
  protected final void addBackCommand()
  {
    if(backCommand == null)
    {
      backCommand = new Command("BACK", Command.BACK, 1);
      canvas.addCommand(backCommand);
    }
  }

  /**
   * The second image serves both the hit and disabled states, and the third the selected state.
   */
  public static BlinkTile createButton(String text,
    Image normalImage, Image selectedImage, Image hitImage,int x,int y,int w,int h,
    BitmapFont font, ButtonListener listener)
  {
    BlinkTile b = new BlinkTile();
    b.setImageNormal(normalImage);
    b.setImageHit(selectedImage);
    b.setImageDisabled(selectedImage);
    b.setImageSelected(hitImage);
    b.x = x;
    b.y = y;
    b.width = w;
    b.height = h;
    b.setText(text);
    b.setFont(font);
    b.setListener(listener);

    scheduler.add(b);

    return b;
   }

  protected static void paintButtonRange(Graphics g,BlinkTile[] buttons,int start,int len,
    int offsetX,int offsetY)
  {
     if(buttons == null)
       return;
     // start+len must not exceed the array length.
     for(int i=start;i<start+len;i++)
     {
       BlinkTile button = buttons[i] ;
       button.draw(g,offsetX,offsetY);
     }
   }

  protected final void paintButtonsAt(Graphics g,int x,int y,BlinkTile[] buttons)
  {
      paintButtonRange(g,buttons,0,buttons.length,x,y);
  }

  protected final void paintButtons(Graphics g,BlinkTile[] buttons)
  {
      paintButtonRange(g,buttons,0,buttons.length,0,0);
  }

  protected static void paintTiles(Graphics g, ImageSprite[] tiles, int offsetX, int offsetY)
  {
    for(ImageSprite tile: tiles)
      tile.draw(g,offsetX,offsetY);
  }

  protected static void updateTiles(ImageSprite[] tiles)
  {
    for(ImageSprite tile: tiles)
      tile.update();
  }

  /**
   * Every button is tested, so overlapping buttons can all be marked hit; the result only says
   * whether any was.
   */
  protected final boolean handleButtonPress(BlinkTile[] buttons,int x,int y)
  {
    boolean hit = false;
    for(BlinkTile button: buttons)
    {
      if(hitTest(button,x,y))
          hit = true;

    }
    return hit;
  }



  protected static boolean hitTest(BlinkTile button, int x, int y) {



     // Edges are half-open: a button 50 wide at x 51 covers x 51 through 100.
     boolean hit = (x >= button.x && x < (button.x + button.width)  && y >= button.y && y < (button.y + button.height) );

     if(hit)
     {
        button.setHit(true);
     }
     return hit;
}

  protected void resetLayout()
  {
   scrollY = 0;
   slideSpeed = 8;
   slideCountdown = 0.03;
   slideInterval = 0.03;
   target = 471;
  }

  /**
   * Moves scrollY by slideSpeed once per slideInterval seconds of elapsed time. The direction
   * multiplies the stored speed, so passing -1 reverses it for later calls as well. With speed 8
   * and target 471, the 59th step gives 472, which is clamped to 471 and triggers onSlideComplete
   * once. Going below 0 instead restores the layout and also calls it.
   */
  protected final void advanceSlide(int direction)
  {
    slideCountdown -= elapsedMillis / 1000.0;
    slideSpeed *= direction;
    if(slideCountdown <= 0)
    {
      slideCountdown = slideInterval;
      int before = scrollY;
      scrollY += slideSpeed;
      if(scrollY >= target)
        scrollY = target;
      if( (before < target) && (scrollY >= target))
        onSlideComplete();
      if(scrollY < 0)
      {
        resetLayout();
        onSlideComplete();
      }
    }
  }

  protected void onSlideComplete()
  {

  }

}
