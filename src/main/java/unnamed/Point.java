/*
 * Mutable pair of integer coordinates; reset returns it to the origin.
 */
package unnamed;

public class Point
{
  public int x;
  public int y;

  public Point()
  {
  }

  public Point(int x, int y)
  {
    this.x = x;
    this.y = y;
  }

  public void reset()
  {
    x = 0;
    y = 0;
  }
}
