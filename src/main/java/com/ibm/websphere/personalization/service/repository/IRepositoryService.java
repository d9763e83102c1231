package com.ibm.websphere.personalization.service.repository;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.rules.Rule;
import com.ibm.websphere.personalization.scheduler.Event;

/**
 * This is the interface to a service that stores and manages campaigns,
 * rules, collections, and events.
 */

public interface IRepositoryService
{

   /**
      Method to retrieve campaigns. Returns an array of unique Campaigns that
      satisfy the search criteria.
      The syntax used for findDate and lastModified dates is:
         ==   equals  (findDate only)
         >    greater than
         >=   greater than or equal
         <    less than
         <=   is less than or equal
      @return array of campaigns matching the search criteria
      @exception com.ibm.websphere.personalization.PersonalizationException
           if the campaigns cannot be retrieved
     **/
   com.ibm.websphere.personalization.campaigns.Campaign[] findCampaigns(
         String name, 
         java.util.Date findDate,
         java.util.Date lastModified,
         RequestContext context) 
   throws PersonalizationException;

   /**
      Method to retrieve RuleMapping objects. This method will either take
      both the campaign and resource ids to retrieve a rule mapping for the
      campaign and resource combination or it will take only the campaign id
      and retrieve all accessible rule mappings for the campaign id. Returns
      an array of Rule Mappings that satisfy the search criteria.
      The syntax used for findDate and lastModified dates is:
         ==   equals  (findDate only)
         >    greater than
         >=   greater than or equal
         <    less than
         <=   is less than or equal
      @return array of RuleMappings conform to search criteria
      @exception com.ibm.websphere.personalization.PersonalizationException
           if the rule mappings cannot be retrieved
     **/
   com.ibm.websphere.personalization.campaigns.web.RuleMapping[] findRuleMappings(
         String campaignId, 
         String resourceId,
         java.util.Date findDate,
         java.util.Date lastModified,
         RequestContext context) 
   throws PersonalizationException;

   /**
      Method to retrieve a Rule. Returns a single Rule having the provided ID and
      campaignId. The campaignId parameter is used to direct the search;  the
      match criterion is the ruleId.
      @return Rule with provided ID
      @exception com.ibm.websphere.personalization.PersonalizationException
           if the rule cannot be retrieved
     **/
   Rule findRule(
         String campaignId, 
         String ruleId,
         RequestContext context) 
   throws PersonalizationException;

   /**
      Method to retrieve a ResourceCollection. Returns a specific ResourceCollection
      instance by resources's ID and campaign's ID.
      @return A ResourceCollection with provided ID
      @exception com.ibm.websphere.personalization.PersonalizationException
           if the resource collection cannot be retrieved
     **/
   ResourceCollection findResourceCollection(
         String campaignId, 
         String collectionId,
         RequestContext context) 
   throws PersonalizationException;

   /**
      @return ResourceCollections[] Array of all Resource Collections
      @exception com.ibm.websphere.personalization.PersonalizationException
           if the resource collections cannot be retrieved
     **/
   ResourceCollection[] findAllResourceCollections(RequestContext context)
   throws PersonalizationException;

   /**
      Method to retrieve an Event. This is used to lookup a specific Event instance
      by its identifier.
      @return A single event with given event id
      @exception com.ibm.websphere.personalization.PersonalizationException
           if the event cannot be retrieved
     **/
   Event findEvent(
         String id,
         RequestContext context) 
   throws PersonalizationException;

}
