/*
 * Drives the location-select screen: OnEnterLevelSelectMenu sets the state, loads all textures,
 * builds the buttons, and starts the fade-in and the music. InputLevelSelectMenu acts on arrow,
 * purchase and popup-close presses at once; any other press is stored in MyApp.PressedMenu and
 * starts a fade-out. RenderLevelSelectMenu acts on that stored press once the fade ends, going
 * back to the main menu, entering a location, or opening the level-too-low popup. It then draws
 * the page, lock icons, status and any popup. Shared MyApp state ties these together:
 * CurrentMachinePage (0 to 2), PressedMenu, CurrentPopup and FadeFinished.
 */
package com.SelteRa.iFishingSlots;

import android.media.MediaPlayer;

import javax.microedition.khronos.opengles.GL10;

public class LevelSelectMenu
{
    /**
     * Replaces every button with a single OK button, so while the level-too-low popup is up, the
     * location, arrow and back buttons are gone and cannot be pressed; InputLevelSelectMenu
     * rebuilds them on kButton_ClosePopup.
     */
    public void MakePopupButtons()
    {
    	MyApp.Buttons.RemoveAllButtons();
    	
    	int buttonx = 240;
    	int buttony = 260;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_OKButton.ordinal(), Common.Textures.kTexture_OKButton.ordinal(), 
    			buttonx,buttony,Common.Buttons.kButton_ClosePopup.ordinal());
    }
	/**
	 * Rebuilds the whole button set for the current page; it is called again whenever
	 * CurrentMachinePage changes or a popup closes, because RemoveAllButtons clears whatever was
	 * there.
	 */
	public void MakeLevelSelectButtons()
	{
		MyApp.Buttons.RemoveAllButtons();
    	
        int buttonx = 40;
    	int buttony = 160;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_LeftArrow.ordinal(), Common.Textures.kTexture_LeftArrow.ordinal(), 
    			buttonx,buttony,Common.Buttons.kButton_LeftArrow.ordinal());
    	
    	buttonx = 440;
    	buttony = 160;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_RightArrow.ordinal(), Common.Textures.kTexture_RightArrow.ordinal(), 
    			buttonx,buttony,Common.Buttons.kButton_RightArrow.ordinal());

    	buttonx = 440;
    	buttony = 20;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_BackButton.ordinal(), Common.Textures.kTexture_BackButton.ordinal(), 
    			buttonx,buttony,Common.Buttons.kButton_Back.ordinal());

    	// Each page holds six locations, so the page number picks a block of six textures: page 1
    	// gives index 6, and the first slot then shows the texture whose ordinal is six past
    	// kTexture_Location1's. The button ids stay Location1 to Location6 on every page, and
    	// RenderLevelSelectMenu adds the page back when it works out CurrentMachine.
    	int index = MyApp.CurrentMachinePage * 6;
    	
        // The top row of three sits at y 100 with x 120, 240 and 360; the second row repeats those
        // x values at y 220, matching the lock grid drawn in RenderLevelSelectMenu.
        buttonx = 120;
    	buttony = 100;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_Location1.ordinal() + index, Common.Textures.kTexture_Location1.ordinal() + index, 
    			buttonx,buttony,Common.Buttons.kButton_Location1.ordinal());
    	buttonx = 240; 
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_Location2.ordinal() + index, Common.Textures.kTexture_Location2.ordinal() + index, 
    			buttonx,buttony,Common.Buttons.kButton_Location2.ordinal());
    	buttonx = 360;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_Location3.ordinal() + index, Common.Textures.kTexture_Location3.ordinal() + index, 
    			buttonx,buttony,Common.Buttons.kButton_Location3.ordinal());
    	buttonx = 120;
    	buttony = 220;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_Location4.ordinal() + index, Common.Textures.kTexture_Location4.ordinal() + index, 
    			buttonx,buttony,Common.Buttons.kButton_Location4.ordinal());
    	buttonx = 240;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_Location5.ordinal() + index, Common.Textures.kTexture_Location5.ordinal() + index, 
    			buttonx,buttony,Common.Buttons.kButton_Location5.ordinal());
    	buttonx = 360;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_Location6.ordinal() + index, Common.Textures.kTexture_Location6.ordinal() + index, 
    			buttonx,buttony,Common.Buttons.kButton_Location6.ordinal());
    	
    	buttonx = 327;
    	buttony = 14;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_IAPButton.ordinal(), Common.Textures.kTexture_IAPButton.ordinal(), 
    			buttonx,buttony,Common.Buttons.kButton_BuyCoins.ordinal());
	}
	/**
	 * All eighteen location textures are loaded here, not only the current page's six, because the
	 * arrows switch page without reloading; there are three backgrounds, one per page.
	 */
	public void OnEnterLevelSelectMenu() //state: kState_MainMenu - play game: > kState_LevelSelectMenu
	{
		MyApp._state = Common.States.kState_LevelSelectMenu;
        
		MyApp.LoadTexture(Common.Textures.kTexture_Level1Back.ordinal(),R.drawable.freshwaterback);
		MyApp.LoadTexture(Common.Textures.kTexture_Level2Back.ordinal(),R.drawable.flyfishingback);
		MyApp.LoadTexture(Common.Textures.kTexture_Level3Back.ordinal(),R.drawable.saltwaterback);
        MyApp.LoadTexture(Common.Textures.kTexture_LeftArrow.ordinal(),R.drawable.leftarrow);
        MyApp.LoadTexture(Common.Textures.kTexture_RightArrow.ordinal(),R.drawable.rightarrow);
        MyApp.LoadTexture(Common.Textures.kTexture_BackButton.ordinal(),R.drawable.backbutton);
        MyApp.LoadTexture(Common.Textures.kTexture_Location1.ordinal(),R.drawable.mosquitolake);
        MyApp.LoadTexture(Common.Textures.kTexture_Location2.ordinal(),R.drawable.deerlake);
        MyApp.LoadTexture(Common.Textures.kTexture_Location3.ordinal(),R.drawable.islandlake);
        MyApp.LoadTexture(Common.Textures.kTexture_Location4.ordinal(),R.drawable.grandlake);
        MyApp.LoadTexture(Common.Textures.kTexture_Location5.ordinal(),R.drawable.volcanolake);
        MyApp.LoadTexture(Common.Textures.kTexture_Location6.ordinal(),R.drawable.cedarlake);
        MyApp.LoadTexture(Common.Textures.kTexture_Location7.ordinal(),R.drawable.bythebridge);
        MyApp.LoadTexture(Common.Textures.kTexture_Location8.ordinal(),R.drawable.stockedpond);
        MyApp.LoadTexture(Common.Textures.kTexture_Location9.ordinal(),R.drawable.northernrapids);
        MyApp.LoadTexture(Common.Textures.kTexture_Location10.ordinal(),R.drawable.windyvalley);
        MyApp.LoadTexture(Common.Textures.kTexture_Location11.ordinal(),R.drawable.clearwaterbay);
        MyApp.LoadTexture(Common.Textures.kTexture_Location12.ordinal(),R.drawable.alaskanstream);
        MyApp.LoadTexture(Common.Textures.kTexture_Location13.ordinal(),R.drawable.paradisebeach);
        MyApp.LoadTexture(Common.Textures.kTexture_Location14.ordinal(),R.drawable.piratescove);
        MyApp.LoadTexture(Common.Textures.kTexture_Location15.ordinal(),R.drawable.bigkahunareef);
        MyApp.LoadTexture(Common.Textures.kTexture_Location16.ordinal(),R.drawable.fishermanswharf);
        MyApp.LoadTexture(Common.Textures.kTexture_Location17.ordinal(),R.drawable.grandislands);
        MyApp.LoadTexture(Common.Textures.kTexture_Location18.ordinal(),R.drawable.sunsetbeach);
        MyApp.LoadTexture(Common.Textures.kTexture_Lock.ordinal(),R.drawable.lock);
        
        MakeLevelSelectButtons();
        
        // -1 means no button is pending, so a press recorded on the previous screen is not acted
        // on when this screen's fade finishes.
        MyApp.PressedMenu = -1;
    	
    	MyApp.FadeIn();  
    	
    	// A player is only created when none exists, so music already playing goes on across
    	// screens. Exceptions are swallowed, so a failure to create or start the player leaves the
    	// menu running without music.
    	if(MyApp.mediaPlayer == null)
    	{ 
	    	try { 
			    		MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.thememusic); 
	                    MyApp.mediaPlayer.setLooping(true);
	                    MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
	                    MyApp.mediaPlayer.start();
	    	    }  catch(Exception e) {   }
    	} 
    	
    	// Resetting the clock here keeps the first frame's dt from including the time spent
    	// loading textures.
    	MyApp._lastTime = System.nanoTime(); //init time start
	}
	/**
	 * Must run before another screen is entered: it clears the buttons and frees every texture
	 * that OnEnterLevelSelectMenu loaded.
	 */
	public void OnLeaveLevelSelectMenu() //state: kState_LevelSelectMenu
	{
		MyApp.Buttons.RemoveAllButtons();
    	
        MyApp.DeleteTexture(Common.Textures.kTexture_Level1Back.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Level2Back.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Level3Back.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_LeftArrow.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_RightArrow.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_BackButton.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location1.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location2.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location3.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location4.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location5.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location6.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location7.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location8.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location9.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location10.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location11.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location12.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location13.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location14.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location15.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location16.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location17.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Location18.ordinal());
        MyApp.DeleteTexture(Common.Textures.kTexture_Lock.ordinal());
	}
	void RenderLevelSelectMenu() //state: kState_LevelSelectMenu
	{
		long nanoTime = System.nanoTime();
	    // Converts nanoseconds to seconds: a 16,666,667 ns frame gives a dt of about 0.0167.
	    float dt = (nanoTime - MyApp._lastTime) / 1000000000.0f; //dt = seconds that passed since last time we did a calculation on how we would change positions... 
	    MyApp._lastTime = nanoTime;
		
		// Input only records the pressed button and starts a fade-out; the chosen action runs here
		// once the fade reports finished, and clearing FadeFinished makes it run once.
		if(MyApp.FadeFinished == true)
    	{
    		MyApp.FadeFinished = false;
    		
    		if(MyApp.PressedMenu == Common.Buttons.kButton_Back.ordinal())
    		{
    			OnLeaveLevelSelectMenu();
    			MyApp.MyMainMenu.OnEnterMainMenu();
    		
    			return;
    		}
    		else if(MyApp.PressedMenu >= Common.Buttons.kButton_Location1.ordinal() && MyApp.PressedMenu <= Common.Buttons.kButton_Location6.ordinal())
    		{
    			// Maps the slot on the current page to an index over all eighteen locations:
    			// kButton_Location3 on page 1 gives 2 + 6 = 8.
    			MyApp.CurrentMachine = MyApp.PressedMenu - Common.Buttons.kButton_Location1.ordinal() + (MyApp.CurrentMachinePage * 6);
    			
    			// When the level is too low, the player stays on this screen and popup 1 opens;
    			// OnLeave is not called, so the screen keeps its textures and goes on rendering
    			// under the popup.
    			if(MyApp.Level < MyApp.LevelRequired[MyApp.CurrentMachine])
    			{
    				MyApp.CurrentPopup = 1;
    				MakePopupButtons();
    				return;
    			}
    			else
    			{
	    			OnLeaveLevelSelectMenu();
	    			
	    			MyApp.MyInGame.OnEnterInGame();
	    			
	    			return;
    			}
    		}
    	}

       //normal render
       MyApp.Mygl.glDisable(GL10.GL_BLEND );
       // Pages 0 to 2 pick kTexture_Level1Back to Level3Back by ordinal offset; the background is
       // drawn with blending off as the opaque, full 480x320 backdrop.
       MyApp._textures[Common.Textures.kTexture_Level1Back.ordinal() + (MyApp.CurrentMachinePage)].drawInRect(0,0,480,320);
       MyApp.Mygl.glEnable(GL10.GL_BLEND );

       //new GL_BLEND calls, everything after this uses new blend settings
       MyApp.Mygl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);    
	   
       MyApp.Buttons.Update(dt);
       MyApp.Buttons.Draw();
       
       // lock icon over every location the player's level doesn't reach yet
       for(int i=0; i < 2; i++)
       {
	       for(int j=0; j < 3; j++)
	       {
	    	   // Row i and column j give the same 0-to-17 location index as CurrentMachine: row 1,
	    	   // column 2 on page 2 gives 2 + 3 + 12 = 17.
	    	   int index = j + (i * 3) + ((MyApp.CurrentMachinePage) * 6);
	    	   if(MyApp.Level < MyApp.LevelRequired[index])
	    	   {
	    		   // The lock sits 32 units right of and below the button's coordinate: row 1,
	    		   // column 2 draws at (392, 252) for the button placed at (360, 220).
	    		   MyApp._textures[Common.Textures.kTexture_Lock.ordinal()].drawAtPoint(120 + (j * 120) + 32, 100 + (i * 120) + 32);
	    	   }
	    	   
	       }
       }
       
       MyApp.RenderExperience();
 	   MyApp.RenderCash();
 	   
 	   // The popup is drawn over the finished screen, and then the buttons are drawn again so the
 	   // popup's own buttons appear above its art.
 	   if(MyApp.CurrentPopup != 0)
 	   {
 		   switch(MyApp.CurrentPopup)
 		   {
 		   case 1:
 			   MyApp.RenderPopup1();
 			   MyApp.Buttons.Draw();
 			   break;
 			   
 		   case 2:
 			   MyApp.RenderBuyPopup();
 			   MyApp.Buttons.Draw();
 			   break;
 		   }
 	   }
 	   
       // The fade is advanced after everything else is drawn, using the same dt as the buttons.
       MyApp.UpdateFade(dt);
	}
	public void InputLevelSelectMenu(int positionx, int positiony) //state: kState_LevelSelectMenu
	{	
		// Touches are ignored while a fade runs, so a second press cannot replace PressedMenu
		// before RenderLevelSelectMenu acts on the first.
		if(MyApp.Fading == true) return;
		
		MyApp.PressedMenu = MyApp.Buttons.SelectedButton; //get pressed button
		
		MyApp.CheckBuyButtons();
		
		// Arrow presses take effect at once, with no sound or fade, and return before the generic
		// click-and-fade at the end.
		if(MyApp.PressedMenu == Common.Buttons.kButton_LeftArrow.ordinal())
		{
			MyApp.CurrentMachinePage--;
			// The three pages wrap around: left from page 0 goes to page 2, and right from page 2
			// goes to page 0.
			if(MyApp.CurrentMachinePage < 0) MyApp.CurrentMachinePage = 2;
			MakeLevelSelectButtons();
			return;
		}
		else if(MyApp.PressedMenu == Common.Buttons.kButton_RightArrow.ordinal())
		{
			MyApp.CurrentMachinePage++;
			if(MyApp.CurrentMachinePage > 2) MyApp.CurrentMachinePage = 0;
			MakeLevelSelectButtons();
			return;
		}
		
		if(MyApp.PressedMenu == Common.Buttons.kButton_ClosePopup.ordinal()) 
		{
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
			MyApp.CurrentPopup = 0;
		    MakeLevelSelectButtons();
		    return;
		}
    	
    	// Opening the purchase popup is also immediate; MakeBuyPopupButtons supplies that popup's
    	// buttons.
    	if(MyApp.PressedMenu == Common.Buttons.kButton_BuyCoins.ordinal())
    	{
    		MyApp.CurrentPopup = 2;
	    	MyApp.MakeBuyPopupButtons();
	    	return;
    	}
    	
    	if(MyApp.PressedMenu == Common.Buttons.kButton_ClosePopup.ordinal()) 
		{
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
			MyApp.CurrentPopup = 0;
		    MakeLevelSelectButtons();
		}
        
		// Any other pressed button, such as a location or Back, plays a click and fades out;
		// RenderLevelSelectMenu acts on PressedMenu after the fade.
		if(MyApp.PressedMenu != -1) 
		{
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal()); //click sound
    		MyApp.FadeOut();
		}
    	    		
		// Clears the selection so the same press is not read again on the next input.
		MyApp.Buttons.SelectedButton = -1;
	}
}
