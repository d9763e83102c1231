package com.ibm.websphere.personalization.campaigns.web;

import java.io.Serializable;
import java.util.Date;

/**
 *
 * Methods to access rule mapping attributes.
 *
 */


public interface RuleMappings extends Serializable
{
   /**
    * Interface fields are implicitly public static final, so every implementer inherits this
    * constant; RuleMappingValue hides it with its own private field.
    */
   String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
      
/**
 *
 * Returns the rule map order name (i.e. repository location).
 *
 * @return the rule map order name 
 */
   String getRuleMappingId();


/**
 *
 * Returns the campaign name (i.e. repository location).
 *
 * @return the campaign name
 */
   String getCampaignName();

/**
 *
 * Returns the rule context id.
 *
 * @return the rule context id
 */
    String getRuleContextId();

/**
 *
 * Returns the spot name.
 *
 * @return the spot name
 */
   String getSpotName();

/**
 *
 * Returns the mapping start time.
 *
 * @return the mapping start time.
 */
   Date getMappingStart();

/**
 *
 * Returns the mapping stop time.
 *
 * @return the mapping stop time.
 */
   Date getMappingStop();

/**
 *
 * Returns the mapping split.
 *
 * @return the mapping split.
 */
   int getMappingSplit();
   
   /**
    * Whether this is the default mapping for its spot. RuleMappingValue takes the value from its
    * constructor or from setDefault.
    */
   boolean isDefault();


}
