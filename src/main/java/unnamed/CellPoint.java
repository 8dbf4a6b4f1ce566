/*
 * A final Point subtype whose constructors and reset defer to Point.
 */
package unnamed;

public final class CellPoint extends Point
{
  public CellPoint()
  {
    super.reset();
  }

  public CellPoint(int x, int y, int unused)
  {
      super(x,y);
  }

  public final void reset()
  {
    super.reset();

  }
}
