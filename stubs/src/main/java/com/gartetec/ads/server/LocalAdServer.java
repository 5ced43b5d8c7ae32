// Stands in for the banner and interstitial ad server (an outside service): any ad request is
// redirected to a small HTML page whose one link redirects again; every request is recorded.
package com.gartetec.ads.server;

import com.gartetec.ads.internal.AdStrings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public final class LocalAdServer implements HttpHandler {
	private final HttpServer server;
	private final List<String> requests = new ArrayList<>();
	private int pages = 0;
	/** Answer every request with HTTP 500. */
	public volatile boolean failing = false;

	/** Starts on a free port (0) and points the ad server setting at it. */
	public static LocalAdServer start(int port) throws IOException {
		LocalAdServer local = new LocalAdServer(port);
		System.setProperty(AdStrings.SERVER_PROPERTY, local.address());
		return local;
	}

	private LocalAdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** "METHOD path?query body", oldest first. */
	public synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int page;
		synchronized (this) {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
			page = path.equals("/") ? ++pages : pages;
		}
		if (failing) {
			reply(exchange, 500, "error");
		} else if (path.startsWith("/ad/")) {
			String n = path.substring(4);
			reply(exchange, 200, "<html><body><a href=\"/click/" + n + "?ad=" + n + "\">Ad " + n + "</a></body></html>");
		} else if (path.startsWith("/click/")) {
			redirect(exchange, "/landing");
		} else if (path.equals("/")) {
			redirect(exchange, "/ad/" + page);
		} else {
			reply(exchange, 200, "<html><body>Landing page</body></html>");
		}
	}

	private static void redirect(HttpExchange exchange, String to) throws IOException {
		exchange.getResponseHeaders().set("Location", to);
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		return out.toString("UTF-8");
	}

	/** Runs the server for the launcher: java ... LocalAdServer [port]. */
	public static void main(String[] args) throws IOException {
		System.out.println("ad server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).address());
	}
}
