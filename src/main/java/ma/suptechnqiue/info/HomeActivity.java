/*
 * Shows a splash layout for a fixed delay, then closes itself and opens the tabbed main screen.
 * The delayed runnable and the back-button override share one flag. A back press during the splash
 * therefore stops the main screen from being opened when the delay ends.
 */
package ma.suptechnqiue.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class HomeActivity extends Activity {
	private static final int SPLASH_DURATION = 3000; // 3 seconds
	private Handler myhandler;
	private boolean mIsBackButtonPressed;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
 
        myhandler = new Handler();

        // create a new runnable to run after the splash duration
        myhandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // The splash is finished first in every case, so it never stays on the back stack
                // behind the main screen.
                HomeActivity.this.finish();
                if(!mIsBackButtonPressed) {
	                // switch activity
                	Intent intent = new Intent(HomeActivity.this, main.class);
	                HomeActivity.this.startActivity(intent);
                }
            }
        }, SPLASH_DURATION);
 
    }
	
	@Override
    public void onBackPressed() {
        // set the flag to true so the next activity 
        // won't start up
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }

}
