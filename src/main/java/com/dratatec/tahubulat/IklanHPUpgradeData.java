/*
 * Creates an upgrade for the map id kind by sending super ten prices, a float table, a buyer name
 * and three buyer images, chosen by chained conditionals over kind. The static icon is loaded when
 * the class initialises so that super gets an image. refreshIcon then replaces that shared field
 * with this map's icon and applies it. On map 13, getRequiredCode hides the code from stage 4
 * onward. getLevelLabel and getName build the displayed title.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Upgrade whose buyer name, images and icon follow the map id in kind. Ids without a branch use
 * the default buyer.
 */
public class IklanHPUpgradeData extends UpgradeAutoOrang {
	
	/**
	 * Shared across instances. Each refreshIcon call replaces it with the latest icon.
	 */
	private static OwnImage iklanHpIcon;
	
	static
	{
		iklanHpIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_soc_med));
	}
	
	public IklanHPUpgradeData( int amtOfLevel, boolean playerStats, int kind )
	{
		// Prices grow by half each level: 60000000, 90000000, 135000000 and so on, and maps 6 and
		// 8 use values ten times larger. The float table runs from 30 down to 3 in steps of 3. The
		// name has branches for 6, 8, 11 and 12, while the images also branch for 9, 10 and 13,
		// which pair their own images with the default name.
		super
		(
			(
			  kind != 6 && kind != 8 ?
			  	  new String[]
				  {
				      "60000000", "90000000", "135000000", "202500000", "303750000", "455625000", "683437500", "1025156250", "1537734375", "2306601563"
				  }	:
				  new String[]
				  {
				      "600000000", "900000000", "1350000000", "2025000000", "3037500000", "4556250000", "6834375000", "10251562500", "15377343750", "23066015630"
				  }
			),

			amtOfLevel,

			new float[]
			{
				30.0f, 27.0f, 24.0f, 21.0f, 18.0f, 15.0f, 12.0f, 9.0f, 6.0f, 3.0f
			},

			8,

			kind == 6 ?
					OwnUtilities.getInstance().getContext().getString(R.string.anak_sma_korea)
				: (
				  	kind == 8 ?
				  		OwnUtilities.getInstance().getContext().getString(R.string.anak_sma_jepang)
					: (
						kind == 11 ?
								OwnUtilities.getInstance().getContext().getString(R.string.anak_sma_maja)
							: (
							 kind == 12 ?
							   OwnUtilities.getInstance().getContext().getString(R.string.anak_sma_purba)
							: OwnUtilities.getInstance().getContext().getString(R.string.anak_sma)
						)
					)
			),

			kind == 6 ?
				new OwnImage[]{
					new OwnImage( "korea/pembeli/kor_sma_datang.png" ),
				new OwnImage( "korea/pembeli/kor_sma_bayar.png" ),
				new OwnImage( "korea/pembeli/kor_sma_makan.png" )
			} :
				(
				  	kind == 8 ?
				    	new OwnImage[]{
				  		  	new OwnImage( "jepang/pembeli/o_jp_seifuku_datang.png" ),
				  		  	new OwnImage( "jepang/pembeli/o_jp_seifuku_bayar.png" ),
				  		  	new OwnImage( "jepang/pembeli/o_jp_seifuku_pergi.png" )
					} :(

				  kind == 9 ?
					new OwnImage[]{
					  new OwnImage( "belanda/pembeli/o_bld_sma_datang.png" ),
					  new OwnImage( "belanda/pembeli/o_bld_sma_bayar.png" ),
					  new OwnImage( "belanda/pembeli/o_bld_sma_pergi.png" )
				  } :
				  (
				  	kind == 10
				  		?
				  		new OwnImage[]{
							  new OwnImage( "dubai/pembeli/o_dbi_sma_datang.png" ),
							  new OwnImage( "dubai/pembeli/o_dbi_sma_bayar.png" ),
							  new OwnImage( "dubai/pembeli/o_dbi_sma_pergi.png" )
						  }
				  	:(
						  	kind == 11
						  		 ? new OwnImage[]{
										  new OwnImage( "majapahit/pembeli/anak_sma1.png" ),
										  new OwnImage( "majapahit/pembeli/anak_sma2.png" ),
										  new OwnImage( "majapahit/pembeli/anak_sma3.png" )
							        }
						  	
						  	
						  	: (	kind == 12 ? new OwnImage[]{
						  		new OwnImage( "purba/AnakSMA_Datang.png" ),
						  		new OwnImage( "purba/AnakSMA_Bayar.png" ),
						  		new OwnImage( "purba/AnakSMA_Pergi.png" )
								  
							  } :  (
						  	  // end versi purba
						  			
						  	    kind == 13
						  	    	? 		new OwnImage[]{
								  	    	  	  new OwnImage( "tahucon/pembeli/o_tcon_sma_datang.png" ),
								  	    	  	  new OwnImage( "tahucon/pembeli/o_tcon_sma_bayar.png" ),
								  	    	  	  new OwnImage( "tahucon/pembeli/o_tcon_sma_pergi.png" )	
								  	    }
						  	    
						  	    : new OwnImage[]{
										  new OwnImage( "orang/buyer/or_sma1.png" ),
										  new OwnImage( "orang/buyer/or_sma2.png" ),
										  new OwnImage( "orang/buyer/or_sma3.png" )
							        }  ))))
				  )),
				  						  	    
			  
					 iklanHpIcon,
					 kind
		);
		
		// Must follow super, which received the default icon. This call replaces it with the icon
		// for the current map.
		refreshIcon();
	}
	
	@Override
	public String getRequiredCode() {
		// On map 13 the caption disappears from stage 4 onward. The MainGame cast is reached only
		// when kind is 13.
		if ( kind == 13 && ((MainGame)OwnGameController.instance).getStage() >= 4 ) 
		{
			
		} else return super.getRequiredCode();
		return "";
	}
	
	@Override
	public void refreshIcon() {
		// Maps 11 and 12 share one icon and map 13 has its own. All other ids reload the default
		// resource, creating a new image on every call.
		if(kind == 11 || kind == 12)
		{
			iklanHpIcon = new OwnImage("majapahit/marketing/ic_mm03.png");
		}
		else if(kind == 13) 
		{
			iklanHpIcon = new OwnImage("tahucon/icon/ic_mm03.png");
		}
		else
		{
			iklanHpIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_soc_med));
		}
		
		setIcon(iklanHpIcon);
	}
	
	@Override
	public String getLevelLabel()
	{
		// With 10 levels, level 2 shows [4/10]. On the last level it shows [10/10] rather
		// than [11/10].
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
		// Checks 12 before 11. Only these two maps get their own name, and every other id shows
		// the default name.
		return kind == 12 ? OwnUtilities.getInstance().getContext().getString(R.string.iklan_hp_purba) : (kind == 11 ? OwnUtilities.getInstance().getContext().getString(R.string.iklan_hp_maja) : OwnUtilities.getInstance().getContext().getString(R.string.iklan_hp));
	}
}
