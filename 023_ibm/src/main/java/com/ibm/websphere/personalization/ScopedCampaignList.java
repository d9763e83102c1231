/*
 * Holds one scope identifier together with the array of campaigns found for it, as a serializable
 * bean with a no-argument constructor and a get/set pair for each field.
 */
package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.campaigns.Campaign;

import java.io.Serializable;

/**
 * Class which encapsulates the list of consolidated eligible campaigns,
 * that is campaigns from multiple scopes.
 */
public class ScopedCampaignList implements Serializable
{  
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + 
      "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";   
	
   protected String scopeId;
   /**
    * Stored and returned as the same array reference the caller supplied, so later changes to its
    * elements show through getCampaigns.
    */
   protected Campaign [] campaigns;
   
   /**
    * Leaves both fields null until the setters are called.
    */
   public ScopedCampaignList() {
   }
   
   public ScopedCampaignList(String scopeId, Campaign [] campaigns) {
	   this.scopeId = scopeId;
	   this.campaigns = campaigns;
   }
   
   public String getScopeId() {
	   return scopeId;
   }
   
   public void setScopeId(String scopeId) {
	   this.scopeId = scopeId;
   }
   
   public Campaign[] getCampaigns() {
	   return campaigns;
   }
   
   public void setCampaigns(Campaign[] campaigns) {
	   this.campaigns = campaigns;
   }
   
}
