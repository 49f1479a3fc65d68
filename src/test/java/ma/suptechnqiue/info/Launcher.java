/*
 * Walks the app as a user would under Robolectric. It starts the launcher activity, then each
 * activity that screen starts in turn, printing each screen's visible text and saving a PNG of it
 * under target/screens. At the end it creates a widget, prints it, taps its headline and prints it
 * again. run advances the main looper's clock in step with real time, so that background network
 * work can finish between steps, and text flattens a view tree into lines.
 */
package ma.suptechnqiue.info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start, doing the phone's part (README); news.server defaults to the stand-in on port 8080. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		// A value given on the command line is kept, and only otherwise does the app point at the
		// local server.
		System.setProperty("news.server", System.getProperty("news.server", "http://127.0.0.1:8080"));
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The loop ends when a screen starts no other activity within its run time, so each screen
		// in the chain is shown once.
		while (intent != null) {
			Class<?> screen = Class.forName(intent.getComponent().getClassName());
			// setup drives create, start, postCreate, resume and visible, so the decor view is
			// laid out before it is read and drawn.
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
			run(2);
			View decor = activity.getWindow().getDecorView();
			System.out.println("== " + screen.getSimpleName() + ":" + text(decor));
			// Native graphics mode gives the canvas real pixels, and the width and height come
			// from the layout done by setup.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			new File("target/screens").mkdirs();
			try (FileOutputStream png = new FileOutputStream("target/screens/" + screen.getSimpleName() + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			}
			run(2);
			// getNextStartedActivity removes the intent it returns, so the same start is never
			// visited twice.
			intent = shadowOf(app).getNextStartedActivity();
		}

		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		int widget = shadowOf(widgets).createWidget(MyWidgetProvider.class, R.layout.widget_layout_4_1);
		System.out.println("== widget:" + text(shadowOf(widgets).getViewFor(widget)));
		shadowOf(widgets).getViewFor(widget).findViewById(R.id.tv_titre).performClick();
		run(1);
		System.out.println("== widget, headline tapped:" + text(shadowOf(widgets).getViewFor(widget)));
	}

	/** Lets the clock run as on a phone, the app's background work going on beside it. */
	private static void run(int seconds) throws InterruptedException {
		// Each step idles the looper for 100 ms of fake time and sleeps 100 ms of real time, so
		// run(2) makes 20 steps and lets other threads keep pace with scheduled callbacks.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
	}

	/** The text that the view shows, a line for each TextView. */
	private static String text(View view) {
		// A hidden or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		String text = view instanceof TextView ? "\n   " + ((TextView) view).getText() : "";
		// Recursion is depth first, so the lines follow layout order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text += text(((ViewGroup) view).getChildAt(i));
		}
		return text;
	}
}
