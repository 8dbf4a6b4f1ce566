/*
 * Base class that gives subclasses a fixed limit of 1000 and a counter starting at 0.
 */
package unnamed;

public class BaseCounter {
  public final int limit = 1000;
  protected int counter = 0;
}
