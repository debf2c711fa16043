/*
 * Checks the game rules by launching the game under Robolectric through Host, setting MyApp's
 * static fields directly and reading them back after a spin, a tap or a wait. Each test gets its
 * own launched host and stops it afterwards. stopOn skips the spinning reels and scores a chosen
 * middle row at once.
 */
package com.SelteRa.iFishingSlots;

import static com.SelteRa.iFishingSlots.Common.States.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game rests on: paylines, spins, buttons and fades. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * JUnit builds a new instance for each test, so this launches the game once per test method.
	 */
	Host host = new Host().launch();

	@After
	public void stop() {
		host.stop();
	}

	/** Puts the given tiles on the middle row, line 0, and scores the stopped reels. */
	static void stopOn(int... middle) {
		for (int c = 0; c < 5; c++) {
			// Filling the column first gives every other row tile 5, so only the given middle row
			// changes between calls.
			Arrays.fill(MyApp.Columns[c].Tiles, 5);
			MyApp.Columns[c].Tiles[1] = middle[c];
			MyApp.Columns[c].Offset = 0;
		}
		// Cleared so that the popup checks below see only what this CheckForWin sets.
		MyApp.CurrentPopup = 0;
		MyApp.MyInGame.CheckForWin();
	}

	@Test
	public void paylinesPayTheBestRunWithWildsStandingInForTheFish() {
		host.toLevelSelect().toMachine();

		stopOn(3, 11, 3, 5, 3);
		assertEquals(25, MyApp.HighestWinAmt[0]);
		assertEquals(3, MyApp.HighestRunLength[0]);
		// The win works out to 25 × 0.01 × 100 = 25, added to the 1000 cash already held.
		assertEquals(25 * 0.01f * 100, MyApp.Win, 0.001);
		assertEquals(1000 + MyApp.Win, MyApp.Cash, 0.001);

		// A line made only of tiles 11 and 12 pays nothing.
		stopOn(11, 12, 11, 12, 11);
		assertEquals(0, MyApp.Win, 0);

		stopOn(2, 2, 5, 5, 5);
		assertEquals(5, MyApp.HighestRunTile[0]);
		assertEquals(2, MyApp.HighestRunStart[0]);
		assertEquals(20, MyApp.HighestWinAmt[0]);
		assertEquals(0, MyApp.CurrentPopup);

		// Tile 12 fills column 2, so the run of 9 covers columns 1 to 4: start 1, length 4.
		stopOn(4, 9, 12, 9, 9);
		assertEquals(1, MyApp.HighestRunStart[0]);
		assertEquals(4, MyApp.HighestRunLength[0]);
		assertEquals(3, MyApp.CurrentPopup);
		assertEquals(9, MyApp.WinningFishType);
		// Catfish weigh between 0.5 and 24: half to all of the way down from 24, plus under 1.
		assertTrue(MyApp.WinningFishWeight > 0.5f && MyApp.WinningFishWeight < 13.25f);
		assertTrue(Host.buttons().containsAll(Arrays.asList("ClosePopup", "BragButton")));
		assertTrue(Host.sounds().containsAll(Arrays.asList("releasefish")));
	}

	@Test
	public void spinsFeedThePoolAndExperienceAndLevelUp() {
		host.toLevelSelect().toMachine();
		float pool = MyApp.CashInMachine[0];
		MyApp.Experience = 1499.5f;
		host.tap(400, 300);
		assertEquals(pool + 0.975f, MyApp.CashInMachine[0], 0.001);
		assertEquals(2, MyApp.Level);
		// These asserts fit one spin adding 1 experience and the level taking 1500: 1499.5 + 1 −
		// 1500 = 0.5.
		assertEquals(0.5f, MyApp.Experience, 0.001);
		assertEquals(5, MyApp.CurrentPopup);
		assertTrue(Host.sounds().contains("nextlevel"));
	}

	@Test
	public void aPoolThatCantPayAnyOutcomeIsSetToTheLastOneTried() {
		host.toLevelSelect().toMachine();
		for (int c = 0; c < 5; c++) Arrays.fill(MyApp.Columns[c].Tiles, 0);
		MyApp.CashInMachine[0] = 0;
		host.tap(400, 300);
		// The empty pool is raised to 1500 and then paid out in full once the spin settles after
		// 3.5 seconds.
		assertEquals(1500, MyApp.CashInMachine[0], 0);
		host.waitFor(3.5);
		assertEquals(1500, MyApp.Win, 0);
		assertEquals(0, MyApp.CashInMachine[0], 0);
		host.restart();
		assertEquals(0, MyApp.CashInMachine[0], 0);
	}

	@Test
	public void buttonsAreHitInsideHalfTheirTextureAndUnhighlightedOutside() {
		host.toLevelSelect().tap(440, 20).settle();
		int play = Common.Buttons.kButton_PlayGame.ordinal();
		host.touch(MotionEvent.ACTION_DOWN, 94, 299);
		assertEquals(play, MyApp.Buttons.SelectedButton);
		host.touch(MotionEvent.ACTION_MOVE, 95, 280);
		// Moving 19 pixels up from the press already drops the selection.
		assertEquals(-1, MyApp.Buttons.SelectedButton);
		host.touch(MotionEvent.ACTION_MOVE, 60, 300);
		assertEquals(-1, MyApp.Buttons.SelectedButton);
		host.touch(MotionEvent.ACTION_UP, 60, 300);
		host.settle();
		assertEquals(kState_MainMenu, MyApp._state);
	}

	@Test
	public void aFadeNoScreenActsOnLeavesTheScreenUsable() {
		host.toLevelSelect().tap(440, 20).settle().tap(390, 280).tap(390, 280);
		// Two taps start a fade that no screen acts on; settling must end it with alpha back at 0.
		assertTrue(MyApp.Fading);
		host.settle();
		assertFalse(MyApp.Fading);
		assertEquals(0, MyApp.FadeAlpha, 0);
		host.tap(60, 280).settle();
		assertEquals(kState_LevelSelectMenu, MyApp._state);
	}
}
