package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A one-line request to a game server's socket: sends the holder's line, gives the reply line to
 * the callback on the main looper, or "error" when the server can't be reached. Starts at once.
 */
final class SocketClient extends Thread {
	private final InetSocketAddress address;
	private final ResultCallback callback;
	private final MessageHolder holder;

	SocketClient(String host, int port, ResultCallback callback, MessageHolder holder) {
		this.address = address(host, port);
		this.callback = callback;
		this.holder = holder;
		start();
	}

	/** The named host and port, or the system property "host.<name>" ("127.0.0.1:4000") when set. */
	static InetSocketAddress address(String host, int port) {
		String[] set = System.getProperty("host." + host, host + ":" + port).split(":");
		return InetSocketAddress.createUnresolved(set[0], Integer.parseInt(set[1]));
	}

	@Override
	public final void run() {
		String reply;
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(address.getHostString(), address.getPort()), 10000);
			socket.setSoTimeout(10000);
			Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
			out.write(holder.message + "\n");
			out.flush();
			reply = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine();
		} catch (Exception e) {
			reply = null;
		}
		final String result = reply == null ? "error" : reply;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result);
			}
		});
	}
}
