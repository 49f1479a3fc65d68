/*
 * Taps the widget's three controls under Robolectric and checks the headline text and the toasts.
 * The headline cycles through the server's titles, and a load with the server down toasts failure
 * without a later crash. A successful load replaces the titles, and the open control starts main.
 * tap waits for the receiver's background work by queueing a marker task behind it on AsyncTask's
 * executor.
 */
package ma.suptechnqiue.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends ServerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
	/**
	 * Field initializers run for each test instance, so every test gets a fresh widget.
	 */
	private final int widget = home.createWidget(MyWidgetProvider.class, R.layout.widget_layout_4_1);

	private Throwable crash;

	@Before
	public void freshStart() {
		// titresAffiches is static and outlives each test, so it is cleared here to keep titles
		// from an earlier test out.
		MyWidgetIntentReceiver.titresAffiches.clear();
		// A crash on any thread is recorded instead of lost, and tap asserts there was none.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
	}

	/** Taps, then waits for the receiver's work on AsyncTask's queue. */
	private String tap(int control) throws Exception {
		home.getViewFor(widget).findViewById(control).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		// AsyncTask.execute uses the serial executor, so the latch counts down only after the
		// tasks the tap queued earlier.
		AsyncTask.execute(done::countDown);
		await(() -> done.getCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(crash);
		return ((TextView) home.getViewFor(widget).findViewById(R.id.tv_titre)).getText().toString();
	}

	@Test
	public void headlineTapsCycleThroughServerTitles() throws Exception {
		serve("Budget/telequel", "Match/soprt24");
		// Two titles and three taps: the third tap wraps back to the first title.
		assertEquals("Budget", tap(R.id.tv_titre));
		assertEquals("Match", tap(R.id.tv_titre));
		assertEquals("Budget", tap(R.id.tv_titre));
	}

	@Test
	public void updateWithServerDownFails() throws Exception {
		server.stop();
		try {
			tap(R.id.bt_charger);
			assertEquals("mis jours echoue", ShadowToast.getTextOfLatestToast());
			// A headline tap after a failed load must still not crash, which tap checks.
			tap(R.id.tv_titre);
		} finally {
			// The server restarts on the same port, so the news.server property stays valid for
			// later tests.
			server.start(port);
		}
	}

	@Test
	public void updateReplacesTitles() throws Exception {
		serve("Budget/telequel");
		tap(R.id.bt_charger);
		serve("Match/soprt24");
		tap(R.id.bt_charger);
		assertEquals("mis jours avce succes", ShadowToast.getTextOfLatestToast());
		// Budget no longer appears, so the second load replaced the titles rather than adding to
		// them.
		assertEquals("Match", tap(R.id.tv_titre));
	}

	@Test
	public void openControlStartsTabScreen() throws Exception {
		tap(R.id.bt_lancer);
		assertEquals(main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
