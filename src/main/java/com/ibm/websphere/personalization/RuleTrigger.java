package com.ibm.websphere.personalization;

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
import com.ibm.websphere.personalization.service.ServiceException;
import com.ibm.websphere.personalization.service.ServiceManager;
import com.ibm.websphere.personalization.service.ServiceNotFoundException;
import com.ibm.websphere.personalization.service.feedback.IFeedbackService;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.util.trace.PznRuntimeLogger;
import com.ibm.websphere.query.base.SelectQuery;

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
 * The RuleTrigger defines a content region and gets the content associated
 * with it, based on the rules which are mapped to that region by the active
 * campaigns.
 */
public class RuleTrigger implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
											"5724-E76 and 5724-E77, " +
											"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication or " +
											"disclosure restricted by GSA ADP Schedule Contract with "+
											"IBM Corp.";                          
	// =====================================
	// Logging
	// =====================================
	private static final Logger log = LogFactory.getLog(RuleTrigger.class);
	// =====================================
	// Members
	// =====================================
	protected RuleExit ruleExit;
	protected static RuleExit defaultRuleExit;
	/**
	 * True unless the system property is set to "false" in any letter case. A missing property or
	 * any other value keeps it on.
	 */
	public static boolean includeRuntimeResultsInPreview = System.getProperty("includeRuntimeResultsInPreview") == null ||
                                                           ! System.getProperty("includeRuntimeResultsInPreview").equalsIgnoreCase(Boolean.FALSE.toString());
	/**
	 * Read separately for each new instance with the same rule as above. It can be changed per
	 * instance with setUseCascadingCampaigns.
	 */
	public boolean useCascadingCampaigns =  System.getProperty("useCascadingCampaigns") == null ||
                                           !System.getProperty("useCascadingCampaigns").equalsIgnoreCase(Boolean.FALSE.toString());
	protected String scopeId = null;
	protected static final CampaignsFinder CAMPAIGNS_FINDER;
	protected String resourceCollectionName = null;
	protected PznOrderComparator categorizationOrder = null;
	protected String displayName;
	protected String campaignName;
	protected List ruleMappingsList;  // Used for cascading campaigns searches
	protected RuleMappings ruleMapping;
	protected String ruleName;
	protected String ruleUuid;
	private String contentSpotName;
	protected String contentSpotUuid;
	private static final String TIMESTAMP_PATTERN_352 = "yyyy-MM-dd HH:mm:ss";
	private static final String TIMESTAMP_PATTERN_OS400_352 = "yyyy-MM-dd-HH.mm.ss";
	private static final String CONTENT_SPOT_GIF_NAME = "placeholder.gif";
	private static final String ACTIVATE_SPOT_IFRAME_ID = "wcp_activateSpotIFrame";
	private static final String RESOURCE_COLLECTION_NAMES_KEY = "com.ibm.wcp.resourceCollectionNames";
	private static final String CAMPAIGN_LIST_KEY = "com.ibm.wcp.campaignList";
	private static final String TRIGGER_NUMBER_KEY = "com.ibm.wcp.triggerNumber";
	protected Object[] content = null;
	protected String name = null;
	protected String asOfDate = null;
	protected String startIndex = null;
	protected boolean showErrors = false;
	protected boolean audit = false;
	protected String limit;
	protected RequestContext requestContext;

	protected HttpServletRequest req = null;
	// =====================================
	// Property accessor methods
	// =====================================
	/**
	 * Returns the campaign name 
	 * @return java.lang.String
	 */
	public String getCampaignName() { 
		return campaignName; 
	}
	/**
	 * Set the campaign name 
	 */
	protected void setCampaignName( String campaignName ) {  
		this.campaignName = campaignName;
	}
	/**
	 * ruleMapping must not be null, because its rule context id becomes the rule name. Setting a
	 * mapping therefore overrides any rule name set earlier.
	 */
	protected void setRuleMapping( RuleMappings ruleMapping ) {  
		this.ruleMapping = ruleMapping;
		setRuleName( ruleMapping.getRuleContextId() );
	}			
	protected RuleMappings getRuleMapping() {return ruleMapping;}
	/**
	 * Returns the name of the rule which is to be fired by this RuleTrigger.
	 * 
	 * @return java.lang.String
	 */
	public String getRuleName() { 
		if (log.isDebugEnabled()) {
			log.debug("getRuleName", "getting rule name for ruleMapping", ruleMapping);
		}
		return ruleName; 
	}
	/**
	 * Set the name of the rule which is to be fired by this RuleTrigger. This
	 * might be needed if you want to call a specific rule.
	 */
	public void setRuleName( String ruleName ) {  
		this.ruleName = ruleName;
	}
	/**
	 * Returns the UUID of the rule being executed. 
	 * @return java.lang.String
	 */
	public String getRuleId() { 
		return ruleUuid; 
	}
	/**
	 * Set the UUID of the rule which is to be found by this RuleTrigger. 
	 * @param ruleId The UUID of the rule to be executed
	 */
	public void setRuleId( String ruleId ) {  
		this.ruleUuid = ruleId;
	}
	/**
	 * Returns the local name of the content spot which is to be executed,
	 * or the class name if none was set.
	 * @return java.lang.String
	 */
	public String getDisplayName() {
		if (displayName != null)
			return displayName;
		else
			return getClass().getName();
	}
	/**
	 * Set the local name of this content region. 
	 * @param displayName the local name of the content spot
	 */
	public void setDisplayName( String displayName ) {  
		this.displayName = displayName;
	}
	/**
	 * Returns the fully qualified name of the spot: the scope ID combined
	 * with the display name, unless a name was set explicitly. 
	 * @return java.lang.String
	 */
	public String getContentSpotName() { 
		if (contentSpotName == null)
			return PathUtil.combinePaths(this.getScopeId(), this.getDisplayName());
		else
			return contentSpotName; 
	}
	/**
	 * Overrides the default spot name, which is scope + display name. 
	 */
	public void setContentSpotName( String contentSpotName ) {  
		this.contentSpotName = contentSpotName;
	}
	/**
	 * Set the display name of this ruleTrigger. 
	 * @see #setDisplayName(java.lang.String)
	 */
	public void setName( String displayName ) {  
		this.displayName = displayName;
	}
	/**
	 * Returns the UUID of this content spot.  
	 * @return java.lang.String.  
	 */
	public String getContentSpotId() { 
		return contentSpotUuid; 
	}
	/**
	 * Overrides the default spot id. 
	*/
	public void setContentSpotId( String contentSpotId ) {  
		this.contentSpotUuid = contentSpotId;
	}
	/**
	 * Removes the trigger number and the cached campaign list from the session. 
	 */
	public static void resetContext( RequestContext requestContext ) {
		requestContext.removeSessionAttribute( TRIGGER_NUMBER_KEY );
		requestContext.removeSessionAttribute( CAMPAIGN_LIST_KEY );
	}
	// =====================================
	// Implementation methods
	// =====================================
	private static String trimExtension(String stringToTrim) {
		if (stringToTrim != null) {
			// Cuts at the last dot only. Example: "a.b.c" becomes "a.b". A string without a dot is
			// returned unchanged.
			int index = stringToTrim.lastIndexOf('.');
			if (index != -1)
				stringToTrim = stringToTrim.substring(0, index);
		}
		return stringToTrim;
		}
	/**
	 * @param stringWithExtension
	 * @return the extension including the dot, or an empty string
	 */
	private static String getExtension(String stringWithExtension) {
		String extension = null;
		if (stringWithExtension != null) {
			extension = "";
			// Strings of 4 characters or fewer yield "" even when they contain a dot. Example:
			// "a.gif" (5 characters) gives ".gif", while "b.c" gives "". A null input returns
			// null.
			if (stringWithExtension.length()  > 4) {
				int extensionIndex = stringWithExtension.lastIndexOf(".");
				if (extensionIndex >= 0) {
					extension = stringWithExtension.substring(extensionIndex, stringWithExtension.length());
				}
			}
		}
		return extension;
	}
	// =====================================
	// Constructors
	// =====================================
	/**
	 * Constructor, the request must be set afterwards.
	 */
	public RuleTrigger() {
		// Every new instance starts with the configured default exit. setRuleExit replaces it for
		// this instance only.
		ruleExit = defaultRuleExit;
	}
	/**
	 * Constructor with a display name.
	 * @param displayName display name of the content spot. 
	 */
	RuleTrigger(String displayName) {
		this();
		setDisplayName(displayName);
	}
	// =====================================
	// Content specific
	// =====================================
	protected String dateUsed() {
		// An explicit as-of date is used only when it is longer than 8 characters. Otherwise the
		// request date, or the current time, is formatted to minute precision.
		if (asOfDate != null && asOfDate.length() > 8)
			return asOfDate;
		Date requestDate = this.requestContext.getRequestDate();
		if (requestDate == null)
			requestDate = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH.mm");
		return df.format(requestDate);
	}
	public boolean getAudit() {
		return audit;
	}
	/**
	 * The resource collection name on the most recent content found by the
	 * RuleTrigger.  The rule is triggered if the name is not yet known.  
	 */
	public String getContentResourceCollectionName() throws Throwable {
		// If no rule fires, the name stays null, so every call tries trigger() again.
		if (resourceCollectionName == null)
			trigger(); 
		return resourceCollectionName;
	}
	public void setContentResourceCollectionName( String resourceCollectionName ) {
		this.resourceCollectionName = resourceCollectionName;
	}
	// =====================================
	// Content specific
	// =====================================
	/** Sets the order used to categorize the results; isDynamic is ignored.
	 */
	public void setCategorization( String dBProperty, boolean isDynamic, boolean isAscending ) {
		this.categorizationOrder = new PznOrderComparator();
		categorizationOrder.addCondition(dBProperty, (isAscending) ? "ascending" : "descending");
	}
	// =====================================
	// Content specific
	// =====================================
	/** Same as getProfile, but fails with ArrayIndexOutOfBoundsException.
	*/
	public String getClassification( int which ) throws ArrayIndexOutOfBoundsException  {
		String methodName = "getClassification";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "getClassification");
		}
		// Any failure while triggering is reported as ArrayIndexOutOfBoundsException, the same
		// exception an out-of-range index raises.
		try {
			if (content == null)
				trigger();
		} catch (Throwable e) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (content == null)
			throw new ArrayIndexOutOfBoundsException();
		if( log.isEntryExitEnabled() ) {
			log.exiting(RuleTrigger.class.getName(), "getClassification", content[which]);
		}
		return (String) content[which];
	}
	/** Same as getProfiles, but ignores errors while triggering.
	 */
	public String[] getClassifications() {
		String methodName = "getClassifications";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "getClassifications");
		}
		String[] classifications = null; 
		try {
			if (content == null)
				trigger();
		} catch (Throwable e) {
		}
		// Returns null, not an empty array, when the content is empty or its first element is not
		// a String. Trigger errors are ignored.
		if (content != null && content.getClass().isArray() && content.length>0 && content[0] instanceof String) {
			classifications = new String[content.length];
			for (int i=0; i<content.length; i++) {
				classifications[i] =  (String) content[i];
			}
		}
		if( log.isEntryExitEnabled() ) {
			log.exiting(RuleTrigger.class.getName(), "getClassifications", classifications);
		}
		return classifications;
	}
	/**
	 * If the content is an array, then it would return the string at which 
	 * @param which
	 * @return  The name of the profile which is returned by this
	 */
	public String getProfile( int which ) throws Throwable {
		String methodName = "getProfile";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "getProfile");
		}
		String retVal = "";
		// A null content after triggering raises ArrayIndexOutOfBoundsException. An index past the
		// end or a non-String element yields the empty string instead.
		if (content == null)
			trigger();
		if (content == null)
			throw new ArrayIndexOutOfBoundsException();
		if (content.length > which && content[which] instanceof String)
			retVal = (String) content[which];
		if( log.isEntryExitEnabled() ) {
			log.exiting(RuleTrigger.class.getName(), "getProfile", retVal);
		}
		return retVal;
	}
	/**
	 * If the content is an array of strings, then this method will simply return them. 
	 */
	public String[] getProfiles() throws Throwable {
		String methodName = "getProfiles";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "getProfiles");
		}
		String[] profiles = null; 
		if (content == null)
			trigger();
		if (content != null && content.getClass().isArray() && content.length>0 && content[0] instanceof String) {
			profiles = new String[content.length];
			for (int i=0; i<content.length; i++) {
				profiles[i] = (String) content[i];
			}
		}
		if( log.isEntryExitEnabled() ) {
			log.exiting(RuleTrigger.class.getName(), "getProfiles", profiles);
		}
		return profiles;
	}
	/**
	 * Returns the raw content as returned for this rule.  It can be an array of 
	 * Strings or Resources or any other type of object returned by the rule. 
	 * @return Object[] the raw content
	 */
	public Object[] getContent() {
		String methodName = "getContent";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "getContent");
		}
		try {
			// Trigger failures are only printed here, so the result may be null or an empty array.
			if (content == null)
				trigger();
		} catch (Throwable t) { t.printStackTrace();
		}
		if( log.isEntryExitEnabled() ) {
			log.exiting(RuleTrigger.class.getName(), "getContent", content);
		}
		return content;
	}
	/**
	 * Returns the indicated element of the content matching this ruletrigger.
	 */
	public Object getContent( int which ) {
		String methodName = "getContent";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "getContent");
		}
		Object retVal = null; 
		try {
			if (content == null)
				trigger();
		} catch (Throwable t) { t.printStackTrace();
		}
		// An index out of range still throws ArrayIndexOutOfBoundsException.
		if (content != null)
			retVal = content[which];
		if( log.isEntryExitEnabled() ) {
			log.exiting(RuleTrigger.class.getName(), "getContent", retVal);
		}
		return retVal;
	}
	/**
	 *  Returns the rule results, triggering the rule if needed. 
	 */
	public Object[] getRuleResults() throws Throwable {
		String methodName = "getRuleResults";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "getRuleResults");
		}
		if (content == null)
			trigger();
		if( log.isEntryExitEnabled() ) {
			log.exiting(RuleTrigger.class.getName(), "getRuleResults", content);
		}
		return content;
	}
	/**
	 * Returns the indicated element of the rule results.
	 */
	public Object getRuleResults(int which) throws Throwable {
		String methodName = "getRuleResults";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "getRuleResults");
		}
		getRuleResults();
		if( log.isEntryExitEnabled() ) {
			if (content != null)
				log.exiting(RuleTrigger.class.getName(), "getRuleResults", content[which]);
			else 
				log.exiting(RuleTrigger.class.getName(), "getRuleResults");
		}
		return content[which];
	}
	private String getFormattedDateString(Date date) {
		String pattern = RuleTrigger.TIMESTAMP_PATTERN_352;
		// The os.name system property must be set, because it is compared directly.
		if (System.getProperty("os.name").equals("OS/400")) pattern = RuleTrigger.TIMESTAMP_PATTERN_OS400_352;
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		return df.format(date);
	}
	/**
	 * <p>Returns the preview anchor tag for this RuleTrigger; always empty.</p>
	 */
	public String getPreviewAnchorTag() throws Throwable {
		return getPreviewAnchorTag(null);
	}
	/**
	 * <p>Returns the preview anchor tag for this RuleTrigger; always empty.</p>
	 */
	public String getPreviewAnchorTag(HttpServletResponse response) throws Throwable {
		return "";
	}

    /**
     * Takes a list of rule mappings and selects one to return. Only the
     * mappings of the campaign coming first in the campaign list compete;
     * among them one is picked at random, weighted by the mapping splits.
     * It can be overridden to modify the selection behavior. 
     * 
     * @param ruleMappings List of RuleMapping items to choose from. 
     * @return The selected rule mapping.
	 * */
	protected RuleMappings selectRule( Campaigns[] campaigns, List ruleMappings ) {
		String methodName = "selectRule";
		if (log.isEntryExitEnabled()) {
			log.entering(RuleTrigger.class.getName(), methodName, new java.lang.Object[] 
				{campaigns != null ? Arrays.asList(campaigns) : null, ruleMappings});
		}
		RuleMappings ruleMapping = null;
		try {
			int total = 0;
			int index = 0;
			List splits = new ArrayList();
			List competingRules = new ArrayList();
			// Figure out the first campaign. For all subsequent campaigns, loop
			// through the list and if one is earlier in the campaignList than what is
			// selected, then it becomes selected instead of any existing ones in
			// the list. 
			int lowestPosition = getCampaignIndex( campaigns, ((RuleMappings) ruleMappings.get(0)).getCampaignName() );
			for (Iterator iterator = ruleMappings.iterator(); iterator.hasNext(); ) {
				ruleMapping = (RuleMappings) iterator.next();
				int currentPosition = getCampaignIndex( campaigns, ruleMapping.getCampaignName() );
                // A mapping from an earlier campaign discards everything gathered so far. Only
                // mappings of the earliest campaign in the list are kept, with their splits and
                // total.
                if (currentPosition < lowestPosition) {
					lowestPosition = currentPosition;
					splits.clear(); 
					competingRules.clear(); 
					index = 0;
					total = 0;
				}
				if (currentPosition == lowestPosition) 
				{ 
					// The index always equals the current list size here, so this appends and
					// keeps the mappings and their splits aligned by position.
					competingRules.add(index, ruleMapping);
					int split = ruleMapping.getMappingSplit();
					splits.add(index, new Integer(split));
					index++;
					total += split;
				}
			}
			if (competingRules.size() > 1) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "Competing Rule mappings size=" + competingRules.size());
					log.debug(methodName, "Competing Rule mappings List", competingRules);
				}
				// If competing rules, then use weighting to select which one to fire.
				int trigger;
				index = 0;
				// When every split is zero there is no weighting, and the first competing mapping
				// in list order is picked.
				if (total != 0) {
					// Weighted selection using the splits.
					trigger = getTriggerNumber( total ); // get random number between 0 and total.
					total = 0;
					index = 0;
					// Walks the running total of the splits until it passes the trigger number, so
					// each mapping wins in proportion to its split. Example: splits 30 and 70 give
					// a total of 100; a trigger of 45 stops at index 1 (30, then 100 > 45), and a
					// trigger of 12 stops at index 0. The trigger is the truncated product of a
					// value below 1 and the total, so it is at most total - 1 and the loop always
					// breaks before the index passes the last split.
					while (index < splits.size()) {
						total = total + ((Integer) splits.get(index)).intValue();
						if (total > trigger)
							break;
						else if (index < splits.size())
							index++;
					}
				}
				ruleMapping = (RuleMappings) competingRules.get(index);
			} else if (competingRules.size() > 0) {
				ruleMapping = (RuleMappings) competingRules.get(0);
			}
		} catch (Throwable t) { t.printStackTrace();
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(RuleTrigger.class.getName(), methodName, ruleMapping);
		}
		return ruleMapping;
	}
	protected void findRule(  ) { 
		String methodName = "findRule";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "findRule");
		}
		// Runs only when no rule name is known yet. It sets the mapping, the rule name and the
		// campaign name from the earliest campaign with a mapping for this spot.
		if (ruleName == null) {
			if (log.isDebugEnabled()) 
				log.debug( methodName, "creating rule access info");
			// Rule mappings are matched against the "pzn.requestDate" request value, while the
			// campaign list is looked up with getRequestDate().
			Date compareDate = (Date)this.requestContext.get( "pzn.requestDate" );
			Campaigns[] campaigns = getCampaigns();
			if (campaigns != null && campaigns.length > 0) {
				try {
					if (log.isDebugEnabled())
						log.debug(methodName, "found campaigns=" + campaigns.length);
					// Get the list of rule mappings which apply for this spot
					// which are in production.
					ruleMappingsList = CAMPAIGNS_FINDER.findRuleMappingsBySpotAndTime( getScopeId(), getContentSpotName(), compareDate, requestContext );
						
					// For the campaigns which are in production, get the rules
					// associated with the campaign.
					if (ruleMappingsList != null && ruleMappingsList.size() > 0) {
						if (log.isDebugEnabled())
							log.debug(methodName, "found rulemappings=" + ruleMappingsList.size());
						// Select rule with precedence first.
						RuleMappings ruleMapping = selectRule( campaigns, ruleMappingsList );
						setRuleMapping( ruleMapping );
						if (ruleMapping != null) {
							Campaigns campaign = getCampaign( campaigns, ruleMapping.getCampaignName() );
							if (campaign != null) {
								setCampaignName( campaign.getCampaignName() );
							}
						}
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		if( log.isEntryExitEnabled() ) {
			log.exiting(RuleTrigger.class.getName(), "findRule", ruleName);
		}
	}
	/**
	 * A rule exit allows you to provide custom programmatic logic to intercept 
	 * the RuleTrigger's execution at various points and optionally alter its 
	 * behavior.
	 */
	public void setRuleExit( RuleExit ruleExit ) {
		this.ruleExit = ruleExit;
	}
	public boolean getShowError() {
		return showErrors;
	}
	protected Campaigns[] getCampaigns() {
	    Campaigns[] campaigns = null;
	    ScopedCampaignList cpnList = (com.ibm.websphere.personalization.ScopedCampaignList) 
							         requestContext.getSessionAttribute( CAMPAIGN_LIST_KEY ) ;
	    // The campaign list is cached in the session per scope. Preview mode always fetches again
	    // and overwrites the cache, and a scope change also forces a new fetch. If the finder
	    // throws, null is returned and the cached entry is left as it was.
	    if (requestContext.isPreviewMode() ||
	        cpnList == null || ! cpnList.getScopeId().equals( this.getScopeId() ) || cpnList.getCampaigns() == null) {
			try {
			    // Get the list of campaigns which apply for the date being tested. 
			    Date compareDate = requestContext.getRequestDate();
				campaigns = CAMPAIGNS_FINDER.findActiveCampaignsByStateAndTime(this.getScopeId(), compareDate, requestContext );
				requestContext.setSessionAttribute( CAMPAIGN_LIST_KEY,  new ScopedCampaignList( this.getScopeId(), campaigns ));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		} else { 
		    campaigns = cpnList.getCampaigns();
		}
		return campaigns;
	}
	protected String getScopeId() {
		String methodName = "getScopeId";
		// Resolved once per instance in this order: session attribute, then the servlet context
		// when a servlet request is set, otherwise ScopeManager. When nothing is found, the empty
		// string is cached, so the lookup is not repeated.
		if (scopeId == null) {
			scopeId = (String) requestContext.getSessionAttribute("wcp.scopeId");
	 		if (log.isDebugEnabled()) 
	 			log.debug( methodName, "scopeId from session", new Object[]{scopeId});

			if (scopeId == null || scopeId.length() == 0) {
				if (req != null) {
					scopeId = (String) req.getSession().getServletContext().getAttribute("wcp.scopeId");
					if (log.isDebugEnabled())
						log.debug( methodName, "scopeId from application", new Object[]{scopeId});
				} else {
					scopeId = ScopeManager.getApplicationScope(requestContext);
					if (log.isDebugEnabled())
						log.debug( methodName,"scopeId from ScopeManager", new Object[]{scopeId});
				}

				if (scopeId == null || scopeId.length() == 0) {
					scopeId = "";
					if (log.isDebugEnabled())
						log.debug( methodName, "using default scope id", new Object[]{scopeId});
				}
			} 
		}
		return scopeId; 
	}
	protected Campaigns getCampaign( Campaigns[] campaigns, String campaignName ) {
		Campaigns campaign = null;
		int index =  getCampaignIndex( campaigns, campaignName);
		// Guards against the campaigns.length value that getCampaignIndex returns for an unknown
		// name.
		if (index >= 0 && index < campaigns.length) {
			campaign = campaigns[index];
		}
		return campaign;
	}
	protected int getCampaignIndex( Campaigns[] campaigns, String campaignName ) {
		String methodName = "getCampaignIndex";
		if (log.isEntryExitEnabled()) {
			log.entering(RuleTrigger.class.getName(), methodName, new Object[]{campaigns, campaignName});
		}
		boolean found = false;
		int i=0;
		// Returns the index of the first campaign with a matching name, or campaigns.length when
		// none matches. campaigns must not be null.
		for (i=0; i<campaigns.length; i++) {
			if (campaigns[i].getCampaignName().equals(campaignName)) {
				if (log.isDebugEnabled())
					log.debug(methodName, "found campaign");
				found = true;
		 		break;
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(RuleTrigger.class.getName(), methodName, new Integer( i ));
		}
		return i;
	}
	private int getTriggerNumber( int max ) {
		String methodName = "getTriggerNumber";
		if (log.isEntryExitEnabled()) {
			log.entering(RuleTrigger.class.getName(), methodName);
		}
		Double triggerNumber;
		triggerNumber = (Double) requestContext.getSessionAttribute( RuleTrigger.TRIGGER_NUMBER_KEY );
		// One random value per session, kept under TRIGGER_NUMBER_KEY, so the same user keeps
		// landing on the same weighted mapping until resetContext removes it. Example: a stored
		// 0.37 with max 250 gives 92.5, truncated to 92.
		if (triggerNumber == null) {
			// One random number per session, so the selection stays stable for the user.
			Random randomGenerator = new Random();
			double random = randomGenerator.nextDouble();
			triggerNumber = new Double(random);
			requestContext.setSessionAttribute( RuleTrigger.TRIGGER_NUMBER_KEY, triggerNumber );
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(RuleTrigger.class.getName(), methodName, new Double( triggerNumber.doubleValue() * max));
		}
		return new Double( triggerNumber.doubleValue() * max ).intValue();
	}
	protected String idOfUser() {
		String idOfUser = requestContext.getRequestUsername();
		if (idOfUser == null)
			idOfUser = "anonymous";
		return idOfUser;
	}
	/** Alias for isProfiledAs()
	 */
	public boolean isClassifiedAs( String c ) throws Throwable {
		return isProfiledAs(c);
	}
	public boolean isProfiledAs( String profile ) throws Throwable {
		boolean isProfiledAs = false;
		if (content == null)
			trigger();
		// Only String content counts, checked on the first element. Any other or empty content is
		// never profiled as anything.
		if (content != null && content.getClass().isArray() && content.length>0 && content[0] instanceof String) {
			for (int i=0; i<content.length;i++) {
				if ( ((String) content[i]).equals(profile)) 
					isProfiledAs = true;
			}
		} else {
			return isProfiledAs;
		}
		return isProfiledAs;
	} 
	/**
	 * Returns true when there is no String content or no names are given. Otherwise every given
	 * name must occur in the content.
	 */
	public boolean isProfiledAsAll( String[] profileNames ) throws Throwable {
		boolean tORf = true;
		if (content == null)
			trigger();
		if (content != null && content.getClass().isArray() && content.length>0 && content[0] instanceof String &&
				profileNames != null && profileNames.length > 0) {
			for (int j=0; j<profileNames.length; j++) {
				boolean matched = false;
				for (int i=0; i<content.length; i++) {
					if (((String) content[i]).equals(profileNames[j]))
						matched = true;
				}
				if (!matched)
					return false;
			}
		} else {
			return tORf;
		}
		return tORf;
	}
	/**
	 * Returns false when there is no String content or no names are given, and true as soon as one
	 * name matches.
	 */
	public boolean isProfiledAsAny( String[] profileNames ) throws Throwable {
		boolean tORf = false;
		if (content == null)
			trigger();
		if (content != null && content.getClass().isArray() && content.length>0 && content[0] instanceof String &&
				profileNames != null && profileNames.length > 0) {
			for (int i=0; i<content.length; i++) {
				for (int j=0; j<profileNames.length; j++) {
					if (((String) content[i]).equals(profileNames[j]))
						return true;
				}
			}
		} else {
			return tORf;
		}
		return tORf;
	}
	// =====================================
	// Ideally, will be unused.
	// =====================================
	public void setAsOfDate( String asOfDate ) {
		this.asOfDate = asOfDate;
	}
	public void setAudit( boolean audit ) {
		this.audit=audit;
	}
	public void setContext( RequestContext requestContext) {
		// A null context is ignored, so the current one is kept.
		if (requestContext != null && ! requestContext.equals( this.requestContext))
			this.requestContext = requestContext;
	}
	public RequestContext getContext() {
	    return requestContext;
	}
	public void setLimit( String limit ) {
		this.limit = limit;
	}
	/** @see com.ibm.websphere.personalization.PznRequestObjectInterface */
	public void setRequest( PznRequestObjectInterface roi ) {
		if (log.isDebugEnabled()) {
        	log.debug("setRequest","setting request based on PznRequestObjectInterface");
		}
	    setContext( PersonalizationContext.getRequestContext( roi, this ));
	}
	/** @see com.ibm.websphere.personalization.PznPortletRequestObjectInterface */
	public void setRequest( PznPortletRequestObjectInterface proi ) {
        if (log.isDebugEnabled()) {
            log.debug("setRequest","setting request based on PznPortletRequestObjectInterface");
        }
	    setContext( PersonalizationContext.getRequestContext( proi, this ));
	}
	/**
	 * @see #setContext(com.ibm.websphere.personalization.RequestContext)
	 */
	public void setRequest( HttpServletRequest sr ) { 
		if (log.isDebugEnabled()) { 
        	log.debug("setRequest","setting request based on HttpServletRequest");
		}   
		// Only this overload keeps the servlet request. getScopeId and feedback logging use it;
		// the other overloads leave req as it was.
		req = sr;
	    this.requestContext = PersonalizationContext.getRequestContext( sr, this );
	}	
	/** @see com.ibm.websphere.personalization.PznRequestObjectInterface */
	public void setRequest( Object o ) { 
		if (log.isDebugEnabled()) {
			log.debug("setRequest","setting request using object", o);    	
		}
		// Servlet requests are routed to the overload that also stores req.
		if( o instanceof HttpServletRequest )
			setRequest( (HttpServletRequest) o );
		else if( o instanceof com.ibm.websphere.personalization.PznPortletRequestObjectInterface )
			this.requestContext = PersonalizationContext.getRequestContext( (com.ibm.websphere.personalization.PznPortletRequestObjectInterface) o, this );
		else 
			this.requestContext = PersonalizationContext.getRequestContext( (com.ibm.websphere.personalization.PznRequestObjectInterface) o, this );
	} 
	public void setShowError( boolean showErrors ) {
		this.showErrors = showErrors;
	} 
	public void setStartIndex( String startIndex ) {
		this.startIndex = startIndex;
	}


	/** Fires the rule for this trigger and stores the results as the content.
	 *  @see #getRuleResults()
	 */
	public void trigger() throws Throwable {
		String methodName = "trigger";
		if( log.isEntryExitEnabled() ) {
			log.entering(RuleTrigger.class.getName(), "trigger");
		}
		if (requestContext == null )
			throw new PersonalizationException("RequestContext not found on ContentSpot");

		// The rule name and default rule name may be set at the beginning of the
		// page; however, for triggering off of content spots, if that is done,
		// the appropriate rule needs to be see using the regular contentspot apis. 
		String ruleName = getRuleName(); 
		String ruleUuid = getRuleId(); 

		// If the rule was not specified, then find out which rule to trigger from the campaigns.
		if (ruleName == null && ruleUuid == null && getRuleMapping() == null)
			findRule();
		
		if( ruleExit != null ) 
			ruleExit.aboutToExecuteRule( this, requestContext );
		
		// Read again because the rule exit or findRule may have changed the rule name, the UUID or
		// the mapping since the first read.
		ruleName = getRuleName(); // update for exits and cases where the ruleMapping may have been reset.
		ruleUuid = getRuleId(); // update for exits and cases where the ruleMapping may have been reset.

		if (audit)
			PznRuntimeLogger.writeAuditLog( ruleName, this.dateUsed(), this.idOfUser());

		try {
			RuleExecutorRuntime ruleExecutor = new RuleExecutorRuntime();
			if ((ruleName != null && ruleName.trim().length() > 0) || (ruleUuid != null && ruleUuid.trim().length() > 0)) {
				// Collect additional parameters passed to the ruleexecutor.fire() method, so that 
				// they appear in the execution contexts for filtering. 
				Map firingParams = new HashMap(); 
				
				firingParams.put( "ibmpersonalization:scopeId", this.getScopeId());
				
				// Store the executor so that the rule can find out what type of rule it was
                firingParams.put("ibmpersonalization:ruleExecutor", ruleExecutor );
				firingParams.put("ibmpersonalization:categorizationOrder", categorizationOrder );
					
				Object fromTP = ruleExecutor.fire(
					 requestContext, 
				     firingParams, 
					 ruleUuid,
					 ruleName );
				content = (Object[])fromTP; 

				if( ruleExit != null ) 
					content = ruleExit.getFilteredResults( this, requestContext, content);
				String colName = getContentResourceCollectionName( ruleName, requestContext );
				// Set to empty string if a rule is fired.
				if (colName == null)
					colName = "";
				
				this.setContentResourceCollectionName( colName );
					
				// feedback logging
				try {
					ServiceManager serviceManager = ServiceManager.getInstance();
					IFeedbackService feedbackService =  (IFeedbackService)  
							serviceManager.getService(IFeedbackService.class, this.getContext());

				    // Feedback is logged only for content rules, only when a servlet request was
				    // given through setRequest(HttpServletRequest), and never in preview mode.
				    if( ruleExecutor.isContentRule() &&
				    	req != null &&
				        !requestContext.isPreviewMode() &&
				        feedbackService.queryRuleInterest() ) {
						// call to update the feedback cache with the result from the rule trigger
						feedbackService.logRuleInfo( req, this.getRuleName(), 
								this.getCampaignName(), 
								this.getContentResourceCollectionName(), 
								this.content );
					}
				} catch (ServiceNotFoundException e) {
					if( log.isDebugEnabled() )
						log.debug("trigger", "Feedback service is unavailable.  " +
							"In order to use feedback, pznanalytics.jar must be on your classpath.", e);
				} catch (ServiceException se) {
					if( log.isDebugEnabled() ) {
						log.debug("trigger", "Could not log rule information", se);
						throw se;
					}
				}

			}
			
			// Cascade to the next campaign if the rule returned nothing.
			if (( ruleName == null || ruleName.trim().length() == 0  || ruleExecutor.isContentRule()) &&
					isUsingCascadingCampaigns() && (content == null || content.length == 0) &&
			    ruleMappingsList != null && ruleMappingsList.size() > 1) {
				Campaigns[] campaigns = getCampaigns();
				// Remove the selected rule mapping from the list and check for cascading 
				// campaigns.
				ruleMappingsList.remove( getRuleMapping() );
				setRuleMapping(selectRule( campaigns, ruleMappingsList ));
				RuleMappings ruleMapping = getRuleMapping();
				if (ruleMapping != null) {
					Campaigns campaign = getCampaign( campaigns, ruleMapping.getCampaignName() );
					if (campaign != null) {
						setCampaignName( campaign.getCampaignName() );
						if (log.isDebugEnabled())
							log.debug(methodName, "Cascading: ruleTrigger=" + this);
					} else {  // This is an error condition.
						log.error(RuleTrigger.class.getName(), 
								methodName, "Campaign not found" + this, null);
					}
					// The recursive call fires the newly selected mapping. setRuleMapping has
					// already set the rule name, so findRule is skipped and this call's content
					// replaces the empty result.
					trigger();
				} else {
					if (log.isDebugEnabled())
						log.debug(methodName, "Cascading: skip cascading, null RuleMapping: ruleTrigger=" + this);
				}
			}

		} catch( Exception e ){
			// An empty array marks the trigger as done, so the lazy getters do not fire the rule
			// again after a failure.
			if( content == null )
				content = new Object[0]; // Don't return null
			
			PznRuntimeLogger.handleException(e,
											 "ruleTrigger",
											 this.getContext() );
			String detailString = "RuleTrigger("+ruleName+")"+e.getMessage();
			// With showErrors any Exception surfaces as an IllegalStateException. Otherwise only
			// runtime exceptions are rethrown and checked ones end here. Errors are not caught by
			// this block at all.
			if( showErrors )
				throw new IllegalStateException( detailString );
			else if( RuntimeException.class.isAssignableFrom(e.getClass()))
				throw (RuntimeException) e;
		}
		if( log.isEntryExitEnabled() ) {
			log.exiting( RuleTrigger.class.getName(), "trigger");
		}

	} 
	/**
	 * Get the content resource collection name for this rule name and request context. 
	 * 
	 * @param ruleName
	 * @param requestContext
	 * @return the collection name, or null if none is mapped
	 */
	public static String getContentResourceCollectionName( String ruleName, RequestContext requestContext ) {
		// The map lives in a request attribute, so mappings last for a single request only.
		java.util.Hashtable ht = (java.util.Hashtable) requestContext.getRequestAttribute( RESOURCE_COLLECTION_NAMES_KEY );
		if (ht != null && ruleName != null)
			return (String)  ht.get( ruleName );
		else
			return null;  // null is default
	}
	/**
	 * Add a rule name mapping to a resource collection.  The resource collection name is ignored if it is null or has a zero length.
	 * 
	 * @param collectionName
	 * @param ruleName
	 * @param requestContext
	 */
	public static void addContentResourceCollectionName( String collectionName, String ruleName, RequestContext requestContext ) {
		java.util.Hashtable ht; 
		// ruleName must not be null, because Hashtable rejects null keys. A later call for the
		// same rule replaces the earlier collection name.
		if (collectionName != null && collectionName.length() > 0) {
			ht = (java.util.Hashtable) requestContext.getRequestAttribute( RESOURCE_COLLECTION_NAMES_KEY );
			if (ht == null) {
				ht = new Hashtable();
				requestContext.setRequestAttribute( RESOURCE_COLLECTION_NAMES_KEY, ht );
			}
			if (log.isDebugEnabled())
				log.debug( "addContentResourceCollectionName", "adding rule to collection mapping", new Object[] {ruleName, collectionName} );
			ht.put( ruleName , collectionName ); 
		}
	}
	/**
	 * Returns true if this RuleTrigger object will use cascading campaigns search 
	 * to find the first matching rule which executed successfully.  The default
	 * is true unless the useCascadingCampaigns system property is false. 
	 * 
	 * @return true if using cascading campaigns, false otherwise.
	 */
	public boolean isUsingCascadingCampaigns() {
		return useCascadingCampaigns;
	}
	/**
	 * Set whether or not to use cascading campaigns.  When using cascading campaigns,
	 * if the rule returns no results, then the campaigns following the first considered
	 * campaigns (campaigns for which the rules apply for this content spot) are
	 * fired until one of the campaign's rules returns results rather than just firing the 
	 * first campaign. 
	 * @param useCascadingCampaigns Use cascading campaigns if true, fire only first campaign is false.
	 */
	public void setUseCascadingCampaigns( boolean useCascadingCampaigns ) {
		this.useCascadingCampaigns = useCascadingCampaigns;
	}	
	
	
	/**
	 * Returns the IDs of all resources in the given resource collection.
	 */	
	
	public String[] getIds(String resourceCollection) throws Exception {
		ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(resourceCollection, getContext());
		ResourceDomainWrapper domain = rc.getResourceDomain(this.requestContext);
		Enumeration resources = domain.findResourcesByQuery(new SelectQuery(), getContext());
		ArrayList ids = new ArrayList(); 
		while (resources.hasMoreElements()) {
			Resource res = (Resource) resources.nextElement();
			ids.add(res.getId());
		} 
		return (String[]) ids.toArray(new String[ids.size()]);
	} 
	/**
	 * @return the resource with the given id in the given resource collection
	 */
	public Resource getResource(String id, String resourceCollection) {
		ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(resourceCollection, getContext());
		ResourceDomainWrapper domain = rc.getResourceDomain(getContext());
		return domain.findById(id, requestContext);
	}

	// Loads the configured default rule exit.
	static{
		String defRuleExitClassName = "";

		// A failure to load or instantiate the configured exit is only printed. defaultRuleExit
		// then stays null and no exit is called.
		try {
			defRuleExitClassName = PersConfig.getString("rulesEngine.defaultRuleExit");
			if (defRuleExitClassName != null && defRuleExitClassName.trim().length() > 0) {
				defaultRuleExit = (RuleExit) Class.forName(defRuleExitClassName).newInstance();
				if (log.isDebugEnabled())
					log.debug("static init", "loaded default rule exit", new Object[]{defRuleExitClassName, defaultRuleExit});
			}
		} catch( Throwable t ) {
			t.printStackTrace();
		}
		
		// Kept outside the try so that the final field is definitely assigned even when loading
		// the rule exit fails.
		CAMPAIGNS_FINDER = new CampaignsFinderRuntime();

	}

}
