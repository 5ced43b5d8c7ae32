/*
 * An Executor that runs each command by posting it to the given Android Handler, so commands
 * execute on that handler's thread.
 */
package unnamed;

import com.android.volley.ExecutorDelivery;

import android.os.Handler;

import java.util.concurrent.Executor;

final class HandlerExecutor
  implements Executor
{
  private final Handler handler;

  HandlerExecutor(ExecutorDelivery payload, Handler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void execute(Runnable command)
  {
    this.handler.post(command);
  }
}
