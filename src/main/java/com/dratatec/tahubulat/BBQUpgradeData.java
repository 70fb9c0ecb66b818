/*
 * Upgrade data for a 50-level track whose kind value picks the icon and the localized name in the
 * level label. For kind 13 it also makes the required code depend on the stage. The constructor
 * hands fixed cost strings and a per-level int table to the superclass. It then swaps in the icon
 * for its kind and keeps the kind in tipexx for the overrides.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class BBQUpgradeData extends UpgradeHargaTahu {
	
	/**
	 * Static, so shared by every instance: each constructor disposes the image it currently holds
	 * and reassigns it, leaving the icon of the most recently built kind.
	 */
	private static OwnImage icon2 = new OwnImage("ui/icon/iu2_bbq.png");
	public BBQUpgradeData(int startLevel, boolean multiplyByTen, int kind) {
		// Costs grow by half each level, rounded, e.g. 200000 to 300000 to 450000, and are passed
		// as strings; the int table rises by 45 per level, from 45 to 2250.
		super(new String[] {
				"200000","300000","450000","675000","1012500",
				"1518750", "2278125", "3417188", "5125781", "7688672",
				"11533008", "17299512", "25949268", "38923901", "58385852",
				"87578778", "131368167", "197052251", "295578376", "443367564",
				"665051346", "997577019", "1496365529", "2244548293", "3366822439",
				"5050233659", "7575350488", "11363025732", "17044538598", "25566807898",
				"38350211847", "57525317770", "86287976655", "129431964982", "194147947473",
				"291221921210", "436832881815", "655249322722", "982873984084", "1474310976125",
				"2211466464188", "3317199696282", "4975799544423", "7463699316635", "11195548974952",
				"16793323462428", "25189985193642", "37784977790462", "56677466685693", "85016200028540"
		}, startLevel, new int[] { 
				45,90,135,180,225,
				270, 315, 360, 405, 450,
				495, 540, 585,630,675,
				720, 765, 810, 855, 900,
				945, 990, 1035, 1080, 1125,
				1170, 1215, 1260,1305, 1350,
				1395, 1440, 1485, 1530, 1575,
				1620, 1665, 1710, 1755, 1800,
				1845, 1890, 1935, 1980, 2025,
				2070, 2115, 2160, 2205, 2250
		}, icon2, multiplyByTen,kind);
		// The default icon handed to super is disposed here and replaced with the one for this
		// kind. setIcon below installs it.
		icon2.dispose();
		// Kinds 8 to 13 each pick their own icon; any other value falls back to the default BBQ
		// icon.
		if (kind == 9)icon2 = new OwnImage("belanda/icon/ic_01_poffertjest.png");
		else if (kind == 8)icon2 = new OwnImage("jepang/icon/saus teriyaki.png");
		else if (kind == 10)icon2 = new OwnImage("dubai/icon/ic_01_date.png");
		else if (kind == 11)icon2 = new OwnImage("majapahit/icon/ic_01_Wajik.png");
		else if (kind == 12)icon2 = new OwnImage("purba/ic_purba_biji_bijian.png");
		else if (kind == 13)icon2 = new OwnImage("tahucon/icon/ic_01_CremeTofou.png"); 
		else icon2 = new OwnImage("ui/icon/iu2_bbq.png");
		setIcon(icon2);
		this.tipexx = kind;
	}

	/**
	 * Kind given to the constructor; values 8 to 13 change the icon and label, and 13 also changes
	 * getRequiredCode.
	 */
	private int tipexx;
	
	/**
	 * For kind 13, once the stage from the running MainGame reaches 7, returns an empty string
	 * instead of the inherited requirement; every other case defers to the superclass.
	 */
	@Override
	public String getRequiredCode() {
		if (tipexx == 13 && ((MainGame)OwnGameController.instance).getStage() >= 7 ) {
			return "";
		}
		return super.getRequiredCode();
	}

	/**
	 * Builds "<name> [n/total]" with total = costs.length and n = level + 2, dropping to level + 1
	 * when level + 2 would pass the total. With 50 costs, level 10 gives [12/50], level 48 gives
	 * [50/50] and level 49 also gives [50/50].
	 */
	@Override
	public String getLevelLabel() {
		if (tipexx == 8 )
		{
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.saos_teriyaki)+" ["+(level + 1) +"/"+ costs.length+"]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.saos_teriyaki)+" ["+(level + 2) +"/"+ costs.length+"]";
			}
		}
		else if (tipexx == 9)
		{
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.poffertjest)+" ["+(level + 1) +"/"+ costs.length+"]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.poffertjest)+" ["+(level + 2) +"/"+ costs.length+"]";
			}
		}
		else if (tipexx == 10)
		{
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.date)+" ["+(level + 1) +"/"+ costs.length+"]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.date)+" ["+(level + 2) +"/"+ costs.length+"]";
			}
		}
		else if (tipexx == 11)
		{
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.wajik)+" ["+(level + 1) +"/"+ costs.length+"]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.wajik)+" ["+(level + 2) +"/"+ costs.length+"]";
			}
		}
		else if (tipexx == 12)
		{
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.p_biji)+" ["+(level + 1) +"/"+ costs.length+"]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.p_biji)+" ["+(level + 2) +"/"+ costs.length+"]";
			}
		}
		else if (tipexx == 13)
		{
			if (level + 2 > costs.length) {
				return OwnUtilities.getInstance().getResources().getString(R.string.creme_tofu)+" ["+(level + 1) +"/"+ costs.length+"]";
			} else {
				return OwnUtilities.getInstance().getResources().getString(R.string.creme_tofu)+" ["+(level + 2) +"/"+ costs.length+"]";
			}
		}
		else if (level + 2 > costs.length) {
			return OwnUtilities.getInstance().getResources().getString(R.string.bbq)+" ["+(level + 1) +"/"+ costs.length+"]";
		} else {
			return OwnUtilities.getInstance().getResources().getString(R.string.bbq)+" ["+(level + 2) +"/"+ costs.length+"]";
		}
	}
	
}
