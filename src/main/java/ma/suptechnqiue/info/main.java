/*
 * Builds the app's tabbed screen: six tabs each host a News activity, told its category by the
 * "Value1" extra and shown with an icon and a blank label. Afterwards every tab's title view and
 * background are restyled. The options menu is kept so that setRefreshActionButtonState, called by
 * the News tabs through getParent, can switch the refresh item between a progress view and its
 * normal icon. Selecting that item asks the current tab to reload.
 */
package ma.suptechnqiue.info;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class main extends TabActivity {
	private Menu optionsMenu;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		 // The tag strings below only name the tabs; News picks its category from the "Value1"
		 // extra, e.g. the tab tagged "Sciences/Technologies" sends "Sciences".
		 TabHost tabHost = getTabHost(); 
		 
		  // Tab for Politique
	        TabSpec Politiquespec = tabHost.newTabSpec("Politique");
	        // setting Title and Icon for the Tab
	        Politiquespec.setIndicator(" ", getResources().getDrawable(R.drawable.icon_polit));
	        Intent PolitiqueIntent = new Intent(this, News.class);
	        PolitiqueIntent.putExtra("Value1", "Politique");
	        Politiquespec.setContent(PolitiqueIntent);
	        
	        // Tab for Economie
	        TabSpec Economiespec = tabHost.newTabSpec("Economie");
	        
	        Economiespec.setIndicator(" ", getResources().getDrawable(R.drawable.icon_economie));
	        Intent EconomieIntent = new Intent(this, News.class);
	        EconomieIntent.putExtra("Value1", "Economie");
	        Economiespec.setContent(EconomieIntent);
	       
	        // Tab for International
	        TabSpec Internationalspec = tabHost.newTabSpec("International");
	       
	        Internationalspec.setIndicator(" ", getResources().getDrawable(R.drawable.icon_inte));
	        Intent InternationalIntent = new Intent(this, News.class);
	        InternationalIntent.putExtra("Value1", "International");
	        Internationalspec.setContent(InternationalIntent);
	       
	        // Tab for Sport
	        TabSpec Sportspec = tabHost.newTabSpec("Sport");
	       
	        Sportspec.setIndicator("  ", getResources().getDrawable(R.drawable.icon_sport));
	        Intent SportIntent = new Intent(this, News.class);
	        SportIntent.putExtra("Value1", "Sport");
	        Sportspec.setContent(SportIntent);
	        
	        // Tab for Sciences
	        TabSpec Sciencesspec = tabHost.newTabSpec("Sciences/Technologies");
	        Sciencesspec.setIndicator(" ", getResources().getDrawable(R.drawable.icon_sc));
	        Intent SciencesIntent = new Intent(this, News.class);
	        SciencesIntent.putExtra("Value1", "Sciences");
	        Sciencesspec.setContent(SciencesIntent);
	        
	        // Tab for art
	        TabSpec artspec = tabHost.newTabSpec("Culture/art");
	        // setting Title and Icon for the Tab
	        artspec.setIndicator(" ", getResources().getDrawable(R.drawable.icon_cult));
	        Intent artIntent = new Intent(this, News.class);
	        artIntent.putExtra("Value1", "art");
	        artspec.setContent(artIntent);
	        
	        // Adding all TabSpec to TabHost
	        tabHost.addTab(Politiquespec); // Adding Politique tab
	        tabHost.addTab(Economiespec); // Adding Economie tab
	        tabHost.addTab(Internationalspec); // Adding International tab
	        tabHost.addTab(Sportspec); // Adding Sport tab
	        tabHost.addTab(Sciencesspec); // Adding Sciences tab
	        tabHost.addTab(artspec); // Adding art tab
	        // Make Text change
	        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
	            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); // Custom code (for only TEXT)
	            tv.setTextColor(Color.parseColor("#000000"));
	            tv.setBackgroundColor(Color.parseColor("#E1A95F"));
	            tv.setMaxHeight(14);
	        tv.setPadding(0, 0, 0, 0);
	         tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
	            
	           
	        }
	      
	        // Runs after the text loop, replacing each tab's default background with the
	        // tab_indicator_v4 drawable.
	        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
	            // SETTING BACKGROUND DRAWABLE
	        	tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_indicator_v4);
	        }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept for setRefreshActionButtonState; until this runs, optionsMenu is null and refresh
		// state changes are ignored.
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = true;
		switch (item.getItemId()) {
		case R.id.action_refresh:
			((News) getCurrentActivity()).refresh();
			break;
		
		default:
			res = super.onOptionsItemSelected(item);
			break;
		}
		return res;
	}
	
	/**
	 * Action views on menu items need API 11 or later, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	public void setRefreshActionButtonState(final boolean refreshing) {
		if (optionsMenu != null) {
			final MenuItem refreshItem = optionsMenu
					.findItem(R.id.action_refresh);
			if (refreshItem != null) {
				if (refreshing) {
					// While refreshing, the item shows the activity_main layout as its action
					// view; passing null restores the item's normal icon.
					refreshItem.setActionView(R.layout.activity_main);
				} else {
					refreshItem.setActionView(null);
				}
			}
		}
	}
	
	
}
