/*
 * Sets up the highest-priced upgrade in this group for the map id kind: prices, a float table, a
 * buyer name and buyer images go to super together with a shared default icon. The constructor
 * then disposes that static icon, lets refreshIcon load and apply the map's own icon, and records
 * playerStats in special. refreshIcon has more map branches here than in the sibling upgrades,
 * including its own icons for maps 6 and 8. On map 13, getRequiredCode drops the required code
 * only from stage 9 onward.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Top-tier upgrade whose name, buyer images and icon depend on the map id in kind. Unmatched ids
 * fall back to the default set.
 */
public class FestivalUpgradeData extends UpgradeAutoOrang
{
	/**
	 * Shared by every instance and replaced on each refreshIcon call.
	 */
	private static OwnImage festivalIcon;
	static
	{
		festivalIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_festival));
	}
	
	/**
	 * Set from playerStats at the end of the constructor. No shown method reads it.
	 */
	private boolean special;
	
	public FestivalUpgradeData( int amtOfLevel, boolean playerStats, int kind )
	{
		// Prices start at 1500000000 and grow by half each level. Maps 6 and 8 multiply each price
		// by ten, and the largest, 576650390630, is beyond the int range. The float table steps
		// down by 360, from 3600 to 360. Map 10's buyer name is the literal "Falconer" rather than
		// a string resource. Maps 12 and 13 have their own images but the default buyer name.
		super
		(
			(
			  kind != 6 && kind != 8 ?
				  new String[]
				  {
					  "1500000000", "2250000000", "3375000000", "5062500000", "7593750000", "11390625000", "17085937500", "25628906250", "38443359375", "57665039063"
				  }	:
				  new String[]
				  {
					  "15000000000", "22500000000", "33750000000", "50625000000", "75937500000", "113906250000", "170859375000", "256289062500", "384433593750", "576650390630"
				  }
			),
			amtOfLevel,

			new float[]
			{
				3600.0f, 3240.0f, 2880.0f, 2520.0f, 2160.0f, 1800.0f, 1440.0f, 1080.0f, 720.0f, 360.0f
			},

			500,

			kind == 6 ?
					OwnUtilities.getInstance().getContext().getString(R.string.ondel_ondel_korea)
				: (
					kind == 8 ?
						OwnUtilities.getInstance().getContext().getString(R.string.ondel_ondel_jepang)
					: (
					  kind == 10 ?
							  "Falconer"
					  : (
						   kind == 11 ?
								OwnUtilities.getInstance().getContext().getString(R.string.ondel_ondel_maja)
								:  OwnUtilities.getInstance().getContext().getString(R.string.ondel_ondel)
					  )
					)
				),

			kind == 6 ?
				new OwnImage[]{
					new OwnImage( "korea/pembeli/kor_andong_datang.png" ),
					new OwnImage( "korea/pembeli/kor_andong_bayar.png" ),
					new OwnImage( "korea/pembeli/kor_andong_beres.png" )
			}	:
				(
				    kind == 8 ?
				  	new OwnImage[]{
				  	    new OwnImage( "jepang/pembeli/o_jp_ninja_datang.png" ),
				  	    new OwnImage( "jepang/pembeli/o_jp_ninja_bayar.png" ),
				  	    new OwnImage( "jepang/pembeli/o_jp_ninja_pergi.png" )
				  	} : (

							    kind == 10 ?
							            new OwnImage[]{
							        			  new OwnImage( "dubai/pembeli/o_dbi_falconer_datang.png" ),
							        			  new OwnImage( "dubai/pembeli/o_dbi_falconer_bayar.png" ),
							        			  new OwnImage( "dubai/pembeli/o_dbi_falconer_pergi.png" )
							      	    } :
							      (
										    kind == 11 ?
										            new OwnImage[]{
										        			  new OwnImage( "majapahit/pembeli/ondel1.png" ),
										        			  new OwnImage( "majapahit/pembeli/ondel2.png" ),
										        			  new OwnImage( "majapahit/pembeli/ondel3.png" )
										      	    } :
										     (   kind == 12 ? 
										    		 new OwnImage[]{
										    				 new OwnImage( "purba/Dino_datang.png" ),
										    				 new OwnImage( "purba/Dino_Bayar.png" ),
										    				 new OwnImage( "purba/Dino_Pergi.png" )			 
										     } :
										     (  kind == 13 ? 
										    		 new OwnImage[]{
										    				 new OwnImage( "tahucon/pembeli/o_tcon_ondel_datang.png" ),
										    				 new OwnImage( "tahucon/pembeli/o_tcon_ondel_bayar.png" ),
										    				 new OwnImage( "tahucon/pembeli/o_tcon_ondel_pergi.png" )	 
										    		 } :
					  	  	            new OwnImage[]{
					  					    new OwnImage( "orang/buyer/org_ondel1.png" ),
					  					    new OwnImage( "orang/buyer/org_ondel2.png" ),
					  					    new OwnImage( "orang/buyer/org_ondel3.png" )
					  	                }))))),
					      
			festivalIcon,
			kind
		);
		// The static icon handed to super is disposed here. refreshIcon then loads a fresh image for
		// this map and sets it.
		festivalIcon.dispose();
		// refreshIcon reads the kind field here, which the next lines follow by setting special
		// and assigning kind from the constructor argument.
		refreshIcon();
		special = playerStats;
		this.kind = kind;
	}
	
	@Override
	public void refreshIcon() {
		// Unlike the sibling upgrades, maps 6 and 8 get their own icons here, and maps 11 and 12
		// use different images.
		if(kind == 6)
		{
			festivalIcon = new OwnImage("korea/icon/ic_promosiKorea.png");
		}
		else if(kind == 8)
		{
			festivalIcon = new OwnImage("jepang/icon/ic_promosiJepang.png");
		}
		else if(kind == 11)
		{
			festivalIcon = new OwnImage("majapahit/marketing/ic_mm06.png"); 
		}
		else if(kind == 12)
		{
			festivalIcon = new OwnImage("purba/Dino_Promo.png"); 
		}
		else if(kind == 13) 
		{
			festivalIcon = new OwnImage("tahucon/icon/ic_mm06.png");
		}
		else
		{
			festivalIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_festival));
		}
		
		setIcon(festivalIcon);
	}
	
	@Override
	public String getRequiredCode() {
		// Because && short-circuits, the MainGame cast runs only when kind is 13. Stages before 9,
		// and every other map, return the superclass code.
		if ( kind == 13 && ((MainGame)OwnGameController.instance).getStage() >= 9 ) 
		{
			
		} else return super.getRequiredCode();
		return "";
	}
	
	@Override
	public String getName()
	{
		// Names branch for maps 6, 8, 11 and 12. Map 10 keeps the default festival name even
		// though its buyer has a separate name.
		return kind == 6 ? OwnUtilities.getInstance().getContext().getString(R.string.festival_korea) : 
			   ( kind == 8 ? OwnUtilities.getInstance().getContext().getString(R.string.festival_jepang) : 
				   (kind == 11 ? OwnUtilities.getInstance().getContext().getString(R.string.festival_maja) : 
					   (kind == 12 ? OwnUtilities.getInstance().getContext().getString(R.string.festival_purba) : OwnUtilities.getInstance().getContext().getString(R.string.festival))));
	}
	
	@Override
	public String getLevelLabel()
	{
		// With 10 levels, level 4 shows [6/10]. Once level+2 passes the level count,
		// it shows level+1 instead.
		if ( (level+2) > levels.length )
		{
			return getName() + " [" + (level+1) + "/" + levels.length + "]";
		}
		else
		{
			return getName() + " [" + (level+2) + "/" + levels.length + "]";
		}
	}
}
