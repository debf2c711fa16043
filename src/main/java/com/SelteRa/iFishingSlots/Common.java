/*
 * Holds constants shared across the game: three result codes, and enums naming game states,
 * buttons, textures and sounds. Code elsewhere turns Textures and Sounds values into indices with
 * ordinal(), as in MyApp._textures[Common.Textures.kTexture_CalibrateBack.ordinal()] and
 * playSound(Common.Sounds.kSound_MenuClick.ordinal()). Each constant's position in its enum is
 * therefore its index.
 */
package com.SelteRa.iFishingSlots;

public class Common {
	
	/**
	 * The result codes are boxed Integer objects, not int primitives, giving success, failure and
	 * not-found the values 1, -1 and 0.
	 */
	public static final Integer SUCCESS    = 1;
	public static final Integer FAILURE    = -1;
	public static final Integer NOTFOUND    = 0;
	
	/**
	 * Menu and game states; CalibrateMenu stores kState_CalibrateMenu in MyApp._state on entry.
	 */
	public enum States {
	    kState_StandBy,
	    kState_CalibrateMenu,
	    kState_LevelSelectMenu,
	    kState_MainMenu,
	    kState_OptionsMenu,
	    kState_SplashMenu,
	    kState_InGame,
	    kState_SocialMenu
	    }
	
	/**
	 * Button identifiers in a fixed order. kNumButtons comes last, so its ordinal equals the count
	 * of real buttons, 29.
	 */
	public enum Buttons {
	    kButton_PlayGame,
	    kButton_BuyCoins,
	    kButton_ClosePopup,
	    kButton_LeftArrow,
	    kButton_RightArrow,
	    kButton_Back,
	    kButton_Location1,
	    kButton_Location2,
	    kButton_Location3,
	    kButton_Location4,
	    kButton_Location5,
	    kButton_Location6,
	    kButton_Lobby,
	    kButton_Help,
	    kButton_MaxBet,
	    kButton_Bet,
	    kButton_Cast,
	    kButton_Lines,
	    kButton_Buy99,
	    kButton_Buy49,
	    kButton_Buy19,
	    kButton_Buy9,
	    kButton_Buy4,
	    kButton_Buy1,
	    kButton_SocialMenu,
	    kButton_Leaderboards,
	    kButton_CollectReward,
	    kButton_CollectReward2,
	    kButton_BragButton,
	    kNumButtons
	}
	
	/**
	 * Texture slots, indexed by ordinal into MyApp._textures. Inserting, removing or reordering an
	 * entry shifts every later index, so any code or data that relies on a slot's numeric position
	 * must change with it. kNumTextures has ordinal 136, the count of entries before it.
	 */
	public enum Textures {
	    kTexture_Level,
	    kTexture_Ball,
		kTexture_Hole,
	    kTexture_Goal,
	    kTexture_MainMenu,
	    kTexture_TapStart,
		kTexture_MenuBack,
		kTexture_LevelButton,
		kTexture_LevelButtonCheck,
	    kTexture_ResumeButton,
		kTexture_QuitButton,
		kTexture_CalibrateBack,
		kTexture_CalibrateButton,
		kTexture_Credits,
		kTexture_Title,
		kTexture_PlayGame,
		kTexture_Leaderboards,
		kTexture_Options,
		kTexture_TitleLogo,
	    kTexture_OptionsBack,
	    kTexture_Slider,
	    kTexture_GameBack,
	    /**
	     * kFont_Regular sits among the textures, so the font image shares the same index space as
	     * ordinary textures.
	     */
	    kFont_Regular,
	    kTexture_Easy,
	    kTexture_Normal,
	    kTexture_Hard,
	    kTexture_Yes,
	    kTexture_No,
	    kTexture_ProgressLost,
	    kTexture_BackButton,
	    kTexture_BackButtonHi,
	    kTexture_PrevButton,
	    kTexture_PrevButtonHi,
	    kTexture_NextButton,
	    kTexture_NextButtonHi,
	    kTexture_Tile1,
	    kTexture_Tile2,
	    kTexture_Tile3,
	    kTexture_Tile4,
	    kTexture_Tile5,
	    kTexture_Tile6,
	    kTexture_Tile7,
	    kTexture_Tile8,
	    kTexture_Tile9,
	    kTexture_Tile10,
	    kTexture_Tile11,
	    kTexture_Tile12,
	    kTexture_Tile13,
	    kTexture_Tile1b,
	    kTexture_Tile2b,
	    kTexture_Tile3b,
	    kTexture_Tile4b,
	    kTexture_Tile5b,
	    kTexture_Tile6b,
	    kTexture_Tile7b,
	    kTexture_Tile8b,
	    kTexture_Tile9b,
	    kTexture_Tile10b,
	    kTexture_Tile11b,
	    kTexture_Tile12b,
	    kTexture_Tile13b,
	    kTexture_Fish1,
	    kTexture_Fish2,
	    kTexture_Fish3,
	    kTexture_Fish4,
	    kTexture_Fish5,
	    kTexture_Fish6,
	    kTexture_Fish7,
	    kTexture_Fish8,
	    kTexture_Fish9,
	    kTexture_Fish10,
	    kTexture_Fish11,
	    kTexture_Fish12,
	    kTexture_Fish13,
	    kTexture_CastButton,
	    kTexture_CastButtonHi,
	    kTexture_MaxBetButton,
	    kTexture_MaxBetButtonHi,
	    kTexture_BetButton,
	    kTexture_BetButtonHi,
	    kTexture_LinesButton,
	    kTexture_LinesButtonHi,
	    kTexture_Highlight,
	    kTexture_Line,
	    kTexture_LineMarker,
	    kTexture_LineMarker2,
	    kTexture_ExpBar,
	    kTexture_ExpBarSide,
	    kTexture_Star,
	    kTexture_Level1Back,
	    kTexture_Level2Back,
	    kTexture_Level3Back,
	    kTexture_LeftArrow,
	    kTexture_RightArrow,
	    kTexture_Location1,
	    kTexture_Location2,
	    kTexture_Location3,
	    kTexture_Location4,
	    kTexture_Location5,
	    kTexture_Location6,
	    kTexture_Location7,
	    kTexture_Location8,
	    kTexture_Location9,
	    kTexture_Location10,
	    kTexture_Location11,
	    kTexture_Location12,
	    kTexture_Location13,
	    kTexture_Location14,
	    kTexture_Location15,
	    kTexture_Location16,
	    kTexture_Location17,
	    kTexture_Location18,
	    kTexture_Fade,
	    kTexture_LobbyButton,
	    kTexture_HelpButton,
	    kTexture_Lock,
	    kTexture_OKButton,
	    kTexture_BragButton,
	    kTexture_Popup,
	    kTexture_HelpPopup,
	    kTexture_IAPButton,
	    kTexture_BuyButton,
	    kTexture_BuyPopup,
	    kTexture_PleaseWait,
	    kTexture_SocialAd,
	    kTexture_SocialInvite,
	    kTexture_SocialFollow,
	    kTexture_SocialCatalog,
	    kTexture_SocialVisitWeb,
	    kTexture_SocialViewYouTube,
	    kTexture_SocialReturn,
	    kTexture_BlackCrappie,
	    kTexture_LargemouthBass,
	    kTexture_Musky,
	    kTexture_CollectReward,
	    kTexture_CollectReward2,   
	    /**
	     * Keep kNumTextures last; a texture added after it would fall outside the counted range.
	     */
	    kNumTextures
	}
	
	/**
	 * Sound identifiers passed by ordinal to MyApp.SoundEngine.playSound; kSound_MenuClick is
	 * ordinal 6. kNumSounds is last, with ordinal 18, the count of real sounds.
	 */
	public enum Sounds {
		kSound_Menu,
		kSound_GoalSound,
		kSound_LoseBall,
		kSound_BallRoll,
		kSound_BallRoll2,
		kSound_BallRoll3,
		kSound_MenuClick,
		kSound_ReleaseFish,
		kSound_FishJump,
		kSound_Reeling,
		kSound_Cast,
		kSound_Clunk1,
		kSound_Clunk2,
		kSound_Clunk3,
		kSound_Caught1,
		kSound_Caught2,
		kSound_Caught3,
		kSound_NextLevel,
		kNumSounds
	}
}
