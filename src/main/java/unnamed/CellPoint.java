package unnamed;

public final class CellPoint extends Point
{
  public CellPoint()
  {
    super.reset();
  }

  /**
   * The third argument is not used.
   */
  public CellPoint(int rowNumber, int tileValues, int colgawan)
  {
      super(rowNumber,tileValues);
  }

  public final void reset()
  {
    super.reset();

  }
}
