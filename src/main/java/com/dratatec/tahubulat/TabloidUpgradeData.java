/*
 * Defines one tabloid marketing upgrade whose costs, buyer name, buyer images and icon all depend
 * on an integer kind. The constructor chooses these values and passes them up to UpgradeAutoOrang,
 * then calls refreshIcon to replace the icon. The icon lives in a static field shared by every
 * instance, and refreshIcon reassigns it before calling setIcon. getRequiredCode and getName also
 * branch on kind.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class TabloidUpgradeData extends UpgradeAutoOrang {
	/**
	 * Built once, when the class loads, from a resource string read through the shared context.
	 */
	private static OwnImage tabloidIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_tabloid));

	/**
	 * Kinds 6 and 8 use a cost table ten times the other one. In each table every entry is 1.5
	 * times the one before it, e.g. 150000000 × 1.5 = 225000000. The name and the images are
	 * chosen separately, so kinds 9, 10 and 13 get the default name but their own three images.
	 * Any kind not listed gets the default name and the orang/buyer images.
	 */
	public TabloidUpgradeData(int level, boolean notAccepted, int kind) {
		super(kind==6||kind==8?
			      new String[]{ "1500000000", "2250000000", "3375000000", "5062500000", "7593750000", "11390625000", "17085937500", "25628906250", "38443359380", "57665039060" }
			    :new String[]{ "150000000", "225000000", "337500000", "506250000", "759375000", "1139062500", "1708593750", "2562890625", "3844335938", "5766503906"},
				level,
				new float[]{ 60, 54, 48, 42, 36, 30, 24, 18, 12, 6 }, 20,
				kind==6?OwnUtilities.getInstance().getContext().getString(R.string.tante_korea)
				: (kind==8 ? OwnUtilities.getInstance().getContext().getString(R.string.tante_jepang)
				: (kind==11 ? OwnUtilities.getInstance().getContext().getString(R.string.tante_maja)
					: (kind == 12 ? OwnUtilities.getInstance().getContext().getString(R.string.tante_purba)
					:OwnUtilities.getInstance().getContext().getString(R.string.tante)))),
				kind==6 ? new OwnImage[]{ new OwnImage("korea/pembeli/kor_tante_datang.png"),
								new OwnImage("korea/pembeli/kor_tante_bayar.png"),
								new OwnImage("korea/pembeli/kor_tante_pulang.png") }
				: (kind==8 ? new OwnImage[]{ new OwnImage("jepang/pembeli/o_jp_geisha_datang.png"),
					new OwnImage("jepang/pembeli/o_jp_geisha_bayar.png"),
					new OwnImage("jepang/pembeli/o_jp_geisha_pergi.png") }
					: (kind==9 ? new OwnImage[]{ new OwnImage("belanda/pembeli/o_bld_dulady_datang.png"),
							new OwnImage("belanda/pembeli/o_bld_dulady_bayar.png"),
							new OwnImage("belanda/pembeli/o_bld_dulady_pergi.png") }
							: (kind==10 ?new OwnImage[]{ new OwnImage("dubai/pembeli/o_dbi_tante_datang.png"),
									new OwnImage("dubai/pembeli/o_dbi_tante_bayar.png"),
									new OwnImage("dubai/pembeli/o_dbi_tante_pergi.png") }
									: (kind==11 ?new OwnImage[]{ new OwnImage("majapahit/pembeli/tante1.png"),
											new OwnImage("majapahit/pembeli/tante2.png"),
											new OwnImage("majapahit/pembeli/tante3.png") }
											: (kind==12 ?new OwnImage[]{new OwnImage("purba/Tante_Datang.png"),
													new OwnImage("purba/Tante_Bayar.png"),
													new OwnImage("purba/Tante_Pergi.png")}
													: (kind == 13 ? new OwnImage[]{ new OwnImage("tahucon/pembeli/o_tcon_tante_datang.png"),
															new OwnImage("tahucon/pembeli/o_tcon_tante_bayar.png"),
															new OwnImage("tahucon/pembeli/o_tcon_tante_pergi.png") }
															: new OwnImage[]{ new OwnImage("orang/buyer/or_tante1.png"),
															new OwnImage("orang/buyer/or_tante2.png"),
															new OwnImage("orang/buyer/or_tante3.png") })))))),
				tabloidIcon, kind);
		
		// The super constructor got the static icon before this runs. refreshIcon rewrites that
		// shared static, so the last instance built decides its value.
		refreshIcon();
	}
	
	@Override
	public String getRequiredCode() {
		// The cast throws ClassCastException unless the controller instance is a MainGame.
		MainGame game = ((MainGame)OwnGameController.instance);
		// From stage 5 on, kind 13 shows an empty label.
		if (kind == 13 && game.getStage() >= 5) {
			return "";
		} else {
			return super.getRequiredCode();
		}
	}

	@Override
	public void refreshIcon() {
		// Kinds 11 and 12 share the same majapahit icon.
		if (kind == 11 || kind == 12) {
			tabloidIcon = new OwnImage("majapahit/marketing/ic_mm04.png");
		} else if (kind == 13) {
			tabloidIcon = new OwnImage("tahucon/icon/ic_mm04.png");
		} else {
			// Every other kind, including 6 and 8, reloads the default icon from the resource
			// string each time.
			tabloidIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_tabloid));
		}
		setIcon(tabloidIcon);
	}

	/**
	 * With ten levels, level 7 shows [9/10], and levels 8 and 9 both show [10/10].
	 */
	@Override
	public String getLevelLabel() {
		// at the last upgrade the counter stays on the current level
		if (level+2 > levels.length)
			return getName()+" [" + (level + 1) + "/" + levels.length + "]";
		else
			return getName()+" [" + (level + 2) + "/" + levels.length + "]";
	}

	@Override
	public String getName() {
		// Kinds 12 and 11 have their own names, and every other kind uses the default. The string
		// is looked up again on each call rather than cached, so getLevelLabel also uses the
		// current resource.
		if(kind == 12)return OwnUtilities.getInstance().getContext().getString(R.string.tabloid_purba);
		if(kind == 11)return OwnUtilities.getInstance().getContext().getString(R.string.tabloid_maja);
		return OwnUtilities.getInstance().getContext().getString(R.string.tabloid);
	}
}
