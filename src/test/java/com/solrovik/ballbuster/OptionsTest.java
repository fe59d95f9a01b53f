/*
 * Checks how clsoptions sets its defaults, saves its values and converts a legacy file, as main
 * uses it. App is used to start main, end the process and plant files. Clearing processBA makes
 * the next start a first start, so the options file is read again.
 */
package com.solrovik.ballbuster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J2 options, as main reads and writes them. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Test
	public void defaultsOnAFreshInstallAndTheMissingFileIsReported() throws Exception {
		App.start();
		clsoptions o = main._options;
		assertTrue(o._getsound());
		assertFalse(o._getlogin());
		assertEquals(0, o._getmode());
		assertEquals("", o._getplayername());
		assertTrue(o._getshowscores());
		// On a fresh install read_options returns true. Once a saved file exists it returns false,
		// as the next test shows.
		assertTrue(o._read_options());
	}

	@Test
	public void aChangeWrittenAtPauseIsReadBackOnTheNextStart() throws Exception {
		ActivityController<main> c = App.start();
		main._options._setmode(1);
		main._options._set_previouslevel(1, 7);
		main._options._setplayername("Ann");
		main._options._setlogin(true);
		// Pause writes the options. Destroying the activity and starting a new process shows they
		// come back from the file rather than from memory.
		c.pause().stop().destroy();
		App.newProcess();
		main m = App.start().get();
		assertEquals(1, main._options._getmode());
		assertEquals("Ann", main._options._getplayername());
		assertEquals("Level 7", m._lbllevel.getText());
		// The saved login flag makes the first start reconnect.
		assertTrue(main._connection._issignedin());
		assertFalse(main._options._read_options());
	}

	@Test
	public void previousLevelIsKeptPerModeAndAnUnknownModeGivesOne() throws Exception {
		App.start();
		clsoptions o = main._options;
		o._set_previouslevel(0, 3);
		o._set_previouslevel(2, 9);
		o._set_previouslevel(7, 5);
		assertEquals(3, o._get_previouslevel(0));
		assertEquals(1, o._get_previouslevel(1));
		assertEquals(9, o._get_previouslevel(2));
		// Setting mode 7 is not kept, so it reads back 1, like mode 1, which was never set.
		assertEquals(1, o._get_previouslevel(7));
	}

	@Test
	public void legacyOptionsAreConvertedAndDeleted() throws Exception {
		// One value per line, with games, high score and low score sharing one comma-separated
		// line.
		App.write("Options.dat", "false\nfalse\n5,100,3\ntrue\n2\n1\n1\nAnn\nfalse\n");
		App.start();
		assertFalse(App.file("Options.dat").exists());
		assertTrue(App.file("Options2.dat").exists());
		clsoptions o = main._options;
		assertFalse(o._getsound());
		assertEquals(5, o._getgames());
		assertEquals(100, o._gethighscore());
		assertEquals(3, o._getlowscore());
		assertTrue(o._getrated());
		assertEquals("2", o._getversion());
		assertEquals(1, o._getmode());
		assertEquals("Ann", o._getplayername());
		assertFalse(o._getselectsnd());
		assertTrue(o._getwinsnd());
	}

	@Test
	public void aShortGamesLineKeepsTheLegacyFileAndLogs() throws Exception {
		// With only two numbers on the games line, conversion fails: no new file is written and
		// the old one stays.
		App.write("Options.dat", "false\nfalse\n5,100\n");
		App.start();
		assertTrue(App.file("Options.dat").exists());
		assertFalse(App.file("Options2.dat").exists());
		assertTrue(App.logged("B4A", "out of bounds"));
	}
}
