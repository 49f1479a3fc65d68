package ma.suptechnqiue.info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ServerTest {

	/** The first tab's News, as the tab screen starts it. */
	private static News politique() {
		// Building main creates every tab, and the current one is the first.
		return (News) Robolectric.buildActivity(main.class).setup().get().getCurrentActivity();
	}

	@Test
	public void tabListsOnlyItsCategoryFromServer() throws Exception {
		// Two of the three rows share cat telequel, and only those two must be listed.
		serve("Budget/telequel", "Match/soprt24", "Réforme/telequel");
		News news = politique();
		// The dialog is read right after setup, before await lets the load complete.
		assertEquals("Loading...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		await(() -> news.listView.getAdapter() != null);
		assertEquals(2, news.listView.getCount());
		// Row 1 is Réforme, so server order is kept once the middle row is filtered out.
		TextView title = news.listView.getAdapter().getView(1, null, news.listView).findViewById(R.id.titre);
		assertEquals("Réforme", title.getText().toString());
	}

	@Test
	public void noItemsFromServerToastsAndCloses() throws Exception {
		// With no rows the server answers an empty JSON array.
		serve();
		News news = politique();
		await(news::isFinishing);
		assertEquals("No data found from web!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noNetworkToasts() {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network set, the no-network toast is expected right after setup, with no
		// waiting.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		politique();
		assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappedRowOpensItsArticle() throws Exception {
		serve("Match/soprt24", "Budget/telequel");
		News news = politique();
		await(() -> news.listView.getAdapter() != null);
		// List position 0 is Budget, which is server row 1, so its link ends in /1; this shows the
		// link comes from the item and not from the list position.
		news.listView.performItemClick(null, 0, 0);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(webviwe.class.getName(), intent.getComponent().getClassName());

		webviwe article = Robolectric.buildActivity(webviwe.class, intent).setup().get();
		WebView page = article.findViewById(R.id.webView1);
		ProgressBar progress = article.findViewById(R.id.progressBar1);
		assertEquals("https://www.example.org/1", shadowOf(page).getLastLoadedUrl());
		assertTrue(progress.isIndeterminate());
		// The page-finished callback is called by hand, since no page really loads under
		// Robolectric.
		shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.example.org/1");
		assertFalse(progress.isIndeterminate());
		article.findViewById(R.id.button1).performClick();
		assertTrue(article.isFinishing());
	}
}
