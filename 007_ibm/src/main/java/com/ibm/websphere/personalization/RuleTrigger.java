package com.ibm.websphere.personalization;

import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.ResourceInfo;
import com.ibm.wcp.analysis.event.RuleEvent;
import com.ibm.wcp.analysis.event.RuleInfo;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.wcp.runtime.ScopeManager;
import com.ibm.websphere.personalization.campaigns.Campaigns;
import com.ibm.websphere.personalization.campaigns.CampaignsFinder;
import com.ibm.websphere.personalization.campaigns.CampaignsFinderRuntime;
import com.ibm.websphere.personalization.campaigns.web.RuleMappings;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.personalization.rules.PznOrderComparator;
import com.ibm.websphere.personalization.util.trace.PznRuntimeLogger;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.callbacks.CmPathUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* Triggers the rule of a content spot, either the first time the
* results are accessed or when trigger() is called explicitly.
*/
public class RuleTrigger implements Serializable {
      private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

      private static final Logger log = LogFactory.getLog(RuleTrigger.ruleTriggerClass == null ? (RuleTrigger.ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : RuleTrigger.ruleTriggerClass);
      protected RuleExit ruleExit;
      protected static RuleExit defaultRuleExit;

            /**
            * property to include runtime results in preview
            */
       public static boolean includeRuntimeResultsInPreview = (System.getProperty("includeRuntimeResultsInPreview") == null || !System.getProperty("includeRuntimeResultsInPreview").equalsIgnoreCase(Boolean.FALSE.toString()));

            /**
            * property to add a ruleTrigger to cascade to lower priority rules if results are not given by the first choice winning rule
            */
       public boolean useCascadingCampaigns = (System.getProperty("useCascadingCampaigns") == null || !System.getProperty("useCascadingCampaigns").equalsIgnoreCase(Boolean.FALSE.toString()));
       protected String scopeId = null;
       
       /**
        * Wcp campaigns finder object
        */
       protected static final CampaignsFinder CAMPAIGNS_FINDER;

       /**** fields used when constructing the wcp runtime classification environment ****/
    protected String resourceCollectionName = null;

    protected PznOrderComparator categorizationOrder = null;

    protected String displayName, campaignName;

    /**
     * matching the rule id associated with the ruleset after step one.
     */
    protected List ruleMappingsList;
    protected RuleMappings ruleMapping;
    protected String ruleName;

    public final static String TIMESTAMP_PATTERN_352 = "yyyy-MM-dd HH:mm:ss";
    public final static String TIMESTAMP_PATTERN_OS400_352 = "yyyy-MM-dd-HH.mm.ss";

    public final static String CONTENT_SPOT_GIF_NAME = "placeholder.gif";

    /** the id for the iframe element for the activateSpot tag */
    public static final String ACTIVATE_SPOT_IFRAME_ID = "wcp_activateSpotIFrame";

          /**
          * key used to retrieve trigger map (Map[ruleName] --> collectionName) from the request/session object	
          */
    public final static String RESOURCE_COLLECTION_NAMES_KEY = "com.ibm.wcp.resourceCollectionNames";

          /**
          * key used to store the scoped campaign list in the session
          */
    public final static String CAMPAIGN_LIST_KEY = "com.ibm.wcp.campaignList";

          /**
          * key used to retrieve trigger number from session
          */
    public final static String TRIGGER_NUMBER_KEY = "com.ibm.wcp.triggerNumber";
       
       /**
	     * get the campaign name
    */	
	public String getCampaignName() {
		return campaignName;
	}
	
	/**
	 * set campaign name
     */	
	protected void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	/**
	 * The mapping's context id becomes the rule name. This is what trigger() and findRule() test
	 * before searching for a rule.
	 */
	protected void setRuleMapping(RuleMappings ruleMapping){
		this.ruleMapping= ruleMapping;
		/* set the ruleName to the contextId for dynamic associations */
		setRuleName(ruleMapping.getRuleContextId());
	}
	
	protected RuleMappings getRuleMapping(){
		return this.ruleMapping;
	}
	
	/**
	 * The rule name may come from setRuleName or from the last mapping set; it stays null until
	 * one of them runs.
	 */
	public String getRuleName(){
		if(log.isDebugEnabled()){
			log.debug("getRuleName", "getting rule name for ruleMapping", (Object)ruleMapping); 
		}
		return this.ruleName;
	}
	
	public void setRuleName(String ruleName){
		this.ruleName = ruleName;
	}
	
     
       
    /* strips everything from the last '.' on */
    private static String trimExtension(String stringToTrim){
        int index;
        if ( (stringToTrim != null) && ((index = stringToTrim.lastIndexOf('.'))!=-1)){
            stringToTrim = stringToTrim.substring(0,index);
        }
        return stringToTrim;
    }

    /**
     * Get the extension, including the '.', from the string. Returns an empty string if the
     * string has four characters or less or contains no '.', and null for a null string.
     */
    private static String getExtension(String stringWithExtension){
        String extension = null;
        if (stringWithExtension != null){
            extension = "";
            if (stringWithExtension.length() > 4){
                int extensionIndex = stringWithExtension.lastIndexOf(".");
                if (extensionIndex >= 0){
                    extension = stringWithExtension.substring(extensionIndex, stringWithExtension.length());
                }
            }
        }
        return extension;
    }

    static {
        // Loads an optional default rule exit named in the configuration. Any failure, including
        // an unknown class or one that is not a RuleExit, is printed and leaves defaultRuleExit
        // null.
        String defRuleExitClassName = "";
        try {
            defRuleExitClassName = PersConfig.getString("rulesEngine.defaultRuleExit");
            if (defRuleExitClassName != null && defRuleExitClassName.trim().length() > 0) {
                defaultRuleExit = (RuleExit)Class.forName(defRuleExitClassName).newInstance();
                if (log.isDebugEnabled()) {
                    log.debug("static init", "loaded default rule exit", new Object[]{defRuleExitClassName,defaultRuleExit});
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Assigned outside the try block so the finder exists even when loading the rule exit
        // fails.
        CAMPAIGNS_FINDER = new CampaignsFinderRuntime();
    }
    
	public RuleTrigger() {                        
		// Each instance starts with the default exit captured at construction time; setRuleExit
		// overrides it for this instance only.
		ruleExit = defaultRuleExit;
	}

       /**
        * Creates a rule trigger with the specified name.
        */
	RuleTrigger( String displayName ) {
        this();
        setDisplayName( displayName );
	}
    
    /**
    * @return a valid String represeting the date, based on either what the
    * application passed in (assumed valid), the requestDate for this requestObject,
    * or the current system time.
    */
    protected String dateUsed() {
        // An application-supplied date longer than 8 characters is used verbatim. Anything shorter
        // falls back to the request date or the current time.
        if (asOfDate != null && (asOfDate.length() > 8)) {
            return asOfDate;
        }
        Date requestDate;
        requestDate = requestContext.getRequestDate();
        if (requestDate == null) {
            requestDate = new Date(System.currentTimeMillis());
        }
        // Formatted down to the minute with '-' and '.' separators, as the audit log entry
        // receives it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH.mm");
        return df.format(requestDate);
    }
    /**
     * <code>getAudit</code> will get the value of audit Boolean.
     * @return  The boolean that determines if an audit log entry is written when triggering
     */
    public boolean getAudit() {
        return audit;
    }
    
    /**
     * A null name means the rule has not fired yet, so reading it fires the rule. After a firing
     * the name is at least "".
     */
    public String getContentResourceCollectionName() throws Throwable {
        if (resourceCollectionName == null) {
            trigger();
        }
        return resourceCollectionName;
    }
    
    public void setContentResourceCollectionName(String rcName) {
        this.resourceCollectionName = rcName;
    }
     

    public void setCategorization( String property,
                                   boolean isDynamic,
                                   boolean isAscending) {
        // Each call replaces the comparator, so only the latest property and direction apply.
        categorizationOrder = new PznOrderComparator();
        categorizationOrder.addCondition(property,
                                         isAscending ? "ascending" : "descending");
    }

    /**
     * <code>getClassification</code> will return the classification at the specified index location of the results
     * @param  which  The index of the desired classification
     * @return  The classification (String) at the given index
     */
    public String getClassification(int which) throws ArrayIndexOutOfBoundsException {
        String methodName = "getClassification";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getClassification");
        }
        // Any failure while firing is reported as ArrayIndexOutOfBoundsException, as is a missing
        // result. An element that is not a String fails the cast.
        try {
            if (content == null) {
                trigger();
            }
        } catch (Throwable t) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (content == null) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getClassification", ((Object[])content)[which]);
        }
        return (String)((Object[])content)[which];
    }

    /**
     * Returns the full array of classifications, or null if the 
     * ruleTrigger returns anything other than an array of strings.
     */
    public String[] getClassifications() {
       String methodName = "getClassifications";
       if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getClassifications");
       }
       String[] classifications = null;
       try {
            if (content == null) {
                trigger();
            }
        } catch (Throwable t) {
            // nothing to do...
        }
        
        // Only the first element's type is tested; an empty or non-string result gives null
        // instead of an array.
        if ( content != null && content.getClass().isArray()
        && ((Object[]) content).length > 0
        && ( ((Object[]) content)[0] instanceof String ) ) {
            classifications = new String[((Object[]) content).length];
            for (int i = 0; i < ((Object[]) content).length; i++) {
                classifications[i] = (String)((Object[])content)[i];
            }
        }
        
        if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getClassifications", classifications);
        }
        
        return classifications;
    }

    /**
     * <code>getProfile</code> will return the profile name at the specified index location of the results.
     * @param  which  The index of the desired profile
     * @return  The profile name (String) at the specified index
     */
    public String getProfile(int which) throws Throwable {
        String methodName = "getProfile";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getProfile");
        }
        String retVal = "";
        if (content == null) {
            trigger();
        }
        if (content == null) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // An index past the end returns "" instead of throwing; a negative index still throws.
        if (((Object[])content).length > which && 
        ((((Object[])content)[which]) instanceof String)) {
            retVal = (String) ((Object[])content)[which];
        }
        if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getProfile", retVal);
        }
        return retVal;
    }

    /**
        <code>getProfiles</code> will call trigger(), if necessary, to return a
        Object[] of theprofiles computed at request time.
        @returns	String[]
    */
    public String[] getProfiles() throws Throwable {
        String methodName = "getProfiles";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getProfiles");
        }
        String[] profiles = null;
        if (content == null) {
            trigger();
        }
        if ( content != null && content.getClass().isArray()
        && ((Object[]) content).length > 0
        && ( ((Object[]) content)[0] instanceof String ) ) {

            profiles = new String[((Object[]) content).length];
            for (int i = 0; i < ((Object[]) content).length; i++) {
                profiles[i] = (String)((Object[])content)[i];
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getProfiles", profiles);
        }
        return profiles;
    }

	/**
        <code>getContent</code> will call trigger(), if necessary, to return a
        Object[] of the resources (files, targets, etc.) computed at request time.
        @returns	Object[]
    */
    public Object[] getContent() {
        String methodName = "getContent";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getContent");
        }
        try {
            if (content == null) {
                trigger();
        }
        } catch (Throwable t) {
		t.printStackTrace();		
        }
        if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getContent", content);
        }
        return content;
    }

    /**
     * <code>getContent</code> will return the content at the specified index location of the results.
     * @param  which  The index of the desired content
     * @return  The content at the specified index
     */
    public Object getContent(int which) {
        String methodName = "getContent";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(),"getContent");
        }
        Object retVal = null;
		try {
       		if (content == null) {
            	trigger();
			}
        } catch(Throwable t) {
			t.printStackTrace();
		}
        // Firing failures are only printed here, so a failed rule yields null. An out-of-range
        // index throws from the array access.
        if (content != null) {
            retVal = content[which];
        }
        if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(),"getContent", retVal);
        }
        return retVal;
    }
        
        /**
        <code>getRuleResults</code> will call trigger(), if necessary, to get RuleTrigger.content as Object[]
         */
        public Object[] getRuleResults()  throws Throwable {
        
                String methodName = "getRuleResults";
                if (log.isEntryExitEnabled()) {
                        log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getRuleResults");
                }
                if ( content == null )
                {
                        trigger();
                }
                if (log.isEntryExitEnabled()) {
                        log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getRuleResults", content);
                }
                return content;
        }

        /**
        <code>getRuleResults</code> will call trigger(), if necessary, to get RuleTrigger.content as Object[]
         */
        public Object getRuleResults(int which)  throws Throwable {
        
                String methodName = "getRuleResults";
                if (log.isEntryExitEnabled()) {
                        log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getRuleResults");
                }
                // The index must be within the results; this variant lets trigger() failures
                // propagate.
                Object[] contentArray=getRuleResults(); 
                
                if (log.isEntryExitEnabled()) {
                  if(contentArray != null)
                	log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getRuleResults", contentArray[which]);
                  else
                	log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), "getRuleResults");
                }

                return contentArray[which];
        }
       
	private String getFormattedDateString( java.util.Date date ){
		
	/*
	* format date sort expects this pattern yyyy-MM-dd HH:mm:ss but on OS400 the format is yyyy-MM-dd-HH.mm.ss
	*/
		SimpleDateFormat df;		
		String pattern = TIMESTAMP_PATTERN_352;
		if ((System.getProperty("os.name")).equals("OS/400"))
			pattern = TIMESTAMP_PATTERN_OS400_352;

	    df = new SimpleDateFormat(pattern);
	    String dateString = df.format( date );
	    return dateString;
	}	

	
	/**
	* <code>getPreviewAnchorTag</code> returns the content spot link for preview; currently always empty
	*/
	public String getPreviewAnchorTag() throws Throwable {
		return getPreviewAnchorTag(null);
 	 
    }

    /**
    * <code>getPreviewAnchorTag</code> returns the content spot link for preview; currently always empty
    */
    public String getPreviewAnchorTag(HttpServletResponse response) throws Throwable {
        String anchorTag = "";

        return anchorTag;
    }

       
    /**
    * @param ruleMappings, single rule or multiple competing rules 
    * @param campaigns ordered according to priority
    * @return rulemapping object of highest priority
    */
    protected RuleMappings selectRule(Campaigns[] campaigns, List ruleMappings) {
        String methodName = "selectRule";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), methodName, new Object[] {(campaigns != null) ? Arrays.asList(campaigns) : null, ruleMappings});
        }
    	RuleMappings ruleMapping = null;
		try{        
			int mappingSplitTotal = 0, competingSize = 0;
	        List mappingSplitList   = new ArrayList();
	        List competingRuleMappingsList  = new ArrayList();
	        
	        /* get the initial campaignIndex from the ruleMapping */
	        ruleMapping = (RuleMappings)ruleMappings.get(0);	
            int currentCampaignIndex = getCampaignIndex(campaigns, ruleMapping.getCampaignName());
            int resetCampaignIndex = currentCampaignIndex;

	        Iterator iterator = ruleMappings.iterator();
	        while(iterator.hasNext()){
	 			
	        
	           /* get campaign index, if it is less than current, clear the current lists 
	                i.e. this takes priority over the others */
            	ruleMapping = (RuleMappings)iterator.next();
            	// A mapping whose campaign is not among the active campaigns gets
            	// campaigns.length. It can win only if no mapping of an active campaign is
            	// present.
            	int ruleCampaignIndex = getCampaignIndex(campaigns, ruleMapping.getCampaignName());
            	// A mapping of a higher-priority campaign discards every competitor gathered so
            	// far, together with their splits.
            	if(ruleCampaignIndex < resetCampaignIndex ){
            		resetCampaignIndex = ruleCampaignIndex;
		        	competingRuleMappingsList.clear();
	            	mappingSplitList.clear();
	        		mappingSplitTotal = 0;
	        		competingSize = 0;
            	} 
            	if(ruleCampaignIndex == resetCampaignIndex ){
			        	competingRuleMappingsList.add(competingSize, ruleMapping);
            			int thisMappingSplit = ruleMapping.getMappingSplit();
            			mappingSplitList.add(competingSize, new Integer(thisMappingSplit));
		            	competingSize++;
        		    	mappingSplitTotal += thisMappingSplit;	
    	        }
        	}          
			if (competingRuleMappingsList.size() > 1) {
                
		    	/* several rule mappings of the same campaign priority compete for the spot;
		    	   the mapping splits weight which of them is selected */
		        
                   if (log.isDebugEnabled()) {
                       log.debug(methodName, "Competing Rule mappings size=" + competingRuleMappingsList.size());
                       log.debug(methodName, "Competing Rule mappings List", (Object)competingRuleMappingsList);
                   }
		        	
				int competingRuleIndex = 0;
		        
    		    /* if all competing splits are 0 the first competing rulemapping is used */
		        if(mappingSplitTotal != 0){
		    		// The session-wide fraction is scaled to the split total and truncated, so
		    		// triggerNumber runs from 0 to mappingSplitTotal - 1. For example, splits 20,
		    		// 30 and 50 with a fraction of 0.45 give 45.
		    		int triggerNumber = getTriggerNumber(mappingSplitTotal);
    				int partialMapSplit = 0;
                    /* select next highest when threshold met or competingRule list exhausted, whichever comes first */
		    		while(competingRuleIndex < mappingSplitList.size() ){
		    			partialMapSplit += ((Integer)mappingSplitList.get(competingRuleIndex)).intValue();
                        if (partialMapSplit > triggerNumber) {
                            break;
                        }
		    			if(competingRuleIndex < mappingSplitList.size()){
		    				competingRuleIndex++;
		    			}
		    		}
			    }
                ruleMapping = (RuleMappings)competingRuleMappingsList.get(competingRuleIndex);
            } else if (competingRuleMappingsList.size() > 0) {
                ruleMapping = (RuleMappings)competingRuleMappingsList.get(0);
            }
		} catch(Throwable t){
			t.printStackTrace();
		}
        if (log.isEntryExitEnabled()) 
        {
        	log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), methodName, ruleMapping);
        }
        return ruleMapping;
	}

       /**
       * <code>getContentSpotName</code> returns the name of the content spot.
       * @return	String = the scope id path combined with the display name
       */
       public String getContentSpotName() {
        return CmPathUtil.combinePaths(getScopeId(),getDisplayName());
       }


    /**
    * sets the display name 
    */
    public void setDisplayName(String display){
        this.displayName = display;
    }
	
    /**
    * sets the display name
    */
    public void setName(String display){
        this.displayName = display;
    }

    /**
    * <code>findRule()</code> - finds the rule for this spot from the rule mappings of the active campaigns
    */
    protected String findRule(){
        String methodName = "findRule";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), methodName);
        }
        
        // Runs only while no rule name is known. A rule name set earlier, directly or through
        // setRuleMapping, is returned unchanged.
        if (ruleName == null){
            if (log.isDebugEnabled()) {
                log.debug(methodName, "creating rule access info");
            }
            
            Date compareDate = (Date) requestContext.get("pzn.requestDate");
        
            Campaigns[] campaigns = getCampaigns();

            if (campaigns != null && campaigns.length > 0) {
                try {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "found campaigns=" + campaigns.length);
                    }
                    // Mappings are looked up by the combined scope path and display name, so
                    // renaming the spot or changing the scope selects different mappings.
                    ruleMappingsList = CAMPAIGNS_FINDER.findRuleMappingsBySpotAndTime(getScopeId(), getContentSpotName(), compareDate, requestContext);
            
                    if (ruleMappingsList != null && ruleMappingsList.size() > 0) {
                    
                        if (log.isDebugEnabled()) {
                            log.debug(methodName, "found rulemappings=" + ruleMappingsList.size());
                        }
                            /* select rulemapping */
                        RuleMappings ruleMapping = selectRule(campaigns, ruleMappingsList);
                        setRuleMapping(ruleMapping);
                        if(ruleMapping != null){
                                 Campaigns campaign = getCampaign(campaigns, ruleMapping.getCampaignName());
                                 if (campaign != null){
                                     setCampaignName(campaign.getCampaignName());
                                 }
                        } // end check for ruleMapping == null
                    } // end check for rule mappings found
                } catch ( RuntimeException wcpRTE ) {
                    wcpRTE.printStackTrace();
                }
            } // end check for campaigns found
        }
        if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), methodName, ruleName);
        }
        
        return getRuleName();
    }

    protected String name;


    public void setRuleExit(RuleExit ruleExit) {
        this.ruleExit = ruleExit;
        }       

    /**
     * <code>getShowError</code> will get the value of showErrors Boolean.
     * @return  The boolean that determines if trigger errors are thrown as IllegalStateException
     */
    public boolean getShowError() {
        return showErrors;
    }

	/**
	* Get campaigns associated with this application user scenario
	*/
	protected Campaigns[] getCampaigns(){
		Campaigns[] campaigns = null;
		
		// extract campaigns object from session
		ScopedCampaignList cpnList = (ScopedCampaignList) requestContext.getSessionAttribute(CAMPAIGN_LIST_KEY);
		if(cpnList != null && cpnList.getScopeId().equals(getScopeId()) && cpnList.getCampaigns() != null) {
		    campaigns = cpnList.getCampaigns();
        } else {        
		
    		/* get the list of campaigns */
    		try{
    	       /*get current date */
    		    Date compareDate = requestContext.getRequestDate();

    		    campaigns = CAMPAIGNS_FINDER.findActiveCampaignsByStateAndTime(getScopeId(), compareDate, requestContext);

    		    // save campaign object to session
    		    requestContext.setSessionAttribute(CAMPAIGN_LIST_KEY, new ScopedCampaignList(getScopeId(), campaigns));
    		} catch ( RuntimeException wcpRTE ) {
    		    wcpRTE.printStackTrace();
    		}
		}
		
		return campaigns;
		
	}

    /**
     * Returns the scope id for this ruleTrigger.
     */
    protected String getScopeId() {
        // Lookup order is the session, then the servlet context (only when setRequest received an
        // HttpServletRequest), then ScopeManager, and finally "". The result is kept in the field,
        // so an empty value also ends further lookups for this instance.
        String methodName = "getScopeId";
        if ( scopeId == null )
        {
            // It is found in session
            scopeId = (String)  requestContext.getSessionAttribute("wcp.scopeId");
            
            if (log.isDebugEnabled()) {
                log.debug(methodName, "scopeId from session", new Object[]{scopeId});
            }
            // If not found in session then look in application
            if ( scopeId == null || scopeId.length() == 0 ) 
            {
                if (req != null) {
                    scopeId = (String) req.getSession().getServletContext().getAttribute("wcp.scopeId");
                   if (log.isDebugEnabled()) {
                        log.debug(methodName, "scopeId from application", new Object[]{scopeId});
                    }
                } else {
                    scopeId = ScopeManager.getApplicationScope(requestContext);
                   if (log.isDebugEnabled()) {
                        log.debug(methodName, "scopeId from ScopeManager", new Object []{scopeId});
                    }
                }

                //Last resort use empty string for default.
                if ( (scopeId == null) || (scopeId.length() == 0) )
                {
                    scopeId = "";
                   if (log.isDebugEnabled()) {
                        log.debug(methodName, "using default scope id", new Object []{scopeId});
                    }
                }
            }
        }
        return scopeId;
    }
	
	/**
	 * Turns the not-found index campaigns.length into null through the bounds check.
	 */
	protected Campaigns getCampaign( Campaigns[] campaigns, String desiredCampaignName){
		Campaigns campaign = null;
		int index = getCampaignIndex(campaigns, desiredCampaignName);
		if(index >=0 && index < campaigns.length){
	    	campaign = campaigns[index];
		}
		return campaign;
	}
	
	/* returns the index of the named campaign, or campaigns.length if it is not found */
	protected int getCampaignIndex( Campaigns[] campaigns, String desiredCampaignName ){
		boolean found = false;
		int i = 0;
		while (i < campaigns.length && !found) {
			String currentCampaignName = campaigns[i].getCampaignName();
			if (currentCampaignName.equals(desiredCampaignName)) {
				found = true;	
			} else {
				i++;
			}
		}
		return i;
	}
	
	
    /**
     * Scales one random fraction in [0, 1) that is stored in the session under TRIGGER_NUMBER_KEY.
     * The same user therefore lands in the same weighted slot on every request of a session. For
     * example, 0.37 with a total of 80 gives 29.6, truncated to 29.
     */
    private int getTriggerNumber(int thesePercentages) {
        String methodName = "getTriggerNumber";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), methodName);
        }
        Double triggerNumber = (Double) requestContext.getSessionAttribute(TRIGGER_NUMBER_KEY);        
        
        // Generated only when the session holds no value yet. Every later call for this session
        // reuses it, whatever the total passed in.
        if (triggerNumber == null) { 
            // generate this once per user session
            Random randomGenerator = new Random();
            double random = randomGenerator.nextDouble();
            triggerNumber = new Double(random);
            requestContext.setSessionAttribute( TRIGGER_NUMBER_KEY, triggerNumber );
        }
       if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), methodName, new Double(triggerNumber.doubleValue() * thesePercentages));
        }
       
        return new Double(triggerNumber.doubleValue() * thesePercentages).intValue();		
    }	
	
    /**
    * @return a String containing the idOfUser making the request, or the string "anonymous" if not authenticated
    */
    protected String idOfUser() {
        // An unauthenticated request is recorded as "anonymous" in the audit log.
        String idOfUser = requestContext.getRequestUsername();
        if (idOfUser == null)
            idOfUser = "anonymous";
        return idOfUser;
    }

	/**
          <code>isClassifiedAs(String)</code> returns true if this RuleTrigger has
          delivered a classification that matches the string paramter.
     */
     public boolean isClassifiedAs(String profile) throws Throwable {

        boolean isClassifiedAs = false;

            /* get the list of classifications if it is a list of strings */
        if  (content == null) {
            trigger();
        }
        
        if ( content != null && content.getClass().isArray() ) {

            /* loop through all the content in the ruleTrigger */
            if (((Object[]) content).length > 0) {

                if (((Object[]) content)[0] instanceof String) {
                    for (int i = 0; i < ((Object[]) content).length; i++) {
                        // Classifications match ignoring case, unlike isProfiledAs, which compares
                        // case-sensitively.
                        if (((String)((Object[])content)[i]).equalsIgnoreCase(profile)) {
                            isClassifiedAs = true;
                            break;
                        }
                    }
                }
            }
        }
	return isClassifiedAs;

    }

	/**
	<code>isProfiledAs(String)</code> returns true if this RuleTrigger has
	delivered a profile that matches the string paramter.
     */
    public boolean isProfiledAs(String profile) throws Throwable {

        boolean isProfiledAs = false;

        /* get the list of profiles if it is a list of strings */
        if  (content == null) {
            trigger();
        }

        if ( content != null && content.getClass().isArray() ) {

            /* loop through all the content in the ruleTrigger */
            if (((Object[]) content).length > 0) {

                /* case 1 - we have a list of profiles */
                if (((Object[]) content)[0] instanceof String) {
                    for (int i = 0; i < ((Object[]) content).length; i++) {
                        if (((String)((Object[])content)[i]).equals(profile)) {
                            isProfiledAs = true;
                            break;
                        }
                    }
                }
            }

        }

        return isProfiledAs;
    }

     /**
           <code>isProfiledAsAll(String[])</code> returns true if this RuleTrigger has delivered
           a profile for every one of the profiles in the input array.
      */
      public boolean isProfiledAsAll(String[] profileNames) throws Throwable {

         boolean tORf = true;

            /* get the list of profiles if it is a list of strings */
         if  (content == null) {
            trigger();
         }
         
         // When there are no string results, or no names to check, the method returns true without
         // comparing anything.
         if ( content != null && content.getClass().isArray() 
         && ((Object[]) content).length > 0
         && ( ((Object[]) content)[0] instanceof String )  
         && profileNames != null && profileNames.length > 0) {
            for (int j = 0; j < profileNames.length; j++) {
                boolean matched = false;
                for (int i = 0; i < ((Object[]) content).length; i++) {
                   if (((String)((Object[])content)[i]).equals(profileNames[j])) {
                      matched = true;
                      break;
                   }
                }
                if (!matched) {
                   return false;
                }
            }
         
         }
         return tORf;
      }

      /**
           <code>isProfiledAsAny(String[])</code> returns true if this RuleTrigger has delivered
           a profile for any of the profiles in the input array.
      */
      public boolean isProfiledAsAny(String[] profileNames) throws Throwable {

         boolean tORf = false;

            /* get the list of profiles if it is a list of strings */
         if  (content == null) {
            trigger();
         }
         
         // Mirrors isProfiledAsAll but returns false when there are no string results or no names.
         if ( content != null && content.getClass().isArray() 
         && ((Object[]) content).length > 0
         && ( ((Object[]) content)[0] instanceof String ) 
         && profileNames != null && profileNames.length > 0) {
            for (int i = 0; i < ((Object[]) content).length; i++) {
                for (int j = 0; j < profileNames.length; j++) {
                   if (((String)((Object[])content)[i]).equals(profileNames[j])) {
		         return true;
		   }
		}
            }
         }
         
         return tORf;
      }
	   
	

    /**
     * <code>setAsOfDate</code> will set the value of asOfDate String.
     * @param  newAsOfDate  The new String value of asOfDate
     */
    public void setAsOfDate(java.lang.String newAsOfDate) {
        this.asOfDate = newAsOfDate;
    }

    /**
     * <code>setAudit</code> will set the value of audit Boolean.
     * @param  newAudit  The new audit value, that will produce an audit trail
     */
    public void setAudit(boolean newAudit) {
        this.audit = newAudit;
    }

       
    public void setContext(RequestContext context) {
        requestContext = context;
    }

    public RequestContext getContext() {
        return requestContext;
    }

    /**
        <code>setLimit</code> will set the limit for the return
        @param newLimit The limit as a String
    */
    public void setLimit(String newLimit) {
        this.limit = newLimit;
    }

    /**
        <code>setRequest</code> will set the request context that this
            object will use
        @param request The request object to set
    */
    public void setRequest(PznRequestObjectInterface request) {
        setContext(PersonalizationContext.getRequestContext(request, this));
    }

    /**
        <code>setRequest</code> will set the request context that this
            object will use
        @param request The request object to set
    */
    public void setRequest(PznPortletRequestObjectInterface request) {
        setContext(PersonalizationContext.getRequestContext(request, this));
    }

    /**
     * @param request The request object to set
     */
    public void setRequest(HttpServletRequest request) {
        req = request;
        requestContext = PersonalizationContext.getRequestContext(request, this);
    }

    /**
        <code>setShowError</code> will set the value of showError Boolean.
        @param newShowErrors The new showError value, that makes trigger errors throw an IllegalStateException
    */
    public void setShowError(boolean newShowErrors) {
        this.showErrors = newShowErrors;
    }

    /**
        <code>setStartIndex</code> will set the offset
        @param newStartIndex The offset to use
    */
    public void setStartIndex(String newStartIndex) {
        this.startIndex = newStartIndex;
    }

    /**
      Cause the trigger to take place, with advanced filtering, etc.
     */
    public void trigger() throws Throwable {
        String methodName = "trigger";
        if (log.isEntryExitEnabled()) {
            log.entering((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), methodName);
        }
        
        // Every lazy getter reaches this check through trigger(). A trigger with no context fails
        // here before any rule lookup.
        if (requestContext == null) {
            throw new PersonalizationException("RequestContext not found on ContentSpot");
        }

        String ruleName = getRuleName();

        // if the ruleMapping wasn't previously set, find it
        if (ruleName == null && (getRuleMapping() == null)) {
            ruleName = findRule();
        }

        // The exit is notified after the rule has been chosen and before it fires, so it can
        // inspect this trigger's selected rule.
        if (ruleExit != null) {
            ruleExit.aboutToExecuteRule(this, requestContext);
        }
        if (audit) {
            PznRuntimeLogger.writeAuditLog(ruleName, dateUsed(), idOfUser());
        }

        try {
            AbstractRuleExecutor ruleExecutor;
            ruleExecutor = new RuleExecutorRuntime();

            if (ruleName != null && ruleName.trim().length() > 0){
                Map firingParams = new HashMap();
                firingParams.put("ibmpzn:scopeId", getScopeId());
                firingParams.put("ibmpzn:ruleExecutor", ruleExecutor);	
                firingParams.put("ibmpzn:categorizationOrder", categorizationOrder);
                            
                Object fromTP = ruleExecutor.fire(requestContext, firingParams, ruleName);
                content = (Object[])fromTP;
    
                // The exit may replace the rule's results; whatever it returns becomes content.
                if (ruleExit != null) {
                    content = ruleExit.getFilteredResults(this, requestContext, content);
                }
                

                // Uses the collection name recorded for this rule in the current request. Null
                // becomes "" so the no-argument getContentResourceCollectionName() does not call
                // trigger() again.
                String colName = getContentResourceCollectionName(ruleName, requestContext);
                if (colName == null)
                    colName = "";
                setContentResourceCollectionName(colName);
                
                // Rule events are logged only for content rules and only when the log settings
                // report interest in this event category.
                if (ruleExecutor.isContentRule() && LogSettings.getInstance().queryLogInterest(32)) {
                    logRuleInfo();
                }
            }

            /** if a cascading campaigns: if we get no result and there are competing rules take the next highest priority rule
             */
            if ((ruleName == null || ruleName.trim().length() == 0 || ruleExecutor.isContentRule()) && isUsingCascadingCampaigns() && ((content == null) || (content.length == 0)) && ((ruleMappingsList != null) && ruleMappingsList.size() > 1) ){
                Campaigns[] campaigns = getCampaigns();
                //remove top mapping since we just excuted it		
                ruleMappingsList.remove(getRuleMapping()); 
                // setRuleMapping also replaces the rule name with the new mapping's context id.
                // The recursive trigger() therefore reads the new rule through getRuleName()
                // instead of re-running findRule().
                setRuleMapping(selectRule(campaigns, ruleMappingsList));	
                if (getRuleMapping() != null){
                    Campaigns campaign = getCampaign(campaigns, getRuleMapping().getCampaignName());
                    if (campaign != null){
                        setCampaignName(campaign.getCampaignName());
                    }

                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "Cascading: ruleTrigger=" + this);
                    }

                    trigger();
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "Cascading: skip cascading, null RuleMapping: ruleTrigger=" + this);
                    }
                }
            }


        } catch( Exception e ) {
            if (content == null) {
                content = new Object[0];
            }
            PznRuntimeLogger.handleException(e, "ruleTrigger", getContext());
            String theMessage = "RuleTrigger(" + ruleName + ")" + e.getMessage();
            // With showErrors the failure is rethrown as IllegalStateException, carrying the rule
            // name and message. Otherwise runtime exceptions propagate unchanged and checked
            // exceptions are swallowed, leaving the empty result.
            if (showErrors) {
                throw new IllegalStateException(theMessage);
            }
            else {
                if( (runtimeExceptionClass == null ? ( runtimeExceptionClass = RuleTrigger.class$("java.lang.RuntimeException") ) : runtimeExceptionClass).isAssignableFrom(e.getClass())) {
                    throw (RuntimeException) e;
                }
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting((ruleTriggerClass == null ? (ruleTriggerClass = RuleTrigger.class$("com.ibm.websphere.personalization.RuleTrigger")) : ruleTriggerClass).getName(), methodName);
        }
    }

    /**
     * Returns null when no map was stored for this request or the rule has no entry.
     */
    public static String getContentResourceCollectionName(String ruleName, RequestContext requestContext){
        Hashtable ht = (Hashtable)requestContext.getRequestAttribute(RESOURCE_COLLECTION_NAMES_KEY);
        if (ht != null && ruleName != null){
            return (String)ht.get(ruleName);
        }
        return null;
    }
        
    public static void addContentResourceCollectionName(String colName, String ruleName, RequestContext requestContext){
        // Null or empty names are not recorded, so lookups for that rule return null and trigger()
        // stores "".
        if (colName != null && colName.length() > 0){
            Hashtable ht = (Hashtable)requestContext.getRequestAttribute(RESOURCE_COLLECTION_NAMES_KEY);
            // The map lives in a request attribute, so names recorded in one request are not
            // visible in the next.
            if (ht == null){
                ht = new Hashtable();
                requestContext.setRequestAttribute(RESOURCE_COLLECTION_NAMES_KEY, ht);
            }
            // Hashtable rejects null keys, so ruleName must be non-null here.
            ht.put(ruleName, colName);
        }
    }
        
    static Class runtimeExceptionClass;
    /**
     * Filled in on first use through class$ and reused afterwards.
     */
    static Class ruleTriggerClass;
    protected Object[] content = null;
    protected String limit = null,
                    startIndex = null,
                    asOfDate = null;
    protected boolean showErrors = false, audit = false;
    protected RequestContext requestContext = null;
    protected HttpServletRequest req = null;

    /**
     *  logs a rule event for the resources returned by the rule, unless in preview mode
     */
    protected void logRuleInfo() throws Throwable {
        // Events are logged only for servlet requests outside preview mode.
        if (req != null && 
            !requestContext.isPreviewMode() ) {
            
            RuleInfo ruleInfo = new RuleInfo(getRuleName(), getCampaignName());

            ResourceInfo[] resInfo = new ResourceInfo[content == null ? 0 : content.length];

            // go through the content and try to grab resourceinfo off the resources.
            // fill the array as we go, bail if you fail
            for (int i=0; i<resInfo.length; i++) {
            	if (content[i] instanceof Resource) {
                    	resInfo[i] = new ResourceInfo((Resource) content[i], getContentResourceCollectionName());
    		} else
			return;
            }
            
            RuleEvent ruleEvent = new RuleEvent( req, ruleInfo, resInfo );
            LogManager.getInstance().processEvent( ruleEvent );
        }
    }

    /**
     * Falls back to the class name, which also becomes part of the spot name used to look up rule
     * mappings.
     */
    public String getDisplayName(){
        return displayName != null ? displayName : getClass().getName();
    }

    public boolean isUsingCascadingCampaigns(){
        return this.useCascadingCampaigns;
    }

    public void setUseCascadingCampaigns(boolean use){
        this.useCascadingCampaigns = use;
        }       

    public String[] getIds(String collectionName) throws Exception{
        ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(collectionName, getContext());
        ResourceDomainWrapper domain = rc.getResourceDomain(requestContext);
        Enumeration resources = domain.findResourcesByQuery(new SelectQuery(), getContext());
        ArrayList ids = new ArrayList();

        while(resources.hasMoreElements()){
            Resource res = (Resource)resources.nextElement();
            ids.add(res.getId());
        }
        return (String[])ids.toArray(new String[ids.size()]);
    }

    public Resource getResource(String id, String collectionName){
        ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(collectionName, getContext());
        ResourceDomainWrapper domain = rc.getResourceDomain(getContext());
        return domain.findById(id, requestContext);
    }

    /* loads the named class for the cached class fields */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        } 
        
    } 
}
