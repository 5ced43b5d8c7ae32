// Stand-in for the banner/interstitial/video ad network's server (an outside service), on
// localhost: answers ad requests, serves the media, and records every request (click, show and
// video progress reports included). Point the ads at it with -Dtwm.server=<address()>.
package com.ixvinix.pt.adp.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalAdServer {
	public static final String AD_PATH = "/rmadp/g/req";
	public static final String REPORT_PATH = "/rmadp/g/rpt";
	public static final String VIDEO_REPORT_PATH = "/rmadp/g/adv";

	/** A 320x50 orange banner reading "AD". */
	private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAUAAAAAyCAMAAAAa0/LmAAAACVBMVEX+pAChaAAXDwAWo09DAAAA5UlEQVRo3u3Y0Q6DIAyFYdr3f+g5ZbZFIzRe4OL/XbksWcjJQVZKAQAAAAAAwLuJqsr+SY3c+NE3iVmJS1BnL+0/xKiWAGVRRCjhGInbVSxMoYMjvim5pNo2zl7e460haahdOFFmr+/x1sDivm2+xKWtZFY1AkzaIrIAD/9pZi/w4WpeVrXQwEIDe2rFrGptgDTw0t48H6ArHQ3sWOeOZeqwV5+yhTP0MPlyCmdIJ0Cm4Q4X0O+RSSTDB1SfmYUTztrGbUyCnhwYut0HCveBA9oAtXAjndG84g4BUj8AAAAAAADglg/eiAJPe1W++gAAAABJRU5ErkJggg==");

	/** Every request received: its form fields, and its path under "path". */
	public final List<Map<String, String>> requests = new CopyOnWriteArrayList<Map<String, String>>();
	/** When set, ad requests get a no-fill reply. */
	public volatile boolean noFill;
	/** Ad type of banner replies: 1 image, 32 video. */
	public volatile int bannerType = 1;

	private final HttpServer server;

	/** Starts on the port given, 0 for a free one. */
	public LocalAdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The requests received on a path. */
	public List<Map<String, String>> received(String path) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> request : requests) {
			if (path.equals(request.get("path"))) {
				list.add(request);
			}
		}
		return list;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		form.put("path", path);
		requests.add(form);
		byte[] body;
		String type = "application/json; charset=utf-8";
		if (path.equals("/media/ad.png")) {
			body = PNG;
			type = "image/png";
		} else if (path.equals("/media/ad.wav")) {
			body = silentWav(3);
			type = "audio/wav";
		} else if (path.equals(AD_PATH)) {
			body = reply(form).getBytes(StandardCharsets.UTF_8);
		} else {
			body = "{}".getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The reply the ad listeners read; p38 is the call type (V video, I interstitial, B/SB banner). */
	private String reply(Map<String, String> form) {
		if (noFill) {
			return "{\"code\":1}";
		}
		String callType = form.get("p38");
		int adType = "V".equals(callType) ? 32 : "I".equals(callType) ? 1 : bannerType;
		String base = address();
		return "{\"code\":0,\"txId\":\"" + form.get("p24") + "\",\"adType\":" + adType
				+ ",\"mediaUrl\":\"" + base + (adType == 32 ? "/media/ad.wav" : "/media/ad.png")
				+ "\",\"targetUrl\":\"" + base + "/landing\",\"clickUrl\":\"" + base + REPORT_PATH
				+ "\",\"fbUrl\":\"" + base + "/landing\",\"planId\":\"plan-1\",\"cvt\":30,\"scheduleTime\":30000,\"times\":3"
				+ ",\"mute\":false,\"rduration\":1,\"duration\":3}";
	}

	/** Silence, 8 kHz 8-bit mono: the stand-in's video clip. */
	private static byte[] silentWav(int seconds) {
		int n = 8000 * seconds;
		ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes()).putInt(n);
		while (b.hasRemaining()) {
			b.put((byte) 0x80);
		}
		return b.array();
	}

	public static void main(String[] args) throws IOException {
		LocalAdServer server = new LocalAdServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.address());
	}
}
