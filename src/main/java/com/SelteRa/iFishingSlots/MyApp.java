/*
 * Holds every piece of game state in static fields and renders the screen named by _state each
 * frame. onSurfaceCreated runs Start only while the state is StandBy: Start loads the textures the
 * screens share, then reads the save and enters the main menu, or the calibration screen on a
 * first start. Each frame clears the buffer and calls the current screen's render. Touch maps
 * device pixels into the 480x320 layout and calls the current screen's input on release. Touch is
 * a static synchronized method, so it holds the same MyApp.class lock as the two GL callbacks, and
 * input never runs during a frame.
 */
package com.SelteRa.iFishingSlots;

import java.util.Date;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import store.CoinStore;

/**
 * The hub the screens share: game state, textures, sound, fading and the renderer that draws the
 * screen of _state each frame in a 480x320 layout with the origin at the top left.
 */
public class MyApp implements GLSurfaceView.Renderer {

	/**
	 * Set again in onSurfaceCreated and in every onDrawFrame before any screen code runs, so
	 * Texture2D and DeleteTexture always work on the current context.
	 */
	public static GL10 Mygl;
	public static Context context;
	/**
	 * Start runs only while the state is StandBy, and Run.onCreate sets StandBy for every new
	 * activity.
	 */
	public static Common.States _state = Common.States.kState_StandBy;
	/**
	 * Indexed by Common.Textures ordinal; a slot stays null until LoadTexture fills it.
	 */
	public static Texture2D[] _textures = new Texture2D[Common.Textures.kNumTextures.ordinal()];

	public static ButtonSystem Buttons = new ButtonSystem();
	public static GLFont GameFont = new GLFont();
	public static SoundEngine SoundEngine;
	public static SaveGame MySaveGame = new SaveGame();
	public static CalibrateMenu MyCalibrateMenu = new CalibrateMenu();
	public static MainMenu MyMainMenu = new MainMenu();
	public static LevelSelectMenu MyLevelSelectMenu = new LevelSelectMenu();
	public static InGame MyInGame = new InGame();

	public static Random RANDOM = new Random();
	public static MediaPlayer mediaPlayer;
	public static float MusicVolume = 0.8f;
	/**
	 * Hold the real surface size from onSurfaceChanged; Touch divides by them to reach layout
	 * coordinates.
	 */
	public static int ScreenWidth = 480;
	public static int ScreenHeight = 320;
	public static long _lastTime;
	/**
	 * Latest raw accelerometer reading, written by Run on each sensor event.
	 */
	public static float[] _accelerometer = new float[3];
	public static float[] Calibration = new float[3];

	// Saved progress
	public static float Cash;
	public static int Level;
	public static float Experience;
	public static float TotalExperience;
	public static Date LastDate;
	/**
	 * One pool per machine, the same count as LevelRequired; SaveGame writes all of them.
	 */
	public static float[] CashInMachine = new float[18];

	/** Player level each machine needs, by machine index. */
	public static int[] LevelRequired = {1, 2, 3, 4, 5, 6, 8, 10, 12, 14, 16, 18, 21, 24, 27, 30, 33, 36};

	public static int CurrentMachine;
	public static int CurrentMachinePage;
	public static int CurrentPopup;
	/**
	 * -1 means no press is pending; CheckBuyButtons sets it back to -1 once it has handled a pack.
	 */
	public static int PressedMenu = -1;
	public static boolean RecreateButtons;
	public static boolean Paused;
	public static float TimeCount;

	// Reels, bets and wins of the machine being played
	public static Wheel[] Columns = {new Wheel(), new Wheel(), new Wheel(), new Wheel(), new Wheel()};
	public static int NumLines = 1;
	public static int CurrentBet;
	public static boolean Spinning;
	public static float SpinTime;
	public static float Win;
	public static int CurrentWinningLine;
	public static float WinningLineTime;
	public static float LineTime;
	public static float PulseTime;
	public static int[] HighestRunStart = new int[9];
	public static int[] HighestRunLength = new int[9];
	public static int[] HighestRunTile = new int[9];
	public static int[] HighestWinAmt = new int[9];
	public static int WinningFishType;
	public static float WinningFishWeight;

	// Fading: FadeOut darkens to black and sets FadeFinished at the end, then the screen clears
	// again by itself unless the screen's render has entered another screen.
	public static boolean Fading;
	public static boolean FadeFinished;
	static boolean FadingOut;
	static float FadeAlpha;
	/**
	 * Alpha changes by 2 per unit of dt, so at dt = 0.016 it moves 0.032 per frame and a fade in
	 * one direction takes about 31 frames.
	 */
	static final float FADE_SPEED = 2.0f;

	/** Coin packs on kButton_Buy99..kButton_Buy1, in that order. */
	static final String[] PackPrices = {"$99.99", "$49.99", "$19.99", "$9.99", "$4.99", "$0.99"};
	/**
	 * Entry i matches PackPrices[i] and button kButton_Buy99 + i.
	 */
	static final int[] PackCoins = {100000, 45000, 16000, 7000, 3000, 600};

	/**
	 * Frees any texture already in the slot before uploading, so reloading a slot doesn't leave
	 * the old GL name allocated; needs context and Mygl to be set.
	 */
	public static void LoadTexture(int slot, int resId) {
		DeleteTexture(slot);
		_textures[slot] = new Texture2D(BitmapFactory.decodeResource(context.getResources(), resId));
	}

	/** Frees the slot's GL texture; the slot keeps its size so it can still be hit-tested. */
	public static void DeleteTexture(int slot) {
		// A name of 0 marks a slot that is already freed, so a second call does nothing.
		if (_textures[slot] != null && _textures[slot]._name != 0) {
			Mygl.glDeleteTextures(1, new int[] {_textures[slot]._name}, 0);
			_textures[slot]._name = 0;
		}
	}

	/**
	 * The popup and fade state are reset before any screen is entered, and all buttons are removed
	 * so the entered screen starts with none.
	 */
	static void Start() {
		SoundEngine = new SoundEngine(context);
		Buttons.RemoveAllButtons();
		CurrentPopup = 0;
		Fading = false;
		FadeFinished = false;
		FadeAlpha = 0;

		GameFont.Texture = Common.Textures.kFont_Regular.ordinal();
		LoadTexture(Common.Textures.kFont_Regular.ordinal(), R.drawable.font);
		LoadTexture(Common.Textures.kTexture_Popup.ordinal(), R.drawable.popup);
		LoadTexture(Common.Textures.kTexture_HelpPopup.ordinal(), R.drawable.helppopup);
		LoadTexture(Common.Textures.kTexture_OKButton.ordinal(), R.drawable.okbutton);
		LoadTexture(Common.Textures.kTexture_IAPButton.ordinal(), R.drawable.iapbutton);
		LoadTexture(Common.Textures.kTexture_BuyButton.ordinal(), R.drawable.buybutton);
		LoadTexture(Common.Textures.kTexture_BuyPopup.ordinal(), R.drawable.buypopup);
		LoadTexture(Common.Textures.kTexture_PleaseWait.ordinal(), R.drawable.pleasewait);
		LoadTexture(Common.Textures.kTexture_Fade.ordinal(), R.drawable.fade);
		LoadTexture(Common.Textures.kTexture_ExpBar.ordinal(), R.drawable.expbar);
		LoadTexture(Common.Textures.kTexture_ExpBarSide.ordinal(), R.drawable.expbarside);
		LoadTexture(Common.Textures.kTexture_Star.ordinal(), R.drawable.star);

		// readGame fills in defaults and returns false when it can't read a save; only that
		// first-start case loads the calibration background.
		if (MySaveGame.readGame()) {
			MyMainMenu.OnEnterMainMenu();
		} else {
			LoadTexture(Common.Textures.kTexture_CalibrateBack.ordinal(), R.drawable.calibrateback);
			MyCalibrateMenu.OnEnterCalibrateMenu();
		}
	}

	/**
	 * Starts fully black and clears, from alpha 1 down to 0.
	 */
	public static void FadeIn() {
		Fading = true;
		FadingOut = false;
		FadeAlpha = 1.0f;
	}

	public static void FadeOut() {
		Fading = true;
		FadingOut = true;
		FadeAlpha = 0.0f;
	}

	/**
	 * Advances the fade by dt and draws the black overlay on top of whatever the screen has drawn.
	 */
	public static void UpdateFade(float dt) {
		if (Fading) {
			if (FadingOut) {
				FadeAlpha += FADE_SPEED * dt;
				// At full black, FadeFinished is set and the fade turns into a fade-in starting at
				// alpha 1; only Start clears FadeFinished in this class.
				if (FadeAlpha >= 1.0f) {
					FadeFinished = true;
					FadeIn();
				}
			} else {
				FadeAlpha -= FADE_SPEED * dt;
				if (FadeAlpha <= 0.0f) {
					FadeAlpha = 0.0f;
					Fading = false;
				}
			}
		}
		// The overlay is drawn whenever any alpha remains. It is centred on 240,160 and scaled by
		// 30 so that a small texture covers the screen.
		if (FadeAlpha > 0) {
			Mygl.glEnable(GL10.GL_BLEND);
			Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			_textures[Common.Textures.kTexture_Fade.ordinal()].drawAtPointColor(240, 160, 255, 255, 255, (int) (FadeAlpha * 255), 30.0f);
		}
	}

	/** Writes s centred on x with its top at layout y. */
	static void DrawCentered(int x, int y, String s, float scale, float spacing) {
		// The width is estimated as length * spacing * scale: "Buy Coins" at scale 1 and spacing
		// 12 is 108 wide, so the text starts at 240 - 54 = 186.
		GameFont.DrawString(x - (int) (s.length() * spacing * scale / 2), 320 - y, s, scale, spacing);
	}

	/** The player's level and a bar filled by Experience against the next level-up. */
	public static void RenderExperience() {
		// The next level-up needs Level*Level*500 + 1000 experience: at level 1 that is 1500, so
		// 750 experience gives a fill of 0.5 and a bar 60 pixels long; the fill is clamped to
		// 0..1.
		float fill = Experience / (Level * Level * 500 + 1000);
		if (fill > 1) fill = 1;
		if (fill < 0) fill = 0;
		_textures[Common.Textures.kTexture_Star.ordinal()].drawAtPointColor(14, 14, 255, 255, 255, 255, 0.75f);
		GameFont.DrawString(30, 320 - 8, String.format("%d", Level), 0.75f, 9);
		// The full 120-pixel side is drawn first and the filled part over it.
		_textures[Common.Textures.kTexture_ExpBarSide.ordinal()].drawInRect(60, 8, 120, 12);
		_textures[Common.Textures.kTexture_ExpBar.ordinal()].drawInRect(60, 8, (int) (120 * fill), 12);
	}

	public static void RenderCash() {
		GameFont.DrawString(190, 320 - 8, String.format("%.0f", Cash), 0.75f, 9);
	}

	/** The locked-place message, with the level the chosen place needs. */
	public static void RenderPopup1() {
		_textures[Common.Textures.kTexture_Popup.ordinal()].drawAtPoint(240, 160);
		DrawCentered(240, 110, "This place opens at", 1.0f, 12);
		// CurrentMachine must lie in 0..17 to index LevelRequired.
		DrawCentered(240, 140, String.format("Level %d", LevelRequired[CurrentMachine]), 1.0f, 12);
	}

	/**
	 * Three packs per row, in columns at 110, 240 and 370; PackY gives rows at 110 and 200, so
	 * pack 4 sits at 240,200.
	 */
	static int PackX(int pack) {
		return 110 + (pack % 3) * 130;
	}

	static int PackY(int pack) {
		return 110 + (pack / 3) * 90;
	}

	/**
	 * Every other button is removed, so the screen must build its own buttons again after the
	 * popup closes.
	 */
	public static void MakeBuyPopupButtons() {
		Buttons.RemoveAllButtons();
		for (int i = 0; i < PackCoins.length; i++) {
			Buttons.CreateButton(Common.Textures.kTexture_BuyButton.ordinal(), Common.Textures.kTexture_BuyButton.ordinal(),
					PackX(i), PackY(i), Common.Buttons.kButton_Buy99.ordinal() + i);
		}
		Buttons.CreateButton(Common.Textures.kTexture_OKButton.ordinal(), Common.Textures.kTexture_OKButton.ordinal(),
				240, 265, Common.Buttons.kButton_ClosePopup.ordinal());
	}

	public static void RenderBuyPopup() {
		_textures[Common.Textures.kTexture_BuyPopup.ordinal()].drawAtPoint(240, 160);
		DrawCentered(240, 30, "Buy Coins", 1.0f, 12);
		for (int i = 0; i < PackCoins.length; i++) {
			DrawCentered(PackX(i), PackY(i) - 40, String.format("%d coins", PackCoins[i]), 0.75f, 10);
			DrawCentered(PackX(i), PackY(i) + 18, PackPrices[i], 0.75f, 10);
		}
	}

	/**
	 * Sells the pack pressed in the buy popup. Only a paid purchase adds coins. The press is used
	 * up, so the screen doesn't act on it as well.
	 */
	public static void CheckBuyButtons() {
		// Button ids run on from kButton_Buy99. Any other press falls outside 0..5 and is left in
		// PressedMenu for the screen to handle.
		int pack = PressedMenu - Common.Buttons.kButton_Buy99.ordinal();
		if (pack < 0 || pack >= PackCoins.length) return;

		SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
		// The pack's coin count names the product, for example "600 coins". Cash is saved at once,
		// but only when purchase returns true.
		if (CoinStore.purchase(PackCoins[pack] + " coins")) {
			Cash += PackCoins[pack];
			MySaveGame.writeGame();
		}
		// Cleared whether or not the purchase went through.
		PressedMenu = -1;
	}

	/** A touch in screen pixels: down and move highlight a button, up presses it. */
	public static synchronized void Touch(int action, float x, float y) {
		// On a 960x640 surface, a touch at 480,320 becomes 240,160.
		int px = (int) (x * 480 / ScreenWidth);
		int py = (int) (y * 320 / ScreenHeight);

		// Down and move only highlight; a button acts when the finger is lifted, through the
		// current screen's input handler.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			Buttons.CheckHighlight(px, py);
		} else if (action == MotionEvent.ACTION_UP) {
			switch (_state) {
				case kState_CalibrateMenu: MyCalibrateMenu.InputCalibrateMenu(px, py); break;
				case kState_MainMenu: MyMainMenu.InputMainMenu(px, py); break;
				case kState_LevelSelectMenu: MyLevelSelectMenu.InputLevelSelectMenu(px, py); break;
				case kState_InGame: MyInGame.InputInGame(px, py); break;
				default: break;
			}
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Same lock as Touch, so a touch on the UI thread waits for the surface setup to finish.
		synchronized (MyApp.class) {
			Mygl = gl;
			if (_state == Common.States.kState_StandBy) Start();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		ScreenWidth = width;
		ScreenHeight = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Maps 0..480 across and 320 at the bottom to 0 at the top, so y grows downwards on any
		// surface size and the viewport stretches the layout.
		gl.glOrthof(0, 480, 320, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (MyApp.class) {
			Mygl = gl;
			// Only colour is cleared; each screen's render redraws the whole picture.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			switch (_state) {
				case kState_CalibrateMenu: MyCalibrateMenu.RenderCalibrateMenu(); break;
				case kState_MainMenu: MyMainMenu.RenderMainMenu(); break;
				case kState_LevelSelectMenu: MyLevelSelectMenu.RenderLevelSelectMenu(); break;
				case kState_InGame: MyInGame.RenderInGame(); break;
				default: break;
			}
		}
	}
}
