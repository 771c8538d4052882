/*
 * Robolectric tests that walk through the screens as a user would: the contents list, reading,
 * page turning, bookmarking, favorites and back navigation. Each test starts from a new
 * MainActivity with no favorites and bookmark 0, and loaded is set so stored preferences are never
 * read. Helpers follow the intent a screen just started by building that activity with it, open
 * any page through the bookmark button, read list rows and build an options menu. Assertions then
 * check visible text, menu items, toasts and the static fields of MainActivity.
 */
package com.bravinex.cbook29;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity main;

	@Before
	public void startMain() {
		MainActivity.favoriteList=new ArrayList<Integer>();
		MainActivity.bookMarkIndex=0;
		MainActivity.loaded=true;
		// Cleared so that MainActivity's onCreate fills it again and no test relies on a list left
		// by another.
		ListActivity.res=null;
		main=Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the screen that from started last, as the app would, after checking which screen it is. */
	private <T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next started
		// screen.
		Intent intent=shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Built with that same intent so the new screen can read its extras, such as "txt".
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private Detail page(int txt) {
		// Reuses Button03 to open page txt; bookMarkIndex stays set to txt afterwards.
		MainActivity.bookMarkIndex=txt;
		main.findViewById(R.id.Button03).performClick();
		return next(main, Detail.class);
	}

	private String text(Activity a, int id) {
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	/** The titles that the rows of a list show. */
	private List<String> rows(Activity a) {
		ListView lv=(ListView)a.findViewById(R.id.ListView01);
		List<String> rows=new ArrayList<String>();
		// getView is called with no view to reuse, so every row is created, including rows that
		// would be off screen.
		for (int i=0; i<lv.getAdapter().getCount(); i++)
			rows.add(((TextView)lv.getAdapter().getView(i, null, lv)).getText().toString());
		return rows;
	}

	private RoboMenu menu(Detail d) {
		RoboMenu menu=new RoboMenu(d);
		// Only onPrepareOptionsMenu fills it, so the menu shows just the items offered for the
		// current page.
		d.onPrepareOptionsMenu(menu);
		return menu;
	}

	private String startedClass(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void contentsListsEveryTitleAndOpensThePage() {
		main.findViewById(R.id.Button01).performClick();
		Activity list=next(main, ListActivity.class);
		assertEquals(Arrays.asList("第一回 出门", "第二回 渡河", "第三回 到家"), rows(list));
		((ListView)list.findViewById(R.id.ListView01)).performItemClick(null, 1, 1);
		assertEquals("第二回 渡河", text(next(list, Detail.class), R.id.TextView02));
	}

	@Test
	public void readingShowsTitleAndBodyWithoutMarker() {
		Detail d=page(0);
		assertEquals("第一回 出门", text(d, R.id.TextView02));
		assertEquals("第一回 出门", d.getTitle().toString());
		assertEquals("清早起来，他收拾好行李，走出了家门。\n\n路上行人很少，只有风吹着树叶。\n\n", text(d, R.id.TextView01));
	}

	@Test
	public void pageTurningStopsAtFirstAndLastPage() {
		Detail d=page(0);
		// On page 0 no previous item is offered, and the previous arrow only shows a toast.
		assertNull(menu(d).findItem(Detail.PREVIOUS));
		d.findViewById(R.id.imageView1).performClick();
		assertEquals("没有上一页", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.imageView4).performClick();
		assertEquals("第二回 渡河", text(d, R.id.TextView02));
		assertEquals("上一页", menu(d).findItem(Detail.PREVIOUS).getTitle());
		assertEquals("下一页", menu(d).findItem(Detail.NEXT).getTitle());
		shadowOf(d).clickMenuItem(Detail.NEXT);
		assertEquals("第三回 到家", text(d, R.id.TextView02));
		// On page 2, the last of three, the next item is gone and the next arrow only shows a
		// toast.
		assertNull(menu(d).findItem(Detail.NEXT));
		d.findViewById(R.id.imageView4).performClick();
		assertEquals("没有下一页", ShadowToast.getTextOfLatestToast());
		shadowOf(d).clickMenuItem(Detail.PREVIOUS);
		assertEquals("第二回 渡河", text(d, R.id.TextView02));
	}

	@Test
	public void bookmarkIsSetOncePerOpeningAndOpensFromMain() {
		Detail d=page(1);
		// Reset first, so the check below proves the menu item set the bookmark to the page shown,
		// 1.
		MainActivity.bookMarkIndex=0;
		shadowOf(d).clickMenuItem(Detail.BOOKMARK);
		assertEquals(1, MainActivity.bookMarkIndex);
		assertEquals("标记书签成功", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.imageView4).performClick();
		d.findViewById(R.id.imageView2).performClick();
		// Still 1 after moving to page 2 and pressing imageView2, because this opening already set
		// the bookmark once.
		assertEquals(1, MainActivity.bookMarkIndex);
		main.findViewById(R.id.Button03).performClick();
		assertEquals("第二回 渡河", text(next(main, Detail.class), R.id.TextView02));
	}

	@Test
	public void favoritesAreAddedRemovedAndListedInOrder() {
		Detail d=page(2);
		assertEquals("添至收藏", menu(d).findItem(Detail.FAVORITE).getTitle());
		d.findViewById(R.id.imageView3).performClick();
		assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("移除收藏", menu(d).findItem(Detail.FAVORITE).getTitle());
		shadowOf(d).clickMenuItem(Detail.FAVORITE);
		assertEquals("移除收藏成功", ShadowToast.getTextOfLatestToast());
		// Removing the only favorite empties the list.
		assertTrue(MainActivity.favoriteList.isEmpty());
		d.findViewById(R.id.imageView3).performClick();
		// Adds page 2 again, then page 0 from a newly opened Detail, giving [2, 0] in the order
		// added.
		page(0).findViewById(R.id.imageView3).performClick();

		main.findViewById(R.id.Button02).performClick();
		Activity favorites=next(main, FavoriteList.class);
		// Rows follow the order favorites were added, not page order.
		assertEquals(Arrays.asList("第三回 到家", "第一回 出门"), rows(favorites));
		((ListView)favorites.findViewById(R.id.ListView01)).performItemClick(null, 1, 1);
		assertEquals("第一回 出门", text(next(favorites, Detail.class), R.id.TextView02));
	}

	@Test
	public void backAndAMissingPageOpenMain() {
		main.findViewById(R.id.Button01).performClick();
		Activity list=next(main, ListActivity.class);
		// Back returns false and starts MainActivity.
		assertFalse(list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(MainActivity.class.getName(), startedClass(list));
		main.findViewById(R.id.Button02).performClick();
		Activity favorites=next(main, FavoriteList.class);
		favorites.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), startedClass(favorites));
		// Index 3 is past the three pages, and Detail then starts MainActivity.
		assertEquals(MainActivity.class.getName(), startedClass(page(3)));
	}
}
