/*
 * Wrapped text like OwnUIText, except the view's width shrinks to its widest line. Each line is
 * placed left, centred or right within that width by a separate alignment field. The view itself
 * stays anchored top-left; the stored alignment only positions lines inside it.
 */
package com.dratatec.engine.graphics.ui;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.dratatec.engine.graphics.OwnGraphics;

import java.util.LinkedList;

public class OwnUITextAutoFit extends OwnView {
  private String[] lines;
  private int fontSize;
  private Typeface typeface;
  private int color;
  
  
  /**
   * Only CENTER, LEFT and RIGHT draw anything; any other value leaves every line undrawn.
   */
  private Alignment alignment;
  
  private static TextPaint paint = new TextPaint();
  
  public OwnUITextAutoFit(int x, int y, String text, int fontSize, Typeface typeface, int clipWidth, int color, Alignment alignment) {
		super(x,y, Alignment.TOPLEFT);
		
		synchronized (paint) {
			paint.setTypeface(typeface);
			paint.setTextSize(fontSize);
		}
		
		lines = wrapText(text, clipWidth);
		
		this.alignment = alignment;
		
		this.fontSize = fontSize;
		height = fontSize * lines.length;
		
		this.typeface = typeface;
		this.clipWidth = clipWidth;
		
		this.x = x;
		this.y = y;
		this.color = color;
		
		// Must run after lines, typeface and fontSize are set, since measureLine reads all three.
		fitWidth();
	}
  
  // width becomes the width of the widest line
  private void fitWidth() {
	  
	  // Starting at -1 means text that wraps to no lines leaves width at -1.
	  this.width = -1;
	  
	  for (int i = 0; i < lines.length; i++) {
		  int w = this.measureLine(i);
		  
		  if (this.width < w)  {
			  this.width = w;
		  }
	  }
  }
  
  private int measureLine(int idx) {
	  synchronized(paint) {
			paint.setTypeface(typeface);
			paint.setTextSize(fontSize);
		
			return (int)paint.measureText(lines[idx]);
	  }
  }
  
  // splits text into lines at newlines, breaking at the last space once a line reaches the given width
  private static String[] wrapText(String text, int width) {
  	synchronized (paint) {
  		LinkedList<String> lines = new LinkedList<String>();
  	    String line = new String("");
  	    String word = new String("");
  	    int lastSpacePos = 0;
  	    int i = 0;
  	    for (int l = 0; l < text.length(); l++) {
  	    	++i;
  	        char c = text.charAt(l);
  	        line += c;
  	        
  	        // The newline stays on the emitted line because it was appended before this test.
  	        if (c == '\n') {
  	        	lines.add(line);
  	        	lastSpacePos = 0;
  	        	i = 0;
  	        	line = "";
  	        } else if (paint.measureText(line) >= width) {
  	            
  	            String lineOut;
  	            // Without an earlier space the overflowing character goes out with the line, so a
  	            // single long word is cut wherever it reaches the width.
  	            if (lastSpacePos == 0) {
  	                lineOut = line.substring(0);
  	                line = "";
  	            } else {
  	            	lineOut = line.substring(0, lastSpacePos);
  	            	line = line.substring(lastSpacePos);
  	            }
  	            
  	            i = line.length();
  	            lines.add(lineOut);
  	            lastSpacePos = 0;
  	        }
  	        
  	        // lastSpacePos is the character count just after the space, so a later break keeps the
  	        // space on the emitted line.
  	        if (c == ' ') {
  	            lastSpacePos = i;
  	        }
  	    }

  	    if (line.compareTo("") != 0) lines.add(line);
  	    return lines.toArray(new String[text.isEmpty() ? 0 : 1]);
  	}
  }
  
  @Override
  protected void draw(OwnGraphics g) {
    int off = 0;
	for (int i = 0; i < lines.length; i++) {
		
		switch (alignment) {
		case CENTER:
			// Centre: a 40-wide line in a 120-wide view starts at screenX + 60 - 20 = screenX +
			// 40.
			g.drawText(this.lines[i], this.typeface, getScreenX() 
															+ width/2 
															- measureLine(i)/2, 
														getScreenY() + off, 
														color, fontSize, getAlpha(), depth);
			break;
			
		case LEFT:
			g.drawText(this.lines[i], this.typeface, getScreenX(), 
														getScreenY() + off, 
														color, fontSize, getAlpha(), depth);
			break;
			
		case RIGHT:
			// Right: the same line starts at screenX + 120 - 40 = screenX + 80.
			g.drawText(this.lines[i], this.typeface, getScreenX() 
														+ width 
														- measureLine(i), 
														getScreenY() + off, 
														color, fontSize, getAlpha(), depth);
			break;
		default:
			break;
		}
		// Lines advance by fontSize + 2 and are drawn at the unscaled fontSize, whatever the
		// view's scale.
		off += fontSize + 2;
	}
  }
}
