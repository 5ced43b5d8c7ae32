// Stands in for the vm5 ad server (an outside service): /ads/api/sdk/request answers one video ad
// (or the key error), or for a playable request one adplay ad; /files/ serves the ad's video,
// cover, banner and images and the adplay material pack; the material version and the adplay
// prepare (with stream URLs on this machine) are answered, and the track and analytics posts are
// recorded. The game streams are a WebSocket server that accepts connections and sends nothing.
package com.vm5.adn.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class LocalAdServer implements HttpHandler {
	/** A few bytes standing for the video; nothing here decodes it. */
	public static final byte[] VIDEO = "stand-in video".getBytes(StandardCharsets.UTF_8);
	public static final byte[] COVER = "stand-in cover".getBytes(StandardCharsets.UTF_8);

	private final HttpServer server;
	private final List<String> requests = new ArrayList<>();
	/** Answer ad requests with the key error. */
	public volatile boolean keyError = false;
	/** Answer the adplay prepare with the server's "no game machine" error. */
	public volatile boolean prepareError = false;
	/** The playable's trial length in seconds, and how an adplay ad is shown: "banner" or "interstitial". */
	public volatile int timeLimit = 30;
	public volatile String adplayContent = "banner";
	private final Streams streams;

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
		int wsPort;
		try (ServerSocket free = new ServerSocket(0)) {
			wsPort = free.getLocalPort();
		}
		streams = new Streams(wsPort);
		streams.setReuseAddr(true);
		streams.start();
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** "path body" of each POST, oldest first. */
	public synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	/** Paths of the stream connections opened so far ("/video", "/audio", "/ctrl"). */
	public List<String> streamsOpened() {
		return new ArrayList<>(streams.opened);
	}

	public void stop() {
		server.stop(0);
		try {
			streams.stop(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = "";
		if (exchange.getRequestMethod().equals("POST")) {
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (this) {
				requests.add(path + " " + body);
			}
		}
		if (path.equals("/ads/api/sdk/request")) {
			String ad = keyError ? "{\"err\":\"App id, App key not match.\"}" : body.contains("ctv_format=playable") ? adplayReply() : videoReply();
			reply(exchange, ad.getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/ads/api/sdk/material")) {
			reply(exchange, ("{\"material_version\":1,\"pack_url\":\"" + address() + "/files/android.zip\"}").getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/ads/api/sdk/adplay/prepare")) {
			if (prepareError) {
				byte[] error = "{\"message\":\"fail to request vm\"}".getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(503, error.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(error);
				}
				exchange.close();
			} else {
				reply(exchange, prepareReply().getBytes(StandardCharsets.UTF_8));
			}
		} else if (path.equals("/files/android.zip")) {
			reply(exchange, materialPack());
		} else if (path.startsWith("/files/") && path.endsWith(".png")) {
			reply(exchange, image(new Color(path.hashCode() | 0xff000000), path.substring(7, path.length() - 4)));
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

	private String adplayReply() {
		return "{\"type\":\"adplay\",\"createdAt\":" + System.currentTimeMillis() + ",\"data\":{\"ctv_id\":\"c2\",\"cmp_id\":\"m2\","
				+ "\"sid\":\"s2\",\"store_link\":\"" + address() + "/store?id=game1\",\"timer\":0,\"adplay_id\":\"adplay1\","
				+ "\"content_type\":\"" + adplayContent + "\",\"banner\":\"" + address() + "/files/play_banner.png\"}}";
	}

	/** A playable game session: its images, trial length, size and the three stream URLs. */
	private String prepareReply() {
		String ws = "ws://127.0.0.1:" + streams.getPort();
		return "{\"lang\":\"en-US\",\"apk_id\":\"apk1\",\"campaign_id\":\"m2\",\"background\":\"" + address() + "/files/game_background.png\","
				+ "\"icon\":\"" + address() + "/files/game_icon.png\",\"title\":\"Stand-in Game\",\"store_url\":\"" + address() + "/store?id=game1\","
				+ "\"expire\":300,\"size\":{\"width\":360,\"height\":640},\"time_limit\":" + timeLimit + ",\"orientation\":\"portrait\","
				+ "\"streams\":{\"video_ws\":\"" + ws + "/video\",\"audio_ws\":\"" + ws + "/audio\",\"ctrl_ws\":\"" + ws + "/ctrl\"}}";
	}

	/**
	 * The adplay material pack: the wording, the card images (one solid colour and a word each) by
	 * orientation and language, and filelist.txt with each file's MD5.
	 */
	private static byte[] materialPack() throws IOException {
		String[][] files = {
			{"adplay_wording.json", null},
			{"common/wifi.png", "Wi-Fi"}, {"common/get_it_on_googleplay.png", "Get it"}, {"common/adplay_button.png", "Play"},
			{"portrait/upperbrand.png", "Adplay"}, {"landscape/upperbrand.png", "Adplay"}};
		String[][] worded = {{"exit.png", "Exit"}, {"togoogleplay.png", "Store"}, {"badnet_wording.png", "Bad network"},
			{"endpage_wording.png", "Thanks"}, {"introexception_wording.png", "Try later"}};
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		StringBuilder list = new StringBuilder();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			List<String[]> all = new ArrayList<>(List.of(files));
			for (String orientation : new String[] {"portrait", "landscape"}) {
				for (String[] file : worded) {
					all.add(new String[] {orientation + "/en-US/" + file[0], file[1]});
				}
			}
			for (int i = 0; i < all.size(); i++) {
				String[] file = all.get(i);
				byte[] data = file[1] == null
						? "{\"en-US\":{\"poor_net\":\"Slow network\",\"trial_animation1\":\"Play for\",\"trial_animation2\":\"seconds\"}}".getBytes(StandardCharsets.UTF_8)
						: image(Color.getHSBColor(i / (float) all.size(), 0.6f, 0.9f), file[1]);
				out.putNextEntry(new ZipEntry(file[0]));
				out.write(data);
				list.append(file[0]).append(' ').append(md5(data)).append('\n');
			}
			out.putNextEntry(new ZipEntry("filelist.txt"));
			out.write(list.toString().getBytes(StandardCharsets.UTF_8));
		}
		return zip.toByteArray();
	}

	/** A 96x48 PNG of one colour with a word on it. */
	private static byte[] image(Color color, String word) throws IOException {
		BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 96, 48);
		g.setColor(Color.BLACK);
		g.drawString(word, 6, 28);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static String md5(byte[] data) {
		try {
			return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The game streams: connections are accepted and kept open; no video, sound or replies are sent. */
	private static final class Streams extends WebSocketServer {
		final List<String> opened = new java.util.concurrent.CopyOnWriteArrayList<>();

		Streams(int port) {
			super(new InetSocketAddress("127.0.0.1", port));
		}

		@Override
		public void onOpen(WebSocket conn, ClientHandshake handshake) {
			opened.add(handshake.getResourceDescriptor());
		}

		@Override
		public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		}

		@Override
		public void onMessage(WebSocket conn, String message) {
		}

		@Override
		public void onError(WebSocket conn, Exception ex) {
		}

		@Override
		public void onStart() {
		}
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
