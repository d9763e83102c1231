package com.ibm.websphere.personalization.campaigns;

import java.io.Serializable;
import java.util.Date;

/**
 * Campaigns represents the attributes of a campaign.
 * No access to any methods which transition the state is provided.
 * 
 */

public interface Campaigns extends Serializable {
   
	 /**
	  * Only getters are declared, so holders of this type cannot change a campaign. Setters and
	  * the state field exist only on implementations such as CampaignValue.
	  */
	 public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
     "5724-E76 and 5724-E77, " +
     "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
     "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
     "GSA ADP Schedule Contract with IBM Corp.";

 /**
  * Returns the name associated with the campaign
  */
 public String getCampaignName();
 
 /**
  * Returns the priority of the campaign
  */
 public int getPriority();

 /**
  * Returns the campaign split
  */
 public int getCampaignSplit(); 

 /**
  * Returns the campaign start time 
  */
 public Date getCampaignStart(); 

  /**
  * Returns the campaign stop time 
  */
 public Date getCampaignStop(); 
}

//EOF - Campaigns.java
