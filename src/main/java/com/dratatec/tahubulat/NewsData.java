/*
 * Lays out one news entry as a vertical stack of UI children: title, date, body with an optional
 * thumbnail, and, depending on the action type, an action button or a note that the game is
 * already updated. A running totalHeight holds the next free y position as each child is added,
 * and its final value becomes the container height so a parent can stack entries one below
 * another. The thumbnail only appears when the entry also has a non-empty link.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

public class NewsData extends OwnUIContainer {

	private OwnButtonWithEmbededText actionButton;
	private int actionType;
	private String version;
	private boolean hasLink;
	
	public NewsData(int x, int y, String title, 
			String body,  OwnImage thumbnail, int actionType, String date, String version, String link,
			OwnImage boxForButtonImage) {
		super(x, y);
		
		
		// link must not be null; an empty string means no link, and then no thumbnail is drawn.
		hasLink = !link.isEmpty();
		
		OwnView titleLabel = new OwnUIText(0,
				43, title, 38, GameUtil.getInstance().adlibFont ,
				680, 0);
		// totalHeight starts from the title's height alone, without its 43 offset; the date goes
		// 35 below that and the body block starts 60 below.
		int totalHeight = titleLabel.getHeight()+0;
		this.addChild(titleLabel);
		
		this.addChild(new OwnLabel(50, totalHeight+35, date, GameUtil.getInstance().comicFont, 0, 30));
		
		totalHeight = totalHeight+60;
		if (hasLink&&thumbnail!=null) {
			this.addChild(new OwnUIStaticImage(thumbnail, 0, totalHeight));
			// For example, a title 50 high and a thumbnail 200 high give totalHeight 50, then 110
			// where the image sits, then 320; the body goes at 360, and a body 100 high ends
			// totalHeight at 460.
			totalHeight = totalHeight+thumbnail.getHeight()+10;

			OwnUIText bodyLabel = new OwnUIText(0,
					totalHeight+40,
					body, 35, GameUtil.getInstance().comicFont,
					680, 0);
			this.addChild(bodyLabel);
			
			totalHeight = totalHeight+bodyLabel.getHeight()+40;
		} else {
			OwnUIText bodyLabel = new OwnUIText(0, totalHeight+40, body, 35,
					GameUtil.getInstance().comicFont,
					680, 0);
			this.addChild(bodyLabel);

			totalHeight = totalHeight+bodyLabel.getHeight()+40;
		}
		
		// Types 2, 3 and 4 replace the R.string.text_btn_lihat label with their own, type 1 and
		// any type above 4 keep it, and a type of 0 or less adds no button, leaving actionButton
		// null.
		if (actionType>0) {
			totalHeight = totalHeight+20;
			
			String text = OwnUtilities.getInstance().getResources().getString(R.string.text_btn_lihat);
			
			if (actionType==2) {
				text = OwnUtilities.getInstance().getResources().getString(R.string.text_btn_download);
			} else if (actionType==3) {
				text = OwnUtilities.getInstance().getResources().getString(R.string.text_btn_visit);
			} else if (actionType==4) {
				text = OwnUtilities.getInstance().getResources().getString(R.string.perbaharui);
			}
			
			if (actionType==4) {
				// offer the update only when the announced version is newer
				if (version.trim().compareTo("4.0.0")>0) {
					actionButton = new OwnButtonWithEmbededText(boxForButtonImage, null, 360, totalHeight, OwnView.Alignment.TOP, text, 16777215, 0, 0.0f, GameUtil.getInstance().adlibFont, 30);
					totalHeight = totalHeight+actionButton.getHeight()+10;
					
					this.addChild(actionButton);
				} else {
					OwnUIText updatedText = new OwnUIText(0, totalHeight+40, OwnUtilities.getInstance().getResources().getString(R.string.sudahperbaharui), 35, GameUtil.getInstance().adlibFont, 720, 0);
					totalHeight = totalHeight+40+updatedText.getHeight();
					this.addChild(updatedText);
				}
			} else {
				actionButton = new OwnButtonWithEmbededText(boxForButtonImage, null, 360, totalHeight, OwnView.Alignment.TOP, text, 16777215, 0, 0.0f, GameUtil.getInstance().adlibFont, 30);
				totalHeight = totalHeight+actionButton.getHeight()+10;
				
				this.addChild(actionButton);
			}
		}
		
		this.actionType = actionType;
		this.version = version;
		
		// The height covers every child added above, so the next entry can be placed directly
		// below this one.
		this.setHeight(totalHeight);
	}
}
