/*
 * Builds a fixed-layout row panel with a background, an icon, a title, a subtitle, a value readout
 * with a currency icon, and an action button. The value string given at construction is kept.
 * refreshValue can restore it as a formatted number after setValue has shown other text, and
 * getValueOrZero reports it. isClicked forwards taps to the button.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.graphics.OwnImage;
import com.dratatec.engine.graphics.ui.OwnButton;
import com.dratatec.engine.graphics.ui.OwnButtonWithEmbededText;
import com.dratatec.engine.graphics.ui.OwnDisplayInteger;
import com.dratatec.engine.graphics.ui.OwnLabel;
import com.dratatec.engine.graphics.ui.OwnUIContainer;
import com.dratatec.engine.graphics.ui.OwnUIStaticImage;
import com.dratatec.engine.graphics.ui.OwnUIText;
import com.dratatec.engine.graphics.ui.OwnView;

public class LabelPolos extends OwnUIContainer {
	private OwnLabel titleLabel;
	private OwnButton actionButton;
	private OwnUIText subtitleText, valueDisplay;
	private OwnUIStaticImage badgeImage, cornerIcon;
	/**
	 * The original value string; setValue does not change it.
	 */
	private String valueText;
	
	public LabelPolos(int x, int y, OwnImage baseImage, String title, String subtitle, String value, String buttonText, OwnImage iconImage) {
		super(x, y);
		
		valueText = value;
		
		// The icon is centred on x 69 with its bottom edge at y 125.
		int iconX = 69 - iconImage.getWidth() / 2;
		int iconY = 125 - iconImage.getHeight();
		
		OwnUIStaticImage basePanel = new OwnUIStaticImage(baseImage, 0, 0);
		
		badgeImage = new OwnUIStaticImage(iconImage, iconX, iconY);
		
		addChild(basePanel);
		addChild(badgeImage);
		
		setWidth(basePanel.getWidth());
		setHeight(basePanel.getHeight());
		
		GameUtil resources = GameUtil.getInstance();
		
		titleLabel = new OwnLabel(137, 47, title, resources.adlibFont, 0, 35);
		subtitleText = new OwnUIText(137, 86, subtitle, 25, resources.comicFont, 360, 0);
		
		// The literal "N/A" is shown as-is; any other value is parsed by
		// OwnDisplayInteger.fromString and formatted, so it must be parseable.
		if (value.compareTo("N/A") == 0) {
			valueDisplay = new OwnUIText(664, 52, value, 35, resources.adlibFont, 200, 0xFFFFFFFF);
		} else {
			OwnDisplayInteger bigInt = OwnDisplayInteger.fromString(value);
			
			valueDisplay = new OwnUIText(664, 52, bigInt.toFormattedString(3), 35, resources.adlibFont, 200, 0xFFFFFFFF);
		}
		
		valueDisplay.setCentered(true);
		valueDisplay.setAlignment(OwnView.Alignment.TOP);
		actionButton = new OwnButtonWithEmbededText(new OwnImage("ui/ui_btnBesarBgt.png"), null, 0, 52, OwnView.Alignment.TOP, buttonText, 0xFFFFFF, 0, 0.0f, resources.adlibFont, 30);
		actionButton.setX(644);
		
		cornerIcon = new OwnUIStaticImage(ItemUI.currencyIcon, 555, 15);
		
		addChild(cornerIcon);
		addChild(titleLabel);
		addChild(subtitleText);
		addChild(valueDisplay);
		addChild(actionButton);
	}
	
	public void setTitle(String text) {
		titleLabel.setText(text);
	}
	
	public void setBadgeImage(OwnImage image) {
		badgeImage.setImage(image);
	}
	
	public void setSubtitle(String text) {
		subtitleText.setText(text);
	}
	
	/**
	 * Shows arbitrary text and hides the currency icon beside it.
	 */
	public void setValue(String text) {
		cornerIcon.setVisible(false);
		valueDisplay.setText(text);
	}
	
	/**
	 * Undoes setValue: shows the currency icon again and, unless the stored value is "N/A",
	 * re-formats it. For "N/A", the text set by setValue stays.
	 */
	public void refreshValue() {
		cornerIcon.setVisible(true);
		
		if (valueText.compareTo("N/A") != 0) {
			OwnDisplayInteger bigInt = OwnDisplayInteger.fromString(valueText);
			
			valueDisplay.setText(bigInt.toFormattedString(3));
		}
	}
	
	public void setButtonText(String text) {
		((OwnButtonWithEmbededText)actionButton).setText(text);
	}
	
	/**
	 * Returns the stored value only when it starts with "1": "150" gives "150", while "250" or
	 * "N/A" give "0".
	 */
	public String getValueOrZero() {
		if (!valueText.startsWith("1")) return "0";
		
		return valueText;
	}
	
	public boolean isClicked() {
		// Hidden panels or hidden buttons never report a click.
		if (!isVisible() || !actionButton.isVisible()) return false;
		
		return actionButton.handleTouch();
	}
}
