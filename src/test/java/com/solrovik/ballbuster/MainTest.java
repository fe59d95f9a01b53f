/*
 * Starts main with native graphics and checks the laid-out board, the tile images and clicks, the
 * crash-reporting log lines and the four menu items. The tiles helper counts the ImageViews that
 * are direct children of the activity's root, which is where main adds the tiles.
 */
package com.solrovik.ballbuster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** J1 start, J7 tiles, J9 crash reporting and main's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
	private static ArrayList<ImageView> tiles(main m) {
		ArrayList<ImageView> tiles = new ArrayList<ImageView>();
		ViewGroup root = m._activity.getObject();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof ImageView)
				tiles.add((ImageView) root.getChildAt(i));
		}
		return tiles;
	}

	@Test
	public void startShowsTheBoardLaidOutByItsDesignerScript() {
		main m = App.start().get();
		assertEquals(m._activity.getWidth(), m._pnlgame.getWidth());
		// A delta of 1 allows for integer rounding when the status panel is centred.
		assertEquals(m._pnlgame.getWidth() / 2, m._pnlstatus.getLeft() + m._pnlstatus.getWidth() / 2, 1);
		assertEquals(m._pnlstatus.getWidth() - 5 - m._lbllevel.getWidth(), m._lbllevel.getLeft());
		assertEquals("Level 1", m._lbllevel.getText());
		assertEquals("Bonus 0", m._lblbonus.getText());
		assertEquals(80, tiles(m).size());
		// The shield panel is found by its tag and must start hidden.
		assertEquals(View.GONE, m.getWindow().getDecorView().findViewWithTag("pnlshield").getVisibility());
		assertEquals(starter.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void eachTileShowsItsThemeImageAndAClickBustsIt() {
		main m = App.start().get();
		ArrayList<ImageView> tiles = tiles(m);
		// Native graphics mode lets the test read real pixel values from the loaded bitmaps.
		for (ImageView tile : tiles) {
			// the middle of orange.png
			assertEquals(0xFFFF8C00, ((BitmapDrawable) tile.getDrawable()).getBitmap().getPixel(24, 24));
		}
		tiles.get(5).performClick();
		// A click detaches the view from its parent, so the count of root ImageViews drops from 80
		// to 79.
		assertNull(tiles.get(5).getParent());
		assertEquals(79, tiles(m).size());
	}

	@Test
	public void crashReportingWritesToAndroidsLog() throws Exception {
		App.start();
		// These calls are checked only through Android's log under the tag Crashlytics, where a
		// key shows up as name = value.
		main._crashlytics._logmessage("level started");
		main._crashlytics._setkey("mode", "Easy");
		assertTrue(App.logged("Crashlytics", "level started"));
		assertTrue(App.logged("Crashlytics", "mode = Easy"));
	}

	@Test
	public void menuOpensTheScreensAndSignsInAndOut() throws Exception {
		main m = App.start().get();
		// Items are clicked by position, in the order main adds them: 0 high scores, 1 help, 2
		// sign in, 3 sign out.
		shadowOf(m).clickMenuItem(0);
		assertEquals(highscores.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		shadowOf(m).clickMenuItem(1);
		assertEquals(help.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		shadowOf(m).clickMenuItem(2);
		App.idle();
		// Sign-in completes on the looper, so idle must run before the flag is checked.
		assertTrue(main._options._getlogin());
		// an error turns the Login option off
		main._connection._googleplayconnection.onConnectionSuspended(2);
		assertFalse(main._options._getlogin());
		shadowOf(m).clickMenuItem(2);
		App.idle();
		assertTrue(main._options._getlogin());
		shadowOf(m).clickMenuItem(3);
		App.idle();
		assertFalse(main._options._getlogin());
	}
}
