/*
 * Runs the calibration screen, which draws live accelerometer readings. The first touch outside a
 * fade stores those readings in MyApp.Calibration, saves the game and fades out. Once the fade
 * finishes, the next render switches to the level select menu.
 */
package com.SelteRa.iFishingSlots;

import javax.microedition.khronos.opengles.GL10;

public class CalibrateMenu {
	
	public void OnEnterCalibrateMenu()
	{
		MyApp._state = Common.States.kState_CalibrateMenu;
		
		MyApp.PressedMenu = -1;
		
		MyApp.FadeIn();
		
		// Resetting the timer keeps the first frame's dTime from including time spent before this
		// screen.
		MyApp._lastTime = System.nanoTime();
	}
	
	public void OnLeaveCalibrateMenu()
	{
		MyApp.Buttons.RemoveAllButtons();
		MyApp.DeleteTexture(Common.Textures.kTexture_CalibrateBack.ordinal());		
	}

    void RenderCalibrateMenu()
    {
    	String s1;
    	 
    	long time = System.nanoTime();
    	// Converts nanoseconds to seconds, e.g. 16,666,667 ns gives about 0.0167 s.
    	float dTime = (float) (time - MyApp._lastTime) / 1000000000;
    		                          	
    	MyApp._lastTime = time;
    	
		if(MyApp.FadeFinished){
			MyApp.FadeFinished = false;
			switch(MyApp.PressedMenu){
		        case 1:
		        	OnLeaveCalibrateMenu();
		        	MyApp.MyLevelSelectMenu.OnEnterLevelSelectMenu();
		        	// Returning skips drawing this screen after its texture has been removed.
		        	return;
		        default:
		        break;
			}
		}
    	
	    MyApp.Mygl.glDisable(GL10.GL_BLEND);

        MyApp._textures[Common.Textures.kTexture_CalibrateBack.ordinal()].drawInRect(0, 0, 960, 544); 
                
        MyApp.Buttons.Update(dTime);
        MyApp.Buttons.Draw();
        
        s1 = String.format("X:%2.2f Y:%2.2f Z: %2.2f",MyApp._accelerometer[0],MyApp._accelerometer[1],MyApp._accelerometer[2]);
        
        MyApp.GameFont.DrawString(300, 314, s1, 1.5f, 12);
        
        MyApp.UpdateFade(dTime);
    }

	public void InputCalibrateMenu(int positionx, int positiony)
	{
		if(MyApp.Fading)return;
		
	    // The touch position is not checked, so a touch anywhere counts.
	    MyApp.PressedMenu = 1;

		if (MyApp.PressedMenu != -1)
		{
			MyApp.Calibration[0] = MyApp._accelerometer[0];
			MyApp.Calibration[1] = MyApp._accelerometer[1];
			MyApp.Calibration[2] = MyApp._accelerometer[2];
			
			MyApp.SoundEngine.playSound(Common.Sounds.kSound_MenuClick.ordinal());
			
			MyApp.FadeOut();
				
			MyApp.MySaveGame.writeGame();
		}
		
		MyApp.Buttons.SelectedButton = -1;
	}
}
