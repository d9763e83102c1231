package com.ibm.websphere.personalization.campaigns.web;

import java.io.Serializable;
import java.util.Date;

/**
 * Rule Mapping class indicates the effective dates for a Personalization Rule Context.
 * These effective dates represent validation for Rule Contexts associated with a
 * Personalization Campaign.
 */
public class RuleMappingImpl implements RuleMapping, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private String      ruleMappingId;
    private String      campaignName;
    private String      spotName;
    private String      ruleContextId;
    private int         mappingSplit;
    private Date        mappingStart;
    private Date        mappingStop;
    private boolean     isDefault;

    /**
     * The dates are stored as the caller passed them, so later changes to those Date objects
     * change this mapping too. No range check is made on mappingSplit.
     */
    public RuleMappingImpl(String ruleMappingId, String campaignName, String spotName, String ruleContextId, int mappingSplit, Date mappingStart, Date mappingStop, boolean isDefault)
    {
        this.ruleMappingId = ruleMappingId;
        this.campaignName  = campaignName;
        this.spotName      = spotName;
        this.ruleContextId = ruleContextId;
        this.mappingSplit  = mappingSplit;
        this.mappingStart  = mappingStart;
        this.mappingStop   = mappingStop;
        this.isDefault     = isDefault;
    }
    
    /**
     * Only the id is set; the other fields stay null, 0 or false, so isValid returns false until a
     * rule context, spot name and both dates are set.
     */
    public RuleMappingImpl(String ruleMappingId) {
    	this.ruleMappingId = ruleMappingId;
    }
    
    /**
     * Gets the id of this rule mapping
     *
     * @return ruleMapping id
     */
    public String getRuleMappingId() {
    	return ruleMappingId;
    }
    /**
     * {@inheritDoc}
     */
    public String getCampaignName()
    {
        return campaignName;
    }

    /**
     * {@inheritDoc}
     */
    public String getSpotName()
    {
        return spotName;
    }

    /**
     * Sets spot name
     * @param spotName
     */
    public void setSpotName(String spotName)
    {
        this.spotName = spotName;
    }


    /**
     * {@inheritDoc}
     */
    public String getRuleContextId()
    {
        return ruleContextId;
    }

    /**
     * Sets rule context Id
     * @param ruleContextId
     */
    public void setRuleContextId(String ruleContextId)
    {
        this.ruleContextId = ruleContextId;
    }

    /**
     * {@inheritDoc}
     */
    public int getMappingSplit()
    {
        return mappingSplit;
    }

    /**
     * Sets split percentage associated with this Rule Context
     * @param mappingSplit
     */
    public void setMappingSplit(int mappingSplit)
    {
        // Any int is accepted here; nothing limits the value to a percentage range.
        this.mappingSplit = mappingSplit;
    }

    /**
     * {@inheritDoc}
     */
    public Date getMappingStart()
    {
        return mappingStart;
    }

    /**
     * Sets the time that the Rule Context is to be considered effective
     * @param mappingStart
     */
    public void setMappingStart(Date mappingStart)
    {
        this.mappingStart = mappingStart;
    }

    /**
     * {@inheritDoc}
     */
    public Date getMappingStop()
    {
        return mappingStop;
    }

    /**
     * Sets the time that the Rule Context is to be considered non-effective
     * @param mappingStop
     */
    public void setMappingStop(Date mappingStop)
    {
        this.mappingStop = mappingStop;
    }

    /**
     * Determines whether the mapping has a rule context, a spot name and both
     * dates set, and its stop time has not yet passed.
     * @return true if  Rule Context is effective, false otherwise
     */
    public boolean isValid()
    {
        boolean valid = true;

        // Empty strings count as missing, the same as null.
        if  ((ruleContextId == null) || (ruleContextId.length() <= 0))
            valid = false;
        else if ((spotName == null) || (spotName.length() <= 0))
            valid = false;
        else if (mappingStart == null || mappingStop == null)
            valid = false;
        else
        {
            // Only the stop time is compared with the current time. A start time in the future
            // still passes once it is non-null.
            Date currentTime = new Date();
            // after() is strict, so the mapping is still valid at the exact millisecond of
            // mappingStop.
            if (currentTime.after(mappingStop))
                valid = false;
        }
        return valid;
    }

    /**
     * Determines whether two RuleMapping objects have the same rule mapping id.
     * @param obj
     * @return true if  objects are the same, false otherwise
     */
    public boolean equals(Object obj)
    {
        boolean equals = false;
        if ( obj instanceof RuleMappingImpl )
        {
            RuleMappingImpl ruleMappingValue = (RuleMappingImpl) obj;
            // Identity is the mapping id alone; two mappings with null ids are equal. Objects of
            // other RuleMapping implementations are never equal to this one.
            equals = (this.ruleMappingId == ruleMappingValue.getRuleMappingId()) || ( (this.ruleMappingId != null) && this.ruleMappingId.equals(ruleMappingValue.getRuleMappingId()) );
        }
        return equals;
    }

    public int hashCode()
    {
        // Kept consistent with equals: a null id hashes to 0, the same for every null-id mapping.
        return ruleMappingId == null ? 0 : ruleMappingId.hashCode();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer("RuleMappingValue:  ");
        sb.append("ruleMappingId="+ruleMappingId);
        sb.append(", campaignName="+campaignName);
        sb.append(", spotName="+spotName);
        sb.append(", ruleContextId="+ruleContextId);
        sb.append(", split="+mappingSplit);
        sb.append(", start="+mappingStart);
        sb.append(", stop="+mappingStop);

        // isDefault is not included in this text.
        return sb.toString();
    }

	public void setCampaignName(String newValue) {
		this.campaignName = newValue;
	}

	/**
	 * The id drives equals and hashCode, so changing it while the object sits in a hash-based
	 * collection leaves it under the wrong bucket.
	 */
	public void setRuleMappingId(String newValue) {
		this.ruleMappingId = newValue;
	}

	/**
	 * Determines whether the rule context is a default rule context
	 * @return true if  Rule Context is default, false otherwise
	 */
    public boolean isDefault() {
		return isDefault;
	}

	/**
	 * Sets the rule mapping as a default rule mapping or non-default based on
	 * input value
	 * @param isDefault
	 */
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
}
