/*
 * Lists the news items of one category inside a tab. The tab's "Value1" extra is mapped to a
 * category code, and MyTask downloads every item off the UI thread. setAdapterToListview then
 * keeps the items whose cat matches and binds them to the list. Tapping a row opens the item's
 * link in webviwe. The parent tab screen's refresh button calls refresh, and the task turns that
 * button's spinner off when it finishes.
 */
package ma.suptechnqiue.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class News extends Activity implements AdapterView.OnItemClickListener  {
	
	String url1;
	ListView listView;
	private Item objBean;
	private static final String link = BuildConfig.SERVER + "/news/base/news.php";
	String cat;
	/** Items of the selected category shown in the list */

List<Item> arrayList;
	List<Item> arrayOfList;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		// call Intent
		
		final String Value1 = getIntent().getStringExtra("Value1");
		// A value not listed here leaves cat null; no item then matches, because equals(null) is
		// false, and the list shows empty.
		if (Value1.equals("Politique")) {
			cat = "telequel";
		} else if (Value1.equals("Economie")) {
			cat = "24Hma";
		} else if (Value1.equals("International")) {
			cat = "hespress";
		} else if (Value1.equals("Sport")) {
			cat = "soprt24";
		} else if (Value1.equals("Sciences")) {
			cat = "maroc";

		} else if (Value1.equals("art")) {
			cat = "writers";
		}
				
	    listView = (ListView) findViewById(R.id.listview);
	    
	    listView.setOnItemClickListener(this);
	
		if (Utils.isNetworkAvailable(this)) {
		    	new MyTask().execute(link);
		    } else {
		    	showToast("No Network Connection!!!");
		    }
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Positions refer to the filtered arrayList, the same list the adapter was given, so each
		// row maps to the right item.
		Item item = arrayList.get(position);
		Intent intent = new Intent(News.this, webviwe.class);
		 
		   // Passing through intent
		   intent.putExtra("product", item.getLien());
		  
        startActivity(intent);
		
	}
	
	// Set Data to ListView Adapter
	public void setAdapterToListview() {
		
		// A new list is made on every load, so a refresh replaces the previous rows instead of
		// adding to them.
		arrayList = new ArrayList<Item>();
		
		for (int i = 0; i < arrayOfList.size(); i++) {
			objBean = arrayOfList.get(i);
			if (objBean.getCat().equals(cat)){
			
			arrayList.add(objBean);
			}
		}
		
		
		NewsRowAdapter objAdapter = new NewsRowAdapter(News.this,
				R.layout.row, arrayList);
		listView.setAdapter(objAdapter);
		
	}
	
	
	// Load the news again, the refresh item of the tab screen showing it
	public void refresh() {
		((main) getParent()).setRefreshActionButtonState(true);
		new MyTask().execute(link);
	}

public void showToast(String msg) {
		
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
class MyTask extends AsyncTask<String, Void, Void> {

	ProgressDialog pDialog;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		pDialog = new ProgressDialog(News.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected Void doInBackground(String... params) {
		// Runs on a worker thread; arrayOfList is read only afterwards in onPostExecute, on the UI
		// thread.
		arrayOfList = new NamesParser().getData(params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		((main) getParent()).setRefreshActionButtonState(false);
		// An empty download closes this tab's activity. A download with items but none in this
		// category still shows an empty list.
		if (arrayOfList != null && arrayOfList.size() != 0) {

			setAdapterToListview();

		} else {
			showToast("No data found from web!!!");
			finish();
		}
	}
}


}
