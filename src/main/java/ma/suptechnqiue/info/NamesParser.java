/*
 * Downloads a JSON array from a URL and turns each element into an Item with its eight string
 * fields. The body text and the result list are held in fields and only appended to. A second call
 * on the same instance would therefore add to the earlier data; News creates a new instance for
 * each load.
 */
package ma.suptechnqiue.info;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NamesParser {

	List<Item> listArray = new ArrayList<Item>();
	InputStream is;
	StringBuffer stringBuffer = new StringBuffer();
	Item objItem;
	
	public List<Item> getData(String link){
		
		try {
			URL url = new URL(link);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.connect();
			is = urlConnection.getInputStream();

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(is));
			String ligne;
			try {
				while ((ligne = bufferedReader.readLine()) != null) {
					stringBuffer.append(ligne);
				}
			} finally {
				bufferedReader.close();
			}
			JSONArray jarray = new JSONArray(stringBuffer.toString());
			for (int i = 0; i < jarray.length(); i++) {
				objItem = new Item();
				objItem.setId(jarray.getJSONObject(i).getString("id"));
				objItem.setTitre(jarray.getJSONObject(i).getString("titre"));
				objItem.setImage(jarray.getJSONObject(i).getString("image"));
				objItem.setLien(jarray.getJSONObject(i).getString("lien"));
				objItem.setDesc(jarray.getJSONObject(i).getString("desc"));
				objItem.setCat(jarray.getJSONObject(i).getString("cat"));
				objItem.setDate(jarray.getJSONObject(i).getString("date"));
				objItem.setNumero(jarray.getJSONObject(i).getString("numero"));
				listArray.add(objItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listArray;
	}
	
}
