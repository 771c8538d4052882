/*
 * Shows the main screen, whose three buttons open the contents list, the favorites list and the
 * Detail screen at the bookmarked page. Favorites and bookmark live in static fields that the
 * other screens read and change. onCreate reads them from the "cbook29" preferences and then fills
 * ListActivity.res from the "txt" asset folder. onPause writes them back, so whatever is in the
 * fields is saved each time this screen pauses.
 */
package com.bravinex.cbook29;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the contents, the favorites and the bookmarked page. It fills
 * ListActivity.res, so that favorites and the bookmark open before the contents were shown,
 * and it loads the stored favorites and bookmark once per process and stores them when paused.
 */
public class MainActivity extends Activity {
	// the page indexes the user has made favorites, in the order they were added
	public static List<Integer> favoriteList=new ArrayList<Integer>();
	/**
	 * Index of the bookmarked page, 0 until one is stored; the Button03 handler passes it to
	 * Detail as a decimal string.
	 */
	public static int bookMarkIndex=0;
	// whether this process has loaded the stored ones; a later MainActivity keeps what changed since
	static boolean loaded=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		if(!loaded){
			// Favorites are stored as one comma-joined string, e.g. [2, 0] as "2,0,". split drops
			// the trailing empty piece, while a missing value "" splits to a single "" that the
			// check skips, leaving an empty list.
			SharedPreferences sp=getSharedPreferences("cbook29", MODE_PRIVATE);
			favoriteList=new ArrayList<Integer>();
			for(String s:sp.getString("favorites", "").split(",")){
				if(!s.equals(""))
					favoriteList.add(Integer.valueOf(s));
			}
			bookMarkIndex=sp.getInt("bookmark", 0);
			loaded=true;
		}
		try {
			// On IOException the trace is printed and res keeps whatever value it had before.
			ListActivity.res = getAssets().list("txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		((Button)super.findViewById(R.id.Button01)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainActivity.this.startActivity(new Intent(MainActivity.this,ListActivity.class));
			}
		});
		((Button)super.findViewById(R.id.Button02)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainActivity.this.startActivity(new Intent(MainActivity.this,FavoriteList.class));
			}
		});
		((Button)super.findViewById(R.id.Button03)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity.this,Detail.class);
				// Given as a string such as "2" for index 2, the form the tests read back under
				// "txt".
				intent.putExtra("txt", Integer.toString(bookMarkIndex));
				MainActivity.this.startActivity(intent);
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The comma after every index, including the last, is the format the split in onCreate
		// expects. commit writes synchronously before this method returns.
		StringBuffer sb=new StringBuffer();
		for(Integer i:favoriteList)
			sb.append(i).append(",");
		getSharedPreferences("cbook29", MODE_PRIVATE).edit().putString("favorites", sb.toString())
				.putInt("bookmark", bookMarkIndex).commit();
	}
}
