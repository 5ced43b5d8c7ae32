/*
 * A single-method callback that the fade transitions call when their timer finishes, or
 * immediately when disabled.
 */
package unnamed;

public abstract interface TransitionCallback
{
  public abstract void onComplete();
}
