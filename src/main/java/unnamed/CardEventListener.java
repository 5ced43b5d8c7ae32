/*
 * Callbacks a card uses to report loading, completion and dismissal.
 */
package unnamed;

public abstract interface CardEventListener
{
  public abstract void onDismiss();

  public abstract void onLoad(ErrorCode3 paramErrorCode3);

  public abstract void onComplete();
}
