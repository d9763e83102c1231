/*
 * Holds one mapping from a campaign and spot to a rule context, with an integer split, a start and
 * stop date and a default flag, as a serializable value. Identity rests on ruleMappingId alone:
 * equals and hashCode compare only that field. Changing spot, dates or split through the setters
 * leaves an instance's place in a hash set or map unchanged, but changing the id moves it.
 */
package com.ibm.websphere.personalization.campaigns.web;

import java.io.Serializable;
import java.util.Date;

public class RuleMappingImpl
    implements RuleMapping, Serializable
{
    /**
     * The copyright statement.
     */
    private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
        " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";
        
    private String ruleMappingId;

    private String campaignName;

    private String spotName;

    private String ruleContextId;

    private int mappingSplit;

    private Date mappingStart;

    private Date mappingStop;
    
    private boolean isDefault;
    
    /**
     * Each argument is stored as given; the Date fields keep the caller's references, so later
     * changes to those Date objects show through the getters.
     */
    public RuleMappingImpl(
        String ruleMappingId,
        String campaignName,
        String spotName,
        String ruleContextId,
        int mappingSplit,
        Date mappingStart,
        Date mappingStop,
        boolean isDefault)
    {
        this.ruleMappingId = ruleMappingId;
        this.campaignName = campaignName;
        this.spotName = spotName;
        this.ruleContextId = ruleContextId;
        this.mappingSplit = mappingSplit;
        this.mappingStart = mappingStart;
        this.mappingStop = mappingStop;
        this.isDefault = isDefault;
    }

    /**
     * Leaves campaign, spot, rule context and both dates null, the split at 0 and the default flag
     * false, so isValid returns false until spot, rule context and both dates are set.
     */
    public RuleMappingImpl(String ruleMappingId)
    {
        this.ruleMappingId = ruleMappingId;
    }

    public String getRuleMappingId()
    {
        return ruleMappingId;
    }

    public String getCampaignName()
    {
        return campaignName;
    }

    public String getSpotName()
    {
        return spotName;
    }

    public void setSpotName(String spotName)
    {
        this.spotName = spotName;
    }

    public String getRuleContextId()
    {
        return ruleContextId;
    }

    public void setRuleContextId(String ruleContextId)
    {
        this.ruleContextId = ruleContextId;
    }

    public int getMappingSplit()
    {
        return mappingSplit;
    }

    public void setMappingSplit(int mappingSplit)
    {
        this.mappingSplit = mappingSplit;
    }

    public Date getMappingStart()
    {
        return mappingStart;
    }

    public void setMappingStart(Date mappingStart)
    {
        this.mappingStart = mappingStart;
    }

    public Date getMappingStop()
    {
        return mappingStop;
    }

    public void setMappingStop(Date mappingStop)
    {
        this.mappingStop = mappingStop;
    }

    public boolean isValid()
    {
        // Needs a non-empty rule context id and spot name and non-null start and stop dates. The
        // start date is only checked for null and is never compared with the clock.
        boolean valid = ruleContextId != null
            && (ruleContextId.length() > 0
                && spotName != null
                && spotName.length() > 0
                && mappingStart != null
                && mappingStop != null);
        if (valid && mappingStop != null)
        {
            // The clock is read on every call, so the same object can turn invalid over time.
            // Example: with every field filled and stop one hour in the past, after() is true and
            // the result is false. At exactly the stop instant after() is false, so the mapping
            // still counts as valid.
            Date currentTime = new Date();
            if (currentTime.after(mappingStop))
                valid = false;
        }
        return valid;
    }

    public boolean equals(Object obj)
    {
        boolean equals = false;
        if (obj instanceof RuleMappingImpl)
        {
            RuleMappingImpl ruleMappingValue = (RuleMappingImpl)obj;
            // The == test makes two null ids equal and also matches the same String instance;
            // otherwise String.equals decides. Two mappings with the same id but different spots
            // are equal.
            equals = ruleMappingId == ruleMappingValue.getRuleMappingId()
                || (ruleMappingId != null && ruleMappingId.equals(ruleMappingValue.getRuleMappingId()));
        }
        return equals;
    }

    public int hashCode()
    {
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        return ruleMappingId == null ? 0 : ruleMappingId.hashCode();
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("RuleMappingValue:  ");
        sb.append("ruleMappingId=" + ruleMappingId);
        sb.append(", campaignName=" + campaignName);
        sb.append(", spotName=" + spotName);
        sb.append(", ruleContextId=" + ruleContextId);
        sb.append(", split=" + mappingSplit);
        sb.append(", start=" + mappingStart);
        sb.append(", stop=" + mappingStop);
        return sb.toString();
    }

    public void setCampaignName(String newValue)
    {
        campaignName = newValue;
    }

    public void setRuleMappingId(String newValue)
    {
        ruleMappingId = newValue;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

}
