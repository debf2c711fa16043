package com.SelteRa.iFishingSlots;

public class GLFont extends Sprite{
	
	void DrawCharacter(int x,int y,int c,float scale){		
		
		MyApp._textures[Texture].drawCharacter(x,y,c,scale);
		
	}
	
	void DrawString(int x,int y,String s,float scale,float spacing)
	{
		int i;
		
		// y is mirrored as 320 minus y. x advances by spacing times scale for each character and
		// is truncated to int.
		for(i = 0 ; i < s.length(); i++){			
                //Change the y value below for non-flipping textures
				DrawCharacter(x,320-y,s.charAt(i),scale);
				//Advance by the scaled character spacing
				x = (int)(x + spacing*scale);
		}
	}

}
