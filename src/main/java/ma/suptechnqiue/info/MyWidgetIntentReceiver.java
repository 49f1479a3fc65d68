/*
 * Handles widget broadcasts: one action opens the main screen, "CHARGE_FICHIER" downloads news
 * titles from the server, and "CHANGE_TEXT" shows the next title on the widget. The title lists
 * and the rotating index are static because a new receiver object is made for each broadcast, and
 * only static state outlives it. Work runs on a background thread under goAsync, and toasts are
 * posted back to the main thread. A first "CHANGE_TEXT" with no titles yet triggers the download
 * itself and then cycles through the loaded titles.
 */
package ma.suptechnqiue.info;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWidgetIntentReceiver extends BroadcastReceiver {

        public static final String ACTION_LANCER_APPLICATION = "fr.miximum.widget.LANCER_APPLICATION";
        /**
         * Filled by chargejson. After the first download, titresAffiches refers to this same list,
         * so a later "CHARGE_FICHIER" reload changes what the widget cycles through.
         */
        public static ArrayList<String> listTitre = new ArrayList<String>();
    public static ArrayList<String> titresAffiches=new ArrayList<String>();

	    /**
	     * Index of the next title to show. chargejson resets it to 0 whenever it rebuilds the
	     * list, so it stays in range of the new contents.
	     */
	    private static int clickCount = 0;
	    
        

        @Override
        public void onReceive(final Context context, final Intent intent) {



                // Any other action still goes through the async block below, which then does
                // nothing but finish the broadcast.
                if(intent.getAction().equals(ACTION_LANCER_APPLICATION)) {
                        // Lancer l'activité principale de l'application.
                        lancerActivityPrincipale(context);
                }

                // Hors du thread principal, une diffusion après l'autre.
                final PendingResult result = goAsync();
                // goAsync keeps the broadcast pending after onReceive returns, until result.finish
                // is called at the end of this runnable.
                AsyncTask.execute(new Runnable() { public void run() {
                if(intent.getAction().equals("CHANGE_TEXT"))
                {
                        updateWidgetText(context);



                }
                if(intent.getAction().equals("CHARGE_FICHIER"))
                {
                	chargejson(context);


                }
                result.finish();
                }});
        }

        // Lancer l'activité principale de l'application.
        protected void lancerActivityPrincipale(Context context) {
                // Lancer une Intent du type lancer application
                Intent i=new Intent(context, main.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
        }

        /**
         * Fetches the raw response, reads its "fa" array and copies each entry's "titre" into
         * listTitre, returning that same list object. If parsing fails before the array is read,
         * listTitre keeps its old contents and a failure toast is shown.
         */
        private ArrayList<String> chargejson(Context context) {
        	String data = "";
        	try {
    			
    			// appeler
    			   data =connect();		
    		
    		} catch (Exception e) {
    			toast(context, "mis jours echoue");
    			e.printStackTrace();
    		}
    		
    		try {

    			JSONArray articles = new JSONObject(data).getJSONArray("fa");
    			listTitre.clear();
    			clickCount = 0;
    			
                for(int i = 0; i < articles.length(); i++){
    			     listTitre.add(articles.getJSONObject(i).getString("titre"));
                }
                toast(context, "mis jours avce succes");

                } catch (JSONException e) {
    			toast(context, "mis jours echoue");
    			e.printStackTrace();
    		}
			return listTitre;
        }
        /**
         * Toasts need a thread with a Looper, and this is called from the background task, so the
         * toast is posted to the main thread instead.
         */
        private void toast(final Context context, final String text) {
        	new Handler(Looper.getMainLooper()).post(new Runnable() { public void run() {
        		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        	}});
        }
        private void updateWidgetText(Context context) {

          if(titresAffiches.size()!=0){
   	        RemoteViews rv=new RemoteViews(context.getPackageName() , R.layout.widget_layout_4_1);

   	        rv.setTextViewText(R.id.tv_titre, getTextToSet(titresAffiches,titresAffiches.size()));
    	    MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), rv);

 	        
          }
           
          else
          {
        	  // With nothing to show yet, the titles are downloaded first; if none come back, the
        	  // widget is left unchanged.
        	  titresAffiches=chargejson(context);
        	  if(titresAffiches.size()==0) return;
 		        RemoteViews rv=new RemoteViews(context.getPackageName() , R.layout.widget_layout_4_1);

 		        rv.setTextViewText(R.id.tv_titre, getTextToSet(titresAffiches,titresAffiches.size()));
            MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), rv);

              
              
          }
        }
     	/**
     	 * Returns the title at clickCount and advances the index modulo count; for example, with
     	 * count 3 the shown indices go 0, 1, 2, 0.
     	 */
     	private CharSequence getTextToSet(ArrayList<String> titresAffiches, int count) {
            String texte=titresAffiches.get(clickCount);
    	        clickCount = (clickCount+1)%count;
    		        return texte;
    		    }
   
    	  @SuppressLint("NewApi")
    	  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
          public static String connect()throws IOException{
          	String temp="WAD";
            	// Relaxes the calling thread's StrictMode rules so the blocking network request
            	// below is not flagged on it.
            	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            	StrictMode.setThreadPolicy(policy);
  			try { 
  				HttpClient httpclient = new DefaultHttpClient();
  				HttpGet request = new HttpGet(BuildConfig.SERVER + "/news/widget.php"); //démarrer un lien php vous souhaitez appeler
  				HttpResponse response = httpclient.execute(request);
  			   
  				 HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                try {
                    while ((line = reader.readLine()) != null)
                    {
                        // The newline is added back to each line, so the returned text keeps the
                        // server's line breaks.
                        sb.append(line + "\n");
                    }
                } finally {
                    is.close();
                }
                temp=sb.toString();
  		
  		}catch(Exception e)
  		{
  			
  			e.printStackTrace();
  		}
            // Failures are only printed, so callers get temp's initial value instead of an
            // exception; chargejson's JSON parse then fails and reports it.
            return temp;
  		

        }
  	
  }
