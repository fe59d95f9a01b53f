/*
 * Tests the high scores screen and the help screen, each built with Robolectric over the app's
 * main. The high-score tests seed one signed-in Medium score of 70 for Ann. They check that the
 * rows show the table, that the clear menu item empties rows, table and file, and that names typed
 * into the rows are saved on pause. The help test checks that its panel sits in the scroll view
 * and that its close button finishes the activity.
 */
package com.solrovik.ballbuster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J4 the high scores screen and J5 the help screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Signs in as Ann, places 70 in mode 1, then creates and idles the screen so that its create
	 * and resume events have run.
	 */
	private static ActivityController<highscores> highScores() throws Exception {
		App.start();
		main._options._setlogin(true);
		main._options._setplayername("Ann");
		main._scores._check_high_score(1, 70);
		ActivityController<highscores> c = Robolectric.buildActivity(highscores.class).setup();
		App.idle();
		return c;
	}

	@Test
	public void theRowsShowTheTable() throws Exception {
		highscores h = highScores().get();
		// Screen rows are numbered from 1 while table keys count from 0, so row 1 shows Name0,
		// Score0 and Mode0.
		assertEquals("Ann", h._txtname1.getText());
		assertEquals("70", h._lblscore1.getText());
		assertEquals("Medium", h._lblmode1.getText());
		// An unused row shows a score of 0.
		assertEquals("0", h._lblscore2.getText());
	}

	@Test
	public void clearEmptiesTheRowsTheTableAndItsFile() throws Exception {
		highscores h = highScores().get();
		// Menu item 0 is the first item the screen added; its click clears the table.
		shadowOf(h).clickMenuItem(0);
		assertEquals("", h._txtname1.getText());
		assertEquals("0", h._lblscore1.getText());
		assertEquals("", h._lblmode1.getText());
		assertEquals("0", main._scores._getvalue("Score0"));
		// The clear is also written to HighScoresNew.dat, not only kept in memory.
		assertTrue(App.read("HighScoresNew.dat").contains("Score0=0"));
	}

	@Test
	public void namesTypedIntoTheRowsAreKeptWhenTheScreenCloses() throws Exception {
		ActivityController<highscores> c = highScores();
		c.get()._txtname2.setText("Zed");
		// Pausing the screen stores the edited names into the table and saves the file.
		c.pause();
		assertEquals("Zed", main._scores._getvalue("Name1"));
		assertTrue(App.read("HighScoresNew.dat").contains("Name1=Zed"));
	}

	@Test
	public void theHelpShowsInTheScrollViewAndCloseFinishesIt() {
		help h = Robolectric.buildActivity(help.class).setup().get();
		App.idle();
		// The help panel is placed inside the scroll view's inner panel, which takes the panel's
		// height so that all of it can scroll.
		assertSame(h._vscroll.getPanel().getObject(), h._pnlhelp.getObject().getParent());
		assertEquals(h._pnlhelp.getHeight(), h._vscroll.getPanel().getHeight());
		assertEquals("Tap a ball to bust it.", ((TextView) h._pnlhelp.getObject().findViewWithTag("label8")).getText().toString());
		// The close button is found by its tag and clicked like a user tap.
		h._pnlhelp.getObject().findViewWithTag("btnclose").performClick();
		assertTrue(h.isFinishing());
	}
}
