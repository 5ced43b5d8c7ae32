/*
 * Adds credentials to outgoing HttpClient requests before any challenge arrives. When the target's
 * auth state has no scheme yet, it looks up credentials for the target host and port. If some
 * exist, it installs Basic authentication with them, so the first request already carries them.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;

final class AuthInterceptor implements HttpRequestInterceptor {
	/**
	 * The client argument is not stored; the interceptor holds no state.
	 */
	AuthInterceptor(AsyncHttpClient asynchttpclient) {
	}

	public final void process(HttpRequest httprequest, HttpContext httpcontext) {
		AuthState authstate = (AuthState) httpcontext
				.getAttribute("http.auth.target-scope");
		CredentialsProvider credentialsprovider = (CredentialsProvider) httpcontext
				.getAttribute("http.auth.credentials-provider");
		HttpHost httphost = (HttpHost) httpcontext
				.getAttribute("http.target_host");
		if (authstate.getAuthScheme() == null) {
			Credentials credentials = credentialsprovider
					.getCredentials(new AuthScope(httphost.getHostName(),
							httphost.getPort()));
			if (credentials != null) {
				authstate.setAuthScheme(new BasicScheme());
				authstate.setCredentials(credentials);
			}
		}
	}
}
