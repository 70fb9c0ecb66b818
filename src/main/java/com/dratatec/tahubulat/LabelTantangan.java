/*
 * Draws one challenge row whose background and icon depend on a type code. The row has a title,
 * detail text, an optional subtitle, an action button supplied by the caller, an optional info
 * button and two countdowns. render runs every frame and, depending on the upcoming flag, shows
 * either the time until the moment given to setStartTime or the action button with the time until
 * the moment given to setEndTime. handleTap routes touches to the info callback and reports
 * action-button taps. setLayout and setSubtitle rearrange the row after construction.
 */
package com.dratatec.tahubulat;

import android.util.Log;

import com.dratatec.engine.OwnCallable;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButton;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

public class LabelTantangan extends OwnUIContainer {
	private OwnLabel titleLabel, startLabel, endTimeLabel, startTimeLabel;
	private OwnButtonWithEmbededText actionButton;
	private OwnUIText detailText, subtitleText;
	private OwnUIContainer timerContainer;
	private OwnUIStaticImage iconImage;
	private OwnButton infoButton;
	private OwnCallable infoCallback;
	private String title, detail, subtitle;
	private GameUtil util;
	/**
	 * Epoch milliseconds, compared with System.currentTimeMillis in render.
	 */
	private long startTime, endTime;
	/**
	 * Chooses between the start countdown and the active view on every frame.
	 */
	private boolean upcoming;
	
	/**
	 * Loaded once per class and shared by all rows.
	 */
	private static OwnImage label1v1Image = new OwnImage("challange/ui_lbl_1v1.png");
	private static OwnImage label2v2Image = new OwnImage("challange/ui_lbl_2v2.png");
	private static OwnImage labelLimitedImage = new OwnImage("challange/ui_lbl_cabanglimited.png");
	private static OwnImage labelFestivalImage = new OwnImage("challange/ui_lbl_festival.png");
	private static OwnImage icon1v1Image = new OwnImage("challange/ic_pvp1v1.png");
	private static OwnImage icon2v2Image = new OwnImage("challange/ic_2v2.png");
	private static OwnImage iconStoneAgeImage = new OwnImage("purba/ic_stoneage.png");
	private static OwnImage iconFestivalImage = new OwnImage("ui/icon/ic_festival.png");
	
	public void setUpcoming(boolean u) {
		upcoming = u;
	}
	
	private int type;
	private int layout;
	
	public LabelTantangan(int x, int y, String title, String detail, int type, String subtitle, OwnButtonWithEmbededText actionButton) {
		super(x, y);
		
		OwnUIStaticImage labelImage = null;
		
		this.title = title;
		this.detail = detail;
		this.type = type;
		this.subtitle = subtitle;
		this.actionButton = actionButton;
		
		util = GameUtil.getInstance();
		
		// Every type positions its icon from the 1v1 icon's size: centred on x 69, bottom at y
		// 125.
		int iconX = 69 - icon1v1Image.getWidth() / 2;
		int iconY = 125 - icon1v1Image.getHeight();
		
		// Only types 1 to 6 are handled. Any other value leaves labelImage null, so construction
		// fails at the latest when its width is read.
		if (type == 1) {
			labelImage = new OwnUIStaticImage(label1v1Image, 0, 0);
			iconImage = new OwnUIStaticImage(icon1v1Image, iconX, iconY);
		} else if (type == 2) {
			labelImage = new OwnUIStaticImage(label2v2Image, 0, 0);
			iconImage = new OwnUIStaticImage(icon2v2Image, iconX, iconY);
		} else if (type == 3) {
			labelImage = new OwnUIStaticImage(labelLimitedImage, 0, 0);
			iconImage = new OwnUIStaticImage(iconStoneAgeImage, iconX, iconY);
		}else if (type == 4 || type == 5 || type == 6) {
			labelImage = new OwnUIStaticImage(labelFestivalImage, 0, 0);
			iconImage = new OwnUIStaticImage(iconFestivalImage, iconX, iconY);
		}
		
		addChild(labelImage);
		addChild(iconImage);
		
		setWidth(labelImage.getWidth());
		setHeight(labelImage.getHeight());
		
		titleLabel = new OwnLabel(137, 47, title, util.adlibFont, 0, 35);
		detailText = new OwnUIText(137, 86, detail, 25, util.comicFont, 360, 0);
		subtitleText = new OwnUIText(588, 52, subtitle, 35, util.adlibFont, 200, 0xFFFFFFFF);
		subtitleText.setCentered(true);
		subtitleText.setAlignment(OwnView.Alignment.TOP);
		this.actionButton = actionButton;
		this.actionButton.setX(586);
		
		// With no subtitle, the button moves up to the icon's top line, taking the space the
		// subtitle would use.
		if (subtitle.isEmpty()) {
			subtitleText.setVisible(false);
			actionButton.setY(iconY);
		} else {
			actionButton.setY(52);
		}
		
		addChild(titleLabel);
		addChild(detailText);
		addChild(subtitleText);
		addChild(actionButton);
		
		// Stays hidden until setInfoCallback supplies the callback that handleTap invokes.
		infoButton = new OwnButton(new OwnImage("challange/ui_btn_info.png"), null, 473, 47, OwnView.Alignment.BOTTOMRIGHT);
		addChild(infoButton);
		infoButton.hide();
		
		// Timer badge below the icon. It stays hidden until setEndTime, but render also shows it
		// on any frame where upcoming is false.
		timerContainer = new OwnUIContainer(66, 127);
		
		OwnUIStaticImage staticImage = new OwnUIStaticImage("challange/lbl_waktulimited.png", 0, 0);
		staticImage.setAlignment(OwnView.Alignment.BOTTOM);
		timerContainer.addChild(staticImage);
		
		endTimeLabel = new OwnLabel(0, -5, "00:00:00", util.adlibFont, 0xFFFFFF, 20);
		endTimeLabel.setAlignment(OwnView.Alignment.TOP);
		timerContainer.addChild(endTimeLabel);
		
		addChild(timerContainer);
		
		timerContainer.hide();
		
		// Start countdown labels, shown only in upcoming mode.
		startLabel = new OwnLabel(586, 65, OwnUtilities.getInstance().getResources().getString(R.string.mulaidalam), util.adlibFont, 0xFFFFFF, 30);
		startTimeLabel = new OwnLabel(586, 100, "00:00:00", util.adlibFont, 0xFFFFFF, 30);
		
		startLabel.setAlignment(OwnView.Alignment.TOP);
		startTimeLabel.setAlignment(OwnView.Alignment.TOP);
		
		addChild(startLabel);
		addChild(startTimeLabel);
	}
	
	/**
	 * Visibility is switched after super.render has drawn the children, so a change to upcoming
	 * shows from the next frame. Times are whole seconds: an end time 90,500 ms away passes 90 to
	 * formatDuration.
	 */
	@Override
	public void render(OwnGraphics g) {
		super.render(g);
		
		if (upcoming) {
			actionButton.hide();
			timerContainer.hide();
			startTimeLabel.setVisible(true);
			startLabel.setVisible(true);
			startTimeLabel.setText(GameUtil.getInstance().formatDuration((startTime - System.currentTimeMillis()) / 1000));
		} else {
			startLabel.hide();
			startTimeLabel.hide();
			timerContainer.setVisible(true);
			actionButton.setVisible(true);
			
			if (timerContainer.isVisible()) {
				endTimeLabel.setText(GameUtil.getInstance().formatDuration((endTime - System.currentTimeMillis()) / 1000));
			}
		}
	}
	
	/**
	 * An info tap runs the callback but does not skip the action-button check; only an
	 * action-button tap returns true.
	 */
	public boolean handleTap() {
		if (isVisible()) {
			if (infoButton.isVisible() && infoButton.handleTouch()) {
				infoCallback.call();
			}
			
			if (actionButton.isVisible() && actionButton.handleTouch()) return true;
		}
		
		return false;
	}
	
	public void setInfoCallback(OwnCallable callback) {
		infoCallback = callback;
		infoButton.setVisible(true);
	}
	
	public void setEndTime(long time) {
		Log.d("End Time", "Bug: " + time + " " + System.currentTimeMillis());
		endTime = time;
		
		timerContainer.setVisible(true);
	}
	
	public void setStartTime(long time) {
		startTime = time;
	}
	
	public int getType() {
		return type;
	}
	
	/**
	 * Swaps in a new action button, removing the old one from the children first. Layout 1 hides
	 * the subtitle and puts the button at the icon's top, as an empty subtitle does in the
	 * constructor. Any other layout shows the subtitle and uses y 52. The new button keeps its own
	 * x.
	 */
	public void setLayout(int layout, OwnButtonWithEmbededText actionButton) {
		removeChild(this.actionButton);
		
		this.layout = layout;
		this.actionButton = actionButton;
		
		if (layout == 1) {
			subtitleText.setVisible(false);
			actionButton.setY(125 - icon1v1Image.getHeight());
		} else {
			subtitleText.setVisible(true);
			actionButton.setY(52);
		}
		
		addChild(actionButton);
	}
	
	public void setIconImage(OwnImage image) {
		iconImage.setImage(image);
	}
	
	/**
	 * Only toggles subtitle visibility; unlike the constructor, it leaves the action button where
	 * it is.
	 */
	public void setSubtitle(String str) {
		subtitle = str;
		
		if (str.isEmpty()) {
			subtitleText.setVisible(false);
		} else {
			subtitleText.setVisible(true);
		}
		
		subtitleText.setText(str);
	}
}
