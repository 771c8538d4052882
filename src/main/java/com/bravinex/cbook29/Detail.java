/*
 * Shows one text asset. The asset is picked by an index in ListActivity.res, passed in as the
 * "txt" extra, and the screen lets the user page through the texts, set a bookmark and toggle a
 * favourite. The index txt is the only page state: previousPage and nextPage change it and call
 * setConstent to reload, bookMark copies it into MainActivity.bookMarkIndex, and addFavorite
 * toggles it in MainActivity.favoriteList. ListActivity.res must already be filled before this
 * screen opens.
 */
package com.bravinex.cbook29;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class Detail extends Activity{
	public static final int PREVIOUS=1;
	public static final int BOOKMARK=2;
	public static final int NEXT=3;
	public static final int FAVORITE=4;
	/**
	 * Index into ListActivity.res of the text on screen; paging, favourites and the bookmark all
	 * key on this value.
	 */
	private int txt=0;	
	private ImageView leftiv,bookmarkiv,favoriteiv,rightiv;
	/**
	 * Never reset, so after a bookmark is set, paging to another text and bookmarking again leaves
	 * MainActivity.bookMarkIndex at the earlier index.
	 */
	private boolean mset=false;
	private ScrollView sView;
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The menu is rebuilt on every prepare so its items match the current txt; for example,
		// with five files and txt=0 it shows next, bookmark and favourite but no previous.
		menu.clear();
		if(txt>0)
			menu.add(0,PREVIOUS,0,"上一页");
		if(txt<ListActivity.res.length-1)
			menu.add(0,NEXT,0,"下一页");
		menu.add(0,BOOKMARK,0,"标记书签");
		// The label depends on whether txt is already a favourite, matching addFavorite's toggle.
		if(MainActivity.favoriteList.contains(new Integer(txt)))
			menu.add(0,FAVORITE,0,"移除收藏");
		else
			menu.add(0,FAVORITE,0,"添至收藏");
		return true;
	}
	public void previousPage(){
		// At the first text, txt stays 0 and nothing reloads.
		if(txt<=0){
			Toast.makeText(Detail.this, "没有上一页", Toast.LENGTH_SHORT).show();
			return;
		}
		else{
			txt=txt-1;
		}
		setConstent();
		
	}
	public void bookMark(){
		// the bookmark can only be set once while this screen is open
		if(!mset){
			MainActivity.bookMarkIndex=txt;
		    Toast.makeText(Detail.this, "标记书签成功", Toast.LENGTH_LONG).show();
		    mset=true;
		}
	}
	public void nextPage(){
		// With five files the last valid index is 4, so txt=4 stops here.
		if(txt>=ListActivity.res.length-1){
			Toast.makeText(Detail.this, "没有下一页", Toast.LENGTH_SHORT).show();
			return;
		}
		else{
			txt=txt+1;
		}
		setConstent();
	}
	public void addFavorite(){
		if(!MainActivity.favoriteList.contains(new Integer(txt)))
		{
			MainActivity.favoriteList.add(new Integer(txt));
			Toast.makeText(Detail.this, "添加收藏成功", Toast.LENGTH_LONG).show();
		}
		else
		{
			// The boxed Integer makes removal match the value txt rather than a position.
			MainActivity.favoriteList.remove(new Integer(txt));
			Toast.makeText(Detail.this, "移除收藏成功", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case PREVIOUS:
				previousPage();
				break;
			case BOOKMARK:
				bookMark();
				break;
			case NEXT:
				nextPage();
				break;
			case FAVORITE:
				addFavorite();
				break;
			default:
				break;
			}
			return false;
		}
	/**
	 * Reads asset "txt/"+res[txt] as GBK, writes the title to TextView02 and the window title, and
	 * writes the body to TextView01. If the asset can't be opened, is stays null, the reader
	 * constructor throws, and the outer catch starts MainActivity instead.
	 */
	private void setConstent()
	{  
		try{
		TextView tv=(TextView)super.findViewById(R.id.TextView01);
		TextView title=(TextView)super.findViewById(R.id.TextView02);
		AssetManager am = getAssets();
		InputStream is = null;
			try {
				is = am.open("txt/"+ListActivity.res[txt]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		BufferedReader br=null;
		try {
			br=new BufferedReader(new InputStreamReader(is,"gbk"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		   StringBuffer sb=new StringBuffer();
			String data;
			
			int count=0;
			try {
				// the first non-blank line is the title, the rest is the body
				while ((data = br.readLine()) != null) {
					if (data.trim().equals("")) {
						continue;
					}						
					// The check compares before incrementing, so only the first non-blank line
					// becomes the title; body lines lose runs like "[a b]", so "x[a b]y" becomes
					// "xy".
					if(count++==0){
						title.setText(data.trim());
						Detail.this.setTitle(data.trim());
					}
					else
						// strip bracketed markers such as "[note]"
						sb.append(data.replaceAll("\\[(\\w| )+\\]", "")+"\n\n");				
				}
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			tv.setText(sb.toString());
				// Resets scrolling so a page reached by previous or next starts at the top.
				sView.scrollTo(0, 0);
			}catch(Exception e){
				Intent intent=new Intent(Detail.this,MainActivity.class);
				Detail.this.startActivity(intent);

		}
		
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		leftiv=(ImageView)super.findViewById(R.id.imageView1);
		bookmarkiv=(ImageView)super.findViewById(R.id.imageView2);
		favoriteiv=(ImageView)super.findViewById(R.id.imageView3);
		rightiv=(ImageView)super.findViewById(R.id.imageView4);
		sView=(ScrollView)super.findViewById(R.id.scrollView1);
		leftiv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Detail.this.previousPage();
			}
		});
		rightiv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Detail.this.nextPage();
			}
		});
		favoriteiv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Detail.this.addFavorite();
			}
		});
		bookmarkiv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Detail.this.bookMark();
			}
		});
		Intent intent=getIntent();
		// The extra holds a decimal index as a string, which both list screens write with
		// Integer.toString; a missing or non-numeric value throws here.
		txt=Integer.parseInt(intent.getExtras().getString("txt"));
		
		// Called after the listeners are wired, so the first text loads with the controls already
		// live.
		setConstent();	
		
	}


}
