package com.ibm.websphere.personalization.campaigns.web;

import java.io.Serializable;
import java.util.Date;

/**
 * Rule Mapping interface indicates the effective dates for a Personalization Rule Context.
 * These effective dates represent validation for Rule Contexts associated with a
 * Personalization Campaign.
 */

public interface RuleMapping extends Serializable
{
    /**
     * Interface fields are implicitly public, static and final, so this constant is reachable
     * through every implementing class. RuleMappingImpl declares its own private field of the same
     * name, which hides this one inside that class.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Gets the id of this rule mapping
     *
     * @return ruleMapping id
     */
	String getRuleMappingId();

	/**
	 * Gets campaign name associated with the rule context
	 * @return campaign name
	 */
	String getCampaignName();

	/**
	 * Gets rule context Id associated with this rule mapping
	 * @return ruleContext Id
	 */
	String getRuleContextId();

	/**
	 * Gets spot name associated with this rule mapping
	 * @return spot name
	 */
	String getSpotName();

	/**
	 * Gets the Date and Time for when this Rule Context mapping becomes effective
	 * @return Date mappingStartTime
	 */
	Date   getMappingStart();

	/**
	 * Gets the Date and Time for when this Rule Context mapping is not effective
	 * @return Date mappingStopTime
	 */
	Date   getMappingStop();

	/**
	 * Gets the percentage split associated with this Rule Context mapping
	 * @return mapping split percentage
	 */
	int    getMappingSplit();

	/**
	 * Determines whether the rule context is a default rule context
	 * @return true if  Rule Context is default, false otherwise
	 */
	public boolean isDefault();
}
