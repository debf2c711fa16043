/*
 * Plays the game end to end through Host: taps in layout coordinates, tilts, and real-time frames
 * that let fades and reels finish. Each test then checks the public statics of MyApp, and several
 * restart the activity to prove that progress was saved. The reels use a fixed seed, so each run
 * gives the same casts.
 */
package com.SelteRa.iFishingSlots;

import static com.SelteRa.iFishingSlots.Common.States.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the player can do, each played through Run as a user would. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * JUnit builds a new instance for each test, so every test begins with a fresh launch.
	 */
	Host host = new Host().launch();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void firstStartCalibratesAndLaterStartsShowTheMainMenu() {
		// No save exists at launch, so the game opens on calibration; once a save exists, a
		// restart opens the main menu.
		assertEquals(kState_CalibrateMenu, MyApp._state);
		host.toLevelSelect().restart();
		assertEquals(kState_MainMenu, MyApp._state);
	}

	@Test
	public void calibrateStoresTheTiltAndGoesToLevelSelect() {
		// 0.7 s covers the opening fade-in of about 0.5 s; the tilt is fed in before the tap that
		// stores it.
		host.waitFor(0.7).tilt(1.5f, -2f, 9.5f).tap(10, 10).settle();
		assertEquals(kState_LevelSelectMenu, MyApp._state);
		// A delta of 0 means the reading must be stored exactly and survive a restart through the
		// save.
		assertArrayEquals(new float[] {1.5f, -2f, 9.5f}, MyApp.Calibration, 0);
		host.restart();
		assertArrayEquals(new float[] {1.5f, -2f, 9.5f}, MyApp.Calibration, 0);
	}

	@Test
	public void playLeadsToLevelSelectWithMusic() {
		host.toLevelSelect().tap(440, 20).settle();
		assertEquals(kState_MainMenu, MyApp._state);
		// The screen changes only after the fade-out ends, so the state is still MainMenu until
		// settle.
		host.tap(60, 280);
		assertEquals(kState_MainMenu, MyApp._state);
		host.settle();
		assertEquals(kState_LevelSelectMenu, MyApp._state);
		assertTrue(MyApp.mediaPlayer.isPlaying());
	}

	@Test
	public void dailyRewardPaysOnceAndIsSaved() {
		host.toLevelSelect().tap(440, 20).settle();
		Date before = new Date();
		host.tap(390, 280);
		// The first reward adds 300 to the starting 1000, and the button changes to
		// CollectReward2, which pays nothing on later taps.
		assertEquals(1300, MyApp.Cash, 0);
		assertEquals(Arrays.asList("PlayGame", "BuyCoins", "CollectReward2", "Leaderboards"), Host.buttons());
		host.tap(390, 280).settle().tap(390, 280);
		assertEquals(1300, MyApp.Cash, 0);
		host.restart();
		assertEquals(1300, MyApp.Cash, 0);
		// The start time is rounded down to a whole second, so a date kept at second precision
		// still passes.
		assertFalse(MyApp.LastDate.before(new Date(before.getTime() / 1000 * 1000)));
		assertEquals("CollectReward2", Host.buttons().get(2));
	}

	@Test
	public void buyPopupOpensOnEveryScreenAndUnpaidPacksAddNothing() {
		host.toLevelSelect();
		// Screen 0 is the level select, 1 the main menu and 2 a machine; the buy button at 327,14
		// opens popup 2 on each of them.
		for (int screen = 0; screen < 3; screen++) {
			if (screen == 1) host.tap(440, 20).settle();
			if (screen == 2) host.tap(60, 280).settle().toMachine();
			host.tap(327, 14);
			assertEquals(2, MyApp.CurrentPopup);
			// These taps hit pack 0 at 110,110 and pack 5 at 370,200; the store is unpaid, so cash
			// stays 1000.
			host.tap(110, 110).tap(370, 200);
			assertEquals(2, MyApp.CurrentPopup);
			assertEquals(1000, MyApp.Cash, 0);
			// Closing the popup must not start a fade.
			host.tap(240, 265);
			assertEquals(0, MyApp.CurrentPopup);
			assertFalse(MyApp.Fading);
		}
		assertEquals(kState_InGame, MyApp._state);
		assertTrue(Host.buttons().contains("Cast"));
	}

	@Test
	public void aPaidPackAddsItsCoins() throws Exception {
		// Sets CoinStore's private static paid flag so purchases succeed; finally resets it so
		// later tests aren't affected.
		java.lang.reflect.Field paid = store.CoinStore.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(null, true);
		try {
			// 240,110 is pack 1, the 45000-coin pack.
			host.toLevelSelect().tap(327, 14).tap(240, 110);
		} finally {
			paid.set(null, false);
		}
		assertEquals(1000 + 45000, MyApp.Cash, 0);
		host.restart();
		assertEquals(46000, MyApp.Cash, 0);
	}

	@Test
	public void lobbyReportsTheScoreAndTheMenuShowsTheLeaderboard() {
		host.toLevelSelect().toMachine().scores();
		// Casts, waits out the spin, then leaves the machine; leaving reports TotalExperience to
		// the MostExperience board.
		host.tap(400, 300).waitFor(3.5).tap(430, 15);
		assertEquals(kState_LevelSelectMenu, MyApp._state);
		assertEquals(Arrays.asList("MostExperience=" + (long) MyApp.TotalExperience), host.scores());
		host.settle().tap(440, 20).settle();

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			// The leaderboard button prints the board, so stdout is captured and restored in
			// finally.
			host.tap(140, 280);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("MostExperience: 1"));
	}

	@Test
	public void levelSelectPagesWrapAndLockedPlacesStayClosed() {
		// Page 0 wraps left to page 2, and page 2 wraps right to page 0; three more right taps go
		// round back to 0.
		host.toLevelSelect().tap(40, 160);
		assertEquals(2, MyApp.CurrentMachinePage);
		host.tap(440, 160);
		assertEquals(0, MyApp.CurrentMachinePage);
		host.tap(440, 160).tap(440, 160).tap(440, 160);
		assertEquals(0, MyApp.CurrentMachinePage);

		// Machine 5 needs level 6, so a level-1 player gets popup 1 and stays on the level select.
		host.tap(360, 220).settle();
		assertEquals(1, MyApp.CurrentPopup);
		assertEquals(5, MyApp.CurrentMachine);
		assertEquals(kState_LevelSelectMenu, MyApp._state);
		host.tap(240, 260);
		assertFalse(MyApp.Fading);
		host.settle();
		assertEquals(0, MyApp.CurrentPopup);
		assertEquals(kState_LevelSelectMenu, MyApp._state);
		host.tap(440, 20).settle();
		assertEquals(kState_MainMenu, MyApp._state);
	}

	@Test
	public void machineButtonsSetLinesAndBetsAndCastPlaysARound() {
		host.toLevelSelect().toMachine();
		assertEquals(kState_InGame, MyApp._state);
		// Lines cycle through 1..9 and wrap back to 1.
		for (int i = 2; i <= 10; i++) {
			host.tap(110, 305);
			assertEquals(i > 9 ? 1 : i, MyApp.NumLines);
		}
		// Bets cycle through 0..7 and wrap back to 0.
		for (int i = 1; i <= 8; i++) {
			host.tap(180, 305);
			assertEquals(i % 8, MyApp.CurrentBet);
		}
		// Two lines at bet 1 make a stake of 10, which is also the experience gained. The
		// machine's pool gets 97.5% of the stake minus the win.
		host.tap(110, 305).tap(180, 305);
		float cash = MyApp.Cash, pool = MyApp.CashInMachine[0];
		host.tap(400, 300);
		assertTrue(MyApp.Spinning);
		assertEquals(cash - 10, MyApp.Cash, 0.001);
		assertEquals(10, MyApp.Experience, 0.001);
		host.waitFor(3.5);
		assertFalse(MyApp.Spinning);
		float table = 0;
		for (int l = 0; l < 2; l++) table += MyApp.HighestWinAmt[l];
		assertEquals(table * 0.05f * 100, MyApp.Win, 0.01);
		assertEquals(cash - 10 + MyApp.Win, MyApp.Cash, 0.01);
		assertEquals(pool + 10 * 0.975f - MyApp.Win, MyApp.CashInMachine[0], 0.01);

		host.tap(40, 305);
		assertEquals(4, MyApp.CurrentPopup);
		host.tap(240, 260);
		assertEquals(0, MyApp.CurrentPopup);
	}

	@Test
	public void maxBetTakesTheHighestAffordableBetAndShortCashOpensTheShop() {
		host.toLevelSelect().toMachine();
		// Eight taps set nine lines. Max bet picks bet 5 and leaves 100 of the 1000, so the stake
		// is 900.
		for (int i = 0; i < 8; i++) host.tap(110, 305);
		host.tap(270, 305);
		assertEquals(5, MyApp.CurrentBet);
		assertEquals(100, MyApp.Cash, 0.001);
		host.waitFor(3.5);
		// With 5 cash the stake can't be paid, so the shop opens and no spin starts.
		MyApp.Cash = 5;
		host.tap(400, 300);
		assertEquals(2, MyApp.CurrentPopup);
		assertFalse(MyApp.Spinning);
		host.tap(240, 265).tap(270, 305);
		assertEquals(2, MyApp.CurrentPopup);
	}

	@Test
	public void restartKeepsTheGame() {
		// Collects the reward, plays one cast and returns to the main menu, so every saved field
		// has moved off its default.
		host.toLevelSelect().tap(440, 20).settle().tap(390, 280).tap(60, 280).settle().toMachine().tap(400, 300).waitFor(3.5);
		host.tap(430, 15).settle().tap(440, 20).settle();
		float cash = MyApp.Cash, exp = MyApp.Experience, total = MyApp.TotalExperience, pool = MyApp.CashInMachine[0];
		Date date = MyApp.LastDate;
		host.restart();
		assertEquals(kState_MainMenu, MyApp._state);
		assertEquals(cash, MyApp.Cash, 0);
		assertEquals(1, MyApp.Level);
		assertEquals(exp, MyApp.Experience, 0);
		assertEquals(total, MyApp.TotalExperience, 0);
		assertEquals(pool, MyApp.CashInMachine[0], 0);
		// Equal to the millisecond, as SaveGame stores the full time value.
		assertEquals(date, MyApp.LastDate);
	}
}
