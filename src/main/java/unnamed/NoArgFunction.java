/*
 * A callback with no arguments whose invoke hands any Object, possibly null, back to the code that
 * runs it.
 */
package unnamed;

/** A function of no arguments, run later. */
public interface NoArgFunction {
    Object invoke();
}
