package com.ibm.websphere.personalization.campaigns;

/**
 * Being Serializable, implementations must keep their fields serializable; CampaignImpl holds only
 * Strings, ints and Dates.
 */
public interface Campaign extends java.io.Serializable {

	/**
	 * Interface fields are implicitly public static final, so every implementing class inherits
	 * this constant.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * getCampaignName
	 * Returns the name of the campaign.
	 * @return The name of the campaign.
	 */
	public abstract String getCampaignName();

	/**
	 * getPriority
	 * Returns the priority for the campaign.
	 * @return The priority for the campaign.
	 */
	public abstract int getPriority();
	
	/**
	 * getCampaignSplit
	 * Returns the campaign split.
	 * @return The campaign split.
	 */
	public abstract int getCampaignSplit();
	
	/**
	 * getCampaignStart
	 * Returns the campaign start date.
	 * @return The campaign start date.
	 */
	public abstract java.util.Date getCampaignStart();
	
	/**
	 * getCampaignStop
	 * Returns the campaign stop date.
	 * @return The campaign stop date.
	 */
	public abstract java.util.Date getCampaignStop();

}
