/*
 * Turns a list of Item into ListView rows of the given layout, putting each item's title, date and
 * description into the row's titre, date and desc TextViews.
 */
package ma.suptechnqiue.info;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class NewsRowAdapter extends ArrayAdapter<Item> {

	private Activity activity;
	private int row;

	public NewsRowAdapter(Activity act, int resource, List<Item> items) {
		super(act, resource, items);
		this.activity = act;
		this.row = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused when the list offers one, and a row is inflated only otherwise;
		// attachToRoot is false because the ListView adds the row itself.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(row, parent, false);
		}
		Item item = getItem(position);
		((TextView) view.findViewById(R.id.titre)).setText(item.getTitre());
		((TextView) view.findViewById(R.id.date)).setText(item.getDate());
		((TextView) view.findViewById(R.id.desc)).setText(item.getDesc());
		return view;
	}
}
