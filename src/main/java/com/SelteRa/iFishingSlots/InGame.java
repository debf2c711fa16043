/*
 * Runs the play screen of a five-reel, nine-payline slot machine with three tile themes chosen by
 * MyApp.CurrentMachinePage. OnEnterInGame loads that theme's textures, builds the reel strips and
 * buttons and starts music, and OnLeaveInGame undoes it. Each frame RenderInGame passes any press
 * recorded by InputInGame to CheckButtons and advances the reels with UpdateColumn. Once all five
 * reels stop, it calls CheckForWin to pay the lines and perhaps open a fish popup. Spin charges
 * the bet and fixes the outcome in advance by trying random reel targets, scored by
 * CheckForWinTest against the machine's cash pool, and game state is shared through static fields
 * of MyApp.
 */
package com.SelteRa.iFishingSlots;

import javax.microedition.khronos.opengles.GL10;

import android.media.MediaPlayer;
import android.util.Log;

public class InGame {

	/**
	 * Number of slots on each reel strip and also the number of tile ids (0 to 12). With tiles 75
	 * px apart, a strip is MAX_TILE*75 = 975 px long, the wrap length used by RenderColumn,
	 * UpdateColumn and GetLineTiles. The win checks treat ids 11 and 12 as wilds.
	 */
	static int MAX_TILE = 13;

	/**
	 * Display names for page 0, indexed by WinningFishType (tile id 0 to 10) in RenderFishPopup.
	 * The next two arrays serve pages 1 and 2 the same way, so all three need 11 entries in tile
	 * order.
	 */
	String[] FishName_FW = {"Muskellunge", "Pike", "Walleye", "Largemouth Bass",
	                        "Smallmouth Bass", "Rock Bass", "Black Crappie", "Bluegill",
	                        "Carp", "Catfish", "Perch"};

	String[] FishName_Fly =	{"Steelhead", "Rainbow Trout", "Lake Trout", "Brook Trout",
	                         "Smallmouth Bass", "Rock Bass", "Black Crappie", "Bluegill",
	                         "Brown Trout", "Cutthroat Trout", "Perch"};

	String[] FishName_SW = {"Bluefin Tuna", "Red Snapper", "Mackerel", "Greater Amberjack",
	                        "Goliath Grouper", "Swordfish",	"Pompano", "Flaming Angel",
	                        "Blue Shark",	"Permit", "Blue Marlin"};
	
	/**
	 * Base payout per tile id (rows 0 to 10) and run length, read at column 5-RunLength: column 0
	 * is five in a row, 1 is four, 2 is three and 3 is two. For example, three of tile 2 pay
	 * WinAmounts[2][2] = 30 before the bet multiplier. Wild ids 11 and 12 have no row because they
	 * are never the searched tile. A zero entry is never recorded as a win, since a run must beat
	 * the line's best, which starts at 0.
	 */
	int  [][]WinAmounts = { {1500,  400,  50,   5},  //Muskie/Steel/Bluefin
                      		{800,   250,  40,   2},  //Pike/Rainbow/Snapper
                      		{500,   80,   30,   1},  //Walleye/Lake/Mackerel
                      		{400,   75,   25,   1},  //Large/Brook/Amberjack
                      		{300,   50,   25,   1},  //Small/Small/Grouper
                      		{200,   40,   20,   0},  //Rockbass
                      		{150,   30,   15,   0},  //Crappie
                      		{100,   25,   10,   0},  //Bluegill
                      		{80,    20,   10,   0},  //Carp/Brown/Shark
                      		{75,    15,   5,    0},  //Catfish/Cutthroat/Permit
                      		{50,    15,   5,    0},  //Perch 
	};	
	
	/**
	 * RGB colour of each of the nine paylines, indexed by line number; alpha is passed as 255
	 * separately.
	 */
	int[][] LineColors =  {
      {255,	255,	255},
      {18,	61,	247},
      {110,	134,	237},
      {25,	177,	32},
      {211,	209,	31},
      {228,	131,	27},
      {8,	241,	222},
      {153,	53,	217},
      {255,	0,	0}
	};
	
	/**
	 * Left end of each payline as x,y in the 480x320 layout. The y values are the row centres 77,
	 * 152 and 227 (77 + row*75), or those shifted by 20 px, so the nine lines and their markers do
	 * not overlap.
	 */
	int[][] StartLinePos =	{
    		{30, 152},	
    		{30,  77},	
    		{30, 227},	
    		{30,  97},	
    		{30, 207},	
    		{30,  57},	
	    	{30, 247},	
	    	{30, 132},	
	    	{30, 172}};
		
	int[][] LineOffset2 =	{
	    	{30, 0},	
	    	{30, 0},	
	    	{30, 0},	
	    	{30, 0},	
	    	{30, 0},	
	    	{30, -20},	
	    	{30, 20},	
	    	{30, 20},	
	    	{30, -20}	};
		
	/**
	 * Right-end y of each payline, used for the last segment and the right-hand stub in
	 * RenderLine.
	 */
	int[][] EndLinePos = {
    		{30, 152},	
    		{30,  77},	
    		{30, 227},	
    		{30,  97},	
    		{30, 207},	
    		{30, 172},	
	    	{30, 132},	
	    	{30, 247},	
	    	{30, 57}};
		
	/**
	 * Bet steps chosen by CurrentBet (0 to 7). The bet per line is
	 * BetAmount*(CurrentMachine+1)*100, e.g. step 4 on machine 0 gives 0.50*1*100 = 50, and the
	 * total bet multiplies that by NumLines.
	 */
	float[] BetAmount = {0.01f,0.05f,0.10f,0.20f,0.50f,1.00f,1.50f,2.00f};
	
	int[][] LineOffsets = {
	    	{1, 1, 1, 1, 1},
	    	{0, 0, 0, 0, 0},
	    	{2, 2, 2, 2, 2},
	    	{0, 1, 2, 1, 0},
	    	{2, 1, 0, 1, 2},
	    	{0, 0, 1, 2, 1},
	    	{2, 2, 1, 0, 1},
	    	{1, 0, 1, 2, 2},
	    	{1, 2, 1, 0, 0}};

	/**
	 * Tile id under each reel on the line last passed to GetLineTiles.
	 */
	int[] LineTiles = new int[5];
	/**
	 * Scratch copy of LineTiles in which wilds are overwritten for one candidate tile. It is
	 * refilled for each candidate, so substitutions never leak into LineTiles or into the next
	 * candidate.
	 */
	int[] CheckLineTiles = new int[5];

	/**
	 * Background image per machine, indexed by CurrentMachine in OnEnterInGame, so CurrentMachine
	 * must stay within 0 to 17.
	 */
	int[] GameBacks = {
	        R.drawable.gameback1,
	        R.drawable.gameback2,
	        R.drawable.gameback3,
	        R.drawable.gameback4,
	        R.drawable.gameback5,
	        R.drawable.gameback6,
	        R.drawable.gameback7,
	        R.drawable.gameback8,
	        R.drawable.gameback9,
	        R.drawable.gameback10,
	        R.drawable.gameback11,
	        R.drawable.gameback12,
	        R.drawable.gameback13,
	        R.drawable.gameback14,
	        R.drawable.gameback15,
	        R.drawable.gameback16,
	        R.drawable.gameback17,
	        R.drawable.gameback18,
	};

	// Two weight values per fish, used by MakeRandomFish
	float FishDatabase_FW[] = {
	   70,   5.0f,		//muskie
	   60,   5.0f,		//pike
	   24,   5.0f,		//walleye
	   24,   0.5f,		//largemouth bass
	   12,   2.0f,		//smallmouth bass
	   2,   0.5f,		//rock bass
	   2,   0.5f,		//crappie
	   1.5f, 0.2f,		//bluegill
	   24,   0.5f,		//carp
	   24,   0.5f,		//catfish
	   1,    0.2f		//perch
	};


	/**
	 * Same layout as FishDatabase_FW: the pair for fish type t sits at index 2*t, read by
	 * MakeRandomFish as its first and then its second weight.
	 */
	float FishDatabase_Fly[] = {
	   44,   2.0f,		//steelhead
	   48,   5.0f,		//rainbow
	   15,   1.0f,		//lake trout
	   15,   1.0f,		//brook trout
	   12,   2.0f,		//smallmouth bass
	   2,    0.5f,		//rockbass
	   2,    0.5f,		//crappie
	   1.5f, 0.2f,		//bluegill,
	   42,   1.0f,		//brown trout
	   42,   2.0f,		//cutthroat trout
	   1,    0.2f		//perch,
	};

	/**
	 * Weight pairs for page 2, laid out as in the other two tables.
	 */
	float FishDatabase_SW[] = {
	   1400,   50.0f,		//bluefin tuna
	   25,   1.0f,		//red snapper
	   95,   2.0f,		//macerel
	   100,  10.0f,		//gt amberjack
	   690,  30.0f,		//goliath grouper
	   615,  40.0f,		//swordfish
	   9,    1.0f,		//pompano
	   1,    0.2f,		//flaming angel
	   530,  20.0f,		//blue shark
	   57,	 4.0f,		//permit
	   990,  50.0f,		//blue marlin,
	};


	/**
	 * Only clears the buttons; no new ones are created.
	 */
	public void MakeInGameButtons() {
		MyApp.Buttons.RemoveAllButtons();
	}
	
	/**
	 * Draws popup 3: the background and fish image centred on the 480x320 layout, then two centred
	 * text lines. The fish texture is Fish1 plus WinningFishType, so the Fish textures need
	 * consecutive ordinals and WinningFishType must be 0 to 10, which CheckForWin ensures before
	 * opening this popup.
	 */
	void RenderFishPopup() {
		
		//Faded background
		MyApp._textures[Common.Textures.kTexture_Popup.ordinal()].drawAtPoint(240, 160);
		
		//Draw fish
		MyApp._textures[Common.Textures.kTexture_Fish1.ordinal()+MyApp.WinningFishType].drawAtPoint(240, 100);
	 	
	  	float len;
        String TxtS;
        
        TxtS = String.format("You caught a ");
		// Text is centred by assuming 12 px per character: "You caught a " has 13 characters, so
		// len is 78 and the string starts at x = 162.
		len=TxtS.length()*12/2.0f;
        MyApp.GameFont.DrawString(240-(int)len, 145, TxtS, 1.0f, 12);

		TxtS = null;
		// The name table follows the theme page, so CurrentMachinePage must be 0, 1 or 2 for TxtS
		// to be set. The weight prints with two decimals, e.g. 16.3 on page 0, type 1, becomes
		// "16.30 lb Pike!".
		switch(MyApp.CurrentMachinePage)
		{
			case 0: TxtS = String.format("%4.2f lb %s!", MyApp.WinningFishWeight,FishName_FW[MyApp.WinningFishType]); break;
			case 1: TxtS = String.format("%4.2f lb %s!", MyApp.WinningFishWeight,FishName_Fly[MyApp.WinningFishType]); break;
			case 2: TxtS = String.format("%4.2f lb %s!", MyApp.WinningFishWeight,FishName_SW[MyApp.WinningFishType]); break;
		}
  		
		len=TxtS.length()*12/2.0f;
        MyApp.GameFont.DrawString(240-(int)len, 120, TxtS, 1.0f, 12);
	}

	/**
	 * Draws popup 5, opened by Spin on a level-up. It shows three lines centred with the same 12
	 * px-per-character estimate, e.g. "Level 3!!!" has 10 characters, so it starts at x = 180.
	 */
	void RenderLevelPopup() {
		
		//Faded background
		MyApp._textures[Common.Textures.kTexture_Popup.ordinal()].drawAtPoint(240, 160);	 	
		
		String TxtS;
		float len;

		TxtS = String.format("Congratulations!");
		len = TxtS.length()*12/2.0f;
		MyApp.GameFont.DrawString(240 - (int)len, 235, TxtS, 1.0f, 12);

		// "You have just reached" 
		TxtS = String.format("You have just reached");
		len = TxtS.length()*12/2.0f; 
		MyApp.GameFont.DrawString(240-(int)len, 165, TxtS, 1.0f, 12);

		// "Level [x]!!!" 
		TxtS = String.format("Level %d!!!",  MyApp.Level); 
		len = TxtS.length()*12/2.0f; 
		MyApp.GameFont.DrawString( 240-(int)len, 135, TxtS, 1.0f, 12); 
	}

	void RenderLine(int Line) {
       int x,y;
       int x2,y2;
       
       //Start line, always at the same start position
       x=StartLinePos[Line][0];
       y=StartLinePos[Line][1];
       x2=84;
       y2=y;
       MyApp._textures[Common.Textures.kTexture_Line.ordinal()].drawLineColor(x, y, x2, y2, LineColors[Line][0],LineColors[Line][1],
															LineColors[Line][2],255,4.0f);

      //Render 4 segments
      for (int i=0;i<4;i++) {
          // Segment i joins reel i to reel i+1; only its outer ends are replaced by the fixed
          // start and end heights.
          x=i*78+84;
          y=77+LineOffsets[Line][i]*75;
          if (i==0) {
        	  y=StartLinePos[Line][1];
          } else {
        	  y=y+LineOffset2[Line][1];
          }
          x2=i*78+78+84;
          y2=77+LineOffsets[Line][i+1]*75;
          if (i==3) {
        	  y2=EndLinePos[Line][1];
          } else {
        	  y2=y2+LineOffset2[Line][1];
          }
          
          MyApp._textures[Common.Textures.kTexture_Line.ordinal()].drawLineColor(x, y, x2, y2, LineColors[Line][0],LineColors[Line][1],
				LineColors[Line][2],255,4.0f);
      }

      //End line. always at the same end position
      x=396;
      y=EndLinePos[Line][1];
      x2=445;
      y2=y;
      MyApp._textures[Common.Textures.kTexture_Line.ordinal()].drawLineColor(x, y, x2, y2, LineColors[Line][0],LineColors[Line][1],
    		  LineColors[Line][2],255,4.0f);
		
	}

	/**
	 * Marks the ends of all nine lines, whatever NumLines is. The left marker sits at StartLinePos
	 * and the right one at x 455, two pixels higher, both at scale 0.5 in the line's colour.
	 */
	void RenderStartLines() {
		for (int i=0;i<9;i++) {
			MyApp._textures[Common.Textures.kTexture_LineMarker.ordinal()].drawAtPointColor(StartLinePos[i][0],StartLinePos[i][1],
					LineColors[i][0],LineColors[i][1],LineColors[i][2],255,0.5f);
			MyApp._textures[Common.Textures.kTexture_LineMarker2.ordinal()].drawAtPointColor(455,StartLinePos[i][1]-2,
					LineColors[i][0],LineColors[i][1],LineColors[i][2],255,0.5f);
		}
	}

	void ShowLines() {
		for (int i=0;i<MyApp.NumLines;i++) {
			RenderLine(i);
		}
	}

	/**
	 * Draws line l (RenderText passes CurrentWinningLine) and a pulsing highlight over the tiles
	 * of its best run.
	 */
	void ShowWinningLine(int l) {
		int x,y;
		float s;
		
		// While LineTime is above 0, ShowLines already draws every active line in the same frame.
		// The winning line is therefore drawn here only once LineTime is back at 0.
		if (MyApp.LineTime==0) {
			RenderLine(MyApp.CurrentWinningLine);
		}
		
		// The scale swings between 1.0 and 1.1. PulseTime wraps at 2π, and sin(4t) completes four
		// periods in that span, so the wrap causes no jump. The drawn scale is half of this, 0.5
		// to 0.55.
		s=1.05f+(float)Math.sin(MyApp.PulseTime*4.0f)*0.05f;
		
		//Draw highlight
 		
		x=84+MyApp.HighestRunStart[l]*78;
 		
		// Draws one highlight per tile in the run, stepping right 78 px from the run's first reel.
		// For example, start 1 and length 3 give x 162, 240 and 318. Each y is the row centre of
		// that reel on the line, without the LineOffset2 shift.
		for (int i=0;i<MyApp.HighestRunLength[l];i++) {
			y=77+LineOffsets[MyApp.CurrentWinningLine][MyApp.HighestRunStart[l]+i]*75;
			
			MyApp._textures[Common.Textures.kTexture_Highlight.ordinal()].drawAtPointColor(x, y,255, 255, 255,255,s*0.5f);
			
			x += 78;
		}
	}

	/**
	 * Fills each reel's 13 slots with independent random ids 0 to 12, so repeats and wilds (11,
	 * 12) can appear anywhere, and stops the reel at offset 0. OnEnterInGame calls this, so each
	 * entry to the screen gets new strips.
	 */
	void MakeColumns() {
    	for (int i=0;i<5;i++) {
        	for (int j=0;j<MAX_TILE;j++) {
            	MyApp.Columns[i].Tiles[j]=MyApp.RANDOM.nextInt(MAX_TILE);
        	}
        	MyApp.Columns[i].SpeedUp=false;
        	MyApp.Columns[i].Speed=0;
        	MyApp.Columns[i].Offset=0;
    	}
	}

	/**
	 * Draws all 13 tiles of reel i. Tile j sits at Offset + j*75, is wrapped by one strip length
	 * (975) into the range -600..525, and is drawn at screen y = y2 + 77 and x = i*78 + 84. With
	 * Offset 0, tile 8 lands at 600, wraps to -375 and is drawn above the reel window, where the
	 * scissor from RenderColumns hides it. As Offset grows, the strip moves down.
	 */
	void RenderColumn(int i) {
	 
  	    float y = MyApp.Columns[i].Offset;
  	  
  	    for (int j=0;j<MAX_TILE;j++) {
  	    	
  	 	    float y2 = y + j * 75;

        	if (y2<-600) {
        		y2+=MAX_TILE*75;
        	} else if (y2>525) {
        		y2-=MAX_TILE*75;
        	}
        	float s = 1.0f;

        	int BaseTile;
        	// UpdateColumn caps speed at 800, so the alternate tile set (Tile1b onward) is used
        	// exactly while a reel runs at top speed. Either way the texture is the base plus the
        	// tile id, so each set needs 13 consecutive ordinals.
        	if (MyApp.Columns[i].Speed >= 800) {
        		BaseTile = Common.Textures.kTexture_Tile1b.ordinal();
 	        } else {
        		BaseTile = Common.Textures.kTexture_Tile1.ordinal(); 
 	        }
 	          	    
        	MyApp._textures[BaseTile+MyApp.Columns[i].Tiles[j]].drawAtPointColor(i * 78 + 84, (int)y2 + 77, 255, 255, 255, 255,s*0.5f);
        	     	                            
        }	  
	}

	void RenderColumns() {

	    // Scales from the 480x320 layout to the real surface, because glScissor takes window
	    // pixels with the origin at the bottom left. On a 960x640 surface the box is (0, 114, 960,
	    // 460).
	    float xs=MyApp.ScreenWidth/480.0f;
	    float ys=MyApp.ScreenHeight/320.0f;
		    
	  	//Clip drawing to the reel area
	  	MyApp.Mygl.glScissor(0, (int)(57.0f*ys), (int)(480.0f*xs), (int)(230.0f*ys));
	  	MyApp.Mygl.glEnable(GL10.GL_SCISSOR_TEST);
		
	  	for (int i=0;i<5;i++) {
		  RenderColumn(i);
	  	}
		 
	  	// Turned off again so that text, lines and popups drawn later in the frame are not clipped
	  	// to the reel area.
	  	MyApp.Mygl.glDisable(GL10.GL_SCISSOR_TEST);
	}	

	/**
	 * Replaces all buttons with the main-screen set. Each call passes a normal and a pressed
	 * texture, a position in the 480x320 layout and a Common.Buttons id that CheckButtons compares
	 * with PressedMenu. Lobby, Help and Buy Coins reuse one texture for both states.
	 */
	public void MakeDefaultButtons() {
		int x,y;

        MyApp.Buttons.RemoveAllButtons();

		//Button 1
		x=400;
		y=300;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_CastButton.ordinal(), Common.Textures.kTexture_CastButtonHi.ordinal(), x, y, Common.Buttons.kButton_Cast.ordinal());

		//Button 2
		x=270;
		y=305;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_MaxBetButton.ordinal(), Common.Textures.kTexture_MaxBetButtonHi.ordinal(), x, y, Common.Buttons.kButton_MaxBet.ordinal());

		//Button 3
		x=180;
		y=305;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BetButton.ordinal(), Common.Textures.kTexture_BetButtonHi.ordinal(), x, y, Common.Buttons.kButton_Bet.ordinal());
		
		//Button 4
		x=110;
		y=305;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_LinesButton.ordinal(), Common.Textures.kTexture_LinesButtonHi.ordinal(), x, y, Common.Buttons.kButton_Lines.ordinal());
		
		//Exit button
		x=430;
		y=15;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_LobbyButton.ordinal(), Common.Textures.kTexture_LobbyButton.ordinal(), x, y, Common.Buttons.kButton_Lobby.ordinal());

		//Help button
		x=40;
		y=305;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_HelpButton.ordinal(), Common.Textures.kTexture_HelpButton.ordinal(), x, y, Common.Buttons.kButton_Help.ordinal());

		//Buy Coins button
		x=327;
		y=14;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_IAPButton.ordinal(), Common.Textures.kTexture_IAPButton.ordinal(), x, y, Common.Buttons.kButton_BuyCoins.ordinal());
	}

	/**
	 * Swaps in two buttons with the plain ids 0 and 1 and sets Paused, which stops RenderInGame
	 * from advancing TimeCount.
	 */
	public void MakePauseButtons() {

        MyApp.Buttons.RemoveAllButtons();

        int x,y;
        
        x=480;
        y=202;
        MyApp.Buttons.CreateButton(Common.Textures.kTexture_ResumeButton.ordinal(), Common.Textures.kTexture_ResumeButton.ordinal(), x, y, 0);

        x=480;
        y=292;
        MyApp.Buttons.CreateButton(Common.Textures.kTexture_QuitButton.ordinal(), Common.Textures.kTexture_QuitButton.ordinal(), x, y, 1);

        MyApp.Paused = true;
    }


	/**
	 * Plays the looping track for the current theme page at MusicVolume. Any existing player is
	 * stopped and released first, so MyApp.mediaPlayer holds at most one.
	 */
	public void StartMusic() {

	      if (MyApp.mediaPlayer != null) {
		  	    MyApp.mediaPlayer.stop();
		  	    MyApp.mediaPlayer.release();
	            MyApp.mediaPlayer = null;
	      }

	      // If no player was created (a page other than 0 to 2, or MediaPlayer.create returning
	      // null), the setLooping call throws and the empty catch leaves the screen without music.
	      try { 
	            if(MyApp.mediaPlayer == null) { 

				//Music based on current machine theme
				if (MyApp.CurrentMachinePage==0) {
					MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.freshmusic);
				} else if (MyApp.CurrentMachinePage==1) {
					MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.flymusic);
				} else if (MyApp.CurrentMachinePage==2) {
					MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.saltmusic);
	            }	
					  	                 
	      	      MyApp.mediaPlayer.setLooping(true); 
	      	      MyApp.mediaPlayer.setVolume(MyApp.MusicVolume,MyApp.MusicVolume);
	      	      MyApp.mediaPlayer.start(); 
	            } 
	      } 
	      catch(Exception e) { 
	      } 
	}
			
	/**
	 * Sets up the slot screen: state, textures, reels, buttons, music and per-session values.
	 * Every page loads into the same slots (Tile1..Tile11, Tile1b..Tile11b, Fish1..Fish11), so
	 * drawing code only adds a tile or fish id to the first slot and never checks the page.
	 * OnLeaveInGame deletes each texture loaded here.
	 */
	public void OnEnterInGame() {
		
		MyApp._state = Common.States.kState_InGame;

		MyApp.LoadTexture(Common.Textures.kTexture_GameBack.ordinal(), GameBacks[MyApp.CurrentMachine]);

		// Load the textures for the current machine page
		if (MyApp.CurrentMachinePage==0) {
			MyApp.LoadTexture(Common.Textures.kTexture_Tile1.ordinal(), R.drawable.zmusky); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile2.ordinal(), R.drawable.zpike); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile3.ordinal(), R.drawable.zwalleye); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile4.ordinal(), R.drawable.zlargemouthbass); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile5.ordinal(), R.drawable.zsmallmouthbass); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile6.ordinal(), R.drawable.zrockbass); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile7.ordinal(), R.drawable.zcrappie); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile8.ordinal(), R.drawable.zbluegill);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile9.ordinal(), R.drawable.zcarp); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile10.ordinal(), R.drawable.zcatfish); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile11.ordinal(), R.drawable.zperch); 
	
			MyApp.LoadTexture(Common.Textures.kTexture_Tile1b.ordinal(), R.drawable.zmusky_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile2b.ordinal(), R.drawable.zpike_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile3b.ordinal(), R.drawable.zwalleye_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile4b.ordinal(), R.drawable.zlargemouthbass_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile5b.ordinal(), R.drawable.zsmallmouthbass_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile6b.ordinal(), R.drawable.zrockbass_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile7b.ordinal(), R.drawable.zcrappie_b);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile8b.ordinal(), R.drawable.zbluegill_b);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile9b.ordinal(), R.drawable.zcarp_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile10b.ordinal(), R.drawable.zcatfish_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile11b.ordinal(), R.drawable.zperch_b); 

			MyApp.LoadTexture(Common.Textures.kTexture_Fish1.ordinal(), R.drawable.musky); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish2.ordinal(), R.drawable.pike); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish3.ordinal(), R.drawable.walleye); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish4.ordinal(), R.drawable.largemouthbass);
			MyApp.LoadTexture(Common.Textures.kTexture_Fish5.ordinal(), R.drawable.smallmouthbass);
			MyApp.LoadTexture(Common.Textures.kTexture_Fish6.ordinal(), R.drawable.rockbass); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish7.ordinal(), R.drawable.crappie); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish8.ordinal(), R.drawable.bluegill); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish9.ordinal(), R.drawable.carp); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish10.ordinal(), R.drawable.catfish);
			MyApp.LoadTexture(Common.Textures.kTexture_Fish11.ordinal(), R.drawable.perch); 
		} else if (MyApp.CurrentMachinePage==1) {
			MyApp.LoadTexture(Common.Textures.kTexture_Tile1.ordinal(), R.drawable.zsteelhead); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile2.ordinal(), R.drawable.zrainbow); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile3.ordinal(), R.drawable.zlake); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile4.ordinal(), R.drawable.zbrook); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile5.ordinal(), R.drawable.zsmallmouthbass);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile6.ordinal(), R.drawable.zrockbass); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile7.ordinal(), R.drawable.zcrappie); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile8.ordinal(), R.drawable.zbluegill); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile9.ordinal(), R.drawable.zbrown); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile10.ordinal(), R.drawable.zcutthroat); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile11.ordinal(), R.drawable.zperch); 
	
			MyApp.LoadTexture(Common.Textures.kTexture_Tile1b.ordinal(), R.drawable.zsteelhead_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile2b.ordinal(), R.drawable.zrainbow_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile3b.ordinal(), R.drawable.zlake_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile4b.ordinal(), R.drawable.zbrook_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile5b.ordinal(), R.drawable.zsmallmouthbass_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile6b.ordinal(), R.drawable.zrockbass_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile7b.ordinal(), R.drawable.zcrappie_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile8b.ordinal(), R.drawable.zbluegill_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile9b.ordinal(), R.drawable.zbrown_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile10b.ordinal(), R.drawable.zcutthroat_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile11b.ordinal(), R.drawable.zperch_b); 
	
			MyApp.LoadTexture(Common.Textures.kTexture_Fish1.ordinal(), R.drawable.steelhead); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish2.ordinal(), R.drawable.rainbowtrout); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish3.ordinal(), R.drawable.laketrout); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish4.ordinal(), R.drawable.brooktrout); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish5.ordinal(), R.drawable.smallmouthbass); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish6.ordinal(), R.drawable.rockbass); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish7.ordinal(), R.drawable.crappie); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish8.ordinal(), R.drawable.bluegill); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish9.ordinal(), R.drawable.browntrout); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish10.ordinal(), R.drawable.cutthroattrout); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish11.ordinal(), R.drawable.perch); 
		} else if (MyApp.CurrentMachinePage==2) {
			MyApp.LoadTexture(Common.Textures.kTexture_Tile1.ordinal(), R.drawable.ztuna); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile2.ordinal(), R.drawable.zredsnapper); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile3.ordinal(), R.drawable.zmackerel); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile4.ordinal(), R.drawable.zamberjack); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile5.ordinal(), R.drawable.zgrouper); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile6.ordinal(), R.drawable.zswordfish); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile7.ordinal(), R.drawable.zpompano); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile8.ordinal(), R.drawable.zflamingangel); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile9.ordinal(), R.drawable.zshark);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile10.ordinal(), R.drawable.zpermit); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile11.ordinal(), R.drawable.zbluemarlin); 
	
			MyApp.LoadTexture(Common.Textures.kTexture_Tile1b.ordinal(), R.drawable.ztuna_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile2b.ordinal(), R.drawable.zredsnapper_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile3b.ordinal(), R.drawable.zmackerel_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile4b.ordinal(), R.drawable.zamberjack_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile5b.ordinal(), R.drawable.zgrouper_b); 
			MyApp.LoadTexture(Common.Textures.kTexture_Tile6b.ordinal(), R.drawable.zswordfish_b);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile7b.ordinal(), R.drawable.zpompano_b);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile8b.ordinal(), R.drawable.zflamingangel_b);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile9b.ordinal(), R.drawable.zshark_b);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile10b.ordinal(), R.drawable.zpermit_b);
			MyApp.LoadTexture(Common.Textures.kTexture_Tile11b.ordinal(), R.drawable.zbluemarlin_b);
	
			MyApp.LoadTexture(Common.Textures.kTexture_Fish1.ordinal(), R.drawable.bluefintuna); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish2.ordinal(), R.drawable.redsnapper); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish3.ordinal(), R.drawable.mackerel); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish4.ordinal(), R.drawable.greateramberjack); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish5.ordinal(), R.drawable.grouper); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish6.ordinal(), R.drawable.swordfish); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish7.ordinal(), R.drawable.pompano);
			MyApp.LoadTexture(Common.Textures.kTexture_Fish8.ordinal(), R.drawable.flamingangel); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish9.ordinal(), R.drawable.blueshark); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish10.ordinal(), R.drawable.permit); 
			MyApp.LoadTexture(Common.Textures.kTexture_Fish11.ordinal(), R.drawable.bluemarlin); 
		}

		// Tile12 and Tile13 hold tile ids 11 and 12, the wilds in the win checks, and are shared
		// by all pages.
		MyApp.LoadTexture(Common.Textures.kTexture_Tile12.ordinal(), R.drawable.zwild); 
		MyApp.LoadTexture(Common.Textures.kTexture_Tile13.ordinal(), R.drawable.xwild); 

		MyApp.LoadTexture(Common.Textures.kTexture_Tile12b.ordinal(), R.drawable.zwild_b); 
		MyApp.LoadTexture(Common.Textures.kTexture_Tile13b.ordinal(), R.drawable.xwild_b); 

		MyApp.LoadTexture(Common.Textures.kTexture_CastButton.ordinal(), R.drawable.castbutton); 
		MyApp.LoadTexture(Common.Textures.kTexture_CastButtonHi.ordinal(), R.drawable.castbuttonhi); 
		MyApp.LoadTexture(Common.Textures.kTexture_MaxBetButton.ordinal(), R.drawable.maxbetbutton); 
		MyApp.LoadTexture(Common.Textures.kTexture_MaxBetButtonHi.ordinal(), R.drawable.maxbetbuttonhi); 
		MyApp.LoadTexture(Common.Textures.kTexture_BetButton.ordinal(), R.drawable.betbutton); 
		MyApp.LoadTexture(Common.Textures.kTexture_BetButtonHi.ordinal(), R.drawable.betbuttonhi); 
		MyApp.LoadTexture(Common.Textures.kTexture_LinesButton.ordinal(), R.drawable.linesbutton); 
		MyApp.LoadTexture(Common.Textures.kTexture_LinesButtonHi.ordinal(), R.drawable.linesbuttonhi); 
		
		MyApp.LoadTexture(Common.Textures.kTexture_Highlight.ordinal(), R.drawable.highlight); 
		MyApp.LoadTexture(Common.Textures.kTexture_Line.ordinal(), R.drawable.line); 
		MyApp.LoadTexture(Common.Textures.kTexture_LineMarker.ordinal(), R.drawable.linemarker); 
		MyApp.LoadTexture(Common.Textures.kTexture_LineMarker2.ordinal(), R.drawable.linemarker2); 
		
		MyApp.LoadTexture(Common.Textures.kTexture_LobbyButton.ordinal(), R.drawable.lobbybutton); 
		MyApp.LoadTexture(Common.Textures.kTexture_HelpButton.ordinal(), R.drawable.helpbutton); 
		MyApp.LoadTexture(Common.Textures.kTexture_BragButton.ordinal(), R.drawable.bragbutton); 
		
	    // Reels and buttons are built only after the textures above are loaded, since the default
	    // buttons refer to them.
	    MakeColumns();
	    MakeDefaultButtons();
	    
	    StartMusic();
	    
	    // Each entry starts with one line, the lowest bet step, no win, no popup and no pending
	    // press.
	    MyApp.NumLines=1;
	    MyApp.CurrentBet=0;
	    MyApp.Spinning=false;
	    MyApp.Win=0;
	    MyApp.CurrentPopup=0; 
	     	    
	    MyApp.PressedMenu=-1;

	    MyApp.FadeIn();
	  
		// Reset last so that the first frame's dTime in RenderInGame does not include the time
		// spent loading.
		MyApp._lastTime = System.nanoTime();
	}


	/**
	 * Tears the screen down. It submits TotalExperience, truncated to a long, to the
	 * "MostExperience" board through Run.ReportScore. It then removes the buttons, deletes every
	 * texture OnEnterInGame loaded, and stops and releases the music player. CheckButtons calls it
	 * on a Lobby press before entering the level select.
	 */
	public void OnLeaveInGame() {

	    //Report Score
		Run.ReportScore((long)MyApp.TotalExperience, "MostExperience");

	    MyApp.Buttons.RemoveAllButtons();

	    MyApp.DeleteTexture(Common.Textures.kTexture_GameBack.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile1.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile2.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile3.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile4.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile5.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile6.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile7.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile8.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile9.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile10.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile11.ordinal());

	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile1b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile2b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile3b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile4b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile5b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile6b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile7b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile8b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile9b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile10b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile11b.ordinal());
	    
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish1.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish2.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish3.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish4.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish5.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish6.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish7.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish8.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish9.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish10.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Fish11.ordinal());

	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile12.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile13.ordinal());

	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile12b.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Tile13b.ordinal());

	    MyApp.DeleteTexture(Common.Textures.kTexture_CastButton.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_CastButtonHi.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_MaxBetButton.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_MaxBetButtonHi.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_BetButton.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_BetButtonHi.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_LinesButton.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_LinesButtonHi.ordinal());

	    MyApp.DeleteTexture(Common.Textures.kTexture_Highlight.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_Line.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_LineMarker.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_LineMarker2.ordinal());

	    MyApp.DeleteTexture(Common.Textures.kTexture_LobbyButton.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_HelpButton.ordinal());
	    MyApp.DeleteTexture(Common.Textures.kTexture_BragButton.ordinal());

		  if(MyApp.mediaPlayer != null) {       
	  	    MyApp.mediaPlayer.stop();
	  	    MyApp.mediaPlayer.release(); 
	        MyApp.mediaPlayer = null;
		  }
	}

	void GetNextWinningLine() {
		MyApp.CurrentWinningLine++;
		if (MyApp.CurrentWinningLine>8) {
			MyApp.CurrentWinningLine=0;
		}
		while (MyApp.HighestWinAmt[MyApp.CurrentWinningLine]==0){
			MyApp.CurrentWinningLine++;
			if (MyApp.CurrentWinningLine>8) {
				MyApp.CurrentWinningLine=0;
			}
		}
		MyApp.WinningLineTime=1.0f;
	}


	/**
	 * Advances reel i by ticks seconds. During a spin the reel first gains Accel px/s each frame
	 * (not scaled by ticks) up to 800, then rolls at 800. Once SpinTime has run out and Offset
	 * lies within 75 px past Target, it stops rolling, plays one of three clunks and homes onto
	 * Target at 100 px/s. Reaching Target exactly leaves Speed 0 and Homing false, the stopped
	 * state that RenderInGame counts.
	 */
	void UpdateColumn(int i,float ticks) {
		Wheel w = MyApp.Columns[i];
		if (MyApp.Spinning) {
			if (w.SpeedUp) {
				w.Speed += w.Accel;
				if (w.Speed>800) {
					w.SpeedUp=false;
					w.Speed=800;
				}
			} else {
				// Start Homing is withing 1 tile size and dont center if game still spinning
				if (w.Offset>w.Target && w.Offset<w.Target+75 && w.Homing==false && MyApp.SpinTime<=0) {
					w.Homing=true;
					w.Speed=0;
					int s=MyApp.RANDOM.nextInt(3);
					if (s==0) {
						MyApp.SoundEngine.playSound(Common.Sounds.kSound_Clunk1.ordinal());
					} else if (s==1) {
						MyApp.SoundEngine.playSound(Common.Sounds.kSound_Clunk2.ordinal());
					} else {
						MyApp.SoundEngine.playSound(Common.Sounds.kSound_Clunk3.ordinal());
					}
				}
				
				if (w.Homing) {
					//Move the column toward its target
					if (w.Offset<w.Target) {
						w.Offset += 100.0f  * ticks;
						if (w.Offset>w.Target) {
							w.Offset=w.Target;
						}
					}
					if (w.Offset>w.Target) {
						w.Offset -= 100.0f  * ticks;
						if (w.Offset<w.Target) {
							w.Offset=w.Target;
				        }
					}
				}

				if (w.Offset==w.Target) {
					w.Speed=0; //Column is done rolling
					w.Homing=false;
				}
			}
			
		}		  

		// Applied whether or not a spin is running; with Speed 0 the reel stays put. After passing
		// 975, Offset drops by one strip length, so RenderColumn and GetLineTiles see the same
		// wrapped positions.
		w.Offset += w.Speed * ticks;
		if (w.Offset>MAX_TILE*75) {
			w.Offset -= MAX_TILE*75;
		}
	}

	/**
	 * Fills LineTiles with the tile id on payline l under each reel. Row r of reel c lies at pos =
	 * (r-1)*75, i.e. -75, 0 or 75. Tile j is placed at Offset - 75 + j*75 with the same one-strip
	 * wrap as RenderColumn, which is 75 less than RenderColumn's position, so those three values
	 * are the top, middle and bottom rows on screen.
	 */
	void GetLineTiles(int l) {
		float y,y2, pos;
		int k;
		int c,x,j;
		
		//Getting tiles for this turn's roll
		for (c=0;c<5;c++) {
            x=LineOffsets[l][c]-1;
            pos=x*75;
            y=MyApp.Columns[c].Offset-75;
            for (j=0;j<MAX_TILE;j++) {
               k=MyApp.Columns[c].Tiles[j];
               y2=y+j*75;
               if (y2<-600) {
                     y2+=MAX_TILE*75;
               } else if (y2>525) {
                     y2-=MAX_TILE*75;
               }
               // Exact float equality needs Offset to be a multiple of 75, which holds when Spin
               // sets Offset to Target and after homing clamps it there; with no match,
               // LineTiles[c] keeps its earlier value. Example: with Offset 300 and middle row pos
               // 0, tile 10 sits at 975, wraps to 0 and is picked.
               if (pos==y2) {
                     LineTiles[c]=k;
               }
            }
		}
	}

	/**
	 * Replaces the buttons with OK, which closes the popup, and Brag for popup 3. It then plays
	 * one of three consecutive Caught sounds at random.
	 */
	void MakeFishPopupButtons() {

		MyApp.Buttons.RemoveAllButtons();

		int x,y;
		
		//OK, graphic already has text
		x=360;
		y=260;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_OKButton.ordinal(), Common.Textures.kTexture_OKButton.ordinal(), x, y, Common.Buttons.kButton_ClosePopup.ordinal());
		
		x=120;
		y=260;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_BragButton.ordinal(), Common.Textures.kTexture_BragButton.ordinal(), x, y, Common.Buttons.kButton_BragButton.ordinal());

		//Random caught sound
		MyApp.SoundEngine.playSound(Common.Sounds.kSound_Caught1.ordinal()+MyApp.RANDOM.nextInt(3));
	}

	 /**
	  * Sets WinningFishWeight for WinningFishType (0 to 10) on the current page from its weight
	  * pair: first + (second - first)*FishSize + a fraction in [0,1), with FishSize in [0.5, 1).
	  * Page 0, type 1 reads 60 and 5; FishSize 0.8 gives 60 - 55*0.8 = 16, and a fraction of 0.3
	  * makes 16.3. On a page outside 0 to 2 both weights stay 0 and only the fraction remains.
	  */
	 void MakeRandomFish() {
		 
		float minweight=0.0f,maxweight=0.0f;
		float FishSize;
		float FishSizeFloat;
		 
		int i;
		i=MyApp.WinningFishType*2;
		
 		switch(MyApp.CurrentMachinePage)		
		{
			case 0: minweight=FishDatabase_FW[i]; maxweight=FishDatabase_FW[i+1]; break;
			case 1: minweight=FishDatabase_Fly[i]; maxweight=FishDatabase_Fly[i+1]; break;
			case 2: minweight=FishDatabase_SW[i]; maxweight=FishDatabase_SW[i+1]; break;
		}
		
		//Now get fish weight
		FishSize = (MyApp.RANDOM.nextFloat()*0.5f)+0.5f;
		FishSizeFloat = MyApp.RANDOM.nextFloat();
		MyApp.WinningFishWeight = ((maxweight-minweight)*FishSize)+minweight+FishSizeFloat; //Scaled by 50-100% between the two values, plus a random fraction
	 }

	//Runs once the reels have stopped
	void CheckForWin() {


		int RunLength, HighestLen;
		int RunStart;
		int i;
		int searchtile;
		int l;
		int c2,y,x;
		int val;
		  
		// Reset
		for (l=0;l<9;l++) {
			// All nine lines are cleared, not only the active ones. The starting-line and fish
			// searches below scan all nine and would otherwise see results left by an earlier spin
			// with more lines.
			MyApp.HighestRunStart[l]=0;
			MyApp.HighestRunLength[l]=0;
			MyApp.HighestRunTile[l]=0;
			MyApp.HighestWinAmt[l]=0;
		}
		  
		// For each active line, each of the five reels in turn supplies a candidate tile. Wilds on
		// the line become that candidate, and every run of two or more of it scores
		// WinAmounts[tile][5-run]; the line keeps its single best-paying run, which need not start
		// at the first reel. Example: {3, 11, 3, 7, 3} with candidate 3 becomes {3, 3, 3, 7, 3}, a
		// run of three from reel 0 worth 25; candidate 7 gives {3, 7, 3, 7, 3}, with no run.
		for (l=0;l<MyApp.NumLines;l++) {      //Line loop
			  MyApp.HighestRunStart[l]=0;
			  MyApp.HighestRunLength[l]=0;
			  MyApp.HighestRunTile[l]=0;
			  MyApp.HighestWinAmt[l]=0;
			  
			  GetLineTiles(l); //Get tiles for this turn's roll based off current line
              
			  for (x=0;x<5;x++) {    //Check each column in line
				  //Reset our run data
                  RunLength=0;
                  RunStart=0;

                  // A fresh copy is made for each candidate, since the wild substitution below
                  // overwrites entries.
                  for (i=0;i<5;i++) {  //Copy to temp array
                	  CheckLineTiles[i]=LineTiles[i];
                  }

                  searchtile = CheckLineTiles[x]; //Get Current ID
                  
                  // Wilds are never candidates, so a line of five wilds pays nothing and
                  // searchtile stays within the 11 rows of WinAmounts.
                  if (CheckLineTiles[x]!=11 && CheckLineTiles[x]!=12) { //Wild card/random reel
                        for (c2=0;c2<5;c2++) {
                              if (CheckLineTiles[c2]==11 || CheckLineTiles[c2]==12) {
                                    CheckLineTiles[c2]=searchtile;
                              }
                        }
                                  
                        for (y=0;y<5;y++) {  // Search line
                              if (CheckLineTiles[y]==searchtile) {
                                    if (RunLength==0) { RunStart=y; }
                                    RunLength++; //Inc run length based off current run
                              } else {
                                    // A mismatch closes the current run; only runs of two or more
                                    // are scored.
                                    if (RunLength>1) {
                                          val=WinAmounts[searchtile][5-RunLength]; // Find winning amount
                                          // The comparison is strictly greater, so on equal
                                          // payouts the first run found stays. Zero payouts are
                                          // never recorded, so a two-tile run of ids 5 to 10
                                          // leaves the line without a win.
                                          if (val>MyApp.HighestWinAmt[l]) {//If we got a better winner
                                                MyApp.HighestRunLength[l]=RunLength; //Set the win
                                                MyApp.HighestRunStart[l]=RunStart;
                                                MyApp.HighestRunTile[l]=searchtile;
                                                MyApp.HighestWinAmt[l]=val;
                                          }
                                    }
                                    RunLength=0; //Reset the run data
                              }
                        }

                        //Check for win
                        if (RunLength>1) {  // 2 or more in line
                              val=WinAmounts[searchtile][5-RunLength]; // Find Win
                              if (val>MyApp.HighestWinAmt[l]) { // Set our winning amount
                                    MyApp.HighestRunLength[l]=RunLength;
                                    MyApp.HighestRunStart[l]=RunStart;
                                    MyApp.HighestRunTile[l]=searchtile;
                                    MyApp.HighestWinAmt[l]=val;
                              }
                        }
                  }
			  }
		}

		// Sums the base payouts of the winning lines (the amount recomputed below equals
		// HighestWinAmt[l]), then scales the sum by the per-line bet. For example, 25 + 50 = 75 at
		// bet step 4 on machine 0 gives 75*0.50*1*100 = 3750.
		MyApp.Win = 0;
        //Now get the win amount for ALL lines
        for (l=0;l<MyApp.NumLines;l++) {
              if (MyApp.HighestWinAmt[l]>0) { //If there was a win for this line
            	  MyApp.Win += WinAmounts[MyApp.HighestRunTile[l]][5-MyApp.HighestRunLength[l]];
              }
        }

        MyApp.Win *= (BetAmount[MyApp.CurrentBet]*(MyApp.CurrentMachine+1)) * 100;
        
        // The payout moves from the machine's pool, which Spin fills with a share of each bet, to
        // the player's cash. The save is written before any popup appears.
        MyApp.Cash += MyApp.Win;
        
        // Remove from machine
        MyApp.CashInMachine[MyApp.CurrentMachine] -= MyApp.Win;
        
        MyApp.MySaveGame.writeGame();
        
        if (MyApp.Win>0) {
        	MyApp.SoundEngine.playSound(Common.Sounds.kSound_ReleaseFish.ordinal());
        }
        
		// The winning-line display starts at the lowest winning line (0 if there is none) and
		// shows it for one second before GetNextWinningLine moves on.
		MyApp.CurrentWinningLine = 0;
		
		// Find a starting line
		for (l=0;l<9;l++) {
			if (MyApp.HighestWinAmt[l]>0) {
				MyApp.CurrentWinningLine = l;
				break;
			}
		}
		
        MyApp.WinningLineTime=1.0f;

        
        //Check for random fish, have 4 or more matches on a line
        MyApp.WinningFishType = -1;
        HighestLen=0;
		int HighestLine=-1;
        for (l=0;l<9;l++) {
            if (MyApp.HighestWinAmt[l]>0 && MyApp.HighestRunLength[l]>3) {
                if (MyApp.HighestRunLength[l]>HighestLen) {
                	HighestLen = MyApp.HighestRunLength[l];
                    HighestLine = l;
                }
            }
        }

		if (HighestLine!=-1) {
	    	MyApp.WinningFishType = MyApp.HighestRunTile[HighestLine];
		}

		// Skipped while another popup is open, e.g. the level-up popup that Spin opens before the
		// reels stop. MakeRandomFish runs first so the weight is ready when RenderFishPopup draws,
		// and the popup buttons replace the main ones.
		if (MyApp.WinningFishType!=-1 && MyApp.CurrentPopup==0) { //Display only if we got 4 or more in a line
			//Do popup for caught fish
			MakeRandomFish();
			MyApp.CurrentPopup=3;
			MakeFishPopupButtons();
		}
	}		
		
	
	//This duplicates check for win but we don't add any money cause we use it for testing spins
	int CheckForWinTest() {
		  // Scores the reels at their current offsets without paying; Spin sets the offsets to the
		  // candidate targets before each call. It uses the same run search as CheckForWin, but
		  // each amount is already multiplied by the per-line bet and stored as an int, and only
		  // active lines are reset and summed. Example: three of tile 3 at bet step 4 on machine 0
		  // score 25*0.50*1*100 = 1250. CheckForWin replaces the values written here once the
		  // reels stop.
		  int l,c2,x,y;
		  float val;
		  int RunStart;
		  int RunLength;
		  int i;
		  int searchtile;
		  
		  for (l=0;l<MyApp.NumLines;l++) {      //Line loop
				  MyApp.HighestRunStart[l]=0;
		          MyApp.HighestRunLength[l]=0;
			      MyApp.HighestRunTile[l]=0;
			      MyApp.HighestWinAmt[l]=0;
				  
				  GetLineTiles(l); //Get tiles for this turn's roll based off current line
				  
				  for (x=0;x<5;x++) {    //Check each column in line
					  //Reset our run data
		              RunLength=0;
		              RunStart=0;
	
		              for (i=0;i<5;i++) {  //Copy to temp array
		            	  CheckLineTiles[i]=LineTiles[i];
		              }
	
		              searchtile = CheckLineTiles[x]; //Get Current ID
		              
		              if (CheckLineTiles[x]!=11 && CheckLineTiles[x]!=12) { //Wild card/random reel
		                    for (c2=0;c2<5;c2++) {
		                          if (CheckLineTiles[c2]==11 || CheckLineTiles[c2]==12) {
		                                CheckLineTiles[c2]=searchtile;
		                          }
		                    }
		                              
		                    for (y=0;y<5;y++) {  // Search line
		                          if (CheckLineTiles[y]==searchtile) {
		                                if (RunLength==0) { RunStart=y; }
		                                RunLength++; //Inc run length based off current run
		                          } else {
		                                if (RunLength>1) {
		                                      val=WinAmounts[searchtile][5-RunLength]*BetAmount[MyApp.CurrentBet]*(MyApp.CurrentMachine+1)*100; // Find winning amount
		                                      if (val>MyApp.HighestWinAmt[l]) {//If we got a better winner
		                                            MyApp.HighestRunLength[l]=RunLength; //Set the win
		                                            MyApp.HighestRunStart[l]=RunStart;
		                                            MyApp.HighestRunTile[l]=searchtile;
		                                            MyApp.HighestWinAmt[l]=(int)val;
		                                      }
		                                }
		                                RunLength=0; //Reset the run data
		                          }
		                    }
	
		                    //Check for win
		                    if (RunLength>1) {  // 2 or more in line
		                          val=(int)(WinAmounts[searchtile][5-RunLength]*BetAmount[MyApp.CurrentBet]*(MyApp.CurrentMachine+1)*100); // Find Win
		                          if (val>MyApp.HighestWinAmt[l]) { // Set our winning amount
		                                MyApp.HighestRunLength[l]=RunLength;
		                                MyApp.HighestRunStart[l]=RunStart;
		                                MyApp.HighestRunTile[l]=searchtile;
		                                MyApp.HighestWinAmt[l]=(int)val;
		                          }
		                    }
		              }
				  }
		  }
		  
		  // Active lines without a win hold 0, so the sum is the total bet-scaled payout of the
		  // tried outcome.
		  int win = 0;
		  
		  //Now get the win amount for ALL lines
		  for (l=0;l<MyApp.NumLines;l++) {
		          win+=MyApp.HighestWinAmt[l];
		  }
		  
		  return win;
	}
	

	/**
	 * Draws the cash, the line count, the per-line bet, the total bet and the last win. Each is
	 * centred on a fixed x using the estimate characters * size * scale / 2. For 3 lines, "3/9"
	 * gives 3*11*0.75/2 = 12.375, so it is drawn from x 103.
	 */
	void RenderText() {
		float len;
        String TxtS;
        
		//Cash
		MyApp.RenderCash();

		//Lines
		TxtS = String.format("%d/9",MyApp.NumLines);

		len=TxtS.length()*11*0.75f/2.0f;
        MyApp.GameFont.DrawString(115-(int)len, 40, TxtS, 0.75f, 11);
		
		//Bet
		TxtS = String.format("%4.2f",(BetAmount[MyApp.CurrentBet]*(MyApp.CurrentMachine+1)) * 100); 

		// Bet step 2 on machine 1 prints 0.10*2*100 as "20.00"; with 3 lines the total reads
		// "Total 60.00".
		len=TxtS.length()*12*0.6f/2.0f;
        MyApp.GameFont.DrawString(183-(int)len, 40, TxtS, 0.6f, 12);
		
		//Total
		TxtS = String.format("Total %4.2f",(BetAmount[MyApp.CurrentBet]*(MyApp.CurrentMachine+1)) * 100 * MyApp.NumLines);

		len=TxtS.length()*12*0.6f/2.0f;
        MyApp.GameFont.DrawString(275-(int)len, 40, TxtS, 0.6f, 12);
		
        //Win
		TxtS = String.format("Win %4.2f",MyApp.Win);

		len=TxtS.length()*12*0.6f/2.0f;
        MyApp.GameFont.DrawString(402-(int)len, 42, TxtS, 0.6f, 12);

		//Update display of lines
		if (MyApp.Win>0 && !MyApp.Spinning) {
			ShowWinningLine(MyApp.CurrentWinningLine);
		}
	}

	/**
	 * Starts a spin: it takes the total bet, settles each reel's target before the reel moves, and
	 * adds experience. The reels then animate toward those targets in RenderInGame, which calls
	 * CheckForWin once all five have stopped.
	 */
	public void Spin() {
		int i;
		float Offsets[]=new float[5];
        float t,percent;
        float totalbet;
        int win;
        boolean foundmove;
        int maxexp;
        int counter;
		
	    MyApp.Spinning=true;
	    MyApp.SoundEngine.playSound(Common.Sounds.kSound_Cast.ordinal());
	    
	    //Percentage machine at win amount (adjusting with current level)
	    percent = 0.98f-(MyApp.Level/200.0f);
	    // percent here is the share of the bet added to the machine's pool: 0.98 - Level/200.
	    // Level 10 gives 0.93, and from level 96 on it stays at the 0.50 floor.
	    if (percent<0.50f) { percent=0.50f; }
	    
 	    totalbet =(BetAmount[MyApp.CurrentBet]*(MyApp.CurrentMachine+1)) * 100 * MyApp.NumLines;
	 	          
  	    // The bet is taken and the save written before the outcome is chosen.
  	    MyApp.Cash -= totalbet;
  	    MyApp.CashInMachine[MyApp.CurrentMachine] += totalbet * percent; 
	    MyApp.MySaveGame.writeGame(); 
	  
	    // Reels do not begin homing until RenderInGame has counted this down to 0.
	    MyApp.SpinTime=2.0f;
	    
	    //Save off offsets
		for (i=0;i<5;i++) {
	        // Offsets are saved because each try below moves the reels to their targets for
	        // scoring. They are put back after the search so the reels animate from where they
	        // were.
	        Offsets[i]=MyApp.Columns[i].Offset;
        }
		
	    foundmove=false;
		counter=0;
		win=0;
		
	    // Up to 1000 random outcomes are tried. Each reel gets an acceleration of 40 to 69 and a
	    // target tile of 0 to 11 (a target of 0 to 825 px); the reels are moved there and
	    // CheckForWinTest scores the result.
	    while(foundmove==false && counter<1000) {

  	    		counter++;

  	    		//Determine new columns
	        	for (i=0;i<5;i++) {
	            	Wheel w = MyApp.Columns[i];
	        		w.SpeedUp=true;
	        		w.Accel=MyApp.RANDOM.nextInt(30)+40;
	        		w.TargetTile=MyApp.RANDOM.nextInt(12);
	        		w.Target=w.TargetTile*75;
	        		w.Homing=false;
	        	}
	        	
	        	//Set our offsets to targets to check for winning move
	        	for (i=0;i<5;i++) {
	        		MyApp.Columns[i].Offset = MyApp.Columns[i].Target;
	        	}
	        	
	    		win=CheckForWinTest();
	    		
	    	    // percent is reused as the chance of taking a winning outcome: 0.2 - Level/200,
	    	    // which is 20% at level 0 and the 5% floor from level 30 on. A win is also refused
	    	    // unless it is below the pool's balance, while a losing outcome is taken at once.
	    	    percent = 0.2f-(MyApp.Level/200.0f);
	    	    if (percent<0.05f) { percent=0.05f; }
	    	    
	    	    t=MyApp.RANDOM.nextFloat();
	    	    
	    	    if (win>0) { //Accept a win 20%-5% of the time if the machine can pay it
	    	          if (win<MyApp.CashInMachine[MyApp.CurrentMachine] && t<percent) {
	    	                foundmove=true;
	    	          } else {
	    	                foundmove=false;
	    	          }
	    	    } else { //Always accept a bust
	    	          foundmove=true;
	    	    }
	    	    
	    }

	    // Reached when 999 or 1000 tries were used, whether or not the last one was accepted; the
	    // pool is then set to that try's win. If no try was accepted, the reels keep the last
	    // tried targets anyway.
	    if (counter>998) {
	         MyApp.CashInMachine[MyApp.CurrentMachine]=win;
	    }
	    
	    Log.d("iFishingSlots", "FoundMove: "+foundmove +"Win: "+win);
	    
	    //Restore Offsets
	    for (i=0;i<5;i++) {  
	        MyApp.Columns[i].Offset=Offsets[i];
        }

	    //Add experience
	    MyApp.Experience+=totalbet;
	    MyApp.TotalExperience += totalbet;

	    //Check for level up
	    maxexp = MyApp.Level*MyApp.Level*500+1000;
	    // The threshold is Level²*500 + 1000, e.g. 3000 at level 2. At most one level is gained
	    // per spin, and the surplus carries over. The level popup is set now, so CheckForWin will
	    // not open the fish popup over it when the reels stop.
	    if (MyApp.Experience>maxexp) {
	    	MyApp.Level++;
	    	MyApp.Experience -= maxexp;
	    	MyApp.SoundEngine.playSound(Common.Sounds.kSound_NextLevel.ordinal());
	    	//Show level message
	    	MyApp.CurrentPopup = 5;
	    	MakeHelpPopupButtons();
	    }
	}			
	
	/**
	 * A single centred OK button, used by the help popup (4) and the level popup (5). Its
	 * ClosePopup id makes CheckButtons restore the main buttons.
	 */
	void MakeHelpPopupButtons() {
		
		MyApp.Buttons.RemoveAllButtons();
		
		int x,y;
		
		//OK, graphic already has text
		x=240;
		y=260;
		MyApp.Buttons.CreateButton(Common.Textures.kTexture_OKButton.ordinal(), Common.Textures.kTexture_OKButton.ordinal(), x, y, Common.Buttons.kButton_ClosePopup.ordinal());
	}

	void RenderHelpPopup() {
	    MyApp._textures[Common.Textures.kTexture_HelpPopup.ordinal()].drawAtPoint(240, 160);	 	
	}


	/**
	 * Per-frame update and drawing of the slot screen, with times in seconds. A pending button
	 * press is handled first, then timers and reels advance and a spin ends once all five reels
	 * have stopped. Drawing goes background, buttons, experience, reels, text, lines, markers,
	 * popup and finally the fade.
	 */
	void RenderInGame() {
		int i;
		long time;
		float dTime;
	  	
	  	time = System.nanoTime();
    	// _lastTime is reset in OnEnterInGame, so the first frame measures from entry rather than
    	// from the last frame of another screen.
    	dTime = (time - MyApp._lastTime) / 1000000000.0f;
    	MyApp._lastTime = time;
    	
    	if (MyApp.Paused==false) {
    		MyApp.TimeCount+=dTime;
    	}

    	// InputInGame sets FadeFinished when a button is pressed; clearing it first makes
    	// CheckButtons run once per press.
    	if (MyApp.FadeFinished) {
    	    MyApp.FadeFinished=false;
    		CheckButtons();
    		// Lobby has freed this screen's textures and entered the level select, which draws
    		// from the next frame on.
    		if (MyApp._state != Common.States.kState_InGame) return;
    	}

		// The background is drawn with blending off, as an opaque layer covering the 480x320
		// layout.
		MyApp.Mygl.glDisable(GL10.GL_BLEND);
		MyApp._textures[Common.Textures.kTexture_GameBack.ordinal()].drawInRect(0, 0, 480, 320);

		//Premultiplied alpha blending for everything drawn on top
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		MyApp.Mygl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		MyApp.Buttons.Update(dTime);
		MyApp.Buttons.Draw(); 
		
		MyApp.PulseTime += dTime;
		
		// Wrapping at 2π keeps the value small. ShowWinningLine uses sin(4*PulseTime), which
		// repeats within that span.
		if (MyApp.PulseTime>6.283185307179586) {
			MyApp.PulseTime-=6.283185307179586;
		}

		if (MyApp.LineTime>0) {  //Changing to bet lines, show lines
			MyApp.LineTime -= dTime;
			if (MyApp.LineTime<0) { MyApp.LineTime=0; }
		}

		// While a win is on show, each line gets one second before GetNextWinningLine picks the
		// next.
		if (MyApp.Win>0 && !MyApp.Spinning) {
			MyApp.WinningLineTime-=dTime;
			if (MyApp.WinningLineTime<0) {
				GetNextWinningLine();
			}
		}
		
		if (MyApp.Spinning) {
			MyApp.SpinTime-=dTime;
			// Clamped at 0 because UpdateColumn starts homing only once SpinTime is at or below 0.
			if (MyApp.SpinTime<0) {
				MyApp.SpinTime=0;
			}
		}
		
		// Reels update every frame, even when idle; with Speed 0 they do not move.
		for (i=0;i<5;i++) {
			UpdateColumn(i,dTime);
		}

		if (MyApp.Spinning) {
			//Check if all columns are stopped to calc win
			int done = 0; 
			
			// The count comes after UpdateColumn, so a reel just launched by Spin already has
			// Speed equal to its Accel and is not mistaken for a stopped reel.
			for (i=0;i<5;i++) {
				if (MyApp.Columns[i].Speed==0 && MyApp.Columns[i].Homing==false) { done++; }
			}
			
			if (done==5) {
			    // Spinning is cleared before CheckForWin so the win is scored once. It also lets
			    // the winning-line display, which needs Spinning false, start this frame.
			    MyApp.Spinning=false;				
				CheckForWin();
			}			
		}

		MyApp.RenderExperience();

		RenderColumns();
		
		RenderText();

		if (MyApp.LineTime>0 && !MyApp.Spinning) {
  	  		ShowLines(); 
		}

		RenderStartLines();
		
		//Draw the current popup, if any
		if (MyApp.CurrentPopup != 0) {
			// Buttons are drawn a second time after the popup, so the popup's own buttons, created
			// in place of the main ones, appear above it. Popups 1 and 2 are drawn by MyApp.
			switch(MyApp.CurrentPopup) {
				case 1: MyApp.RenderPopup1();MyApp.Buttons.Draw(); break;
				case 2: MyApp.RenderBuyPopup();MyApp.Buttons.Draw(); break;
				case 3: RenderFishPopup();MyApp.Buttons.Draw(); break;
				case 4: RenderHelpPopup();MyApp.Buttons.Draw(); break;
				case 5: RenderLevelPopup();MyApp.Buttons.Draw(); break;
			}
		}

		// The fade is drawn last so it covers the whole frame.
		MyApp.UpdateFade(dTime);
	}


	/**
	 * Acts on the id that InputInGame stored in PressedMenu. Buy Coins and the buy-popup buttons
	 * are handled even during a spin. Help, Cast, Max Bet, Bet and Lines are handled only while
	 * the reels are still, and Lobby, Close popup and Brag in either case.
	 */
	public void CheckButtons() {
		
	    int found;
		float totalbet;
		
 	    MyApp.CheckBuyButtons();

	    // A Lobby press leaves here: OnLeaveInGame frees this screen's textures and music, then
	    // the level select is entered. The click sound and FadeOut further down run for the same
	    // press.
	    if (MyApp.PressedMenu==Common.Buttons.kButton_Lobby.ordinal()) { //Back to menu
	    	OnLeaveInGame();
	    	MyApp.MyLevelSelectMenu.OnEnterLevelSelectMenu();
	    }

	    if (MyApp.PressedMenu==Common.Buttons.kButton_BuyCoins.ordinal()) { //Show popup for cash
	    	MyApp.CurrentPopup=2; //Buy
	    	MyApp.MakeBuyPopupButtons();
	    } else {
	          //Buttons only handled while the reels are not spinning
	          if (MyApp.Spinning==false) {

	        	  if (MyApp.PressedMenu==Common.Buttons.kButton_Help.ordinal()) { //Show help popup
	        		  MyApp.CurrentPopup=4; 
	        		  MakeHelpPopupButtons();
	        	  }
	        	  
	        	  if (MyApp.PressedMenu==Common.Buttons.kButton_Cast.ordinal()) { //CAST
					  Log.d("iFishingSlots", "Pressed Cast " + MyApp.CurrentPopup);
	
					  // Cast needs the total bet not to exceed Cash (an equal amount is allowed);
					  // otherwise the buy popup opens. With enough cash, it spins only when no
					  // popup is open.
					  totalbet = (BetAmount[MyApp.CurrentBet]*(MyApp.CurrentMachine+1)) * 100 * MyApp.NumLines;
					  if (totalbet > MyApp.Cash) {
						  Log.d("iFishingSlots", "Pressed Cast 1");
	                      MyApp.CurrentPopup=2; //Show message to buy cash
	                      MyApp.MakeBuyPopupButtons();
	                } else if (MyApp.CurrentPopup == 0) {
						  Log.d("iFishingSlots", "Pressed Cast 2");
	                	  Spin();
	                }
	          	  }
	              
				  if (MyApp.PressedMenu==Common.Buttons.kButton_MaxBet.ordinal()) { //MAXBET
	        	  
					  if (MyApp.CurrentPopup == 0) {  
							MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
							
			          		//Find next lower bet we can afford
			          		found=-1;
						  	// Picks the highest bet step whose total for the current lines is
						  	// strictly below Cash, then spins with it. With Cash 500 on machine 0
						  	// and 3 lines, step 7 costs 600 and step 6 costs 450, so step 6 is
						  	// used.
						  	for (int i=7;i>=0;i--) {
								totalbet = (BetAmount[i]*(MyApp.CurrentMachine+1)) * 100 * MyApp.NumLines;
						        if (totalbet < MyApp.Cash) {
						        	found=i;
						           	break;
						        }
						  	}
					
						  	if (found!=-1) {
						        MyApp.CurrentBet=found;
						        Spin();
						  	} else {
	        			   //They dont have enough points to roll the dice
	        				MyApp.CurrentPopup=2; //Show message to buy cash
	        				MyApp.MakeBuyPopupButtons();
						  	}
					   }
				  }
	        	  
	        	  if (MyApp.PressedMenu==Common.Buttons.kButton_Bet.ordinal()) { //BET
	        		  MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());

	        		  // Bet steps cycle from 0 to 7 and back to 0.
	        		  MyApp.CurrentBet++; 
	        		  if (MyApp.CurrentBet>7) {
	        			  MyApp.CurrentBet=0;
	        		  }
	        	  }
	

	        	  if (MyApp.PressedMenu==Common.Buttons.kButton_Lines.ordinal()) { //LINES
	        		  MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());

	        		  // Lines cycle from 1 to 9 and back to 1, and LineTime shows the active lines
	        		  // for one second.
	        		  MyApp.NumLines++;
	        		  if (MyApp.NumLines>9) { MyApp.NumLines=1; }
	        		  
	        		  MyApp.LineTime=1.0f;
	        	  }
	
	          }
	          
	        //Buttons handled even while spinning
	          if (MyApp.PressedMenu==Common.Buttons.kButton_Lobby.ordinal()) { //Back to menu
		    	  MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
		          MyApp.FadeOut();
	          }

	          // Every popup's OK button lands here: it closes the popup and puts back the main
	          // buttons.
	          if (MyApp.PressedMenu==Common.Buttons.kButton_ClosePopup.ordinal()) { //Close popup
	        	  MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
	          	  MyApp.CurrentPopup=0;
	        	  MakeDefaultButtons();
	          }

	          // Here the Brag button only plays the click.
	          if (MyApp.PressedMenu== Common.Buttons.kButton_BragButton.ordinal()) {
	        	  MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
	          }
	    }
	}



	/**
	 * Takes the button chosen by MyApp.Buttons and passes it to CheckButtons through FadeFinished.
	 * Presses are dropped while fading, and SelectedButton is cleared so each press is handled
	 * once.
	 */
	public void InputInGame(int positionx, int positiony) {

		if (MyApp.Fading==false) {
			MyApp.PressedMenu = MyApp.Buttons.SelectedButton;
			if (MyApp.PressedMenu!=-1) {  //If we pressed a button
				MyApp.FadeFinished = true;
			}
			MyApp.Buttons.SelectedButton=-1;
		}

	}


}
