package com.ibm.websphere.personalization.ui.campaigns;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;
import com.ibm.websphere.personalization.ui.managers.PznAuthoringRepositoryManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;

/**
 * Campaigns support the management of Business Rules being displayed in Content Spots
 * within a certain duration of time and to a certain user split.
 * 
 * 
 * Business Rules can be acquired and displayed in Content Spots through the use 
 * of Campaigns.
 * <dl>
 *   <dt>attributes</dt>
 *   <dd>
 *     <table border="1">
 *       <tr>
 *         <td><b>Attribute</b></td>
 *         <td><b>Definition</b></td>
 *         <td><b>Property name</b></td>
 *         <td><b>Property type</b></td>
 *       </tr>
 *       <tr>
 *         <td>start</td>
 *         <td>Start date</td>
 *         <td>ibmpersonalization:start</td>
 *         <td>Date</td>
 *       </tr>
 *       <tr>
 *         <td>stop</td>
 *         <td>Stop date</td>
 *         <td>ibmpersonalization:stop</td>
 *         <td>Date</td>
 *       </tr>
 *       <tr>
 *         <td>split</td>
 *         <td>User split</td>
 *         <td>ibmpersonalization:split</td>
 *         <td>long</td>
 *       </tr>
 *       <tr>
 *         <td>priority</td>
 *         <td>Priority</td>
 *         <td>ibmpersonalization:priority</td>
 *         <td>long</td>
 *       </tr>
 *     </table>
 *   </dd>
 *   <dt>children</dt>
 *   <dd>
 *     <table border="1">
 *       <tr>
 *         <td><b>Definition</b></td>
 *         <td><b>Name pattern</b></td>
 *         <td><b>Type pattern</b></td>
 *         <td><b>Default type</b></td>
 *       </tr>
 *       <tr>
 *         <td>Rule spot mapping definitions</td>
 *         <td>.*</td>
 *         <td>"ibmpersonalization:ruleSpotMapping"</td>
 *         <td>"ibmpersonalization:ruleSpotMapping"</td>
 *       </tr>
 *     </table>
 *   </dd>
 * </dl>
 * 
 * @see RuleMapping
 */
public class Campaign extends AbstractPznManagedArtifact {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    public static final String NODE_TYPE = "ibmpersonalization:campaign";

    /** Start Date prop name */
    public static final String START_CM_PROP_NAME = "ibmpersonalization:start";

    /** Stop Date prop name */
    public static final String STOP_CM_PROP_NAME = "ibmpersonalization:stop";

    /** User split prop name */
    public static final String SPLIT_CM_PROP_NAME = "ibmpersonalization:split";

    /** Priority prop name */
    public static final String PRIORITY_CM_PROP_NAME = "ibmpersonalization:priority";

    /** rule mappings for this campaign */
    private RuleMapping[] mappings = null;

    /**
     * Constructor for the class.
     * 
     * @param context PznContext for this request.
     * @param path Campaign path.
     */
    public Campaign(String path, PznContext context ) {
	super(path, context);
    }
    
    public Campaign(Resource resource, PznContext context ) {
	super(resource, context);
    }
    
public String getResourceNodeType () {
    return NODE_TYPE;
}

	/**
	 * Get the priority of this campaign.
     */
	public long getPriority() {
	    // An absent priority reads as 0. A stored value of any type other than Long throws
	    // ClassCastException.
	    Long pri = (Long)getResource().get(PRIORITY_CM_PROP_NAME);
	    return pri==null ? 0 : pri.longValue();
	}

	
	/**
	 * Set the priority of this campaign.
	 */
	public void setPriority( long priority ) {
	    getResource().put(PRIORITY_CM_PROP_NAME, new Long(priority));
	}

	/**
	 * Get the user split value.
	 */
	public long getSplit() {
	    // An absent split reads as 0, the same as an explicit split of 0.
	    Long split = (Long)getResource().get(SPLIT_CM_PROP_NAME);
	    return split==null ? 0 : split.longValue();	
	}

	/**
	 * Set the user split value.
	 */
	public void setSplit( long split ) {
	    getResource().put(SPLIT_CM_PROP_NAME, new Long(split));		
	}

	
	/**
	 * Converts the start date to a Java Date object.
	 */
	public Date getStart() {		
	    Calendar start = getStartDate();
	    return (start != null) ? start.getTime() : null;
	}

	/**
	 * Get the resource start date.
	 */
	public Calendar getStartDate() {
	    return (Calendar)getResource().get(START_CM_PROP_NAME);	
	}

	/**
	 * Sets the start date from a Java Date object.
	 */
	public void setStart( Date date ) {
	    Calendar startTime = null;
	    if(date != null) {
		// The Calendar is built in the request locale. A null date stores null, which clears the
		// start and makes getStart and getStartDate return null.
		startTime = Calendar.getInstance(getPznContext().getLocale());
		startTime.setTime(date);
	    } 
	    getResource().put(START_CM_PROP_NAME, startTime);
	}

	/**
	 * Converts the stop date to a Java Date object.
	 */
	public Date getStop() {
	    Calendar stop = getStopDate();
	    return (stop != null) ? stop.getTime() : null;
	}

	/**
	 * Get the resource stop date.
	 */
	public Calendar getStopDate() {
	    return (Calendar)getResource().get(STOP_CM_PROP_NAME);
	}

	/**
	 * Sets the stop date from a Java Date object.
	 */
	public void setStop( Date date ) {
	    Calendar stopTime = null;
	    if(date != null) {
		// This works the same way as setStart: it uses the request locale, and a null date clears
		// the stop.
		stopTime = Calendar.getInstance(getPznContext().getLocale());
		stopTime.setTime(date);
	    } 
	    getResource().put(STOP_CM_PROP_NAME, stopTime);
	}
	
	
	/**
	 * Get the rule mapping objects for this resource.
	 * They are loaded from the repository on first use.
	 */
        public RuleMapping[] getRuleMappings() {
            // The mappings are built on the first call and cached. Later repository changes are
            // not seen unless setRuleMappings replaces the cache.
            if(mappings == null) {                
                PznAuthoringRepositoryManager rm = new PznAuthoringRepositoryManager(getPznContext(), RuleMapping.NODE_TYPE);
                LinkedList rules = new LinkedList();
             
                Enumeration kids = rm.findAllResources(this.getResourcePath(), getPznContext().getRequestContext());
                while(kids.hasMoreElements())
                    rules.add(new RuleMapping((Resource)kids.nextElement(), getPznContext()));
                // An empty lookup leaves a zero-length array, not null, so the repository is
                // queried only once per instance either way.
                mappings = (RuleMapping[]) rules.toArray(new RuleMapping[rules.size()]);
            } 
            return mappings;
        }
	
	/**
	 * Set the rule mappings for this campaign.
	 */
	public void setRuleMappings( RuleMapping[] mappings ) {
	    // This only replaces the cached array; nothing here writes the mappings to the resource.
	    this.mappings = mappings;
	}
	
	/**
	 * Operation codes 1 to 3 map to save, duplicate-name and add keys; any other code yields
	 * ERR_UNKNOWN.
	 */
	public String getErrorTextKey(int operation) {
            String key="ERR_UNKNOWN";
            switch (operation) {
               case 1: key= "ERR_CAMPAIGN_SAVE";
            	        break;
               case 2:  key= "ERR_DUPLICATE_RESOURCE_NAME";
                        break;
                case 3:  key= "ERR_CAMPAIGN_ADD";
                         break;
            }
            return key;

        } 
}
