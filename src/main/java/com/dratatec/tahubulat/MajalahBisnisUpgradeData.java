/*
 * Configures an upgrade for the map id kind, passing prices, a float table, a buyer name and three
 * buyer images to super. A default icon is loaded once when the class initialises. The constructor
 * then calls refreshIcon, which replaces that shared field with the map's icon and sets it. On map
 * 13, getRequiredCode returns empty from stage 7 onward. getLevelLabel and getName format the
 * title.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Upgrade whose buyer name, images and icon are chosen by the map id in kind, falling back to the
 * default buyer.
 */
public class MajalahBisnisUpgradeData extends UpgradeAutoOrang {
	
	/**
	 * One field for all instances. refreshIcon overwrites it each time it runs.
	 */
	private static OwnImage majalahIcon;
	
	static
	{
		majalahIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_times_magz));
	}
	
	public MajalahBisnisUpgradeData( int amtOfLevel, boolean playerStats, int kind )
	{
		// Prices start at 300000000 and each is half again the last, so the tenth is 11533007813,
		// beyond the int range. Maps 6 and 8 use prices ten times larger. The float table falls by
		// 30 per level, from 300 to 30. Maps 9, 10 and 13 have their own images but receive the
		// default buyer name.
		super
		(
			(
				kind != 6 && kind != 8 ?
				  new String[]
				  {
					  "300000000", "450000000", "675000000", "1012500000", "1518750000", "2278125000", "3417187500", "5125781250", "7688671875", "11533007813"
				  }
				  :
				  new String[]
				  {
					  "3000000000", "4500000000", "6750000000", "10125000000", "15187500000", "22781250000", "34171875000", "51257812500", "76886718750", "115330078130"
				  }
			),

			amtOfLevel,

			new float[]
			{
				300.0f, 270.0f, 240.0f, 210.0f, 180.0f, 150.0f, 120.0f, 90.0f, 60.0f, 30.0f
			},

			60,

			kind == 6 ?
					OwnUtilities.getInstance().getContext().getString(R.string.om_tajir_korea)
				: (
					kind == 8 ?
						OwnUtilities.getInstance().getContext().getString(R.string.om_tajir_jepang)
					: (
					   kind == 11 ?
							OwnUtilities.getInstance().getContext().getString(R.string.om_tajir_maja)
							: (
									kind == 12 ?
									OwnUtilities.getInstance().getContext().getString(R.string.om_tajir_purba)
									: OwnUtilities.getInstance().getContext().getString(R.string.om_tajir)
						  )

						
					)
				),

			kind == 6 ?
				new OwnImage[]{
					new OwnImage( "korea/pembeli/kor_om_om-datang.png" ),
					new OwnImage( "korea/pembeli/kor_om_om-bayar.png" ),
					new OwnImage( "korea/pembeli/kor_om_om-makan.png" )
			} :
				(
					 kind == 8 ?
		  		  	 new OwnImage[]{
		  		  		  new OwnImage( "jepang/pembeli/o_jp_CEO_datang.png" ),
		  		  		  new OwnImage( "jepang/pembeli/o_jp_CEO_bayar.png" ),
		  		  		  new OwnImage( "jepang/pembeli/o_jp_CEO_pergi.png" )	
		  		  	 }
					 
					 : (
						 kind == 9 ?
							new OwnImage[]{
							  new OwnImage( "belanda/pembeli/o_bld_uncle_datang.png" ),
							  new OwnImage( "belanda/pembeli/o_bld_uncle_bayar.png" ),
							  new OwnImage( "belanda/pembeli/o_bld_uncle_pergi.png" )
						 } :
						     (kind == 10 ?
							 		new OwnImage[]{
										new OwnImage( "dubai/pembeli/o_dbi_om_datang.png" ),
										new OwnImage( "dubai/pembeli/o_dbi_om_bayar.png" ),
										new OwnImage( "dubai/pembeli/o_dbi_om_pergi.png" )
							 } : 
	
	
					    (  kind == 11 ?
					    		
					    		new OwnImage[]{
									new OwnImage( "majapahit/pembeli/om1.png" ),
									new OwnImage( "majapahit/pembeli/om2.png" ),
									new OwnImage( "majapahit/pembeli/om3.png" )

					    } : ( kind == 12 ? 
					    		  new OwnImage[]{
					    		  	new OwnImage( "purba/Om_Datang.png" ),
					    		  	new OwnImage( "purba/Om_Bayar.png" ),
					    		  	new OwnImage( "purba/Om_Pergi.png" )
					    } : ( kind == 13
					    		
					    		? new OwnImage[]{
									    new OwnImage( "tahucon/pembeli/o_tcon_om_datang.png" ),
									    new OwnImage( "tahucon/pembeli/o_tcon_om_bayar.png" ),
									    new OwnImage( "tahucon/pembeli/o_tcon_om_pergi.png" )	
				    	
					    		} : 
					    			new OwnImage[]{
									    new OwnImage( "orang/buyer/or_om1.png" ),
									    new OwnImage( "orang/buyer/or_om2.png" ),
									    new OwnImage( "orang/buyer/or_om3.png" )
					  	  	        }
					    ))))
					 )),

			majalahIcon,
			kind
		);
		
		// Replaces the default icon given to super with the one for this map.
		refreshIcon();
	}
	
	@Override
	public String getRequiredCode() {
		// The MainGame cast is reached only when kind is 13. Below stage 7, and on other maps, the
		// superclass code is used.
		if ( kind == 13 && ((MainGame)OwnGameController.instance).getStage() >= 7 ) return "";
		return super.getRequiredCode();
	}
	
	@Override
	public void refreshIcon() {
		// Maps 11 and 12 share one icon and map 13 has its own. Any other id reloads the default
		// resource path.
		if(kind == 11 || kind == 12)
		{
			majalahIcon = new OwnImage("majapahit/marketing/ic_mm05.png");
		}
		else if(kind == 13) 
		{
			majalahIcon = new OwnImage("tahucon/icon/ic_mm05.png");
		}
		else
		{
			majalahIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_times_magz));
		}
		
		setIcon(majalahIcon);
	}
	
	@Override
	public String getLevelLabel()
	{
		// With 10 levels, level 0 shows [2/10]. Once no next level exists, it shows
		// level+1.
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
		// Map 12 is matched first, so the later test chooses the maja name only for map 11. Every
		// other id, including 6 and 8, shows the default name.
		return kind == 12 ? OwnUtilities.getInstance().getContext().getString(R.string.majalah_bisnis_purba) : (kind == 11 || kind == 12 ? OwnUtilities.getInstance().getContext().getString(R.string.majalah_bisnis_maja) : OwnUtilities.getInstance().getContext().getString(R.string.majalah_bisnis) );
	}
}
