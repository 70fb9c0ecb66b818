/*
 * Holds the defense, attack and health values of one gacha character.
 */
package com.dratatec.tahubulat;

public class DataGachaKarakter {
	public int attack;
	public int defense;
	public int health;
	
	public DataGachaKarakter(int defense, int attack, int health){
		this.attack=attack;
		this.defense=defense;
		this.health=health;
	}
	
}
