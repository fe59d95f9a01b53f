/*
 * Tests the ten-row high score table held in main._scores. Every test starts the app, feeds scores
 * through _check_high_score with a mode number, and reads rows back as name, score and mode joined
 * by commas. The assertions fix the ranking and the return value, which is the rank or 99 when the
 * score does not place. They also cover how the stored name depends on sign-in and the player
 * name, reloading after a new process, and the conversion of the legacy HighScores.dat file.
 */
package com.solrovik.ballbuster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J3 the high score table, as main sets it up. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	/**
	 * Reads row i under the keys Name, Score and Mode suffixed with i, counted from 0, so an
	 * unused row reads ",0,".
	 */
	private static String row(int i) throws Exception {
		clsscores s = main._scores;
		return s._getvalue("Name" + i) + "," + s._getvalue("Score" + i) + "," + s._getvalue("Mode" + i);
	}

	@Test
	public void aScoreTakesItsRankAndPushesLowerEntriesDown() throws Exception {
		App.start();
		// In an empty table the 50 beats the rows' 0 and takes rank 0.
		assertEquals(0, main._scores._check_high_score(0, 50));
		assertEquals(0, main._scores._check_high_score(2, 80));
		// 60 is below 80 but above 50, so it returns rank 1 and the 50 moves down to rank 2.
		assertEquals(1, main._scores._check_high_score(1, 60));
		assertEquals(",80,Hard", row(0));
		assertEquals(",60,Medium", row(1));
		assertEquals(",50,Easy", row(2));
		assertEquals(",0,", row(3));
	}

	@Test
	public void theTenthEntryFallsOffAndAScoreThatDoesNotPlaceGets99() throws Exception {
		App.start();
		// Fills all ten rows with 100 down to 10, leaving 10 at row 9.
		for (int i = 1; i <= 10; i++)
			main._scores._check_high_score(0, i * 10);
		// 5 is below the 10 at row 9, so it does not place.
		assertEquals(99, main._scores._check_high_score(0, 5));
		// 55 falls below the five rows 100 to 60, taking rank 5 and pushing the 10 off the end, so
		// row 9 then holds 20.
		assertEquals(5, main._scores._check_high_score(1, 55));
		assertEquals(",55,Medium", row(5));
		assertEquals(",20,Easy", row(9));
	}

	@Test
	public void equalScoresKeepTheirPlace() throws Exception {
		App.start();
		// A 0 only equals the empty rows' 0, so it does not place.
		assertEquals(99, main._scores._check_high_score(0, 0));
		assertEquals(0, main._scores._check_high_score(0, 50));
		// A tie lands below the entry already there.
		assertEquals(1, main._scores._check_high_score(2, 50));
		assertEquals(",50,Easy", row(0));
		assertEquals(",50,Hard", row(1));
	}

	@Test
	public void theStoredNameFollowsTheSignInStateAndThePlayerName() throws Exception {
		App.start();
		main._options._setplayername("Ann");
		// Not signed in, the name stays empty although a player name is set.
		main._scores._check_high_score(0, 10);
		assertEquals(",10,Easy", row(0));
		main._options._setlogin(true);
		main._scores._check_high_score(0, 20);
		assertEquals("Ann,20,Easy", row(0));
		main._options._setplayername("");
		main._scores._check_high_score(0, 30);
		// Signed in with an empty player name, Player is stored.
		assertEquals("Player,30,Easy", row(0));
	}

	@Test
	public void theTableIsSavedAndReadBackOnTheNextStart() throws Exception {
		App.start();
		main._scores._check_high_score(1, 70);
		// Row 0 still holding 70 after the second start shows that the table was read back from
		// what the first start saved.
		App.newProcess();
		App.start();
		assertEquals(",70,Medium", row(0));
	}

	@Test
	public void legacyHighScoresAreConvertedDeletedAndToasted() throws Exception {
		App.write("HighScores.dat", "Ann,70,Easy\nBob,40,Hard\n");
		App.start();
		assertFalse(App.file("HighScores.dat").exists());
		assertEquals("Ann,70,Easy", row(0));
		assertEquals("Bob,40,Hard", row(1));
		// The new file stores rows as key=value lines, so Bob's row 1 appears as Name1=Bob.
		assertTrue(App.read("HighScoresNew.dat").contains("Name1=Bob"));
		assertEquals("Existing high scores converted to new format.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aShortLegacyLineKeepsTheFile() throws Exception {
		App.write("HighScores.dat", "Ann,70\n");
		App.start();
		assertTrue(App.file("HighScores.dat").exists());
		assertFalse(App.file("HighScoresNew.dat").exists());
		// With only two fields, the conversion fails with an out-of-bounds error, logged under
		// B4A, and leaves the old file in place with no new one written.
		assertTrue(App.logged("B4A", "out of bounds"));
	}
}
