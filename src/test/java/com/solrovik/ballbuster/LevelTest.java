/*
 * Checks the level that main builds on a fresh start: its initial values, the area derived from
 * width and height, the bonus threshold, and the theme name chosen by index.
 */
package com.solrovik.ballbuster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6 the level, as main makes it. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	@Test
	public void initializeSetsTheValuesTheAreaAndTheBonusThreshold() throws Exception {
		clslevel l = App.start().get()._level;
		assertEquals(1, l._getlevelnumber());
		assertEquals(8, l._getwidth());
		assertEquals(10, l._getheight());
		assertEquals(80, l._getarea());
		assertEquals(8, l._getstartcolumns());
		assertEquals(8, l._getinitialcolumns());
		assertEquals(0, l._getdifficulty());
		assertEquals(0, l._getbonus());
		assertEquals(0, l._getlives());
		assertEquals(1000, l._getmaxscore());
		assertFalse(l._getcompleted());
		// For the default level this is (80+1)*5, which is 405.
		assertEquals((80 + 1) * 5, l._getbonusthreshold());
		assertEquals("orange", l._getthemename());
		clslevel small = new clslevel();
		small._initialize(main.mostCurrent.activityBA, 2, 3, 1, 1, 3, 1, 60);
		assertEquals(20, small._getbonusthreshold());
	}

	@Test
	public void theAreaIsRecomputedOnlyWhenBothSidesArePositive() throws Exception {
		clslevel l = App.start().get()._level;
		// A zero or negative side keeps the old area. The area is recomputed only once both sides
		// are positive, as when 4 by 5 gives 20.
		l._setwidth(0);
		assertEquals(80, l._getarea());
		l._setheight(5);
		assertEquals(80, l._getarea());
		l._setwidth(4);
		assertEquals(20, l._getarea());
		l._setheight(-1);
		assertEquals(20, l._getarea());
	}

	@Test
	public void theThemeNameFollowsTheIndexAndAnIndexOutOfRangeThrows() throws Exception {
		clslevel l = App.start().get()._level;
		l._settheme(2);
		assertEquals("glowing", l._getthemename());
		l._settheme(3);
		// Index 3 is past the theme names, so reading the name throws instead of returning a
		// default.
		assertThrows(ArrayIndexOutOfBoundsException.class, l::_getthemename);
	}
}
