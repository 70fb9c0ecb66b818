/*
 * Builds one upgrade entry on UpgradeHargaTahu from a fixed 50-level cost table and a 50-entry
 * table that rises by 750 per level. The kind argument picks the entry's name and icon. The
 * constructor hands the tables to the superclass, then swaps in the kind-specific icon.
 * getLevelLabel builds the localized name with a level counter, and getRequiredCode drops the
 * inherited requirement for kind 13 from stage 11 on.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class KuahKariUpgradeData extends UpgradeHargaTahu {
	/**
	 * Static, so shared by all instances: every construction disposes it and replaces it with the
	 * icon for its own kind.
	 */
	private static OwnImage icon5 = new OwnImage("ui/icon/ic_KuahKari.png");
	/**
	 * The kind passed in; it selects the label and icon and gates getRequiredCode.
	 */
	private int variant;
	
	public KuahKariUpgradeData(int type, boolean multiplyByTen, int kind) {
		// Costs are decimal strings, each about 1.5 times the one before (8000000, 12000000,
		// 18000000 and so on), so the later ones exceed int range.
		super(new String[] {
				"8000000", "12000000", "18000000", "27000000", "40500000",
				"60750000", "91125000", "136687500", "205031250", "307546875",
				"461320313", "691980469", "1037970703", "1556956055", "2335434082",
				"3503151123", "5254726685", "7882090027", "11823135040", "17734702560",
				"26602053841", "39903080761", "59854621141", "89781931712", "134672897568",
				"202009346352", "303014019529", "454521029293", "681781543939", "1022672315909",
				"1534008473863", "2301012710795", "3451519066192", "5177278599288", "7765917898932",
				"11648876848398", "17473315272597", "26209972908895", "39314959363342", "58972439045013",
				"88458658567520", "132687987851280", "199031981776920", "298547972665380", "447821958998071",
				"671732938497106", "1007599407745660", "1511399111618490", "2267098667427730", "3400648001141600"
		}, type, new int[] {
				750, 1500, 2250, 3000, 3750,
				4500, 5250, 6000, 6750, 7500,
				8250, 9000, 9750, 10500, 11250,
				12000, 12750, 13500, 14250, 15000,
				15750, 16500, 17250, 18000, 18750,
				19500, 20250, 21000, 21750, 22500,
				23250, 24000, 24750, 25500, 26250,
				27000, 27750, 28500, 29250, 30000,
				30750, 31500, 32250, 33000, 33750,
				34500, 35250, 36000, 36750, 37500
		}, icon5, multiplyByTen, kind);
		
		// Disposes the static image before reloading it. Kinds 6 and 8 to 13 get their own image,
		// while 7 and any other value fall back to ic_KuahKari.png.
		icon5.dispose();
		if (kind == 6) {
			icon5 = new OwnImage("korea/icon/kor_b4_kimbab.png");
		}else if (kind == 8) {
			icon5 = new OwnImage("jepang/icon/miso soup.png");
		}else if (kind == 9) {
			icon5 = new OwnImage("belanda/icon/ic_05_nieuweharing.png");
		}else if (kind == 10) {
			icon5 = new OwnImage("dubai/icon/ic_05_kousamahshi.png");
		}else if (kind == 11) {
			icon5 = new OwnImage("majapahit/icon/ic_05_HantigaMepindang.png");
		}else if (kind == 12) {
			icon5 = new OwnImage("purba/ic_purba_ikan_purba.png");
		}else if (kind == 13) {
			icon5 = new OwnImage("tahucon/icon/ic_05_MilleTofoulle.png");
		}else {
			icon5 = new OwnImage("ui/icon/ic_KuahKari.png");
		}
		// Stored only after super returns, so any overridden method the superclass constructor
		// calls sees 0 here and takes the default branch.
		this.variant = kind;
		// Replaces the icon given to super with the kind-specific one.
		setIcon(icon5);
	}
	
	
	
	/**
	 * For kind 13 the requirement becomes an empty string once MainGame reports stage 11 or later.
	 * The cast assumes the running controller is a MainGame.
	 */
	@Override
	public String getRequiredCode() {
		if (variant == 13 && ((MainGame)OwnGameController.instance).getStage() >=11) {
			return "";
		}else {
			return super.getRequiredCode();
		}
	}



	/**
	 * The label is a name plus "[n/total]", where n is level + 2 capped at the total. With 50
	 * costs, level 47 shows 49/50 and level 48 shows 50/50. Level 49 would give 51 > 50, so it
	 * falls back to level + 1 = 50/50. The branches differ only in the string resource.
	 */
	@Override
	public String getLevelLabel() {	
		if (variant == 6) {
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.kimbab) + " [" + (level + 1) + "/" + costs.length + "]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.kimbab) + " [" + (level + 2) + "/" + costs.length + "]";
			}
		}else if (variant == 8) {
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.miso_soup) + " [" + (level + 1) + "/" + costs.length + "]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.miso_soup) + " [" + (level + 2) + "/" + costs.length + "]";
			}
		}else if (variant == 9) {
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.nieuweharing) + " [" + (level + 1) + "/" + costs.length + "]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.nieuweharing) + " [" + (level + 2) + "/" + costs.length + "]";
			}
		}else if (variant == 10) {
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.kousamashi) + " [" + (level + 1) + "/" + costs.length + "]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.kousamashi) + " [" + (level + 2) + "/" + costs.length + "]";
			}
		}else if (variant == 11) {
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.telurpindang) + " [" + (level + 1) + "/" + costs.length + "]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.telurpindang) + " [" + (level + 2) + "/" + costs.length + "]";
			}
		}else if (variant == 12) {
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.p_ikan) + " [" + (level + 1) + "/" + costs.length + "]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.p_ikan) + " [" + (level + 2) + "/" + costs.length + "]";
			}
		}	else if (variant == 13) {
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.mille_feuille) + " [" + (level + 1) + "/" + costs.length + "]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.mille_feuille) + " [" + (level + 2) + "/" + costs.length + "]";
			}
		}
		else {
			// Kind 7 and unlisted kinds use the kuah_kari name.
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.kuah_kari) + " [" + (level + 1) + "/" + costs.length + "]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.kuah_kari) + " [" + (level + 2) + "/" + costs.length + "]";
			}
		}
	}
}
