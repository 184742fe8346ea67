package welteLor.db;

import java.awt.Color;
import java.io.Serializable;

import utils.Consts;
import utils.ToolsBundle;

/*
 * The DB object for a Radio, used for Panel purposes
 *  operates on serielized data
 */
public class RadioDBObj implements Serializable
{
	/**
	 * Serial Version UID
	 */
	static final long serialVersionUID = 678;
	int mRadioNumberInSwitch;//the radio's number in the Switch
	String mBand;//Disabled\Rogue\A\B\G
	int mRFChannel;//the radio's RF channel
	float mMinDataRate;//minimal data rate
	Color mColor;//color
	public RadioDBObj(int pRadioNumberInSwitch,String pBand,int pChannel,float pMinDataRate,Color pColor)
	{
		mRadioNumberInSwitch=pRadioNumberInSwitch;
		mBand=pBand;
		mRFChannel = pChannel;
		mMinDataRate = pMinDataRate;
		mColor = pColor;
	}
	public String getBand(){return mBand;}
	public float getMinDataRate(){return mMinDataRate;}
	public int getRadioNumberInSwitch(){return mRadioNumberInSwitch;}
	public int getRFChannel(){return mRFChannel;}
	public Color getColor(){return mColor;}
	public void setBand(String pBand){mBand = pBand;}
	public void setMinDataRate(float pMinDataRate){mMinDataRate = pMinDataRate;}
	public void setRadioNumberInSwitch(int pRadioNumberInSwitch){ mRadioNumberInSwitch=pRadioNumberInSwitch;}
	public void setRFChannel(int pChannel){mRFChannel = pChannel;}
	public void setColor(Color pColor){mColor=pColor;}
	/**
	 * A radio with no color gets the default cover color; a color already set is left alone.
	 */
	public void selfChack()
	{
		if(mColor==null)
			mColor=Consts.COVER_DEFAULT_COLOR;
	}
	/**
	 * Returns a String representing the Radio in one line including its number, band, RF Channel 
	 * and minimum data rate, and regards adding whitespaces to make look standard
	 * 
	 * 
	 * @return a String representing the Radio.
	 */
	public String toStringForDeploymentReport()
	{
		// For example, radio 3, a one-letter band "A", channel 6 and rate 1.0 become "3 ", " A
		// ", "6  " and " 1.0 " before joining. A rate of four or more characters, such as 11.0,
		// stays unpadded.
		String lRadioString = new Integer(mRadioNumberInSwitch).toString();
		String lBandString = ToolsBundle.getBandShortString(mBand);
		String lRFChannelString = new Integer(mRFChannel).toString();
		String lMinimumDataRateString =  new Float(mMinDataRate).toString();
		
		if(lRadioString.length()<2)
			lRadioString+=" ";
		if(lBandString.length()==1)//In case of a one letter band pad it with whitespaces
			lBandString=" "+lBandString+"   ";
		// The check before the return compares against the disabled string plus this trailing
		// space, so the two must change together.
		if(lBandString.equals(Consts.BAND_DISABLED_SHORT_STRING))//add whitespace to make look better
			lBandString+=" ";
		if(lRFChannelString.length()<2)
			lRFChannelString+="  ";
		if(lMinimumDataRateString.length()<4)
			lMinimumDataRateString=" "+lMinimumDataRateString+" ";
		
		// Disabled and rogue radios print only number and band; channel and rate are left out.
		if (lBandString.equals(Consts.BAND_DISABLED_SHORT_STRING+" ")||lBandString.equals(Consts.BAND_ROGUE_SHORT_STRING))
			return lRadioString+"        "+lBandString;
		return lRadioString+"        "+lBandString+"     "+lRFChannelString+"           "+lMinimumDataRateString;
	}
	
	/**
	 * Returns a String representing the Radio in one line including its number, band, RF Channel 
	 * and minimum data rate, and regards adding whitespaces to make look standard
	 * 
	 * 
	 * @return a String representing the Radio.
	 */
	public String toStringForDeploymentStatistics()
	{
		// Pads the same way as toStringForDeploymentReport. Only the gaps after band and channel
		// differ: four and nine spaces instead of five and eleven.
		String lRadioString = new Integer(mRadioNumberInSwitch).toString();
		String lBandString = ToolsBundle.getBandShortString(mBand);
		String lRFChannelString = new Integer(mRFChannel).toString();
		String lMinimumDataRateString =  new Float(mMinDataRate).toString();
		
		if(lRadioString.length()<2)
			lRadioString+=" ";
		if(lBandString.length()==1)//In case of a one letter band pad it with whitespaces
			lBandString=" "+lBandString+"   ";
		// Must stay in step with the disabled comparison below, which expects this trailing space.
		if(lBandString.equals(Consts.BAND_DISABLED_SHORT_STRING))//add whitespace to make look better
			lBandString+=" ";
		if(lRFChannelString.length()<2)
			lRFChannelString+="  ";
		if(lMinimumDataRateString.length()<4)
			lMinimumDataRateString=" "+lMinimumDataRateString+" ";
		
		if (lBandString.equals(Consts.BAND_DISABLED_SHORT_STRING+" ")||lBandString.equals(Consts.BAND_ROGUE_SHORT_STRING))
			return lRadioString+"        "+lBandString;
		return lRadioString+"        "+lBandString+"    "+lRFChannelString+"         "+lMinimumDataRateString;
	}
	
	
	/**
	 * Returns a String presenting the Radio in one line (including its number in Switch, its band, 
	 * RF Channel and minimum data rate) with spaces between the words.
	 * 
	 * @return a String presenting the Radio
	 */
	public String toStringForVerificationReport()
	{
		// Shares the deployment report layout, so changing that method changes this output too.
		return toStringForDeploymentReport();
	}
	
	
	/**
	 * Returns a String presenting the Radio in one line (including its number in Switch, its band, 
	 * RF Channel and minimum data rate) with spaces between the words.
	 * 
	 * @return a String presenting the Radio
	 */
	public String toStringForVerificationStatistics()
	{
		// Shares the deployment statistics layout, so changing that method changes this output
		// too.
		return toStringForDeploymentStatistics();
	}
	
	
	public String toString()
	{
		return "Radio number "+new Integer(mRadioNumberInSwitch).toString()+" is assigned band "+mBand+" at channel "+new Integer(mRFChannel).toString()+
	" and needs to supply a minimum data rate of "+new Float(mMinDataRate).toString();
	}
}
