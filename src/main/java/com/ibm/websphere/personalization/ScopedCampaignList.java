/*
 * Pairs a scope identifier with the array of campaigns for that scope in a serializable holder,
 * and the no-argument constructor leaves both fields null until the setters fill them.
 */
package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.campaigns.Campaigns;

import java.io.Serializable;

/**
 * This class is a serializable object that collects the campaigns by scope.
 */

public class ScopedCampaignList implements Serializable 
{

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
     "5724-E76 and 5724-E77, " +
     "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
     "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
     "GSA ADP Schedule Contract with IBM Corp.";
   
   protected String scopeId;
   protected Campaigns[] campaigns;
   
   public ScopedCampaignList()
   {
   }  
   
   public ScopedCampaignList(String scopeId,Campaigns campaigns[])
   {
      this.scopeId = scopeId;
      // The caller's array is stored as given, not copied, so later changes to its elements show
      // through getCampaigns.
      this.campaigns = campaigns;
   }
   
   public String getScopeId(){
	return scopeId;
   }
   
 public void setScopeId(String scopeId) {
	this.scopeId = scopeId;
 }

 public Campaigns[] getCampaigns(){
	// Returns the stored array itself, so changes the caller makes to it change this object's
	// contents.
	return campaigns;
 }

 public void setCampaigns(Campaigns[] campaigns) {
	this.campaigns = campaigns;
 }

}

//EOF - ScopedCampaignList.java
