package com.bravinex.cbook29;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void buttonsOpenContentsFavoritesAndBookmark() {
		MainActivity.bookMarkIndex=2;
		MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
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
}
