package com.ibm.websphere.personalization.campaigns;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.campaigns.web.RuleMappings;
import com.ibm.websphere.personalization.campaigns.web.RuleMappingsHome;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * CampaignsFinderRuntime finds the active campaigns and rule mappings,
 * using the cache when it is enabled and not in preview mode.
 * 
 */

public class CampaignsFinderRuntime extends CampaignsFinder {

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
   "5724-E76 and 5724-E77, " +
   "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
   "GSA ADP Schedule Contract with IBM Corp.";

   // trace logger
   private static final Logger log = LogFactory.getLog(CampaignsFinderRuntime.class);

	/**
	 * Both flags are read once when the class is initialized. Cache settings changed later are not
	 * seen.
	 */
	protected static final boolean CAMPAIGNS_CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:campaign");
	protected static final boolean RULE_MAPPING_CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:ruleMappings");    
	   
	   /**
	    * Determine all campaigns which are valid by checking the settings of their 
	    * state (current setting), start, and stop time.
	    * @param scopeId The scope identifier to be used to find the campaigns
	    * @param searchTime The parameter indicating the time to be used instead of
	    * the current time for the search
	    * @param requestContext The information associated with the current request
	    * which may be of interest 
	   */
	   public Campaigns[] findActiveCampaignsByStateAndTime(String scopeId, Date searchTime,RequestContext requestContext)
	   {
		   // declare the method name
		   String methodName = "findActiveCampaignsByStateAndTime";
		  	
		   	// if tracing is enabled than trace the entry and parameters
		  	if (log.isEntryExitEnabled()) {
 				log.entering(CampaignsFinderRuntime.class.getName(), methodName, new Object[]{scopeId,searchTime,requestContext});
		   	}		   
	  		
	  		// declare the return value
	  		Campaigns campaigns[] = null;

			// Attempt to retrieve the campaigns from the cache whereby campaigns
			// is not set to null if that occurs 	  		
	  		if ( (CAMPAIGNS_CACHE_ENABLED)  && !requestContext.isPreviewMode() ) {
	  			// The cache key is built from scopeId only, not the search time. A hit is
	  			// therefore filtered against the current searchTime below. Preview mode skips both
	  			// reading and writing the cache.
	  			campaigns = (Campaigns[]) CacheManager.get (CacheManager.CAMPAIGN_CACHE_NAME, FindByIdCacheIdGenerator.getId("ibmpznnt:campaign", scopeId) );
	  			if (campaigns == null) {
	  				if (log.isDebugEnabled()) {
	  					log.debug (methodName, "campaigns cache miss");
	          		}
	  			}
	  			else {
					if (log.isDebugEnabled()) {
	  					log.debug (methodName, "campaigns cache hit");
	          		}
					// the caller requires only those that are valid at this point in time, so we should
					// go ahead and filter those that are valid.
					campaigns = filterCampaigns(campaigns, searchTime);	
				}
	  		}
	  		
	  		// Null here means a cache miss, or the cache was skipped. A hit filtered down to an
	  		// empty array is not null, so it does not fall back to CampaignsHome.
	  		if (campaigns == null) {
	  			campaigns = CampaignsHome.findCampaignsByStateScopeIdAndTime (scopeId,searchTime,searchTime,requestContext);
	  			
	  				
	   			if ( (CAMPAIGNS_CACHE_ENABLED)  && !requestContext.isPreviewMode() ) {
	   					
					// A null result is not cached, so the next request queries CampaignsHome
					// again.
					if (campaigns != null) {
	  					// put in cache so that the next request avoids hitting the DB.
	  					CacheManager.put(CacheManager.CAMPAIGN_CACHE_NAME,
	  								FindByIdCacheIdGenerator.getId("ibmpznnt:campaign",scopeId),campaigns);
	  					}
	  				}	  				
				}

			// On a miss, this is the same array that was just cached. Arrays.asList writes
			// through, so any sort inside randomizeEqualCampaigns reorders the cached array. A hit
			// was already copied by filterCampaigns.
			if(campaigns != null)
			{
				// since the list isn't empty, let's randomize it so that if multiple campaigns have
				// the same priority, it won't select the same one everytime....
            	campaigns = super.randomizeEqualCampaigns(Arrays.asList(campaigns));						
			}					
				
 		   	// if tracing is enabled than trace the exit and result
 		  	if (log.isEntryExitEnabled()) {
				log.exiting(CampaignsFinderRuntime.class.getName(), methodName, campaigns);
		   	}
		   	
	  		// Returns null when CampaignsHome returned null. Otherwise returns a new array in
	  		// randomized order.
	  		return campaigns;	  	
	   }

   	/**
    	* Get the rule mappings associated with a spot which are valid at the given time.
    	* @param scopeId The scope identifier
    	* @param spotId The identifier for the spot being found
    	* @param searchTime The time used to determine what is valid
    	* @param requestContext The information associated with the current request
    	*/
	public List findRuleMappingsBySpotAndTime(String scopeId,String spotId, Date searchTime, RequestContext requestContext)
	   {
		   
 		   // declare the method name
		   String methodName = "findRuleMappingsBySpotAndTime";
		  	
		   	// if tracing is enabled than trace the entry and parameters		  		
		  	if (log.isEntryExitEnabled()) {
 				log.entering(CampaignsFinderRuntime.class.getName(), methodName, new Object[]{scopeId,spotId, searchTime,requestContext});
		   	}		   
	  		
	  		RuleMappings mappings[] = null;
		if( (RULE_MAPPING_CACHE_ENABLED )  && !requestContext.isPreviewMode()) {	
	  		mappings = (RuleMappings[])
		  			CacheManager.get (CacheManager.RULE_MAPPING_CACHE_NAME,  FindByIdCacheIdGenerator.getId("ibmpznnt:ruleMappings", spotId) );	
	  		if (mappings == null) {
	  			if (log.isDebugEnabled()) {
	  				log.debug (methodName, "rule mappings cache miss");
	          	}
			}
			else{
	  			if (log.isDebugEnabled()) {
	  				log.debug (methodName, "rule mappings cache hit");
	          	}
	  			// This branch runs only outside preview mode, so the preview substitution in
	  			// filterRuleMappings does not apply here.
	  			mappings = filterRuleMappings(mappings,searchTime, requestContext);
	  		}
		}
	  		
	  		if (mappings == null) {
	  			mappings = RuleMappingsHome.findRuleMappingsByStateSpotScopeIdAndDate(spotId,searchTime,searchTime,requestContext);
	  			
	  				
	   			if ( (RULE_MAPPING_CACHE_ENABLED)  && !requestContext.isPreviewMode() ) {
	   					
					if (mappings != null) {
	 					// put in cache so that the next request avoids hitting the DB.
	  					CacheManager.put(CacheManager.RULE_MAPPING_CACHE_NAME,
	  								FindByIdCacheIdGenerator.getId("ibmpznnt:ruleMappings",spotId),mappings);
	  			}
	  		}
	  		}
	  		
 		   	// if tracing is enabled than trace the exit and result		  		
		  	if (log.isEntryExitEnabled()) {
				log.exiting(CampaignsFinderRuntime.class.getName(), methodName,mappings);
		   	}
		   	
	  		// The result is copied into an ArrayList because the list from Arrays.asList is
	  		// fixed-size, and callers may need to add or remove entries.
	  		if (mappings == null) {
	  			return new ArrayList();
	  		}
	  		return new ArrayList(Arrays.asList(mappings));
	  		
	   }

	public Campaigns[] filterCampaigns(Campaigns campaigns[], Date searchTime)
	{

		List campaignsList = new ArrayList(campaigns.length);
		
		for( int i = 0 ; i < campaigns.length; i++) {
			// Both bounds are exclusive. With a start of 10:00 and a searchTime of exactly 10:00,
			// the campaign is dropped. The input array is left untouched, so a cached array is not
			// altered.
			if (searchTime.before(campaigns[i].getCampaignStop()) && searchTime.after(campaigns[i].getCampaignStart())) {
				campaignsList.add(campaigns[i]);
			}
		}
		return (Campaigns[])(campaignsList.toArray(new Campaigns[campaignsList.size()]));
	}
	
	public RuleMappings[] filterRuleMappings(RuleMappings mappings[],Date searchTime, RequestContext context){
    	
		List mappingsList = new ArrayList(mappings.length);

    	for (int i = 0; i < mappings.length; ++i) {

			RuleMappings mapping = mappings[i];
			
			// if we're in preview mode, check to see if there's a mapping stored in the preview artifacts
			if (context.isPreviewMode()) {
				RuleMappings previewMapping = getPreviewRuleMapping(mapping.getRuleMappingId(), context);
				if (previewMapping != null) mapping = previewMapping;
			}
			
    		// default mappings are always used
    		if (mapping.isDefault()) {
		    	mappingsList.add(mapping);
				continue;
    		}
    		
    		// Uses the same exclusive bounds as filterCampaigns. A mapping whose start or stop
    		// equals searchTime is dropped.
    		if (!((searchTime.before(mapping.getMappingStop())) && (searchTime.after(mapping.getMappingStart())))) {
				continue;
    		}
    		
    		mappingsList.add(mapping);
    	}
    	
		return (RuleMappings[])(mappingsList.toArray(new RuleMappings[mappingsList.size()]));
    }

	
	/**
	 * Retrieves a rule mapping from the preview artifact map.
	 * 
	 * @param mappingPath the ID of the mapping
	 * @param pznContext the PZN request context
	 * @return the rule mapping from the preview artifact map, if found; null if not found
	 */
	protected RuleMappings getPreviewRuleMapping(String mappingPath, RequestContext pznContext) {
		String methodName = "getPreviewRule";
		RuleMappings ruleMapping = null;
    	
    	// The attribute must be a Map keyed by mapping id. A missing attribute or one of another
    	// type gives null, so the caller keeps the original mapping.
    	Object artifactMap = pznContext.getRequestAttribute("pzn.previewArtifacts");
    	if(artifactMap instanceof Map)
    	{
    		Object artifact = ((Map)artifactMap).get(mappingPath);
    		
    		// A missing key also reaches the else branch, since null fails instanceof and is
    		// logged as the wrong type.
    		if(artifact instanceof RuleMappings)
    		{	
    			ruleMapping = (RuleMappings)artifact;
    			if (log.isDebugEnabled()) {
    				log.debug(methodName, "found artifact from preview artifact map", artifact);
    			}
    		}
    		else if (log.isDebugEnabled()) {
    			log.debug(methodName, "artifact from preview artifact map is not of expected type", artifact);
    		}
    	}
    	
    	return ruleMapping;
	}
	
	
}

//EOF - CampaignsFinderRuntime.java
