package com.ibm.websphere.personalization.campaigns.web;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * An implementation of RuleMappings with only getter, setter, equals(), hashCode(), toString() and isValid() .
 *
 */
public class RuleMappingValue implements RuleMappings, Serializable
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Only ruleMappingId takes part in equals and hashCode; the other fields are plain data.
    */
   private String ruleMappingId;
   private String campaignName;
   private String spotName;
   private String ruleContextId;
   private int    mappingSplit;
   /**
    * Dates are kept as the caller's references, not copies, so later changes to those objects show
    * through here and through the getters.
    */
   private Date   mappingStart;
   private Date   mappingStop;
   private boolean isDefault;


   public RuleMappingValue(String ruleMappingId, String campaignName, String spotName, String ruleContextId, int mappingSplit, Date mappingStart, Date mappingStop, boolean isDefault)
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
    * Leaves every other field null, 0 or false. This is enough for equals lookups by id, but
    * isValid always returns false for such an instance.
    */
   public RuleMappingValue(String ruleMappingId)
   {
     this.ruleMappingId = ruleMappingId;
   }


/**
 *
 * Return the rule mapping id .
 *
 * @return the rule mapping id
 */
   public String getRuleMappingId()
   {
      return ruleMappingId;
   }


/**
 *
 * Return the campaign name .
 *
 * @return the campaign name
 */
   public String getCampaignName()
   {
      return campaignName;
   }


/**
 *
 * Return the optional spot name .
 *
 * @return the optional spot name
 */
   public String getSpotName()
   {
      return spotName;
   }

/**
 *
 * Set the name of the spot where the rule will be applied .
 *
 * @param spotName name of spot
 */
   public void setSpotName(String spotName)
   {
      this.spotName = spotName;
   }

/**
 *
 * Return the rule context id .
 *
 * @return rule context id
 */
   public String getRuleContextId()
   {
      return ruleContextId;
   }

/**
 *
 * Set the rule context id .
 *
 * @param ruleContextId rule context id
 */
   public void setRuleContextId(String ruleContextId)
   {
      this.ruleContextId = ruleContextId;
   }


/**
 *
 * Return the rule mapping split .
 *
 * @return rule mapping split
 */
   public int getMappingSplit()
   {
      return mappingSplit;
   }


/**
 *
 * Set the rule mapping split .
 *
 * @param mappingSplit mapping split
 */
   public void setMappingSplit(int mappingSplit)
   {
      this.mappingSplit = mappingSplit;
   }

/**
 *
 * Return the mapping start date .
 *
 * @return mapping start date
 */
   public Date getMappingStart()
   {
      return mappingStart;
   }


/**
 *
 * Set the mapping start date .
 *
 * @param mappingStart mapping start date
 */
   public void setMappingStart(Date mappingStart)
   {
      this.mappingStart = mappingStart;
   }


/**
 *
 * Return the mapping stop date .
 *
 * @return mapping stop date
 */
   public Date getMappingStop()
   {
      return mappingStop;
   }


/**
 *
 * Set the mapping stop date .
 *
 * @param mappingStop mapping stop date
 */
   public void setMappingStop(Date mappingStop)
   {
      this.mappingStop = mappingStop;
   }

/**
 *
 * Returns whether the rule is valid .
 *
 * @return whether the rule is valid
 */
   public boolean isValid()
   {
      // Valid means a non-empty rule context id and spot name, both dates set, and the current
      // time not after stop. A start date in the future does not make a mapping invalid, and a
      // stop equal to the current millisecond still counts as valid.
      return
         (ruleContextId != null && ruleContextId.length() > 0) &&
         (spotName != null && spotName.length() > 0) &&
         (mappingStart != null) &&
         (mappingStop != null) &&
         (!new Date().after(mappingStop));
   }

   
/**
 * Returns whether another rule is equal to this one .
 * 
 * @param obj another rule 
 * @return whether another rule is equal to this one
 */
   public boolean equals(Object obj)
   {
      boolean equals = false;
      if (obj instanceof RuleMappingValue)
      {
         RuleMappingValue ruleMappingValue = (RuleMappingValue)obj;
         // Two null ids are equal. The == test covers that case and the same string instance
         // before equals is called.
         equals = (this.ruleMappingId == ruleMappingValue.getRuleMappingId() || (this.ruleMappingId != null && this.ruleMappingId.equals(ruleMappingValue.getRuleMappingId())));
      }
      return equals;
   }
   
   
/**
 * Returns the hash code for this object .
 * 
 * @return the hash code for this object
 */
   public int hashCode()
   {
      // Kept in step with equals, so a null id hashes to 0.
      return ruleMappingId == null ? 0 : ruleMappingId.hashCode();
   }

/**
 * Returns a string representation of this rule mapping.  This may be helpful for logging.
 * 
 * @return a string representation of this rule mapping
 */
   public String toString()
   {
      // isDefault is not part of this text.
      StringBuffer sb = new StringBuffer("RuleMappingValue:  ");
      sb.append(new StringBuffer().append("ruleMappingId=").append(ruleMappingId).toString());
      sb.append(new StringBuffer().append(", campaignName=").append(campaignName).toString());
      sb.append(new StringBuffer().append(", spotName=").append(spotName).toString());
      sb.append(new StringBuffer().append(", ruleContextId=").append(ruleContextId).toString());
      sb.append(new StringBuffer().append(", split=").append(mappingSplit).toString());
      sb.append(new StringBuffer().append(", start=").append(mappingStart).toString());
      sb.append(new StringBuffer().append(", stop=").append(mappingStop).toString());
      return sb.toString();
   }


/**
 * An internal method provided solely for use by the Personalization Rules runtime.
 * 
 * 
 */
   public void setCampaignName(String newValue)
   {
      campaignName = newValue;
   }


/**
 * An internal method provided solely for use by the Personalization Rules runtime.
 * 
 * 
 */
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
