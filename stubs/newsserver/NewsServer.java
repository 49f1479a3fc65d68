// Stand-in for the app's news server, which can't be had. On 127.0.0.1 it serves
// GET /news/base/news.php (a JSON array of news items) and GET /news/widget.php ({"fa": [{"titre": ...}]}),
// computed on each request from a tab-separated file, a row an item: id, titre, image, lien, desc, cat, date, numero.
// Start: java stubs/newsserver/NewsServer.java [port [data file]]
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class NewsServer {

	private static final String[] FIELDS = {"id", "titre", "image", "lien", "desc", "cat", "date", "numero"};

	private final Path data;
	private HttpServer http;

	public NewsServer(Path data) {
		this.data = data;
	}

	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/news/base/news.php", exchange -> send(exchange, news()));
		http.createContext("/news/widget.php", exchange -> send(exchange, "{\"fa\": " + titles() + "}"));
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private List<String[]> rows() throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.isBlank()) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	private String news() throws IOException {
		StringJoiner items = new StringJoiner(",\n", "[", "]");
		for (String[] row : rows()) {
			StringJoiner item = new StringJoiner(", ", "{", "}");
			for (int i = 0; i < FIELDS.length; i++) {
				item.add(quote(FIELDS[i]) + ": " + quote(row[i]));
			}
			items.add(item.toString());
		}
		return items.toString();
	}

	private String titles() throws IOException {
		StringJoiner titles = new StringJoiner(", ", "[", "]");
		for (String[] row : rows()) {
			titles.add("{\"titre\": " + quote(row[1]) + "}");
		}
		return titles.toString();
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/newsserver/news.tsv");
		new NewsServer(data).start(port);
		System.out.println("News server stand-in on http://127.0.0.1:" + port);
	}
}
