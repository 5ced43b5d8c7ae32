// Stands in for the cynomex ad and push server (an outside service): it answers ad, video and
// push-link requests with small JSON, HTML and PNG replies and records every request.
package com.cynomex.server;

import com.cynomex.util.CynoMexUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class LocalCynoMexServer implements HttpHandler {
	private static LocalCynoMexServer shared;
	private final HttpServer server;
	private final List<String> requests = new ArrayList<>();
	private int ads = 0;
	/** Answer every request with HTTP 500. */
	public volatile boolean failing = false;

	/** One server per class loader: the library reads the address once. */
	public static synchronized LocalCynoMexServer shared() throws IOException {
		if (shared == null)
			shared = start(0);
		return shared;
	}

	/** Starts on the port (0: a free one) and points the server setting at it. */
	public static LocalCynoMexServer start(int port) throws IOException {
		LocalCynoMexServer local = new LocalCynoMexServer(port);
		System.setProperty(CynoMexUtil.SERVER_PROPERTY, local.address());
		return local;
	}

	private LocalCynoMexServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** "GET path?query", oldest first. */
	public synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery() == null ? "" : "&" + exchange.getRequestURI().getQuery();
		int n;
		synchronized (this) {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			n = path.equals("/ad") && !query.contains("&dry=1") ? ++ads : ads;
		}
		String base = address();
		if (failing)
			reply(exchange, 500, "text/plain", "error".getBytes("UTF-8"));
		else if (path.startsWith("/img/"))
			reply(exchange, 200, "image/png", picture());
		else if (path.startsWith("/push/"))
			json(exchange, "{\"title\":\"ad-" + path.substring(6) + "\",\"description\":\"" + base + "landing\",\"appId\":\""
					+ base + "img/" + path.substring(6) + ".png\",\"appKey\":\"Message " + path.substring(6)
					+ "\",\"secret\":\"" + base + "share\"}");
		else if (!path.equals("/ad"))
			html(exchange, "<html><body><a href=\"" + base + "landing\">Ad page " + path + "</a></body></html>");
		else if (query.contains("&push=1"))
			json(exchange, "{\"err\":0,\"u\":\"" + base + "push/" + n + "\",\"lk\":1}");
		else if (query.contains("&type=2") || query.contains("&dry=1"))
			json(exchange, "{\"err\":0}");
		else if (query.contains("&fs=1"))
			html(exchange, "<html><body><video src=\"" + base + "video/" + n + "\"></video></body></html>");
		else
			json(exchange, "{\"status\":0,\"url\":\"" + base + "html/" + n + "\"}");
	}

	private static byte[] picture() throws IOException {
		BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void json(HttpExchange exchange, String body) throws IOException {
		reply(exchange, 200, "application/json", body.getBytes("UTF-8"));
	}

	private static void html(HttpExchange exchange, String body) throws IOException {
		reply(exchange, 200, "text/html; charset=utf-8", body.getBytes("UTF-8"));
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Runs the server for the launcher: java ... LocalCynoMexServer [port]. */
	public static void main(String[] args) throws IOException {
		System.out.println("cynomex server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8081).address());
	}
}
