package com.ibm.websphere.personalization.campaigns;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * CampaignsFinder finds the campaigns and rule mappings which are valid
 * at a given time. The implementing classes need to provide the
 * persistence logic.
 * 
 */

public abstract class CampaignsFinder  {

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
   "5724-E76 and 5724-E77, " +
   "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
   "GSA ADP Schedule Contract with IBM Corp.";

   // supporting a random number generator to get random values to use in prioritizing
   // the items
   static Random randomGenerator = new Random();
   
   // trace logger
   private static final Logger log = LogFactory.getLog(CampaignsFinder.class);
/**
 * Protected, so only subclasses that supply the persistence logic create instances.
 */
protected CampaignsFinder() {}

   /**
    * Determine all campaigns which are valid by checking the settings of their 
    * state (current setting), start, and stop time.
    * @note The implementing class is responsible for obtaining all of the
    * campaigns for the scope.
    * @param scopeId The scope identifier to be used to find the campaigns
    * @param searchTime The parameter indicating the time to be used instead of
    * the current time for the search
    * @param requestContext The information associated with the current request
    * which may be of interest 
   */
   public abstract Campaigns[] findActiveCampaignsByStateAndTime(String scopeId, Date searchTime,RequestContext requestContext); 

   /**
    * Get the rule mappings associated with a spot which are valid at the given time.
    * @param scopeId The scope identifier
    * @param spotId The identifier for the spot being found
    * @param searchTime The time used to determine what is valid
    * @param requestContext The information associated with the current request
    */
   public abstract List findRuleMappingsBySpotAndTime(String scopeId,String spotId, Date searchTime,RequestContext requestContext);

   /**
    * Runs through the campaigns and for any campaigns with the same
    * priority, orders them randomly according to their splits.
    * If the list is not sorted by priority, it is sorted first.
    * @param campaigns the object to be sorted and randomized
    */
   public Campaigns[] randomizeEqualCampaigns(List campaigns)
   {

      String methodName = "randomizeEqualCampaigns";
      
  	  if (log.isEntryExitEnabled()) {
 		log.entering(CampaignsFinder.class.getName(), methodName, campaigns);
 	  }


      // declare the results object which will contain all of the campaigns being prioritized
      Campaigns prioritizedCampaigns[] = new Campaigns[campaigns.size()];
           
      // index to move through the existing set of campaigns
      int index = 0;

      // index into the lists of campaigns with the same priority
      int ndx = 0;

      // index to tells the result set where we are in replacing the sorted items
      int spot = 0;    

      // priority to be used to determine if campaigns need to be randomized
      int runOrder = -1;

      // array to store the split values for each campaign with the
      // same priority
      ArrayList splitArray = new ArrayList();
    
      // current campaign being processed
      Campaigns campaign = null;
   
      // list of campaigns which have the same priority
      ArrayList equivalentCampaigns = new ArrayList();

      // goes through all of the campaigns
      for(index=0;index<campaigns.size();)
      {

         // tells us the total split value that we use to randomize the campaigns
         int totalPercent=0; 
            
         // set the index used with the arrays we are building to 0
         ndx = 0;
         // A value of -1 marks the group's priority as not yet taken. It is reset for every group,
         // as is the split list. equivalentCampaigns needs no reset because the placement code
         // below removes every entry, or clears the list when placing fails.
         runOrder = -1;
         splitArray.clear();
                
         while(index < campaigns.size())
         {
            try          
            {

               // get the next campaign
               campaign = (Campaigns)campaigns.get(index);
                    
               // if the priority hasn't been set, set it; if it is different we need to get out,
               // since this group of equal priorities has been processed
               if(runOrder == -1)
               {
                  runOrder = campaign.getPriority();
               }                    

               if(runOrder == campaign.getPriority())
               {

                  int percent = campaign.getCampaignSplit();
                  // at this point in processing, the priorities are the same
                  equivalentCampaigns.add(ndx,campaign);

                  // add the split value to the split array at the same location as the campaign is
                  // in the campaign array                  
                  // splitArray is kept parallel to equivalentCampaigns, so the same index refers
                  // to the same campaign's split.
                  splitArray.add(ndx,new Integer(percent));
                        
                  // increment to go to the next campaign
                  index++;
                        
                  // increment to get the next split and the next campaign that goes with that
                  // split 
                  ndx++;
                        
                  // keep track of the total of splits so we can adjust the splits appropriately
                  totalPercent = totalPercent + percent;
               }
               else
               {  

                  // if the current campaign has a lower priority value than the group being
                  // processed, the list is not sorted, so sort it and start over.
                  if(runOrder > campaign.getPriority())
                  {                     
                     // A smaller priority after a larger one means the input is not ascending. The
                     // list is sorted in place and processing restarts, and the partly filled
                     // result array is discarded. The caller's list is reordered, and with
                     // Arrays.asList that reorders the backing array.
                     return randomizeEqualCampaigns(sortCampaigns(campaigns));                 			
                  }
                  
                  // a higher priority value ends the current group
                  break;
               }   
            } // end try   
            catch(Exception e)
            {       
               // A campaign whose accessors throw is skipped. The result keeps the input's length,
               // so one slot at the end stays null for each skipped campaign.
               index++;
            } // end catch     
         } // end while       

		// this loop is responsible for putting all of the items that matched into the list of
		// results to be returned while it is also responsible for reducing the total split
		// values so the remaining items can be selected.
        try{        
        	// Each pass places one campaign. The last one needs no draw and is placed after the
        	// loop.
        	while(equivalentCampaigns.size() > 1)
        	{     
            	ndx = 0;                    

            	// When the total split is not 0 we will randomly determine the index of which
            	// campaign to use based on its split versus the other campaigns.  We need
            	// to adjust the total split down by the split of the one that is selected for the next
            	// time we go through checking to see which one to use.
            	if(totalPercent != 0)
            	{
                	// This is a weighted draw. With splits 50, 30 and 20, the total is 100 and the
                	// number falls in 0..99. A draw of 65 gives running sums 50, then 80, and 80 >
                	// 65 selects the second campaign. The total then drops to 70 for the remaining
                	// two. If the total is 0, ndx stays 0 and the group keeps its input order.
                	int randomNumber = com.ibm.websphere.personalization.campaigns.CampaignsFinder.getRandomNumber(totalPercent);

                	// loop through the splits and keep increasing the running sum until we have
                	// covered the range, whereby the number we generated fell within that range.
                	int cumulativePercent = 0;
                	ndx = 0;

                	while(ndx<splitArray.size())
                	{
                    	cumulativePercent = cumulativePercent + ((Integer)splitArray.get(ndx)).intValue();

                    	// The comparison is strict, so a draw in [0, first split) selects the
                    	// first campaign. A zero-split campaign never raises the sum, so it is
                    	// never drawn while any positive split remains. Once only zero splits are
                    	// left, they are placed in input order.
                    	if(cumulativePercent > randomNumber)
                    	{
                        	break;
                    	}
                    	
                    	if(ndx < splitArray.size())
                        {
                        	ndx++;
                        }
                    }                           
                }
                                           
                // get the campaign and then remove it from the list so it can't be selected ever again
                // for this run. Go ahead and add it to the list of prioritizedCampaigns
                Campaigns tempCampaigns = (Campaigns)equivalentCampaigns.remove(ndx);
                // Removes from both lists at the same index to keep them parallel.
                splitArray.remove(ndx);
                prioritizedCampaigns[spot] = tempCampaigns;
                            
                // decrease the total split so that we can loop again and adjust the split
                // value accordingly.                         
                totalPercent = totalPercent - tempCampaigns.getCampaignSplit();

                // increment the spot value
                spot++; 
            } 

			// At this point all we have left is one more element in the equivalentCampaigns list so get that element
			// and put it in its final position
			Campaigns tempCampaigns = (Campaigns)equivalentCampaigns.remove(0);
			// The remaining campaign fills the next slot. spot always points at the first unfilled
			// slot of the result.
			prioritizedCampaigns[spot] = tempCampaigns;
					
			// now just increment the spot by 1
			spot++;			
        }
        catch(Exception e)
        {  
        	// if we hit an exception than we need to get the size of the equivalentCampaigns list
        	// so that we can increment the spot value by that much so we never overwrite any elements
			// in the prioritizedCampaigns array
        	spot = spot + equivalentCampaigns.size();
        	equivalentCampaigns.clear();
        }                        
	}

   	if (log.isEntryExitEnabled()) {
	   log.exiting(CampaignsFinder.class.getName(), methodName, prioritizedCampaigns);
   	}

    // return the value to the caller who is responsible for using it to list campaigns
    return prioritizedCampaigns;
   }

    /**
    * This method is used to generate a random number from 0 (inclusive)
    * up to the given maximum (exclusive).
    * @param arrayLength the upper bound of the random number
    */
private static int getRandomNumber(int arrayLength)
   {
   	// Scales [0,1) by the bound and truncates, giving 0..bound-1 for a positive bound. For a bound
   	// of 100, a double of 0.999 gives 99.
   	return new Double(randomGenerator.nextDouble() * arrayLength).intValue();
   }


   /**
    * This will sort the list of campaigns so that we can run through the list
    * and find the equal values.
    * @param campaigns the list of campaigns to be sorted
    * @return campaigns returns the list of campaigns sorted
    * by their priority values
    */
   private List sortCampaigns(List campaigns)
   {   
   	// declare the method name
   	String methodName = "sortCampaigns";
   	
   	// if tracing is enabled than trace the entry and parameters
   	if (log.isEntryExitEnabled()) {
	   log.entering(CampaignsFinder.class.getName(), methodName, campaigns);
   	}

      int i;
      // Bubble sort by ascending priority. Swapping only on strict greater-than keeps equal
      // priorities in their original relative order. The list is changed through set, so it must
      // support set.
      for(i=0;i<campaigns.size() - 1;i++)
      {
         for(int j=0;j<campaigns.size()- 1- i;j++)
         {
            Campaigns t1 = (Campaigns)campaigns.get(j);
            Campaigns t2 = (Campaigns)campaigns.get(j+1);
                
            if(t1.getPriority() > t2.getPriority())
            {
            	// the first is greater so swap them and put them in the correct location
               campaigns.set(j,t2);
               campaigns.set(j+1,t1);
            }
         }
      }
      
   	// if tracing is enabled than trace the exit and result
	if (log.isEntryExitEnabled()) {
 	 log.exiting(CampaignsFinder.class.getName(), methodName, campaigns);
    } 

      // Returns the same list instance that was passed in, now reordered.
      return campaigns;
   }


}

//EOF - CampaignsFinder.java
