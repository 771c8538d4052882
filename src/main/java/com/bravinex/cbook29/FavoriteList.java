/*
 * Lists the titles of the favourite texts, reading MainActivity.favoriteList in iteration order
 * and opening each index's file in ListActivity.res. Each row's title is the first non-blank line
 * of its GBK asset. Tapping a row opens Detail with that index as the "txt" extra. The back key
 * starts MainActivity instead of passing through to the default handling.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavoriteList extends Activity{
	/**
	 * One map per row: "txt" holds the index string and "title" holds the displayed first line.
	 */
	private List<Map<String, String>> itemData;
	public static final String SUFFIX=".txt";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		ListView lv=(ListView)super.findViewById(R.id.ListView01);
		// A cache colour hint of 0 is transparent, so the list background shows while scrolling.
		lv.setCacheColorHint(0);
		itemData=new ArrayList<Map<String, String>>();
		AssetManager am = getAssets();
		Iterator<Integer> mit = MainActivity.favoriteList.iterator();
		while (mit.hasNext()) {
			Map<String, String> item = new HashMap<String, String>();
			int tx = mit.next();
			// Stored as a string because Detail reads the extra with getString and parses it.
			item.put("txt", Integer.toString(tx));
			try {
				InputStream is = am.open("txt/" + ListActivity.res[tx]);
				BufferedReader br = new BufferedReader(new InputStreamReader(is,
						"gbk"));
				String data;
				int count = 0;
				// only the first non-blank line (the title) is needed
				while ((data = br.readLine()) != null) {
					if (data.trim().equals("")) {
						continue;
					}
					// Once the title is found, the loop breaks, so the rest of the file is never
					// read.
					if (count++ == 0) {
						item.put("title", data.trim());
					} else
						break;
				}
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The row is added even after an IOException, keeping its "txt" index but no "title".
			itemData.add(item);
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(FavoriteList.this,
				itemData,															
				R.layout.list_items, 											
				new String[] { "title"},							 
				new int[] {R.id.TextView01 });	
		lv.setAdapter(listItemAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				Intent intent=new Intent(FavoriteList.this,Detail.class);
				// getItemAtPosition returns the row's map, so the tapped index passes through
				// unchanged.
				intent.putExtra("txt", (String)((Map)parent.getItemAtPosition(pos)).get("txt"));
				FavoriteList.this.startActivity(intent);
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r = false;
		switch (keyCode) {
		
		// Back starts MainActivity and returns false, without calling super's key handling.
		case KeyEvent.KEYCODE_BACK:
			Intent intent=new Intent(FavoriteList.this,MainActivity.class);
			FavoriteList.this.startActivity(intent);
		break;
		default:
			r = super.onKeyDown(keyCode, event);
			break;
		}
		return r;

	}
}
