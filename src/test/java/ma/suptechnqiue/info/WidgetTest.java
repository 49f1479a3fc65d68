package ma.suptechnqiue.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.TextView;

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
	private final int widget = home.createWidget(MyWidgetProvider.class, R.layout.widget_layout_4_1);

	private String tap(int control) {
		home.getViewFor(widget).findViewById(control).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) home.getViewFor(widget).findViewById(R.id.tv_titre)).getText().toString();
	}

	@Test
	public void headlineTapsCycleThroughServerTitles() throws Exception {
		serve("Budget/telequel", "Match/soprt24");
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
		} finally {
			server.start(port);
		}
	}

	@Test
	public void openControlStartsTabScreen() {
		tap(R.id.bt_lancer);
		assertEquals(main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
