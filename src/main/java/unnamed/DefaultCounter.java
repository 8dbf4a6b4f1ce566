/*
 * Final subclass that adds nothing to BaseCounter's limit and counter.
 */
package unnamed;

public final class DefaultCounter extends BaseCounter {

}
