package com.ibm.websphere.personalization.campaigns;

import java.io.Serializable;
import java.util.Date;

/** 
 * Campaign value object.
 */
public class CampaignValue implements Campaigns, Serializable{
    
 	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
 	"5724-E76 and 5724-E77, " +
 	"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
 	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
 	"GSA ADP Schedule Contract with IBM Corp.";    

    private String campaignName;
    private int priority;
    private int campaignSplit;
    private Date campaignStart;
    private Date campaignStop;
    /**
     * State is not in the Campaigns interface or the full constructor. It is only set through
     * setCampaignState.
     */
    private String state;
   
   /**
    * Create a campaign value object.
    * @param campaignName  The name of the campaign
    * @param priority The priority of the campaign
    * @param campaignSplit The split of the campaign
    * @param campaignStart The start date of the campaign
    * @param campaignStop The stop date of the campaign
    */
    public CampaignValue(String campaignName,
                         int priority, 
                         int campaignSplit,
                         Date campaignStart,
                         Date campaignStop) {
       this.campaignName = campaignName;
       this.priority = priority;
       this.campaignSplit = campaignSplit;
       this.campaignStart = campaignStart;
       this.campaignStop = campaignStop;
    }
    
    
    /**
     * This constructor leaves priority and split at 0 and the dates and state null, so isValid
     * returns false until both dates are set.
     */
    public CampaignValue(String campaignName) {
       this.campaignName = campaignName;
    }


   /**
    * Get the campaign's name
    * @return  The name of the campaign
    */
    public String getCampaignName() {
        return campaignName;
    }

    /**
     * Get the campaign's priority
     * @return  The priority of the campaign
     */
    public int getPriority() {
        return this.priority;
    }

 /**
     * Set the priority for this campaign object
     * @param priority The priority
     */
    public void setPriority(int priority) {
       this.priority = priority;
    }

    /**
     * Get the campaign's split
     * @return  The split of the campaign
     */
    public int getCampaignSplit() {
        return this.campaignSplit;
    }

    /**
     * Set the split for this campaign
     * @param split The split for this campaign
     */
    public void setCampaignSplit(int split) {
       this.campaignSplit = split;
    }

    /**
     * Get the start date 
     * @return The start date
     */
    public Date getCampaignStart() {
        return campaignStart;
    }    
    
    /**
     * Set the start date
     * @param start The start date for this campaign or null
     */
    public void setCampaignStart(Date start) {
       this.campaignStart = start;
    }

/**
     * Get the stop date
     * @return The stop date
     */
    public Date getCampaignStop() {
        return campaignStop;
    }    
    
    /**
     * Set the stop date
     * @param stop The stop date for this campaign or null
     */
    public void setCampaignStop(Date stop) {
       this.campaignStop = stop;
    }

  
    /**
     * Perform simple validation to verify if the value is valid.
     * ie. a campaign name, start time and stop time
     */
    public boolean isValid() {
        // Requires a non-empty name and both dates. Priority, split and state are not checked, and
        // start is not compared with stop.
        return  (campaignName != null) && (campaignName.length() > 0) && (campaignStart != null) && (campaignStop != null);
    }
            
    /**
     * Determine if this object has the same campaign name as the passed in object
     * @param obj 
     * @return Boolean true if they are equal or false if they are not
     */
    public boolean equals (Object obj) {
       boolean equals = false;
       
       if (obj instanceof CampaignValue) {
          CampaignValue expv = (CampaignValue)obj;
          
          // Equality uses the name only, so two values differing in priority, dates or state count
          // as equal. The identity test also makes two null names equal.
          equals = (campaignName == expv.getCampaignName()) ||
                   ((campaignName != null) && (campaignName.equals(expv.getCampaignName())));                   
       }
       return equals;
    }
    
    /**
     * The hash code is based on the campaign name.
     * @return The hash code of the campaign name
     */
    public int hashCode() {    
        // Must stay consistent with equals. Both use only the name, and a null name hashes to 0,
        // matching null names being equal.
        return campaignName == null ? 0 : campaignName.hashCode();
    }
    
    /**
     * Dump the contents of this into a string.
     * @return String
     */
    public String toString() {
       StringBuffer sb = new StringBuffer("CampaignValue:  ");
        // String.valueOf turns null fields into "null", because concat would throw when given
        // null.
        sb.append("campaignName=".concat(String.valueOf(campaignName)));     
        sb.append(", priority=".concat(String.valueOf(priority)));     
        sb.append(", split=".concat(String.valueOf(campaignSplit)));  
        sb.append(", start=".concat(String.valueOf(campaignStart)));          
        sb.append(", stop=".concat(String.valueOf(campaignStop)));          
        sb.append(", state=".concat(String.valueOf(state)));                

        return sb.toString();
    }
    
    public String getCampaignState(){
    	return state;
    }
    
    public void setCampaignState(String campaignState){
    	this.state = campaignState;
    }
    

}
