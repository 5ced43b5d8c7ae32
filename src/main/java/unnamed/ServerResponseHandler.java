/*
 * Wraps a result callback. Results that do not start with 'e' go straight to the wrapped callback;
 * otherwise it posts a new request carrying the user id and sends that request's result to the
 * same callback.
 */
package unnamed;

import org.apache.http.message.BasicNameValuePair;

public final class ServerResponseHandler extends ResultCallback
{
  private ServerContext context;
  private final ResultCallback callback;
  private final String userId;

  public ServerResponseHandler(ServerContext context, ResultCallback callback, String paramString)
  {
    this.context = context;
    this.callback = callback;
    this.userId = paramString;
  }

  @Override
  public final void onResult(String result)
  {
    // An empty result string makes charAt(0) throw StringIndexOutOfBoundsException.
    if (result.charAt(0) != 'e')
    {
      this.callback.onResult(result);
      return;
    }
    ServerContext localServerContext = this.context;
    ResultCallback localResultCallback = this.callback;
    BasicNameValuePair[] arrayOfBasicNameValuePair = new BasicNameValuePair[2];
    arrayOfBasicNameValuePair[0] = new BasicNameValuePair("o", "GY");
    arrayOfBasicNameValuePair[1] = new BasicNameValuePair("a", this.userId);
    // The follow-up request reports to the inner callback rather than to this handler, so at most
    // one follow-up is made.
    new PostRequestThread(localServerContext.webAccessor, arrayOfBasicNameValuePair, localResultCallback).start();
  }
}
