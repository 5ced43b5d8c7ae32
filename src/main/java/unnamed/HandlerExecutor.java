package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

final class HandlerExecutor
  implements Executor
{
  private final Handler handler;

  HandlerExecutor(ResultDelivery payload, Handler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void execute(Runnable command)
  {
    // The command runs later on the handler's thread, never inline.
    this.handler.post(command);
  }
}
