/*
 * Stand-in for the promotion (ad) server that MainActivity asks at
 * http://apps.example/locker/app.html (FetchServerInfoTask). A small HTTP server on port 80 of this
 * machine: it answers that address with one ':'-separated promotion record ([2] promo host,
 * [3] picture address, [4] promo id) and serves the one picture the record names
 * (stubs/promo/promo.png, read from the project folder). The name apps.example is pointed at this
 * machine by a hosts file (src/test/resources/hosts through -Djdk.net.hosts.file), never by an
 * address in code. The picture goes out as application/octet-stream, so that URL.getContent()
 * gives the app a stream on a desktop JVM as it does on Android.
 */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PromoServer {

	/** id of the one promotion served */
	public static final String PROMO_ID = "7";
	/** the record: [0] and [1] are unused by the app */
	static final String RECORD = "promo:1:example.com/promo:apps.example/locker/promo.png:" + PROMO_ID + "\n";

	private final HttpServer server;

	/** binds port 80 and serves until close() */
	public PromoServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(80), 0);
		server.createContext("/locker/app.html", this::record);
		server.createContext("/locker/promo.png", this::picture);
		server.start();
	}

	private void record(HttpExchange x) throws IOException {
		send(x, "text/plain; charset=UTF-8", RECORD.getBytes(StandardCharsets.UTF_8));
	}

	private void picture(HttpExchange x) throws IOException {
		send(x, "application/octet-stream", Files.readAllBytes(Paths.get("stubs/promo/promo.png")));
	}

	private static void send(HttpExchange x, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(200, body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}

	public void close() {
		server.stop(0);
	}
}
