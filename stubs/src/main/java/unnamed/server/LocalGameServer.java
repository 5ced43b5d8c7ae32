// Stand-in for the game's servers (server.example:4000, game-server.example, gamestudio.example), on
// localhost. Socket side, one text line per command: "o:GY!a:<id>" answers the invitation for the
// id ("e" when the socket side has none, so the client falls back to the POST); "PublicRoom!<rank>"
// waits for, or meets, the next public player; "NewRoom!x" opens a private room and answers
// "NewRoom!<id>"; "PrivateRoom!<id>" joins it, or answers "RoomError!". Two players who meet both
// get "Start!1" (first to move: the one who waited) or "Start!0"; after that every line is relayed
// to the other player, and one leaving closes the other's connection. No game rules here.
// HTTP side: /php/serverTime.php ("@yyyy-MM-dd HH;mm;ss"), /game/warGame/serverState.html (state,
// "0" = open), /php/version.php (the latest version, -1 in maintenance), POST /php/invitation.php
// (o=GY, a=id: the invitation text or "false").
package unnamed.server;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalGameServer {
	/** Every socket line and web path received, in order. */
	public final List<String> received = new CopyOnWriteArrayList<>();
	/** Invitation texts by account id; socketInvitations: the socket side knows them too. */
	public final Map<String, String> invitations = Collections.synchronizedMap(new HashMap<String, String>());
	public volatile boolean socketInvitations = true;
	/** What serverState.html answers. */
	public volatile String state = "0";
	/** What version.php answers: the latest version (0, the build's: it sets no versionCode), -1 in maintenance. */
	public volatile int version = 0;

	private final ServerSocket sockets;
	private final HttpServer web;
	private final List<Player> players = new ArrayList<>();
	private final Map<Integer, Player> rooms = new HashMap<>();
	private Player publicWaiting;
	private int nextRoom = 1001;

	private final class Player {
		final Socket socket;
		final PrintWriter out;
		Player partner;

		Player(Socket socket) throws Exception {
			this.socket = socket;
			out = new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
		}
	}

	/**
	 * Starts both sides (0: a free port) and points the game in this process at them: the system
	 * properties host.server.example, host.game-server.example and host.gamestudio.example.
	 */
	public static LocalGameServer start(int socketPort, int webPort) throws Exception {
		LocalGameServer server = new LocalGameServer(socketPort, webPort);
		String socketAt = "127.0.0.1:" + server.sockets.getLocalPort();
		String webAt = "127.0.0.1:" + server.web.getAddress().getPort();
		System.setProperty("host.server.example", socketAt);
		System.setProperty("host.game-server.example", webAt);
		System.setProperty("host.gamestudio.example", webAt);
		return server;
	}

	private LocalGameServer(int socketPort, int webPort) throws Exception {
		sockets = new ServerSocket(socketPort, 50, InetAddress.getLoopbackAddress());
		web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), webPort), 0);
		web.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			received.add(path);
			String reply;
			if (path.endsWith("/serverTime.php"))
				reply = "@" + new SimpleDateFormat("yyyy-MM-dd HH;mm;ss").format(new Date());
			else if (path.endsWith("/serverState.html"))
				reply = state;
			else if (path.endsWith("/version.php"))
				reply = String.valueOf(version);
			else if (path.endsWith("/invitation.php")) {
				String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), id = "";
				for (String field : form.split("&"))
					if (field.startsWith("a="))
						id = URLDecoder.decode(field.substring(2), "UTF-8");
				received.add("POST " + form);
				reply = invitations.getOrDefault(id, "false");
			} else
				reply = null;
			byte[] body = (reply == null ? "" : reply).getBytes("UTF-8");
			exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		web.start();
		Thread accept = new Thread(() -> {
			while (!sockets.isClosed())
				try {
					Player player = new Player(sockets.accept());
					synchronized (this) {
						players.add(player);
					}
					new Thread(() -> serve(player)).start();
				} catch (Exception e) {
					// closed
				}
		});
		accept.setDaemon(true);
		accept.start();
	}

	private void serve(Player player) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(player.socket.getInputStream(), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				received.add(line);
				command(player, line);
			}
		} catch (Exception e) {
			// the player left
		}
		leave(player);
	}

	private synchronized void command(Player player, String line) {
		if (player.partner != null) {
			player.partner.out.println(line);
		} else if (line.startsWith("o:GY!a:")) {
			String text = socketInvitations ? invitations.get(line.substring(7)) : null;
			player.out.println(text == null ? "e" : text);
		} else if (line.startsWith("PublicRoom!")) {
			if (publicWaiting == null || publicWaiting == player)
				publicWaiting = player;
			else {
				meet(publicWaiting, player);
				publicWaiting = null;
			}
		} else if (line.startsWith("NewRoom!")) {
			rooms.put(nextRoom, player);
			player.out.println("NewRoom!" + nextRoom++);
		} else if (line.startsWith("PrivateRoom!")) {
			Player host = rooms.remove(number(line.substring(12)));
			if (host == null || host == player)
				player.out.println("RoomError!");
			else
				meet(host, player);
		}
	}

	private static int number(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private void meet(Player waited, Player came) {
		waited.partner = came;
		came.partner = waited;
		waited.out.println("Start!1");
		came.out.println("Start!0");
	}

	private synchronized void leave(Player player) {
		players.remove(player);
		rooms.values().remove(player);
		if (publicWaiting == player)
			publicWaiting = null;
		close(player);
		if (player.partner != null)
			close(player.partner);
	}

	private static void close(Player player) {
		try {
			player.socket.close();
		} catch (Exception e) {
			// already closed
		}
	}

	/** Drops every connection, as a server going down would. */
	public synchronized void dropAll() {
		for (Player player : new ArrayList<>(players))
			close(player);
	}

	public void stop() {
		dropAll();
		try {
			sockets.close();
		} catch (Exception e) {
			// already closed
		}
		web.stop(0);
	}

	/** Runs the stand-in until killed, on the ports given (default 4000 and 8080). */
	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 4000, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("game socket " + System.getProperty("host.server.example") + ", web "
				+ System.getProperty("host.gamestudio.example"));
		Thread.currentThread().join();
	}
}
