// Stand-in for the valriria ad server (an outside service), on localhost: answers the auth form with
// one ad of the chosen kind, serves its media and records exposure, click and action reports.
// The code reaches it through the system property valriria.server (set it to base()).
package com.valriria;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalAdServer {
	public static final String APP_ID = "demo-app", APP_KEY = "demo-key";
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
	private static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");

	/** Kind of the next banner ad: banner, gif, video, cpm_banner or cpm_video. */
	public volatile String bannerKind = "banner";
	/** Kind of the next interstitial ad: cpm_banner or cpm_video. */
	public volatile String interstitialKind = "cpm_banner";
	/** "auth COMMON_AD", "exposure pid=..", "click pid=..", "action pid=.. action=url", in arrival order. */
	public final List<String> reports = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public LocalAdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/portal/sdk_api/auth/", this::auth);
		server.createContext("/media/", ex -> {
			String name = ex.getRequestURI().getPath();
			send(ex, 200, name.endsWith(".gif") ? GIF : name.endsWith(".png") ? PNG : "video".getBytes());
		});
		for (String kind : new String[] { "exposure", "click", "action" }) {
			server.createContext("/" + kind, ex -> {
				Map<String, String> form = form(ex);
				reports.add(kind + " pid=" + form.get("pid") + (form.containsKey("action") ? " action=" + form.get("action") : ""));
				send(ex, 200, "ok".getBytes());
			});
		}
		server.start();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void auth(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		reports.add("auth " + form.get("AD_MODE"));
		if (!APP_ID.equals(form.get("APPID")) || !APP_KEY.equals(form.get("APPKEY"))) {
			send(ex, 403, new byte[0]);
			return;
		}
		String kind = "INSERT_AD".equals(form.get("AD_MODE")) ? interstitialKind : bannerKind;
		String m = base() + "/media/";
		String type = kind.equals("gif") ? "banner" : kind;
		String ad = "{\"pid\":\"" + kind + "-1\",\"mediaType\":\"" + type + "\""
				+ ",\"mediaSource\":\"" + m + "video.mp4\",\"mediaSourceSmall\":\"" + m + "small.mp4\""
				+ ",\"bannerUrl\":\"" + m + (kind.equals("gif") ? "banner.gif" : "banner.png") + "\""
				+ ",\"fillbannerUrl\":\"" + m + "fill.png\",\"fillbannerIOSUrl\":\"" + m + "cpm.png\""
				+ ",\"fillbannerIOSUrl_L\":\"" + m + "cpm_l.png\""
				+ ",\"enable_url\":true,\"linkUrl\":\"" + base() + "/landing\",\"url_open\":\"inapp\"}";
		String reply = "{\"returnUrl\":\"" + base() + "/click\",\"shareReturnUrl\":\"" + base() + "/action\""
				+ ",\"exposureUrl\":\"" + base() + "/exposure\",\"appId\":\"" + APP_ID + "\",\"appKey\":\"" + APP_KEY
				+ "\",\"IniExpand\":\"N\",\"valid\":\"30\",\"ad\":[" + ad + "]}";
		send(ex, 200, reply.getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Runs the stand-in on the given port (default 8080) until the process ends. */
	public static void main(String[] args) throws IOException {
		LocalAdServer s = new LocalAdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("valriria stand-in at " + s.base() + " (app " + APP_ID + " / " + APP_KEY + ")");
	}
}
