/*
 * Runs a one- or two-tile obstacle leftwards across the mini game screen and reuses it. The
 * constructor picks a random tile sequence, sets a speed of -300 and fills a pool of six idle
 * collectibles. draw renders the tiles and active collectibles, returns collectibles that have
 * left the screen to the idle pool, and once the obstacle has passed the left edge places it
 * beyond the right edge with a new tile sequence and a fresh random set of collectibles. setXSpeed
 * keeps active collectibles moving at the obstacle's speed.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnObject;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.engine.graphics.OwnGraphics;
import com.dratatec.engine.graphics.OwnImage;

import java.util.Iterator;
import java.util.LinkedList;

public class ObstacleER extends OwnObject{

	private OwnImage obstacleImageA;
	private OwnImage obstacleImageB;

	/**
	 * Holds references to the two shared images, so the same image can appear twice; draw lays
	 * them side by side from x.
	 */
	private LinkedList<OwnImage> obstacleGroup;

	/**
	 * In this class's code each collectible sits in exactly one of these lists, moving from idle
	 * to active on respawn and back once off screen, so no more than six are ever active.
	 */
	private LinkedList<TahuCollectible> activeCollectibles;
	private LinkedList<TahuCollectible> idleCollectibles;
	
	private int gap;
	
	public ObstacleER(int appearPointX){
		obstacleImageA = new OwnImage("mini game 2/Mgame_Obstacle_2a.png");
		obstacleImageB = new OwnImage("mini game 2/Mgame_Obstacle_2b.png");
		setX(appearPointX);
		// y works out to half the screen height plus 70 minus the image height, so the obstacle's
		// bottom edge sits 70 pixels below the screen's middle.
		setY(GraphicUtilities.getInstance2().getScreenHeight()/2-130-obstacleImageA.getHeight()+200);
		xSpeed = -300;
		obstacleGroup = new LinkedList<OwnImage>();
		int randomLimit = OwnUtilities.getInstance().randomInt(1,2);
		for (int limit = 0; limit < randomLimit; limit++){
			int imageChooser = OwnUtilities.getInstance().randomInt(1,2);
			if (imageChooser == 1){
				obstacleGroup.add(obstacleImageA);
			} else if (imageChooser == 2){
				obstacleGroup.add(obstacleImageB);
			}
		}

		height = obstacleImageA.getHeight();
		// The width is image A's width times the tile count, so both images are taken to be the
		// same width.
		width = obstacleImageA.getWidth()*randomLimit;

		randomizeGap();

		activeCollectibles = new LinkedList<>();
		idleCollectibles = new LinkedList<>();
		for (int pool = 0; pool < 6; pool++){
			idleCollectibles.add(new TahuCollectible(0,0));
		}
	}
	
	@Override
	protected void draw(OwnGraphics og) {
		int currentX = x;

		for (OwnImage oi : obstacleGroup){
			oi.drawAt(og, currentX, y);
			currentX += oi.getWidth();
		}

		// collectibles that left the screen go back to the idle pool
		if (activeCollectibles.size() > 0) {
			Iterator<TahuCollectible> iterator = activeCollectibles.iterator();
			while (iterator.hasNext()) {
				TahuCollectible tc = iterator.next();
				tc.render(og);
				// A collectible goes back to the pool once its right edge has passed x = 0;
				// removal goes through the iterator so the list can change during the loop.
				if (tc.getX() <= -tc.getWidth()) {
					iterator.remove();
					idleCollectibles.add(tc);
				}
			}
		}

		// once off screen, respawn on the right with a new shape and collectibles
		if(x < -getWidth() - 50){
			// Respawn happens once x is below -(width + 50); the new x is the screen width plus a
			// random gap, for example 1920 + 150 = 2070.
			x = GraphicUtilities.getInstance2().getScreenWidth() + randomizeGap();
			int imageChooser;
			int randomLimit = OwnUtilities.getInstance().randomInt(1,2);
			obstacleGroup.clear();
			for (int limit = 0; limit < randomLimit; limit++){
				imageChooser = OwnUtilities.getInstance().randomInt(1,2);
				if (imageChooser == 1){
					obstacleGroup.add(obstacleImageA);
				} else if (imageChooser == 2){
					obstacleGroup.add(obstacleImageB);
				}
			}
			width = obstacleImageA.getWidth()*randomLimit;

			// split up to three collectibles among the three kinds
			int tahuCapacity = OwnUtilities.getInstance().randomInt(0, 3);
			int tahu50 = OwnUtilities.getInstance().randomInt(0, tahuCapacity),
				tahu100 = OwnUtilities.getInstance().randomInt(0, tahuCapacity-tahu50),
				tahu200 = tahuCapacity - tahu50 - tahu100, previousX;

			if (tahu50 > 0){
				// previousX starts again at 0 for each kind and then carries the last placed
				// piece's x into spawn; if the idle pool is empty, that piece is skipped without
				// notice.
				previousX = 0;
				for (int tahuCounter = 0; tahuCounter < tahu50; tahuCounter++){
					if (idleCollectibles.size() > 0){
						TahuCollectible tahuTemp = idleCollectibles.removeFirst();
						tahuTemp.spawn(getX(), getWidth(), 3, previousX);
						previousX = tahuTemp.getX();
						// New collectibles start at the obstacle's current speed.
						tahuTemp.setXSpeed((int) xSpeed);
						activeCollectibles.add(tahuTemp);
					}
				}
			}

			if (tahu100 > 0){
				previousX = 0;
				for (int tahuCounter = 0; tahuCounter < tahu100; tahuCounter++){
					if (idleCollectibles.size() > 0){
						TahuCollectible tahuTemp = idleCollectibles.removeFirst();
						tahuTemp.spawn(getX(), getWidth(), 2, previousX);
						previousX = tahuTemp.getX();
						tahuTemp.setXSpeed((int) xSpeed);
						activeCollectibles.add(tahuTemp);
					}
				}
			}

			if (tahu200 > 0){
				previousX = 0;
				for (int tahuCounter = 0; tahuCounter < tahu200; tahuCounter++){
					if (idleCollectibles.size() > 0){
						TahuCollectible tahuTemp = idleCollectibles.removeFirst();
						tahuTemp.spawn(getX(), getWidth(), 1, previousX);
						previousX = tahuTemp.getX();
						tahuTemp.setXSpeed((int) xSpeed);
						activeCollectibles.add(tahuTemp);
					}
				}
			}
		}
	}

	public LinkedList<TahuCollectible> getIdleCollectibles() {
		return idleCollectibles;
	}

	public LinkedList<TahuCollectible> getActiveCollectibles() {
		return activeCollectibles;
	}

	/**
	 * Stores and returns a value from randomInt(100, 300); respawn adds it to the screen width to
	 * set the distance before the obstacle comes back.
	 */
	public int randomizeGap(){
		gap = OwnUtilities.getInstance().randomInt(100, 300);
		return gap;
	}

	@Override
	public void setXSpeed(int xSpeed) {
		// The new speed is passed on to active collectibles so they stay in step with the
		// obstacle; idle ones get the current speed when they are spawned.
		super.setXSpeed(xSpeed);
		if (activeCollectibles.size() > 0) {
			for (TahuCollectible tc : activeCollectibles) {
				tc.setXSpeed(xSpeed);
			}
		}
	}
}
