package ma.suptechnqiue.info;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;
import org.junit.BeforeClass;

/** Runs the news server stand-in on a free port, the app's setting pointed at it. */
public abstract class ServerTest {

	static Path data;
	static NewsServer server;
	static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		// The static server outlives each class, so later subclasses reuse it and the property
		// that was already set.
		if (server == null) {
			data = Files.createTempFile("news", ".tsv");
			server = new NewsServer(data);
			// Port 0 lets the system pick a free port, which is read back for the URL.
			port = server.start(0);
			System.setProperty("news.server", "http://127.0.0.1:" + port);
		}
	}

	/** The server gives these rows, each "titre/cat"; row i links to https://www.example.org/i. */
	static void serve(String... rows) throws Exception {
		String tsv = "";
		for (int i = 0; i < rows.length; i++) {
			String[] row = rows[i].split("/");
			tsv += i + "\t" + row[0] + "\t\thttps://www.example.org/" + i + "\t\t" + row[1] + "\t\t\n";
		}
		Files.writeString(data, tsv);
	}

	/** Runs the main looper until done holds, the app's background work going on beside it. */
	static void await(BooleanSupplier done) throws Exception {
		// Up to 200 rounds of 25 ms, about 5 s, run before the test fails.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!done.getAsBoolean()) {
			fail("timed out");
		}
	}
}
