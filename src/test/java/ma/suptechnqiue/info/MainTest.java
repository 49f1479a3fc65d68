package ma.suptechnqiue.info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.TabHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends ServerTest {

	@Test
	public void splashStartsTabScreenAfterThreeSeconds() {
		HomeActivity splash = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// At 2900 ms nothing has started yet; 100 ms more reaches 3000 ms, when the start must
		// appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backDuringSplashStartsNothing() {
		HomeActivity splash = Robolectric.buildActivity(HomeActivity.class).setup().get();
		splash.onBackPressed();
		// A full 3 s of idling passes the splash delay, so the null shows that the start was
		// dropped and did not merely run late.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void tabsHostNewsOfEachCategoryInOrder() throws Exception {
		serve("Budget/telequel");
		main tabs = Robolectric.buildActivity(main.class).setup().get();
		TabHost host = tabs.getTabHost();
		String[] tags = {"Politique", "Economie", "International", "Sport", "Sciences/Technologies", "Culture/art"};
		// Only the last two tags differ from their values: Sciences/Technologies filters on
		// Sciences and Culture/art on art.
		String[] values = {"Politique", "Economie", "International", "Sport", "Sciences", "art"};
		assertEquals(6, host.getTabWidget().getTabCount());
		for (int i = 0; i < 6; i++) {
			host.setCurrentTab(i);
			assertEquals(tags[i], host.getCurrentTabTag());
			assertEquals(values[i], ((News) tabs.getCurrentActivity()).getIntent().getStringExtra("Value1"));
		}
	}

	@Test
	public void refreshLoadsCurrentTabAgainShowingItsState() throws Exception {
		serve("Budget/telequel");
		main tabs = Robolectric.buildActivity(main.class).setup().get();
		News news = (News) tabs.getCurrentActivity();
		// Waits for the first load, so the refresh below starts a second load instead of racing
		// the first.
		await(() -> news.listView.getAdapter() != null);
		serve("Budget/telequel", "Réforme/telequel");
		ShadowActivity screen = shadowOf((Activity) tabs);
		// The refresh is clicked after serve has changed the rows, so only a real reload can bring
		// the new row.
		screen.clickMenuItem(R.id.action_refresh);
		MenuItem refresh = screen.getOptionsMenu().findItem(R.id.action_refresh);
		// The action view is set while the reload runs; the null check after the wait shows it is
		// cleared when the reload ends.
		assertNotNull(refresh.getActionView());
		await(() -> news.listView.getCount() == 2);
		// The new row at position 1 shows that the list was rebuilt from the server's current
		// rows, in order.
		assertEquals("Réforme", ((Item) news.listView.getItemAtPosition(1)).getTitre());
		assertNull(refresh.getActionView());
	}
}
