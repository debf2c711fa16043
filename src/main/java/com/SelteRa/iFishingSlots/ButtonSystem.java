/*
 * Keeps the on-screen buttons in a list, hit-tests touch points against them, and animates and
 * draws them. CheckHighlight sets SelectedButton to the touched button's number, or -1 if none is
 * touched. Update and Draw then read it to grow that button and show its highlight texture.
 */
package com.SelteRa.iFishingSlots;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ButtonSystem {

    ArrayList<GameButton> ButtonList = new ArrayList<GameButton>();
    ArrayList<GameButton> ButtonsToRemove = new ArrayList<GameButton>();

    public int SelectedButton;

	public ButtonSystem()
	{
		SelectedButton = -1;
	}
	
	public void AddItem(GameButton obj)
	{
		ButtonList.add(obj);
	}
	
	public int GetNumButtons()
	{
		return ButtonList.size();
	}
	
	public void RemoveAllButtons()
	{
		ButtonList.clear();
	}
	
	public GameButton CreateButton(int texture, int highlight, int px, int py, int number)
	{
		GameButton gb = new GameButton();
		
		gb.PositionX = px;
		gb.PositionY = py;
		gb.Texture = texture;
		gb.TextureHi = highlight;
		gb.ButtonNumber = number;
		gb.Visible = true;
		gb.Scale = 1.0f;
		
		AddItem(gb);
		
		return gb;
	}
	
	/**
	 * Returns the first match in list order, or null.
	 */
	public GameButton GetButton(int number)
	{
		GameButton gb;
		
		for (int i = 0; i < ButtonList.size(); i++)
		{
			gb = ButtonList.get(i);

			if (gb.ButtonNumber == number)
			{
				return gb;
			}
		}
		
		return null;
	}

	public void Draw()
	{
		GameButton gb;
		Texture2D d;
		int x,y;
		
		 MyApp.Mygl.glEnable(GL10.GL_BLEND);
		 MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		 for (int i = 0; i < ButtonList.size(); i++)
		 {
			 gb = ButtonList.get(i);
			 
			 if (gb.Visible)
			 {
				 d = MyApp._textures[gb.Texture];

				 x = gb.PositionX;
				 y = gb.PositionY;

				 if (SelectedButton == gb.ButtonNumber)
				 {
					 // Drawing halves Scale, so a resting button draws at half its texture size.
					 MyApp._textures[gb.TextureHi].drawAtPointColor(x, y, 255, 255, 255, 255,gb.Scale/2);
				 }
				 else
				 {
					 MyApp._textures[gb.Texture].drawAtPointColor(x, y, 255, 255, 255, 255,gb.Scale/2);
				 }
			 }
		 }
	}
	
	public void CheckHighlight(int positionx, int positiony)
	{
		GameButton gb;
		Texture2D tex;
		int w,h;
		
		SelectedButton = -1;

		for (int i = 0; i < ButtonList.size(); i++)
		{
			gb = ButtonList.get(i);

			tex = MyApp._textures[gb.Texture];
			// The half-extents are a quarter of the texture size, so a 256-pixel-wide button at x
			// 480 is hit for 416 < x < 544. When buttons overlap, the last visible match in list
			// order wins.
			w = tex._width/4;
			h = tex._height/4;

			if (positionx > gb.PositionX - w && positionx < gb.PositionX + w && positiony > gb.PositionY - h && positiony < gb.PositionY + h)
			{
				if (gb.Visible)
				SelectedButton = gb.ButtonNumber;
			}
		}
	}

	public void Update(float dTime)
	{
		GameButton gb;
		
		for (int i = 0; i < ButtonList.size(); i++)
		{
			gb = ButtonList.get(i);
			
			if (SelectedButton == gb.ButtonNumber)
			{
				// Highlighted buttons grow by 2 per second up to 1.2, which takes 0.1 s from 1.0.
				// Other buttons shrink by 0.5 per second back to 1.0, which takes 0.4 s from 1.2.
				gb.Scale += 2 * dTime;
				if (gb.Scale > 1.2f) gb.Scale = 1.2f;
			}
			else
			{
				if (gb.Scale > 1.0f)
				{
					gb.Scale -= 0.5f * dTime;
					if (gb.Scale < 1.0f) gb.Scale = 1.0f;
				}
			}
		}
	}
}
