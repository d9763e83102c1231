/*
 * Looks up campaigns and rule mappings that are active at a given time, first from a shared cache
 * and otherwise from the repository service. Cached results are stored before time filtering and
 * re-filtered on every cache hit, and preview-mode requests never read or write the cache.
 * Campaigns returned by the repository or the cache are then reordered so that campaigns with
 * equal priority come out in a weighted random order based on their splits. Rule mappings are
 * returned as a new list, with preview-mode artifacts from the request substituted by id during
 * filtering.
 */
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

public class CampaignsFinder {
  
  private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger log = LogFactory.getLog(CampaignsFinder.class);
  /**
   * A single generator is shared by all instances; java.util.Random can be used from several
   * threads.
   */
  private static Random randomGenerator = new Random();

  /**
   * Returns null if the repository service cannot be obtained or the lookup fails, because both
   * exceptions are only logged; callers must handle null as well as an empty array.
   */
  public Campaign[] findActiveCampaignsByStateAndTime(String ids, Date today, RequestContext pznContext)
  {
    String methodName = "findActiveCampaignsByStateAndTime";
    if (log.isEntryExitEnabled())
      log.entering(CampaignsFinder.class.getName(), methodName, new Object[] {ids, today, pznContext});
    Campaign[] returnObject = null;
    
    // The key depends only on ids, not on today, which is why a hit has to be filtered again by
    // time below.
    String cacheId = FindByIdCacheIdGenerator.getId("ibmpznnt:campaign", ids);
    if(CAMPAIGNS_CACHE_ENABLED && !pznContext.isPreviewMode()) {
      returnObject = (Campaign[])CacheManager.get(CacheManager.CAMPAIGN_CACHE_NAME, cacheId);
      if (returnObject != null) {
        if (log.isDebugEnabled()) 
          log.debug(methodName, "campaigns cache hit"); 
        /* Cached campaigns may have expired since they were stored,
         * so filter them again against the compare time.
         */
        returnObject = filterCampaigns(returnObject, today);
      } else {
        if (log.isDebugEnabled()) 
          log.debug(methodName, "campaigns cache miss"); 
      }
    } 
    
    if (returnObject == null) {
      try {
        IRepositoryService iRepoSvc = (IRepositoryService)ServiceManager.getInstance().getService(
            IRepositoryService.class, pznContext);
        // The same date is passed twice, so the repository is asked for campaigns that cover this
        // single instant.
        returnObject = iRepoSvc.findCampaigns(ids, today, today, pznContext);
        if(CAMPAIGNS_CACHE_ENABLED && !pznContext.isPreviewMode() && returnObject != null) {
          CacheManager.put(CacheManager.CAMPAIGN_CACHE_NAME, cacheId, returnObject);
        }
      }
      catch (ServiceException se) {
        log.error(CampaignsFinder.class.getName(), methodName, "error getting repository service", se);
      }
      catch (PersonalizationException pe) {
        log.error(CampaignsFinder.class.getName(), methodName, "error getting campaigns from repository", pe);
      }
    }

    if(returnObject != null) {
      // Applies to both cache hits and repository results, so the priority-group order changes
      // from call to call even when the cache is hit.
      returnObject = randomizeEqualCampaigns(Arrays.asList(returnObject));
    }
    
    if (log.isEntryExitEnabled())
      log.exiting(CampaignsFinder.class.getName(), methodName, returnObject);
    return returnObject;
  }
  
  public List findRuleMappingsBySpotAndTime(String destinationId, String spotId, String spotName, Date compareTime, RequestContext pznContext)
  {
    String methodName = "findRuleMappingsBySpotAndTime";
      
    if (log.isEntryExitEnabled())
      log.entering(CampaignsFinder.class.getName(), methodName, new Object[] {destinationId, spotName, compareTime, pznContext});
    RuleMapping[] returnObject = null;
    
    // The spot id and spot name are joined into one string to build the cache key.
    String cacheId = FindByIdCacheIdGenerator.getId("ibmpznnt:ruleMappings", spotId+spotName);
    if(RULE_MAPPING_CACHE_ENABLED  && !pznContext.isPreviewMode()) {
      returnObject = (RuleMapping[])CacheManager.get(CacheManager.RULE_MAPPING_CACHE_NAME, cacheId);
      if (returnObject != null) {
        if (log.isDebugEnabled()) 
          log.debug(methodName, "rule mappings cache hit");
        /* Cached rule mappings may have expired since they were stored,
         * so filter them again against the compare time.
         */
        returnObject = filterRuleMappings(returnObject, compareTime, pznContext);
      } else {
        if (log.isDebugEnabled()) 
          log.debug(methodName, "rule mappings cache miss");
      }
    }
    
    if (returnObject == null)
    {
      try
      {
        IRepositoryService iRepoSvc = (IRepositoryService)ServiceManager.getInstance().getService(
            IRepositoryService.class, pznContext);
        returnObject = iRepoSvc.findRuleMappings(spotId, spotName, compareTime, compareTime, pznContext);
        if(RULE_MAPPING_CACHE_ENABLED && !pznContext.isPreviewMode() && returnObject != null) {
          CacheManager.put(CacheManager.RULE_MAPPING_CACHE_NAME, cacheId, returnObject);
        }
      }
      catch (ServiceException se)
      {
        log.error(CampaignsFinder.class.getName(), methodName, "error getting repository service", se);
      }
      catch (PersonalizationException pe)
      {
        log.error(CampaignsFinder.class.getName(), methodName, "error getting rule mappings from repository", pe);
      }
    }

    if (log.isEntryExitEnabled())
      log.exiting(CampaignsFinder.class.getName(), methodName, returnObject);
    // Unlike the campaign lookup, failures and misses produce an empty mutable list rather than
    // null.
    if (returnObject == null)
      return new ArrayList();
    return new ArrayList(Arrays.asList(returnObject));
  }

  /**
   * Both bounds are exclusive: a campaign whose start or stop equals compareTime is dropped. For
   * example, with start 10:00, stop 12:00 and compareTime 10:00, after(start) is false, so the
   * campaign is excluded.
   */
  public Campaign[] filterCampaigns(Campaign[] originalCampaigns, Date compareTime)
  {
    List resultCampaignsList = new ArrayList(originalCampaigns.length);

    for(int i=0;i<originalCampaigns.length;i++)
    {
      if ( (compareTime.before(originalCampaigns[i].getCampaignStop()) 
            && compareTime.after(originalCampaigns[i].getCampaignStart())) 
      )
      {
        resultCampaignsList.add(originalCampaigns[i]);
      }
    }
    return (Campaign[])resultCampaignsList.toArray(new Campaign[resultCampaignsList.size()]);
  }

  /**
   * Default mappings are always kept whatever their dates; the others must strictly contain
   * compareTime. In preview mode, each mapping is first replaced by the preview artifact with the
   * same id when one exists.
   */
  public RuleMapping[] filterRuleMappings(RuleMapping[] originalRuleMappings, Date compareTime, RequestContext pznContext)
  {
    List resultRuleMappingsList = new ArrayList(originalRuleMappings.length);

    for(int i=0;i<originalRuleMappings.length;i++)
    {
      RuleMapping originalRuleMapping = originalRuleMappings[i];
      RuleMapping ruleMapping = originalRuleMapping;
      if(pznContext.isPreviewMode()) {
        RuleMapping previewRuleMapping = getPreviewRuleMapping(originalRuleMapping.getRuleMappingId(), pznContext);
        if(previewRuleMapping!=null) {
          ruleMapping = previewRuleMapping;
        }
      }
      if ((ruleMapping.isDefault()) || (
          ( compareTime.before(ruleMapping.getMappingStop()) 
            && compareTime.after(ruleMapping.getMappingStart()) )
          )
      )
      {
        resultRuleMappingsList.add(ruleMapping);
      }
    }
    return (RuleMapping[])resultRuleMappingsList.toArray(new RuleMapping[resultRuleMappingsList.size()]);
  }
  
  /**
   * Returns null when the request attribute is missing or is not a Map, or when the map has no
   * RuleMapping under the id; an absent entry is logged as an unexpected type because null fails
   * instanceof.
   */
  protected RuleMapping getPreviewRuleMapping(String ruleMappingId, RequestContext pznContext) {
    String methodName = "getPreviewRule";
    RuleMapping returnObject = null;
    Object previewMap = pznContext.getRequestAttribute("pzn.previewArtifacts");
    if(previewMap instanceof Map) {
      Map previewArtifactMap = (Map)previewMap;
      Object obj = previewArtifactMap.get(ruleMappingId);
      if(obj instanceof RuleMapping) {
        returnObject = (RuleMapping)obj;
        if (log.isDebugEnabled())
          log.debug(methodName, "found artifact from preview artifact map", obj);
      } else {
        if (log.isDebugEnabled())
          log.debug(methodName, "artifact from preview artifact map is not of expected type", obj);
      }
    }
    return returnObject;
  }
  
  /**
   * Expects campaigns in ascending priority order and handles each run of equal priority as one
   * group. The result array has the size of the input; a campaign whose getters throw is skipped,
   * so the matching slots at the end stay null.
   */
  public Campaign[] randomizeEqualCampaigns(List unRandomizedCampaigns) {
    String methodName = "randomizeEqualCampaigns";
    if (log.isEntryExitEnabled())
      log.entering(CampaignsFinder.class.getName(), methodName, unRandomizedCampaigns);
    int randomIndex = 0;
    int i = 0;
    Campaign[] randomizedCampaigns = new Campaign[unRandomizedCampaigns.size()];
    ArrayList splitList = new ArrayList();
    ArrayList campaignList = new ArrayList();
    
    while(unRandomizedCampaigns.size() > i) {
      int priority = -1;
      Campaign curCampaign = null;
      int totalSplit = 0;
      int index = 0;

      // collect the next run of campaigns that share the same priority
      while (unRandomizedCampaigns.size() > i) {
        curCampaign = (Campaign) unRandomizedCampaigns.get(i);
        try {
          // The -1 sentinel marks an empty group, so the first campaign of each run sets the group
          // priority.
          if (priority == -1) {
            priority = curCampaign.getPriority();
          }
          if (priority == curCampaign.getPriority()) {
            int split = curCampaign.getCampaignSplit();
            campaignList.add(index, curCampaign);
            splitList.add(index, new Integer(split));
            i++;
            index++;
            totalSplit += split;
          } else if (priority > curCampaign.getPriority()) {
            return randomizeEqualCampaigns(sortCampaigns(unRandomizedCampaigns));
          } else {
            break;
          }
        } 
        catch (Exception ex) {
          i++;
        }
      }

      // order the collected campaigns by weighted random choice on their splits
      try {
        while (campaignList.size() > 1) {
          index = 0;
          // With all splits zero, index stays 0, so the group keeps its input order.
          if (totalSplit != 0) {
            // Weighted pick: with splits 20, 30 and 50 the total is 100; a random value of 45
            // gives running sums of 20 and then 50, and 50 > 45 selects index 1.
            int random = getRandomNumber(totalSplit);
            int sum = 0;
            index = 0;
            for (; index < splitList.size(); index++) {
              sum += ((Integer) splitList.get(index)).intValue();
              if (sum > random)
                break;
            }
          }
          Campaign campaign = (Campaign) campaignList.remove(index);
          splitList.remove(index);
          randomizedCampaigns[randomIndex] = campaign;
          // Subtracting the chosen split keeps totalSplit equal to the sum of the remaining
          // splits, so the next draw covers only those splits.
          totalSplit -= campaign.getCampaignSplit();
          randomIndex++;
        }
        // The last campaign of a group needs no draw and is placed directly.
        randomizedCampaigns[randomIndex] = (Campaign) campaignList.remove(0);
        splitList.remove(0);
        randomIndex++;
      }
      catch (Exception ex) {
        // On failure, the rest of the group is dropped, its slots are left null, and the next
        // group still starts at the right position.
        randomIndex += campaignList.size();
        campaignList.clear();
        splitList.clear();
      }
    }
    if (log.isEntryExitEnabled())
      log.exiting(CampaignsFinder.class.getName(), methodName, randomizedCampaigns);
    return randomizedCampaigns;
  }
  
  private static int getRandomNumber(int maxValue){
    // Truncates a value in [0, maxValue) to an int, so maxValue 100 yields 0 to 99.
    return new Double(randomGenerator.nextDouble() * maxValue).intValue();    
  }
  
  /**
   * Bubble-sorts the given list in place by ascending priority and returns the same list. Swapping
   * only on a strictly greater priority keeps the original order of equal campaigns. Lists from
   * Arrays.asList allow these set calls.
   */
  private List sortCampaigns(List unsortedList){
    String methodName = "sortCampaigns";
    if (log.isEntryExitEnabled())
      log.entering(CampaignsFinder.class.getName(), methodName, unsortedList);
    for(int i=0; i<unsortedList.size()-1; i++){ 
      for(int j=0; j<unsortedList.size()-1-i; j++){ 
        Campaign current = (Campaign)unsortedList.get(j);
        Campaign next = (Campaign)unsortedList.get(j+1);
        if(current.getPriority() > next.getPriority()){ 
          unsortedList.set(j, next); 
          unsortedList.set(j+1, current);
        } 
      } 
    }
    if (log.isEntryExitEnabled())
      log.exiting(CampaignsFinder.class.getName(), methodName, unsortedList);
    return unsortedList;
  }
  
  /**
   * @see java.lang.Class#forName(java.lang.String)
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException classNotFoundException) {
      // The ClassNotFoundException is turned into an error that keeps the same message.
      throw new java.lang.NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
  
  /**
   * Both flags are read once when the class is initialized, so a cache-enablement change after
   * that has no effect on this class.
   */
  protected static final boolean CAMPAIGNS_CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:campaign") ;
  protected static final boolean RULE_MAPPING_CACHE_ENABLED = CacheManager.isCacheEnabled("ibmpznnt:ruleMappings") ;

}
