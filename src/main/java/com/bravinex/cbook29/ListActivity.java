/*
 * Builds the catalogue by listing the "txt" asset folder into the static array res, which Detail
 * and FavoriteList later index into. Row i of the list corresponds to res[i], and its title is the
 * first non-blank GBK line of that file. Tapping a row opens Detail with the row index as the
 * "txt" extra. The back key starts MainActivity instead of passing through to the default
 * handling.
 */
package com.bravinex.cbook29;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListActivity extends Activity {
	private List<Map<String, String>> itemData;
	/**
	 * Shared catalogue of asset file names, null until this onCreate runs; favourites and the
	 * bookmark are stored as positions in this array, so its order from AssetManager.list decides
	 * what those positions mean.
	 */
	public static String[] res=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		ListView lv=(ListView)super.findViewById(R.id.ListView01);
		lv.setCacheColorHint(0);
		itemData=new ArrayList<Map<String, String>>();
		AssetManager am = getAssets();
			try {
				 // If listing fails, res keeps its previous value, which is null on the first run.
				 res = am.list("txt");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	
		for (int i = 0; i < res.length; i++) {
			Map<String, String> item = new HashMap<String, String>();
			// The index is saved as a string to match Detail's getString and parseInt.
			item.put("txt", Integer.toString(i));
			try {
				InputStream is = am.open("txt/" + res[i]);
				BufferedReader br = new BufferedReader(new InputStreamReader(is,
						"gbk"));
				String data;
				int count = 0;
				// only the first non-blank line (the title) is needed
				while ((data = br.readLine()) != null) {
					if (data.trim().equals("")) {
						continue;
					}
					// Only the first non-blank line is kept, and the loop stops there without
					// reading the rest.
					if (count++ == 0) {
						item.put("title", data.trim());
					} else
						break;
				}
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Rows are added in res order, so list position pos equals index pos in res.
			itemData.add(item);
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(ListActivity.this,
				itemData,															
				R.layout.list_items, 											
				new String[] { "title"},							 
				new int[] {R.id.TextView01 });	
		lv.setAdapter(listItemAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				Intent intent=new Intent(ListActivity.this,Detail.class);
				// The map at pos carries the index string that Detail parses.
				intent.putExtra("txt", (String)((Map)parent.getItemAtPosition(pos)).get("txt"));
				intent.putExtra("from", "main");
				ListActivity.this.startActivity(intent);
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r = false;
		switch (keyCode) {
		
		// Back starts MainActivity and returns false, bypassing super.onKeyDown.
		case KeyEvent.KEYCODE_BACK:
			Intent intent=new Intent(ListActivity.this,MainActivity.class);
			ListActivity.this.startActivity(intent);
		break;
		default:
			r = super.onKeyDown(keyCode, event);
			break;
		}
		return r;

	}
}
