/*
 * Builds one sales upgrade for the map id kind by choosing, in a single super call, ten price
 * strings, a ten-step float table, a buyer name and a three-image buyer set, then swapping in that
 * map's icon. The static icon is loaded when the class initialises, so the constructor has an
 * image to hand to super. refreshIcon then overwrites that shared field and applies it with
 * setIcon, so the instance refreshed last decides what the field holds. getRequiredCode,
 * getLevelLabel and getName shape the text shown for the upgrade, and map 13 never shows a
 * required code.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Sales upgrade that picks its buyer name, three buyer images and icon from the map id passed as
 * kind. Any id without its own branch gets the default set.
 */
public class BrosurUpgradeData extends UpgradeAutoOrang {

	/**
	 * One field shared by every instance. Each refreshIcon call replaces it, so it holds whichever
	 * icon was applied last.
	 */
	private static OwnImage brosurIcon;

	static
	{
		// Runs once when the class loads, before any constructor, so the first super call receives
		// a loaded default icon rather than null.
		brosurIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_brosur));
	}

	public BrosurUpgradeData( int amtOfLevel, boolean playerStats, int kind )
	{
		// Each price is half again the one before, so 10000000 becomes 15000000 and then 22500000,
		// and maps 6 and 8 use the same curve times ten. The float table falls in equal steps of a
		// tenth of its first value, from 3.0 down to 0.3. The name has branches only for maps 6,
		// 8, 11 and 12, while the images also branch for 9, 10 and 13, so those three maps pair
		// their own images with the default name.
		super(
				(
					kind != 6 && kind != 8 ?
						new String[]
						{
							"10000000", "15000000", "22500000", "33750000", "50625000", "75937500", "113906250", "170859375", "256289063", "384433594"
						}	:
						new String[]
						{
							"100000000", "150000000", "225000000", "337500000", "506250000", "759375000", "1139062500", "1708593750", "2562890630", "3844335940"
						}
				),
				amtOfLevel,

				new float[]
				{
					3.0f, 2.7f, 2.4f, 2.1f, 1.8f, 1.5f, 1.2f, 0.9f, 0.6f, 0.3f
				},

				1,

				kind == 6 ?
						OwnUtilities.getInstance().getContext().getString(R.string.anak_cewe_korea)
					: ( kind == 8 ?
						OwnUtilities.getInstance().getContext().getString(R.string.anak_cewe_jepang)
						: (
							kind == 11 ?
								OwnUtilities.getInstance().getContext().getString(R.string.anak_cewe_maja)
							: (
							  	kind == 12 ?
							  		OwnUtilities.getInstance().getContext().getString(R.string.anak_cewe_purba)
							  	: OwnUtilities.getInstance().getContext().getString(R.string.anak_cewe)
							)
						)
				),

				kind == 6 ?
					new OwnImage[]{
					    new OwnImage( "korea/pembeli/kor_cewe_anak-datang.png" ),
					    new OwnImage( "korea/pembeli/kor_cewe_anak-bayar.png" ),
					    new OwnImage( "korea/pembeli/kor_cewe_anak-makan.png" )
				}	:
				(
				  	  kind == 8 ?
				  	  	  new OwnImage[]{ 
				  	  		new OwnImage( "jepang/pembeli/o_jp_cewe_datang.png" ),
				  	  		new OwnImage( "jepang/pembeli/o_jp_cewe_bayar.png" ),
				  	  		new OwnImage( "jepang/pembeli/o_jp_cewe_pergi.png" )
				  	  } :
				  	  (
				  	  	kind == 9 ?
				  	  	  new OwnImage[]{
				  	  		  new OwnImage( "belanda/pembeli/o_bld_cewe_datang.png" ),
				 		      new OwnImage( "belanda/pembeli/o_bld_cewe_bayar.png" ),
				 		      new OwnImage( "belanda/pembeli/o_bld_cewe_pergi.png" )
				  	  	  } :
				  	  	  (
				  	  	    kind == 10 ?
				  	  	      new OwnImage[]{
				  	  		      new OwnImage( "dubai/pembeli/o_dbi_cewe_datang.png" ),
				  	  		      new OwnImage( "dubai/pembeli/o_dbi_cewe-bayar.png" ),
				  	  		      new OwnImage( "dubai/pembeli/o_dbi_cewe_pergi.png" )
				  	  	      } :
				  	  	      ( kind == 11 ?
				  	  	      
				  	  	      new OwnImage[]{
				  	  	    		  new OwnImage( "majapahit/pembeli/anak_cewe1.png" ),
				  	  	    		  new OwnImage( "majapahit/pembeli/anak_cewe2.png" ),
				  	  	    		  new OwnImage( "majapahit/pembeli/anak_cewe3.png" )
				  	  	      } :
				  	  	      (  kind == 12 ?
				  	  	      new OwnImage[]{
				  	  	    		  new OwnImage( "purba/Anakcewe_Datang.png" ),
				  	  	    		  new OwnImage( "purba/Anakcewe_Bayar.png" ),
				  	  	    		  new OwnImage( "purba/Anakcewe_Pergi.png" )
				  	  	      } :
				  	  	     (  kind == 13
				  	  	    		 ?  new OwnImage[]{
				  	  	    				  new OwnImage( "tahucon/pembeli/o_tcon_cewe_datang.png" ),
				  	  	    				  new OwnImage( "tahucon/pembeli/o_tcon_cewe_bayar.png" ),
				  	  	    				  new OwnImage( "tahucon/pembeli/o_tcon_cewe_pergi.png" ) }
				  	  	    		 :
				  	  	             new OwnImage[]{
				  	  					  new OwnImage( "orang/buyer/or_cewe_1.png" ),
				  	  					  new OwnImage( "orang/buyer/or_cewe_2.png" ),
				  	  					  new OwnImage( "orang/buyer/or_cewe_3.png" )
				  	  	           }))))
				  	  	      )),
					 brosurIcon,
					 kind
		);
		
		// Runs after super has taken the default icon, so this map's icon replaces it.
		refreshIcon();
	}
	
	@Override
	public void refreshIcon() {
		// Maps 11 and 12 share one icon. Any id other than 11, 12 or 13 reloads the default
		// resource path, so each call creates a new image even when the path is unchanged.
		if(kind == 11 || kind == 12)
		{
			brosurIcon = new OwnImage("majapahit/marketing/ic_mm01.png");
		}
		else if(kind == 13) 
		{
			brosurIcon = new OwnImage("tahucon/icon/ic_mm01.png");
		}
		else
		{
			brosurIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_brosur));
		}
		
		setIcon(brosurIcon);
	}

	@Override
	public String getRequiredCode() {
		// Map 13 always yields an empty string, whatever the stage. Every other map defers to the
		// superclass.
		if ( kind == 13 ) return "";
		return super.getRequiredCode();
	}
	
	@Override
	public String getLevelLabel()
	{
		// Shows the number of the next level but never goes past the last. With 10 levels,
		// level 3 gives [5/10], 8 gives [10/10] and 9 still gives [10/10].
		if ( (level+2) > levels.length )
		{
			return getName() + " [" + (level+1) + "/" + levels.length + "]";
		}
		else
		{
			return getName() + " [" + (level+2) + "/" + levels.length + "]";
		}
	}
	
	@Override
	public String getName()
	{
		// Only maps 11 and 12 get their own name. Maps 6 and 8 have their own buyer names and
		// images but still show the default name here.
		return kind == 11 ? OwnUtilities.getInstance().getContext().getString(R.string.brosur_maja) : (kind == 12 ? OwnUtilities.getInstance().getContext().getString(R.string.brosur_purba) : OwnUtilities.getInstance().getContext().getString(R.string.brosur));
	}
}
