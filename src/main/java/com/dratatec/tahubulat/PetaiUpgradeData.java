/*
 * Price-type upgrade for a dish whose fifty cost strings grow by about half each level, passed to
 * the superclass with an int table rising in steps of 1000, the multiplyByTen flag and kind. The
 * kind picks the icon file at construction and, through dishType, the dish name in the level
 * label; kind 13 also drops the required code once the stage reaches 12. Kinds without their own
 * branch fall back to the petai icon and name, and kind 9 gets its own icon but the petai name.
 */
package com.dratatec.tahubulat;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.OwnUtilities;
import com.dratatec.engine.graphics.OwnImage;

public class PetaiUpgradeData extends UpgradeHargaTahu
{
	private static OwnImage icon9=new OwnImage("ui/icon/ic_pete.png");
	private int dishType;
	
	public PetaiUpgradeData(int level, boolean multiplyByTen, int kind) {
		// The cost strings and the int table have fifty entries each.
		super
		(
			new String[]
			{
					"15000000",
					"22500000",
					"33750000",
					"50625000",
					"75937500",
					"113906250",
					"170859375",
					"256289062",
					"384433593",
					"576650390",
					"864975585",
					"1297463378",
					"1946195068",
					"2919292602",
					"4378938903",
					"6568408355",
					"9852612533",
					"14778918800",
					"22168378200",
					"33252567300",
					"49878850951",
					"74818276426",
					"112227414640",
					"168341121960",
					"252511682940",
					"378767524410",
					"568151286615",
					"852226929923",
					"1278340394885",
					"1917510592328",
					"2876265888493",
					"4314398832739",
					"6471598249109",
					"9707397373664",
					"14561096060497",
					"21841644090745",
					"32762466136118",
					"49143699204177",
					"73715548806266",
					"110573323209400",
					"165859984814100",
					"248789977221150",
					"373184965831725",
					"559777448747588",
					"839666173121382",
					"1259499259682070",
					"1889248889523110",
					"2833873334284670",
					"4250810001427000",
					"6376215002140500"
			},
			level,
			new int[]
			{
				1000,2000,3000,4000,5000,6000,7000,8000,9000,10000,
				11000,12000,13000,14000,15000,16000,17000,18000,19000,20000,
				21000,22000,23000,24000,25000,26000,27000,28000,29000,30000,
				31000,32000,33000,34000,35000,36000,37000,38000,39000,40000,
				41000,42000,43000,44000,45000,46000,47000,48000,49000,50000
			},
			icon9,
			multiplyByTen,
			kind
		);
		// icon9 is static, so every construction disposes the current shared image and assigns the
		// one for its kind before calling setIcon.
		icon9.dispose();
		if(kind == 6){
			icon9=new OwnImage("korea/icon/kor_b5_kimchi.png");
		}else if(kind == 8){
			icon9=new OwnImage("jepang/icon/sashimi.png");
		}else if(kind == 9){
			icon9=new OwnImage("belanda/icon/ic_06_rookworststomppot.png");	
		}else if(kind == 11){
			icon9=new OwnImage("majapahit/icon/ic_06_JukutHarsyam.png");	
		}else if(kind == 12){
			icon9=new OwnImage("purba/ic_purba_daging_purba.png");	
		}else if(kind == 13){
			icon9=new OwnImage("tahucon/icon/ic_06_Croquemboufou.png");	
		}else{
			icon9=new OwnImage("ui/icon/ic_pete.png");
		}
		// dishType keeps kind for the label and required-code checks.
		dishType = kind;
		setIcon(icon9);
		
	}
	
	@Override
	public String getRequiredCode() {
		// A stage below 12, or any other kind, defers to the superclass rule.
		if(dishType == 13 && ((MainGame)OwnGameController.instance).getStage()>=12){
			return ""; 
		}else{
			return super.getRequiredCode();
		}
	}
	
	@Override
	public String getLevelLabel() 
	{
		// Each branch shows the next level to buy, level+2, out of costs.length; once level+2
		// would exceed the length it shows level+1, so with 50 costs level 10 reads [12/50] and
		// level 49 reads [50/50].
		if(dishType == 6)
		{
			if(level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.kimchi)+" ["+(level+1)+"/"+costs.length+"]";				
			}
			else
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.kimchi)+" ["+(level+2)+"/"+costs.length+"]";
			}
			
		}else if(dishType == 8){
			if(level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.sashimi)+" ["+(level+1)+"/"+costs.length+"]";				
			}
			else
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.sashimi)+" ["+(level+2)+"/"+costs.length+"]";
			}
			
		}else if(dishType == 11){
			if(level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.jukutharsyam)+" ["+(level+1)+"/"+costs.length+"]";				
			}
			else
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.jukutharsyam)+" ["+(level+2)+"/"+costs.length+"]";
			}
			
		}else if(dishType == 12){
			if(level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.p_daging)+" ["+(level+1)+"/"+costs.length+"]";				
			}
			else
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.p_daging)+" ["+(level+2)+"/"+costs.length+"]";
			}
			
		}else if(dishType == 13){
			if(level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.croquembouche)+" ["+(level+1)+"/"+costs.length+"]";				
			}
			else
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.croquembouche)+" ["+(level+2)+"/"+costs.length+"]";
			}
			
		}else{
			if(level+2 > costs.length)
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.petai)+" ["+(level+1)+"/"+costs.length+"]";				
			}
			else
			{
				return OwnUtilities.getInstance().getResources().getString(R.string.petai)+" ["+(level+2)+"/"+costs.length+"]";
			}
		}
	}
}
