package com.ibm.websphere.personalization.campaigns;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.campaigns.web.RuleMapping;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cache.FindByIdCacheIdGenerator;
import com.ibm.websphere.personalization.service.ServiceException;
import com.ibm.websphere.personalization.service.ServiceManager;
import com.ibm.websphere.personalization.service.repository.IRepositoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * This class gets all of the relevant campaigns for a scope and time.
 */
public class CampaignsFinder {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final Logger log = LogFactory.getLog(CampaignsFinder.class);

	/**
	 * Shared by all callers; java.util.Random is safe for concurrent use.
	 */
	private static Random randomGenerator = new Random();
	
    // System cache config for campaign cache
    protected static final boolean CAMPAIGNS_CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:campaign");
    
    // System cache config for rule mapping cache
    protected static final boolean RULE_MAPPING_CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:ruleMappings");
    
    
	/**
	 * Search for active campaigns for the given scope and time.
	 * 
	 * @param scopeId
	 *            Scope id
	 * @param compareTime
	 *            Active campaigns are valid at this date
	 * @param requestContext
	 *            Request context
	 */
	public Campaign[] findActiveCampaignsByStateAndTime(String scopeId, Date compareTime,
			RequestContext requestContext) {
		String methodName = "findActiveCampaignsByStateAndTime";
		if (log.isEntryExitEnabled()) {
			log.entering(CampaignsFinder.class.getName(), methodName, new Object[] { scopeId, compareTime,
					requestContext });
		}

        Campaign[] validCampaigns = null;
        // The key depends only on the scope, so the cached array holds the repository result
        // before any time filtering. Each hit must filter again for its own compareTime.
        String cacheKey = FindByIdCacheIdGenerator.getId("ibmpznnt:campaign", scopeId);
        
        // if campaigns cache enabled, check cache
        if (CAMPAIGNS_CACHE_ENABLED  && !requestContext.isPreviewMode()) {
        	
        	// get Campaign array from cache
    		validCampaigns = (Campaign[]) CacheManager.get(
				CacheManager.CAMPAIGN_CACHE_NAME, cacheKey);
    		
    		// if found, remove campaigns that are not in the requested time
    		if (validCampaigns != null) {    			
    			if (log.isDebugEnabled()) {
    				log.debug(methodName, "campaigns cache hit");
	            }
    			validCampaigns = filterCampaigns(validCampaigns, compareTime);
    		} else {
    			if (log.isDebugEnabled()) {
					log.debug(methodName, "campaigns cache miss");
				}
    		}
		}
        
        // if campaigns were not retrieved from cache, get from repository and add to cache
		if (validCampaigns == null) {
	    	try {
	    		
	            // get campaigns from repository 
		    	IRepositoryService pznRepository = (IRepositoryService) ServiceManager.getInstance()
                        .getService(IRepositoryService.class, requestContext);
			
		    	validCampaigns = pznRepository.findCampaigns(scopeId, null, null, requestContext);
			
		    	// if cache enabled, add to campaigns cache
		    	if (CAMPAIGNS_CACHE_ENABLED && !requestContext.isPreviewMode() && validCampaigns != null) {
		    		int priority = CacheManager.getCachePriority("ibmpznnt:campaign");
		    		int timeout = CacheManager.getCacheTimeout("ibmpznnt:campaign");
		    		CacheManager.put(CacheManager.CAMPAIGN_CACHE_NAME, cacheKey, validCampaigns, priority, timeout);
		    	}
		    	
				// remove campaigns that are not in the requested time
				validCampaigns = filterCampaigns(validCampaigns, compareTime);
		    	
	    	} catch (ServiceException e) {
	    		log.error(CampaignsFinder.class.getName(), methodName, "error getting repository service", e);
	    	} catch (PersonalizationException e) {
	    		log.error(CampaignsFinder.class.getName(), methodName, "error getting campaigns from repository", e);
	    	}
	    }

		// need to randomly prioritize the artifacts with same priority
		if (validCampaigns != null) {
			// Arrays.asList is backed by validCampaigns, so a sort during randomizing reorders
			// that array as well.
			validCampaigns = randomizeEqualCampaigns(java.util.Arrays.asList(validCampaigns));
		}
		
		if(log.isEntryExitEnabled()){
			log.exiting(CampaignsFinder.class.getName(), methodName, validCampaigns);
		}
		return validCampaigns;
	}

	/**
	 * Search for rule mappings for the given spot and time.
	 * 
	 * @param scopeId
	 *            Scope id
	 * @param spotUuid
	 *            Spot uuid
	 * @param spotName
	 *            Spot name
	 * @param compareTime
	 *            Active rule mappings are valid at this date
	 * @param requestContext
	 *            Request context
	 */
	public List findRuleMappingsBySpotAndTime(String scopeId, String spotUuid, String spotName, Date compareTime,
			RequestContext requestContext) {
		String methodName = "findRuleMappingsBySpotAndTime";
		if (log.isEntryExitEnabled()) {
			log.entering(CampaignsFinder.class.getName(), methodName, new Object[] { scopeId, spotName, compareTime,
					requestContext });
		}

		RuleMapping[] validRuleMappings = null;
        // The key combines spot uuid and name; StringBuffer appends a null argument as the text
        // "null".
        String cacheKey = FindByIdCacheIdGenerator.getId("ibmpznnt:ruleMappings",
                							new StringBuffer().append(spotUuid).append(spotName).toString());
        
        // if rule mappings cache enabled, check cache
        if (RULE_MAPPING_CACHE_ENABLED && !requestContext.isPreviewMode()) {
        	
        	// get RuleMapping array from cache
        	validRuleMappings = (RuleMapping[]) CacheManager.get(CacheManager.RULE_MAPPING_CACHE_NAME, cacheKey);
    		
    		// if found, remove rule mappings that are not in the requested time
    		if (validRuleMappings != null) {    			
    			if (log.isDebugEnabled()) {
    				log.debug(methodName, "rule mappings cache hit");
	            }
    			validRuleMappings = filterRuleMappings(validRuleMappings, compareTime, requestContext);
    		} else {
    			if (log.isDebugEnabled()) {
					log.debug(methodName, "rule mappings cache miss");
				}
    		}
		}
		
        // if rule mappings were not retrieved from cache, get from repository and add to cache
		if (validRuleMappings == null) {
	    	try {
	    		Date startTime = compareTime;
	    		Date endTime = compareTime;
	    		int timeout = -1;
	    		
	            // when caching, get the rule mappings for the whole timeout period,
	    		// or all rule mappings if there is no timeout
	        	if (RULE_MAPPING_CACHE_ENABLED && !requestContext.isPreviewMode()) {
	        		timeout = CacheManager.getCacheTimeout("ibmpznnt:ruleMappings");
		            // A timeout below 1 means no expiry, so start and end are null and all
		            // mappings are fetched.
		            if (timeout < 1) {
		                startTime = null;
			            endTime = null;
		            }
	            	else {
	            		// The timeout is in seconds. With a timeout of 300, endTime is 300000 ms
	            		// after compareTime.
	            		endTime = new Date(startTime.getTime() + timeout * 1000);
	            	}
	            }
		    	
	    		// get rule mappings from repository 
		    	IRepositoryService pznRepository = (IRepositoryService) ServiceManager.getInstance()
                                				.getService(IRepositoryService.class, requestContext);
		    	validRuleMappings = pznRepository.findRuleMappings(spotUuid, spotName, startTime, endTime, requestContext);
			
		    	// if cache enabled, add to rule mappings cache
		    	if (RULE_MAPPING_CACHE_ENABLED && !requestContext.isPreviewMode() && validRuleMappings != null) {
		    		int priority = CacheManager.getCachePriority("ibmpznnt:ruleMappings");
		    		CacheManager.put(CacheManager.RULE_MAPPING_CACHE_NAME, cacheKey,
		    		    validRuleMappings, priority, timeout);
		    	}
		    	
		    	// remove rule mappings that are not in the requested time
		    	validRuleMappings = filterRuleMappings(validRuleMappings, compareTime, requestContext);
		    	
	    	} catch (ServiceException e) {
	    		log.error(CampaignsFinder.class.getName(), methodName, "error getting repository service", e);
	    	} catch (PersonalizationException e) {
	    		log.error(CampaignsFinder.class.getName(), methodName, "error getting rule mappings from repository", e);
	    	}
	    }

        if (log.isEntryExitEnabled()) {
            log.exiting(CampaignsFinder.class.getName(), methodName, validRuleMappings);
        }	   
        
        // nothing could be retrieved from the repository
        if (validRuleMappings == null) {
            // Errors are only logged, so a failed lookup yields an empty, modifiable list rather
            // than null.
            return new ArrayList();
        }
        // A fresh ArrayList lets callers change the result without touching the cached array.
        return new ArrayList(java.util.Arrays.asList(validRuleMappings));
	}
	
	public Campaign[] filterCampaigns(Campaign[] input, Date compareTime) {
		List validCampaignsList = new ArrayList(input.length);
		for (int i = 0; i < input.length; i++) {
			// Both bounds are exclusive, so a campaign starting or stopping exactly at compareTime
			// is left out.
			if (compareTime.before(input[i].getCampaignStop()) && compareTime.after(input[i].getCampaignStart())) {
				validCampaignsList.add(input[i]);
			}
		}
		return (Campaign[]) validCampaignsList.toArray(new Campaign[validCampaignsList.size()]);
	}
	
	public RuleMapping[] filterRuleMappings(RuleMapping[] input, Date compareTime, RequestContext context) {
		List validRuleMappingsList = new ArrayList(input.length);
		for (int i = 0; i < input.length; i++) {
			RuleMapping next = input[i];
			// The preview version replaces the stored mapping before the date test, so the preview
			// dates decide whether the mapping is kept.
			if (context.isPreviewMode()) {
				RuleMapping previewMapping = getPreviewRuleMapping(next.getRuleMappingId(), context);
				if(previewMapping != null){
					next = previewMapping;
				}
			}
			// Default mappings are kept whatever their dates. The other bounds are exclusive: a
			// mapping is dropped at exactly its start or stop time.
			if (next.isDefault() || 
					(compareTime.before(next.getMappingStop()) && compareTime.after(next.getMappingStart()))) {
				validRuleMappingsList.add(next);
			}
		}
		return (RuleMapping[]) validRuleMappingsList.toArray(new RuleMapping[validRuleMappingsList.size()]);
	}
	
	protected RuleMapping getPreviewRuleMapping(String mappingPath, RequestContext pznContext) {
		String methodName = "getPreviewRule";
		RuleMapping ruleMapping = null;
		// Returns null unless the request attribute is a Map whose entry for the id is a
		// RuleMapping.
		Object artifactMap = pznContext.getRequestAttribute("pzn.previewArtifacts");
		if (artifactMap instanceof Map) {
			Object artifact = ((Map) artifactMap).get(mappingPath);
			if (artifact instanceof RuleMapping) {
				ruleMapping = (RuleMapping) artifact;
				if (log.isDebugEnabled()) {
					log.debug(methodName, "found artifact from preview artifact map", artifact);
				}
			}
			else {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "artifact from preview artifact map is not of expected type", artifact);
				}			
			}
		}
		return ruleMapping;
	}
	
	/**
	 * Goes through the list of campaigns to detect which ones have equal priorities.
	 * Once that is detected, the campaigns goes into a subgroup to have its priority and
	 * order randomized.
	 * If the ordering of campaigns is not based on priority, then the campigns will be
	 * sorted first before being able to be randomized.
	 */
	public Campaign[] randomizeEqualCampaigns(List campaigns) {
		String methodName = "randomizeEqualCampaigns";
		if (log.isEntryExitEnabled()) {
			log.entering(CampaignsFinder.class.getName(), methodName, campaigns);
		}

		Campaign[] prioritizedCampaigns = new Campaign[campaigns.size()];
		ArrayList splits = new ArrayList();
		Campaign campaign = null;
		ArrayList equivalentCampaigns = new ArrayList();
		int resultIndex = 0;
		for(int campaignIndex = 0; campaignIndex < campaigns.size(); ) {
			int total = 0;
			int index = 0;
			int priority = -1;
			while (true) {
				if (campaignIndex < campaigns.size()) {
					campaign = (Campaign)campaigns.get(campaignIndex);
					try {
						if (priority == -1)
							priority = campaign.getPriority();
						// collect the consecutive campaigns sharing the priority of the first one
						if (priority == campaign.getPriority()) {
							// equivalentCampaigns and splits are parallel lists: the same index
							// always refers to the same campaign and its split.
							int split = campaign.getCampaignSplit();
							equivalentCampaigns.add(index, campaign);
							splits.add(index, new Integer(split));
							++campaignIndex;
							++index;
							total = total + split;
							continue;
						}
						// ordering is not based on priority, sort campaigns first then try randomizing again
						if(priority > campaign.getPriority()) {
							return randomizeEqualCampaigns(sortCampaigns(campaigns));
						}
					}
					catch (Exception e) {
						// skip a campaign whose priority or split cannot be read
						++campaignIndex;
						continue;
					}
				}
				try {
					// pick the campaigns of the group one by one, weighted by their splits
					while(equivalentCampaigns.size() > 1) {
						index = 0;
						// When every split in the group is zero, no draw is made and the group
						// keeps its incoming order.
						if (total != 0) {
							// Weighted draw over the group's splits. With splits 20, 30 and 50 the
							// total is 100; a draw of 35 passes 20, then stops at the running sum
							// 50, so the second campaign wins. Each campaign's chance equals its
							// share of the total.
							int randomNumber = getRandomNumber(total);
							int sum = 0;
							index = 0;
							while (index < splits.size()) {
								sum = sum + ((Integer) splits.get(index)).intValue();
								if (sum > randomNumber)
									break;
								if (index < splits.size())
									++index;
							}
						}
						Campaign winningCampaign = (Campaign) equivalentCampaigns.remove(index);
						splits.remove(index);
						prioritizedCampaigns[resultIndex] = winningCampaign;
						// Subtracting the winner's split keeps the next draw within the splits
						// still left in the group.
						total = total - winningCampaign.getCampaignSplit();
						++resultIndex;
					}
					// The last campaign of a group needs no draw and is placed directly.
					prioritizedCampaigns[resultIndex] = (Campaign) equivalentCampaigns.remove(0);
					splits.remove(0);
					++resultIndex;
					break;
				}
				catch (Exception e) {
					resultIndex = resultIndex + equivalentCampaigns.size();
					equivalentCampaigns.clear();
					splits.clear();
					break;
				}
			}
		}
 
		if(log.isEntryExitEnabled()) {
			log.exiting(CampaignsFinder.class.getName(), methodName, prioritizedCampaigns);
		}
		return prioritizedCampaigns;
	}
	
	/**
	 * Generate a random number between 0..Max - 1. 
	 * Based on the sum of the array list campaign splits the 
	 * range of the request random number will be different.
	 * 
	 * @param max
	 * 			maximum range of the random number to be generated.
	 * 
	 * @return int
	 * 		integer representation of the random number generated
	 * 		
	 */
	private static int getRandomNumber(int max) {
		// nextDouble is in [0, 1), so the truncated product is always in 0..max-1. For max 100,
		// 0.999 gives 99.
		return new Double((randomGenerator.nextDouble())*max).intValue();
	}
	/**
	 * This is a private method to sort the campaigns based on priority.
	 * 
	 * @param campaigns
	 * 			The campaigns to sort.
	 * 
	 * @return List
	 * 			a list of campaigns sorted according to priority.
	 */
	private List sortCampaigns(List campaigns) {
		String methodName = "sortCampaigns";
		if (log.isEntryExitEnabled()) {
			log.entering(CampaignsFinder.class.getName(), methodName, campaigns);
		}
		
		// Bubble sort by ascending priority. It reorders the given list in place through set, so
		// the list must support set.
		for (int i = 0; i < campaigns.size() - 1; ++i){
    		for (int j = 0; j < campaigns.size() - 1 - i; ++j){
    			Campaign campaign1 = (Campaign) campaigns.get(j);
    			Campaign campaign2 = (Campaign) campaigns.get(j+1);
    			if (campaign1.getPriority() > campaign2.getPriority()){
    				campaigns.set(j, campaign2);
    				campaigns.set(j+1, campaign1);
    			}
    		}
    	}
		
		if (log.isEntryExitEnabled()) {
			log.exiting(CampaignsFinder.class.getName(), methodName, campaigns);
		}
		return campaigns;
	}
}
