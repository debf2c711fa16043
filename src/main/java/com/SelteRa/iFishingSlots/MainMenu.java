/*
 * Runs the title screen with the same enter, input, render and leave pattern as the
 * location-select screen. OnEnterMainMenu sets the state, loads textures, builds the buttons,
 * saves the game, and starts the fade-in and the music. InputMainMenu handles popup-close,
 * daily-reward, purchase and leaderboard presses at once, and starts a fade-out for the rest.
 * RenderMainMenu moves to the location-select screen once the fade ends if Play was pressed, then
 * draws the title, buttons, status and any popup. The daily reward depends on getDaysAgo applied
 * to MyApp.LastDate, which collecting the reward resets.
 */
package com.SelteRa.iFishingSlots;

import android.media.MediaPlayer;

import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

public class MainMenu 
{
	/**
	 * Counts whole days since firstDay by integer division of the elapsed hours: 47 hours gives 1
	 * and 23 hours gives 0, so a day counts only after 24 full hours, not at a calendar change.
	 */
	private int getDaysAgo(Date firstDay)
	{     
		Date secondDay = new Date();
		long h = (secondDay.getTime()-firstDay.getTime())/1000/60/60; //timestamp difference => hours
		return (int)(h/24); //days
	}
	
	public void MakeMainMenuButtons() //state: kState_MainMenu
	{
		MyApp.Buttons.RemoveAllButtons();
    	
    	MyApp.RecreateButtons = false;
    	
    	int buttonx = 60;
    	int buttony = 280;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_PlayGame.ordinal(), Common.Textures.kTexture_PlayGame.ordinal(), 
    			buttonx,buttony,Common.Buttons.kButton_PlayGame.ordinal());


    	buttonx = 327;
    	buttony = 14;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_IAPButton.ordinal(), Common.Textures.kTexture_IAPButton.ordinal(), 
    			buttonx,buttony,Common.Buttons.kButton_BuyCoins.ordinal());

    	
    	buttonx = 390;
    	buttony = 280;
    	// The reward button comes in two variants with different ids: kButton_CollectReward once a
    	// full day has passed since LastDate, otherwise kButton_CollectReward2, which
    	// InputMainMenu does not pay out.
    	if(getDaysAgo(MyApp.LastDate) > 0)
    		MyApp.Buttons.CreateButton(Common.Textures.kTexture_CollectReward.ordinal(), Common.Textures.kTexture_CollectReward.ordinal(), 
        			buttonx,buttony,Common.Buttons.kButton_CollectReward.ordinal());
    	else
    		MyApp.Buttons.CreateButton(Common.Textures.kTexture_CollectReward2.ordinal(), Common.Textures.kTexture_CollectReward2.ordinal(), 
        			buttonx,buttony,Common.Buttons.kButton_CollectReward2.ordinal());
    		

    	buttonx = 140;
    	buttony = 280;
    	MyApp.Buttons.CreateButton(Common.Textures.kTexture_Leaderboards.ordinal(), Common.Textures.kTexture_Leaderboards.ordinal(), 
    			buttonx,buttony,Common.Buttons.kButton_Leaderboards.ordinal());
    	
	}
	
	public void OnEnterMainMenu()
	{
		MyApp._state = Common.States.kState_MainMenu;
        
		MyApp.LoadTexture(Common.Textures.kTexture_Title.ordinal(),R.drawable.titleback);
		MyApp.LoadTexture(Common.Textures.kTexture_PlayGame.ordinal(),R.drawable.playgame);
    	MyApp.LoadTexture(Common.Textures.kTexture_CollectReward.ordinal(),R.drawable.collectreward);
    	MyApp.LoadTexture(Common.Textures.kTexture_CollectReward2.ordinal(),R.drawable.collectreward2);
    	MyApp.LoadTexture(Common.Textures.kTexture_Leaderboards.ordinal(),R.drawable.leaderboards);
          
    	MakeMainMenuButtons();

    	MyApp.PressedMenu = -1;
    	
    	MyApp.FadeIn();    
    	
    	// The game is written to storage each time the main menu is entered.
    	MyApp.MySaveGame.writeGame();
    	
    	if(MyApp.mediaPlayer == null)
    	{ 
	    	try { 
			    		MyApp.mediaPlayer = MediaPlayer.create(MyApp.context, R.raw.thememusic); 
	                    MyApp.mediaPlayer.setLooping(true);
	                    MyApp.mediaPlayer.setVolume(MyApp.MusicVolume, MyApp.MusicVolume);
	                    MyApp.mediaPlayer.start();
	    	    }  catch(Exception e) {   }
    	} 
    	
    	// Resetting the clock keeps the first frame's dt from including the texture-loading time.
    	MyApp._lastTime = System.nanoTime(); //init time start
	}
	public void OnLeaveMainMenu() //state: kState_MainMenu
	{
		MyApp.Buttons.RemoveAllButtons();
		
		MyApp.DeleteTexture(Common.Textures.kTexture_Title.ordinal());
    	MyApp.DeleteTexture(Common.Textures.kTexture_PlayGame.ordinal());
	}
	void RenderMainMenu() //state: kState_MainMenu
	{
		long nanoTime = System.nanoTime();
	    // Converts nanoseconds to seconds for the button and fade updates.
	    float dt = (nanoTime - MyApp._lastTime) / 1000000000.0f; //dt = seconds that passed since last time we did a calculation on how we would change positions... 
	    MyApp._lastTime = nanoTime;

    	// Only kButton_PlayGame leads off this screen, and it is acted on only after the fade-out
    	// started in InputMainMenu has finished.
    	if(MyApp.FadeFinished == true)
    	{
    		MyApp.FadeFinished = false;
    		
    		if(MyApp.PressedMenu == Common.Buttons.kButton_PlayGame.ordinal())
    		{
    			OnLeaveMainMenu();
    			MyApp.MyLevelSelectMenu.OnEnterLevelSelectMenu();
    		    		
    			return;
    		}
    	}
    	
       MyApp.Mygl.glDisable(GL10.GL_BLEND );
       MyApp._textures[Common.Textures.kTexture_Title.ordinal()].drawInRect(0,0,480,320);
       MyApp.Mygl.glEnable(GL10.GL_BLEND );

       MyApp.Mygl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	   
       MyApp.Buttons.Update(dt);
       MyApp.Buttons.Draw();
       
       MyApp.RenderExperience();
 	   MyApp.RenderCash();
 	   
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
 	   
       MyApp.UpdateFade(dt);
	}
	public void InputMainMenu(int positionx, int positiony) //state: kState_MainMenu
	{	
		if(MyApp.Fading == true) return;
		
		MyApp.PressedMenu = MyApp.Buttons.SelectedButton; //get pressed button
    	
		MyApp.CheckBuyButtons();
		
		if(MyApp.PressedMenu == Common.Buttons.kButton_ClosePopup.ordinal()) 
		{
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
			MyApp.CurrentPopup = 0;
		    MakeMainMenuButtons();
		}
    	
		else if(MyApp.PressedMenu == Common.Buttons.kButton_CollectReward.ordinal())
    	{
			// The reward scales with level: level 5 adds 1500. Stamping LastDate, saving, and
			// rebuilding the buttons swaps the button to CollectReward2 until another full day
			// passes.
			MyApp.Cash += 300 * MyApp.Level;
			
			MyApp.LastDate = new Date();
			
			MyApp.MySaveGame.writeGame();
    		MakeMainMenuButtons();
    	}
		else if(MyApp.PressedMenu == Common.Buttons.kButton_BuyCoins.ordinal())
    	{
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
			
			MyApp.CurrentPopup = 2;
	    	MyApp.MakeBuyPopupButtons();
    	}
		else if(MyApp.PressedMenu == Common.Buttons.kButton_Leaderboards.ordinal())
    	{
    		// The leaderboard view opens only when the client exists; otherwise the press does
    		// nothing.
    		if(Run.agsClient != null)
    			Run.agsClient.showGameCircle(null);
    	}
		else
		{
			// Remaining presses, including PlayGame, start a fade-out, and PressedMenu keeps the
			// id for RenderMainMenu to check.
			if(MyApp.PressedMenu != -1) 
			{
	    		MyApp.FadeOut();
			}
	    	    		
			MyApp.Buttons.SelectedButton = -1;
		}
	}
}
