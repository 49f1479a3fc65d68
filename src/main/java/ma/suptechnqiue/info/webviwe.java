/*
 * Shows one article page in a WebView, with a banner ad and two buttons that both close the
 * screen. The URL arrives in the "product" extra set by News. Links followed inside the page stay
 * in this WebView, and the progress bar stops animating once a page finishes.
 */
package ma.suptechnqiue.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class webviwe extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);

		// call Intent
				Bundle extras=getIntent().getExtras();
				
				
				// to get the parameters passed from calling intent

            String s = extras.getString("product");

			final ProgressBar vProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
			WebView vWebView = (WebView) findViewById(R.id.webView1);
		WebSettings webSettings = vWebView.getSettings();
		webSettings.setPluginState(WebSettings.PluginState.ON);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Loading the URL itself and returning true keeps link clicks in this view instead of
		// handing them to another app.
		vWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				vProgressBar.setIndeterminate(false);

			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        view.loadUrl(url);
		        return true;
		    }
		});
		// Set before loadUrl so the bar animates from the start; onPageFinished turns it off, also
		// for pages opened from links.
		vProgressBar.setIndeterminate(true);
		vWebView.loadUrl(s);
		
		final Button vButtonWeb = (Button) findViewById(R.id.button2);
		vButtonWeb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		// Button for Turn back to the previous page
		Button vButton1 = (Button) findViewById(R.id.button1);
		// Both buttons finish the activity, returning to the news list tab.
		vButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}	
		});
	}
}
