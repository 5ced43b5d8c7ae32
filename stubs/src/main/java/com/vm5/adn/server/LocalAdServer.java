// Stands in for the vm5 ad server (an outside service): /ads/api/sdk/request answers one video ad
// (or the key error), /files/ serves the ad's video and cover, and the track and analytics posts
// are recorded.
package com.vm5.adn.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LocalAdServer implements HttpHandler {
	/** A few bytes standing for the video; nothing here decodes it. */
	public static final byte[] VIDEO = "stand-in video".getBytes(StandardCharsets.UTF_8);
	public static final byte[] COVER = "stand-in cover".getBytes(StandardCharsets.UTF_8);

	private final HttpServer server;
	private final List<String> requests = new ArrayList<>();
	/** Answer ad requests with the key error. */
	public volatile boolean keyError = false;

	/** Starts on the given port (0: a free one) and points the ad server setting at it. */
	public static LocalAdServer start(int port) throws IOException {
		LocalAdServer local = new LocalAdServer(port);
		System.setProperty("vm5.server", local.address());
		return local;
	}

	private LocalAdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** "path body" of each POST, oldest first. */
	public synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (exchange.getRequestMethod().equals("POST")) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (this) {
				requests.add(path + " " + body);
			}
		}
		if (path.equals("/ads/api/sdk/request")) {
			reply(exchange, (keyError ? "{\"err\":\"App id, App key not match.\"}" : videoReply()).getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/files/ad1.mp4")) {
			reply(exchange, VIDEO);
		} else if (path.equals("/files/cover1.png")) {
			reply(exchange, COVER);
		} else if (path.startsWith("/ads/api/sdk/")) {
			reply(exchange, "{}".getBytes(StandardCharsets.UTF_8));
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		}
	}

	/** One video ad. The parser reads the ad's id, title and cover from the key "". */
	private String videoReply() {
		return "{\"type\":\"video\",\"createdAt\":" + System.currentTimeMillis() + ",\"data\":[{\"ctv_id\":\"c1\",\"cmp_id\":\"m1\","
				+ "\"sid\":\"s1\",\"content_type\":\"video\",\"content_video\":\"" + address() + "/files/ad1.mp4\","
				+ "\"referer\":\"Stand-in App\",\"name\":\"ad one\",\"content_detail\":\"A stand-in video ad\","
				+ "\"ad_video_ratio\":\"16:9\",\"\":\"ad1\",\"banner\":\"" + address() + "/files/cover1.png\"}]}";
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		if (exchange.getRequestMethod().equals("HEAD")) {
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			exchange.sendResponseHeaders(200, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** Runs the stand-in on a port (default 8095) until stopped. */
	public static void main(String[] args) throws IOException {
		LocalAdServer local = start(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
		System.out.println("vm5 ad server stand-in at " + local.address() + " (-Dvm5.server=" + local.address() + ")");
	}
}
