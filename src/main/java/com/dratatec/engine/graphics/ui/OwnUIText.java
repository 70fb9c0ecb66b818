/*
 * Multi-line text wrapped to clipWidth and drawn one line under the next, either left-aligned or
 * centred within width. Wrapping and measuring use a static TextPaint shared by every instance, so
 * the typeface and size are set on it before each wrap or measurement.
 */
package com.dratatec.engine.graphics.ui;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.dratatec.engine.graphics.OwnGraphics;

import java.util.LinkedList;

public class OwnUIText extends OwnView {
  private String[] lines;
  private int fontSize;
  private Typeface typeface;
  private int color;
  
  private boolean centered;
  
  /**
   * Extra space added to each line's advance in draw; it starts at 0.
   */
  private int lineSpacing;
  
  private static TextPaint paint = new TextPaint();

  public void setCentered(boolean center) {
	  centered = center;
  }
  
  private int measureLine(int idx) {
	  synchronized(paint) {
			paint.setTypeface(typeface);
			paint.setTextSize(fontSize);
		
			return (int)paint.measureText(lines[idx]);
	  }
  }
  
  public String getText() {
	  String tex = "";
	  boolean first = true;
	  // Joins lines with single spaces. Lines keep their trailing newlines and wrap spaces, so the
	  // result can differ from the text that was set.
	  for (String s : lines) {
		  if (!first) tex += " ";
		  tex += s;
		  first = false;
	  }
	  
	  return tex;
  }
  
  public void setText(String text) {

	  synchronized (paint) {
		paint.setTypeface(typeface);
		paint.setTextSize(fontSize);
		
		// Rewraps to the current clipWidth; width keeps the value set in the constructor.
		lines = wrapText(text, this.clipWidth);
		
		height = fontSize * lines.length;
	  }
  }
  
  public OwnUIText(int x, int y, String text, int fontSize, Typeface typeface, int clipWidth, int color) {
		super(x,y, Alignment.TOPLEFT);
		
		synchronized (paint) {
			paint.setTypeface(typeface);
			paint.setTextSize(fontSize);
		}
		
		// The shared paint was set up above because fontSize and typeface are not yet stored when
		// wrapping runs here.
		lines = wrapText(text, clipWidth);
		
		width = clipWidth;
		
		this.fontSize = fontSize;
		height = fontSize * lines.length;
		
		this.typeface = typeface;
		
		this.clipWidth = clipWidth;
		
		this.x = x;
		this.y = y;
		this.color = color;
		
		centered = false;
		
		lineSpacing = 0;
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
  	        
  	        // The newline is appended before this check, so each line split here keeps its
  	        // trailing newline.
  	        if (c == '\n') {
  	        	lines.add(line);
  	        	lastSpacePos = 0;
  	        	i = 0;
  	        	line = "";
  	        } else if (paint.measureText(line) >= width) {
  	            
  	            String lineOut;
  	            // If no space has been seen since the line start, the whole line is emitted,
  	            // including the character that crossed the width.
  	            if (lastSpacePos == 0) {
  	                lineOut = line.substring(0);
  	                line = "";
  	            } else {
  	            	// Breaks just after the last space: "ab cd" reaching the width at 'd' emits
  	            	// "ab " and carries "cd", with the counter reset to 2.
  	            	lineOut = line.substring(0, lastSpacePos);
  	            	line = line.substring(lastSpacePos);
  	            }
  	            
  	            i = line.length();
  	            lines.add(lineOut);
  	            lastSpacePos = 0;
  	        }
  	        
  	        if (c == ' ') {
  	            // i counts the characters in the current line, so this marks the index just after
  	            // the space.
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
		
		if (centered) {
			g.drawText(this.lines[i], 
						this.typeface, 
						getScreenX() + width/2 - measureLine(i)/2, 
						getScreenY() + off, 
						color, 
						(int) (fontSize * scaleY), 
						getAlpha(), 
						depth);
		} else {
			g.drawText(this.lines[i], 
						this.typeface, 
						getScreenX(), 
						getScreenY() + off, 
						color, 
						(int) (fontSize * scaleY), 
						getAlpha(), 
						depth);
		}
		// Each line advances by fontSize + 2 + lineSpacing, while height counts only fontSize per
		// line.
		off += fontSize + 2 + lineSpacing;
	}
  }
}
