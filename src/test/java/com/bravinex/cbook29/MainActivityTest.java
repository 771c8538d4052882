/*
 * Robolectric tests for MainActivity. One checks that each button starts the expected screen and
 * that the bookmark travels as the "txt" string extra. The other checks that favorites and
 * bookmark are written on pause and read back only while loaded is false. Because the state is
 * static, the tests set the fields directly and clear loaded to act as a new process.
 */
package com.bravinex.cbook29;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void buttonsOpenContentsFavoritesAndBookmark() {
		MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity.bookMarkIndex=2;
		// Expects exactly three files under the txt assets.
		assertEquals(3, ListActivity.res.length);

		main.findViewById(R.id.Button01).performClick();
		assertEquals(ListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.Button02).performClick();
		assertEquals(FavoriteList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.Button03).performClick();
		Intent detail=shadowOf(main).getNextStartedActivity();
		assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("txt"));
	}

	@Test
	public void favoritesAndBookmarkOutliveTheProcess() {
		ActivityController<MainActivity> first=Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity.favoriteList=new ArrayList<Integer>(Arrays.asList(2, 0));
		MainActivity.bookMarkIndex=1;
		// Pausing stores "2,0," and bookmark 1 in preferences.
		first.pause();

		MainActivity.favoriteList=new ArrayList<Integer>();
		MainActivity.bookMarkIndex=0;
		// With loaded false, the next onCreate reloads what was stored, as in a fresh process.
		MainActivity.loaded=false;
		MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Arrays.asList(2, 0), MainActivity.favoriteList);
		main.findViewById(R.id.Button03).performClick();
		assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("txt"));

		// a later MainActivity keeps what the user changed since
		MainActivity.bookMarkIndex=2;
		// loaded is now true, so this onCreate keeps 2 instead of restoring the stored 1.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(2, MainActivity.bookMarkIndex);
	}
}
