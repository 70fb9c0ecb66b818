/*
 * Creates the lowest-priced of these upgrades except the one with a 10000000 base, for the map id
 * kind. Prices, a float table, a buyer name and three buyer images are chosen for super by chained
 * conditionals. The static default icon exists before any constructor runs so that super receives
 * an image. refreshIcon then overwrites it with this map's icon and applies it. On map 13,
 * getRequiredCode clears the code from stage 2 onward, the earliest threshold among these
 * upgrades.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

/**
 * Upgrade whose buyer name, three images and icon come from the map id in kind. Unmatched ids get
 * the default buyer.
 */
public class PosterUpgradeData extends UpgradeAutoOrang {

	/**
	 * Shared by all instances. Every refreshIcon call replaces it, so it holds the icon applied most
	 * recently.
	 */
	private static OwnImage posterIcon;

	static
	{
		posterIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_poster));
	}

	public PosterUpgradeData( int amtOfLevel, boolean playerStats, int kind )
	{
		// Prices rise by half each level: 25000000, 37500000, 56250000 and so on, and maps 6 and 8
		// multiply each by ten. The float table steps from 10 down to 1. Map 10's name is the
		// literal "Baseball Boy" rather than a resource. Maps 9 and 13 have their own images but
		// the default name. The trailing comma in the map 9 array still leaves three elements.
		super(
			(
				 kind != 6 && kind != 8 ?
					new String[]
				{
						 "25000000", "37500000", "56250000", "84375000", "126562500", "189843750", "284765625", "427148438", "640722656", "961083984"
				}
				:
					new String[]
				{
					     "250000000", "375000000", "562500000", "843750000", "1265625000", "1898437500", "2847656250", "4271484380", "6407226560", "9610839840"
				}
			),

			amtOfLevel,

			new float[]
			{
						10.0f, 9.0f, 8.0f, 7.0f, 6.0f, 5.0f, 4.0f, 3.0f, 2.0f, 1.0f
			},

			3,

				kind == 6 ?
					OwnUtilities.getInstance().getContext().getString(R.string.bocah_bola_korea)
					:
					(
						kind == 8 ?
							OwnUtilities.getInstance().getContext().getString(R.string.bocah_bola_jepang)
							:
							(
									kind == 10
										?
											"Baseball Boy"
										: (
												kind == 11
													?
													OwnUtilities.getInstance().getContext().getString(R.string.bocah_bola_maja)
												:  kind == 12 ? OwnUtilities.getInstance().getContext().getString(R.string.bocah_bola_purba) : OwnUtilities.getInstance().getContext().getString(R.string.bocah_bola)
									)
							)
					),
					kind == 6 ?
						   (
								new OwnImage[]
								{
									new OwnImage( "korea/pembeli/kor_bola_datang.png" ),
									new OwnImage( "korea/pembeli/kor_bola_bayar.png" ),
									new OwnImage( "korea/pembeli/kor_bola_makan.png" )
								}
							)
					: 	(
						    kind == 8 ?
						   	(
						  		  new OwnImage[]
						  		  { 
						  			  	new OwnImage( "jepang/pembeli/o_jp_bisbol_datang.png" ),
						  			  	new OwnImage( "jepang/pembeli/o_jp_bisbol_bayar.png" ),
						  			  	new OwnImage( "jepang/pembeli/o_jp_bisbol_pergi.png" )
						  		  }
					    	): 
								(
									kind == 9 ? 
											new OwnImage[]
											{
												new OwnImage( "belanda/pembeli/o_bld_bola_datang.png" ),
												new OwnImage( "belanda/pembeli/o_bld_bola_bayar.png" ),
												new OwnImage( "belanda/pembeli/o_bld_bayar_pergi.png" ),
										    }
									: (
					    	    
									     kind == 10 ? 
					    						new OwnImage[]
					    						{
													new OwnImage( "dubai/pembeli/o_dbi_kriket_datang.png" ),
													new OwnImage( "dubai/pembeli/o_dbi_kriket_bayar.png" ),
													new OwnImage( "dubai/pembeli/o_dbi_kriket_pergi.png" )
			    							    } 
									     :
					    							(
							      								kind == 11 ?
							      									new OwnImage[]
							      									{
										    								new OwnImage( "majapahit/pembeli/anak_cowo1.png" ),
									    									new OwnImage( "majapahit/pembeli/anak_cowo2.png" ),
									    									new OwnImage( "majapahit/pembeli/anak_cowo3.png" )
									    							   } 
							      								:
								      								(
										      									kind == 12 ?	
										      										new OwnImage[]
									      											{
																					new OwnImage( "purba/Bocahbola_Datang.png" ),
										    										new OwnImage( "purba/Bocahbola_Bayar.png" ),
										    										new OwnImage( "purba/Bocahbola_Pergi.png" )
										    								} :  (kind == 13
										    										
											    										? new OwnImage[]
												    									{
																							new OwnImage( "tahucon/pembeli/o_tcon_bola_datang.png" ),
													    										new OwnImage( "tahucon/pembeli/o_tcon_bola_bayar.png" ),
													    										new OwnImage( "tahucon/pembeli/o_tcon_bola_pergi.png" )
													    								}
										    										
										    										
											    										: new OwnImage[]
										    										
										    										
											    									{
																						new OwnImage( "orang/buyer/or_bocahbola1.png" ),
											    										new OwnImage( "orang/buyer/or_bocahbola2.png" ),
											    										new OwnImage( "orang/buyer/or_bocahbola3.png" )
											    								}
													)
			    							    )))))
					,
					posterIcon,
					kind
		);
		
		// Runs after super so that this map's icon replaces the default one passed in.
		refreshIcon();
	}
	
	@Override
	public String getRequiredCode() {
		// Short-circuiting keeps the MainGame cast to map 13. Stages 0 and 1 there, and all other
		// maps, use the superclass code.
		if ( kind == 13 && ((MainGame)OwnGameController.instance).getStage() >= 2 ) return "";
		return super.getRequiredCode();
	}
	
	@Override
	public void refreshIcon() {
		// Maps 11 and 12 share one icon and map 13 has its own. All other ids reload the default
		// resource on every call.
		if(kind == 11 || kind == 12)
		{
			posterIcon = new OwnImage("majapahit/marketing/ic_mm02.png");
		}
		else if(kind == 13) 
		{
			posterIcon = new OwnImage("tahucon/icon/ic_mm02.png");
		}
		else
		{
			posterIcon = new OwnImage(OwnUtilities.getInstance().getContext().getString(R.string.icon_poster));
		}
		
		setIcon(posterIcon);
	}
	
	@Override
	public String getLevelLabel()
	{
		// With 10 levels, level 7 shows [9/10], and both 8 and 9 show [10/10].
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
		// Tests 12 before 11. Maps 6, 8 and 10 have their own buyer names but still show the
		// default name here.
		return kind == 12 ? OwnUtilities.getInstance().getContext().getString(R.string.poster_purba) : (kind == 11 ? OwnUtilities.getInstance().getContext().getString(R.string.poster_maja) : OwnUtilities.getInstance().getContext().getString(R.string.poster));
	}
}
