/*
 * Draws the home-screen widget. On each system update it builds fresh RemoteViews from the 4x1
 * layout and hands them to pushWidgetUpdate. That method wires the headline and two buttons to
 * broadcasts for MyWidgetIntentReceiver, then applies the views to every instance of this
 * provider.
 */
package ma.suptechnqiue.info;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class MyWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		pushWidgetUpdate(context, new RemoteViews(context.getPackageName(), R.layout.widget_layout_4_1));
	}

	// Show rv on every instance of the widget, its controls joined to MyWidgetIntentReceiver
	public static void pushWidgetUpdate(Context context, RemoteViews rv) {
		// The headline and the load button send bare action strings, while the launch button uses
		// the receiver's constant; the receiver must match these exact strings.
		rv.setOnClickPendingIntent(R.id.tv_titre, broadcast(context, "CHANGE_TEXT"));
		rv.setOnClickPendingIntent(R.id.bt_charger, broadcast(context, "CHARGE_FICHIER"));
		rv.setOnClickPendingIntent(R.id.bt_lancer, broadcast(context, MyWidgetIntentReceiver.ACTION_LANCER_APPLICATION));
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Instances are looked up through the provider's ComponentName, so a call from outside
		// onUpdate, with no ids at hand, still reaches all of them.
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, MyWidgetProvider.class)), rv);
	}

	private static PendingIntent broadcast(Context context, String action) {
		Intent intent = new Intent(context, MyWidgetIntentReceiver.class).setAction(action);
		// All three share request code 0 but differ by action, so they remain distinct
		// PendingIntents. FLAG_IMMUTABLE keeps the sender's intent unchanged, and newer Android
		// versions require a mutability flag.
		return PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
