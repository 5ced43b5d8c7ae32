/*
 * Concrete AbstractUiFlow whose constructor and five card creation methods all delegate straight
 * to the superclass, adding no behaviour of their own. Because the class is final, nothing can
 * override it further, so the cards it returns are whatever AbstractUiFlow builds.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.vm5.adplay.ui.BaseAdplayCard;

public final class DefaultAdCardFactory extends AbstractUiFlow
{
  public DefaultAdCardFactory(Context paramContext, int paramInt1, int paramInt2, int paramInt3, Handler paramHandler)
  {
    super(paramContext, paramInt1, paramInt2, paramInt3, paramHandler);
  }

  @Override
  public final BaseAdplayCard createAdCard()
  {
    return super.createAdCard();
  }

  @Override
  public final BaseAdplayCard createEndCard()
  {
    return super.createEndCard();
  }

  @Override
  public final BaseAdplayCard createExceptionCard()
  {
    return super.createExceptionCard();
  }

  @Override
  public final BaseAdplayCard createIntroCard()
  {
    return super.createIntroCard();
  }

  @Override
  public final BaseAdplayCard createIntroExceptionCard()
  {
    return super.createIntroExceptionCard();
  }
}
