package com.ibm.websphere.personalization.campaigns;

import java.util.Date;

/**
 * A campaign's identity is its name alone: equals and hashCode ignore priority, split, dates and
 * state.
 */
public class CampaignImpl implements Campaign, java.io.Serializable {

	static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The name of the campaign */
	private String campaignName;
	/** The priority of the campaign */
	private int priority;
	/** The split for the campaign */
	private int campaignSplit;
	/** The start date for the campaign */
	private java.util.Date campaignStart;
	/** The end date for the campaign */
	private java.util.Date campaignStop;
	/** The state of the campaign */
	private String state;

	/**
	 * CampaignImpl
	 * Constructor for the CampaignImpl class.
	 * @param campaignName The campaign name.
	 * @param priority The priority for this campaign.
	 * @param campaignSplit The split for this campaign.
	 * @param campaignStart The start date for the campaign.
	 * @param campaignStop The stop date for the campaign.
	 */
	public CampaignImpl(String campaignName, int priority, int campaignSplit, java.util.Date campaignStart, Date campaignStop) {
		this.campaignName = campaignName;
		this.priority = priority;
		this.campaignSplit = campaignSplit;
		this.campaignStart = campaignStart;
		this.campaignStop = campaignStop;
	}

	/**
	 * CampaignImpl
	 * Constructor for the CampaignImpl class.
	 * @param campaignName The campaign name.
	 */
	public CampaignImpl(String campaignName) {
		// Priority and split stay 0 and both dates stay null, so isValid returns false until both
		// dates are set.
		this.campaignName = campaignName;
	}

	/**
	 * getCampaignName
	 * Returns the name of the campaign.
	 * @return The name of the campaign.
	 */
	public String getCampaignName() {
		return campaignName;
	}

	/**
	 * getPriority
	 * Returns the priority for the campaign.
	 * @return The priority for the campaign.
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * setPriority
	 * Sets the priority for this campaign.
	 * @param priority The priority for the campaign.
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * getCampaignSplit
	 * Returns the campaign split for this campaign.
	 * @return The campaign split for this campaign.
	 */
	public int getCampaignSplit() {
		return campaignSplit;
	}

	/**
	 * setCampaignSplit
	 * Sets the split for this campaign.
	 * @param campaignSplit The campaign split.
	 */
	public void setCampaignSplit(int campaignSplit) {
		this.campaignSplit = campaignSplit;
	}

	/**
	 * getCampaignStart
	 * Returns the start date of the campaign.
	 * @return The start date of the campaign.
	 */
	public java.util.Date getCampaignStart() {
		return campaignStart;
	}

	/**
	 * setCampaignStart
	 * Sets the campaign start date.
	 * @param campaignStart The start date for the campaign.
	 */
	public void setCampaignStart(java.util.Date campaignStart) {
		this.campaignStart = campaignStart;
	}

	/**
	 * getCampaignStop
	 * Returns the stop date of the campaign.
	 * @return The stop date of the campaign.
	 */
	public java.util.Date getCampaignStop() {
		return campaignStop;
	}

	/**
	 * setCampaignStop
	 * Sets the campaign stop date.
	 * @param campaignStop The stop date for the campaign.
	 */
	public void setCampaignStop(java.util.Date campaignStop) {
		this.campaignStop = campaignStop;
	}

	/**
	 * isValid
	 * Returns true if this campaign is valid.
	 * @return true if this campaign is valid.
	 */
	public boolean isValid() {
		// Requires a non-empty name and both dates. Start and stop are not compared, so a stop
		// date before the start date still counts as valid.
		return (campaignName != null && campaignName.length() > 0 && campaignStart != null && campaignStop != null);
	}

	/**
	 * equals
	 * Returns true if the campaign passed into the method has the same
	 * name as this campaign.
	 * @param obj The object to check for equality.
	 * @return true if the campaign passed in has the same name as this campaign.
	 */
	public boolean equals(Object obj) {
		boolean equals = false;
		// Only CampaignImpl instances, subclasses included, can match; another Campaign
		// implementation with the same name is never equal.
		if (obj instanceof CampaignImpl) {
			CampaignImpl campaignValue = (CampaignImpl) obj;
			// The == test makes two null names equal, matching the 0 that hashCode returns for a
			// null name.
			equals = (campaignName == campaignValue.getCampaignName()) || (campaignName != null && campaignName.equals(campaignValue.getCampaignName()));
		}
		return equals;
	}

	/**
	 * hashCode
	 * Returns the hash code for this campaign.
	 * @return The hash code for this campaign.
	 */
	public int hashCode() {
		// Must stay consistent with equals; both depend only on campaignName.
		return campaignName == null ? 0 : campaignName.hashCode();
	}

	/**
	 * toString
	 * Returns a string representation of a campaign.
	 * @return A string representation of a campaign.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("CampaignValue:  ");
		sb.append("campaignName=" + campaignName);
		sb.append(", priority=" + priority);
		sb.append(", split=" + campaignSplit);
		sb.append(", start=" + campaignStart);
		sb.append(", stop=" + campaignStop);
		// Neither constructor sets state, so it prints as null until setCampaignState is called.
		sb.append(", state=" + state);
		return sb.toString();
	}

	/**
	 * getCampaignState
	 * Returns the state for this campaign.
	 * @return The state of this campaign.
	 */
	public String getCampaignState() {
		return state;
	}

	/**
	 * setCampaignState
	 * Sets the state for this campaign.
	 * @param campaignState The state for this campaign.
	 */
	public void setCampaignState(String campaignState) {
		this.state = campaignState;
	}
}
