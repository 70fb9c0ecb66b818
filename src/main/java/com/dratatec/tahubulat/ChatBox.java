/*
 * Builds a chat speech bubble as a UI container. The bubble is a nine-slice background whose edge
 * and centre images are sized from an auto-fitting text block, and its side is picked by the enemy
 * flag: enemy bubbles are left-aligned and player bubbles are right-aligned. The first constructor
 * also adds a name label, made by formatting the R.string.berkata resource with enemyName, and a
 * portrait, which is mirrored on the player side. The second constructor builds only the bubble
 * and text. getX reads the same enemy flag, so a player bubble's given x acts as its right edge.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUITextAutoFit;
import com.dratatec.engine.graphics.ui.OwnView.Alignment;

public class ChatBox extends OwnUIContainer {
   	/**
   	 * Set once in the constructor; getX uses it to decide whether the x position is shifted left
   	 * by the width.
   	 */
   	private boolean enemy;
   	
   	/**
   	 * Enemy side: label at top left, text at (37, 51) below it, background offset by (10, 10),
   	 * portrait to the left of the box. Player side mirrors this with a right-aligned text, a (-10,
   	 * 10) background and a flipped portrait on the right.
   	 */
   	public ChatBox(int px, int py, boolean enemy, String s, OwnImage face, String enemyName) {
   		super(px, py);
   		this.enemy = enemy;
   		if(enemy) {
   			OwnLabel enemyLabel = new OwnLabel(10, 0, String.format(OwnUtilities.getInstance().getResources().getString(R.string.berkata),enemyName), 
   					GameUtil.getInstance().comicFont, 0x333333, 30);
			enemyLabel.setAlignment(Alignment.TOPLEFT);
			this.addChild(enemyLabel);
			// The text is built first because every background slice position and size below is
			// derived from its measured width and height.
			OwnUITextAutoFit text = new OwnUITextAutoFit(37, 51, s, 30, GameUtil.getInstance().comicFont, 550, 0, Alignment.LEFT);
	   		// These hold the raw text size only until the padding is added after the background is
	   		// assembled.
	   		width = text.getWidth();
	   		height = text.getHeight();
	   			   		
	   		OwnImage topLeft = new OwnImage("chat/chatBox_enemyTopLeft.png");
	   		OwnImage topMiddle = new OwnImage("chat/chatBox_enemyTopMiddle.png");
	   		OwnImage topRight = new OwnImage("chat/chatBox_enemy_topRight.png");
	   		OwnImage middleLeft = new OwnImage("chat/chat_enmLeft.png");
	   		OwnImage middleMiddle = new OwnImage("chat/chatBox_enemy_middle.png");
	   		OwnImage middleRight = new OwnImage("chat/chat_enmRight.png");
	   		OwnImage bottomLeft = new OwnImage("chat/chatBox_enemy_bottomleft.png");
	   		OwnImage bottomMiddle = new OwnImage("chat/chatBox_enemy_bottom.png");
	   		OwnImage bottomRight = new OwnImage("chat/chatBox_enemy_bottomRight.png");
	   		
			// Corners keep their own size and are placed at offsets 30 and width+30. Top and
			// bottom edges are scaled along x, side edges along y, and the centre along both. For
			// a 300x90 text, the top-right corner sits at x 330 and the bottom row at y 116.
			OwnUIContainer bg = new OwnUIContainer(10, 10);
			bg.addChild(new OwnUIStaticImage(topLeft, 0, 0));
			OwnUIStaticImage tm = new OwnUIStaticImage(topMiddle, 30, 0);
			tm.setScaleX(width, 0);
			bg.addChild(tm);
			bg.addChild(new OwnUIStaticImage(topRight, width+30, 0));
			
			// The enemy side column starts at x 18 rather than 0, so it lines up under the
			// top-left corner art.
			OwnUIStaticImage m = new OwnUIStaticImage(middleLeft, 18, 26);
			m.setScaleY(height, 0);
			bg.addChild(m);
			
			OwnUIStaticImage tm2 =new OwnUIStaticImage(middleMiddle, 30, 26);
			tm2.setScaleX(width, 0);
			tm2.setScaleY(height, 0);
			bg.addChild(tm2);
			
			OwnUIStaticImage mr = new OwnUIStaticImage(middleRight, width+30, 26);
			mr.setScaleY(height, 0);
			bg.addChild(mr);
			
			// The bottom row goes at height + 26, directly under the 26-pixel-high top row plus
			// the stretched middle.
			bg.addChild(new OwnUIStaticImage(bottomLeft, 18, height + 26));
			OwnUIStaticImage tmBtm = new OwnUIStaticImage(bottomMiddle, 30, height + 26);
			tmBtm.setScaleX(width, 0);
			bg.addChild(tmBtm);
			bg.addChild(new OwnUIStaticImage(bottomRight, width + 30, height + 26));
			
			// bg is added before text so the text is drawn over the background.
			this.addChild(bg);			
			this.addChild(text);
			// Grows the container size from the text size to cover the text offset and padding: a
			// 300x90 text gives a 343x141 box. Later positions, such as the player label and
			// portrait, use these grown values.
			width += 43;
			height += 51;
			this.setAlignment(Alignment.TOPLEFT);
   			// A negative x places the portrait entirely to the left of the container origin, just
   			// touching the bubble.
   			this.addChild(new OwnUIStaticImage(face, - face.getWidth(), 0));
   		}
   		else{
   			// The player text starts at x -1 and is right-aligned, matching the right-anchored
   			// layout that getX produces.
   			OwnUITextAutoFit text = new OwnUITextAutoFit(-1, 51, s, 30, GameUtil.getInstance().comicFont, 550, 0, Alignment.RIGHT);
	   		width = text.getWidth();
	   		height = text.getHeight();	   		
	   		
	   		OwnImage topLeft = new OwnImage("chat/chatChar_chat_topLeft.png");
	   		OwnImage topMiddle = new OwnImage("chat/chatChar_char_top.png");
	   		OwnImage topRight = new OwnImage("chat/chatChar_char_topRight.png");
	   		OwnImage middleLeft = new OwnImage("chat/chat_ply_left.png");
	   		OwnImage middleMiddle = new OwnImage("chat/chatChar_char_middle.png");
	   		OwnImage middleRight = new OwnImage("chat/chat_ply_right.png");
	   		OwnImage bottomLeft = new OwnImage("chat/chatChar_char_bottomLeft.png");
	   		OwnImage bottomMiddle = new OwnImage("chat/chatChar_char_bottomMiddle.png");
	   		OwnImage bottomRight = new OwnImage("chat/chatChar_char_bottomRight.png");
	   		
			// Player slices use a 13-pixel corner offset and a left column at 0, instead of the
			// enemy art's 30 and 18.
			OwnUIContainer bg = new OwnUIContainer(-10, 10);
			bg.addChild(new OwnUIStaticImage(topLeft, 0, 0));
			OwnUIStaticImage tm = new OwnUIStaticImage(topMiddle, 13, 0);
			tm.setScaleX(width, 0);
			bg.addChild(tm);
			bg.addChild(new OwnUIStaticImage(topRight, width+13, 0));
			
			OwnUIStaticImage m = new OwnUIStaticImage(middleLeft, 0, 26);
			m.setScaleY(height, 0);
			bg.addChild(m);
			
			OwnUIStaticImage tm2 =new OwnUIStaticImage(middleMiddle, 13, 26);
			tm2.setScaleX(width, 0);
			tm2.setScaleY(height, 0);
			bg.addChild(tm2);
			
			OwnUIStaticImage mr = new OwnUIStaticImage(middleRight, width+13, 26);
			mr.setScaleY(height, 0);
			bg.addChild(mr);
			
			bg.addChild(new OwnUIStaticImage(bottomLeft, 0, height + 26));
			OwnUIStaticImage tmBtm = new OwnUIStaticImage(bottomMiddle, 13, height + 26);
			tmBtm.setScaleX(width, 0);
			bg.addChild(tmBtm);
			bg.addChild(new OwnUIStaticImage(bottomRight, width + 13, height + 26));
			
			this.addChild(bg);
			
			this.addChild(text);
			width += 43;
			height += 51;
			
			
   			// Built after width has been grown, so width - 10 puts the right-aligned label near
   			// the bubble's right edge.
   			OwnLabel enemyLabel = new OwnLabel(width - 10, 0, String.format(OwnUtilities.getInstance().getResources().getString(R.string.berkata),enemyName), 
   					GameUtil.getInstance().comicFont, 0x333333, 30);
			enemyLabel.setAlignment(Alignment.TOPRIGHT);
			this.addChild(enemyLabel);
			this.setAlignment(Alignment.TOPRIGHT);
			
			// face is mirrored horizontally
			OwnUIStaticImage flippedFace = new OwnUIStaticImage(face, width+5+face.getWidth(), 0);
			// A -1 x scale mirrors the portrait, so the player face looks toward the bubble.
			flippedFace.setScaleX(-1, 0);
			this.addChild(flippedFace);
   		}
   	}
   	
   	/**
   	 * Same bubble and text layout as the first constructor, without a name label or portrait. The
   	 * enemy text still starts at y 51, so the top gap stays even with no label.
   	 */
   	public ChatBox(int px, int py, boolean enemy,  String s) {
   		super(px, py);
   		this.enemy = enemy;
   		if(enemy) {
   			OwnUITextAutoFit text = new OwnUITextAutoFit(37, 51, s, 30, GameUtil.getInstance().comicFont, 550, 0, Alignment.LEFT);
	   		width = text.getWidth();
	   		height = text.getHeight();
	   			   		
	   		OwnImage topLeft = new OwnImage("chat/chatBox_enemyTopLeft.png");
	   		OwnImage topMiddle = new OwnImage("chat/chatBox_enemyTopMiddle.png");
	   		OwnImage topRight = new OwnImage("chat/chatBox_enemy_topRight.png");
	   		OwnImage middleLeft = new OwnImage("chat/chat_enmLeft.png");
	   		OwnImage middleMiddle = new OwnImage("chat/chatBox_enemy_middle.png");
	   		OwnImage middleRight = new OwnImage("chat/chat_enmRight.png");
	   		OwnImage bottomLeft = new OwnImage("chat/chatBox_enemy_bottomleft.png");
	   		OwnImage bottomMiddle = new OwnImage("chat/chatBox_enemy_bottom.png");
	   		OwnImage bottomRight = new OwnImage("chat/chatBox_enemy_bottomRight.png");
	   		
			OwnUIContainer bg = new OwnUIContainer(10, 10);
			bg.addChild(new OwnUIStaticImage(topLeft, 0, 0));
			OwnUIStaticImage tm = new OwnUIStaticImage(topMiddle, 30, 0);
			tm.setScaleX(width, 0);
			bg.addChild(tm);
			bg.addChild(new OwnUIStaticImage(topRight, width+30, 0));
			
			OwnUIStaticImage m = new OwnUIStaticImage(middleLeft, 18, 26);
			m.setScaleY(height, 0);
			bg.addChild(m);
			
			OwnUIStaticImage tm2 =new OwnUIStaticImage(middleMiddle, 30, 26);
			tm2.setScaleX(width, 0);
			tm2.setScaleY(height, 0);
			bg.addChild(tm2);
			
			OwnUIStaticImage mr = new OwnUIStaticImage(middleRight, width+30, 26);
			mr.setScaleY(height, 0);
			bg.addChild(mr);
			
			bg.addChild(new OwnUIStaticImage(bottomLeft, 18, height + 26));
			OwnUIStaticImage tmBtm = new OwnUIStaticImage(bottomMiddle, 30, height + 26);
			tmBtm.setScaleX(width, 0);
			bg.addChild(tmBtm);
			bg.addChild(new OwnUIStaticImage(bottomRight, width + 30, height + 26));
			
			this.addChild(bg);			
			this.addChild(text);
			width += 43;
			height += 51;
			// Enemy bubbles are anchored top left, so getX returns the raw x for them.
			this.setAlignment(Alignment.TOPLEFT);
   		}
   		else{
   			OwnUITextAutoFit text = new OwnUITextAutoFit(-1, 51,  s, 30, GameUtil.getInstance().comicFont, 550, 0, Alignment.RIGHT);
	   		width = text.getWidth();
	   		height = text.getHeight();
	   		
	   		OwnImage topLeft = new OwnImage("chat/chatChar_chat_topLeft.png");
	   		OwnImage topMiddle = new OwnImage("chat/chatChar_char_top.png");
	   		OwnImage topRight = new OwnImage("chat/chatChar_char_topRight.png");
	   		OwnImage middleLeft = new OwnImage("chat/chat_ply_left.png");
	   		OwnImage middleMiddle = new OwnImage("chat/chatChar_char_middle.png");
	   		OwnImage middleRight = new OwnImage("chat/chat_ply_right.png");
	   		OwnImage bottomLeft = new OwnImage("chat/chatChar_char_bottomLeft.png");
	   		OwnImage bottomMiddle = new OwnImage("chat/chatChar_char_bottomMiddle.png");
	   		OwnImage bottomRight = new OwnImage("chat/chatChar_char_bottomRight.png");
	   		
			OwnUIContainer bg = new OwnUIContainer(-10, 10);
			bg.addChild(new OwnUIStaticImage(topLeft, 0, 0));
			OwnUIStaticImage tm = new OwnUIStaticImage(topMiddle, 13, 0);
			tm.setScaleX(width, 0);
			bg.addChild(tm);
			bg.addChild(new OwnUIStaticImage(topRight, width+13, 0));
			
			OwnUIStaticImage m = new OwnUIStaticImage(middleLeft, 0, 26);
			m.setScaleY(height, 0);
			bg.addChild(m);
			
			OwnUIStaticImage tm2 =new OwnUIStaticImage(middleMiddle, 13, 26);
			tm2.setScaleX(width, 0);
			tm2.setScaleY(height, 0);
			bg.addChild(tm2);
			
			OwnUIStaticImage mr = new OwnUIStaticImage(middleRight, width+13, 26);
			mr.setScaleY(height, 0);
			bg.addChild(mr);
			
			bg.addChild(new OwnUIStaticImage(bottomLeft, 0, height + 26));
			OwnUIStaticImage tmBtm = new OwnUIStaticImage(bottomMiddle, 13, height + 26);
			tmBtm.setScaleX(width, 0);
			bg.addChild(tmBtm);
			bg.addChild(new OwnUIStaticImage(bottomRight, width + 13, height + 26));
			
			this.addChild(bg);
			
			this.addChild(text);
			width += 43;
			height += 51;
			// Player bubbles are anchored top right, and getX subtracts the width to match.
			this.setAlignment(Alignment.TOPRIGHT);
			
   		}
   	}
   	
   	
   	/**
   	 * Adds nothing; the children (background, text, label, portrait) are drawn by the container.
   	 */
   	@Override
   	public void draw(OwnGraphics g) {
   		super.draw(g);   		
   	}

   	@Override
   	public int getX() {
   		// player bubbles are anchored at their right edge
   		int px = super.getX();
   		// For example, a player bubble at x 700 with width 343 reports x 357, so its right edge
   		// stays at 700.
   		if(!enemy)
   			px-=width;
   		return px;
   			
   	}
}
