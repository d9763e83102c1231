package com.ibm.websphere.personalization.ui.campaigns;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;
import com.ibm.websphere.personalization.ui.managers.PznAuthoringRepositoryManager;
import com.ibm.websphere.personalization.ui.spots.ContentSpot;

import java.util.Calendar;
import java.util.Date;

/**
 * Rule mappings associate rules to a Content Spot.  A rule mapping is stored
 * as a child of a Campaign or a Content Spot.
 * <p>
 * <dl>
 *   <dt>attributes</dt>
 *   <dd><table border="1">
 *       <tr>
 *         <td><b>Attribute</b></td>
 *         <td><b>Definition</b></td>
 *         <td><b>Property name</b></td>
 *         <td><b>Property type</b></td>
 *       </tr>
 *       <tr>
 *         <td>ruleUuid</td>
 *         <td>The UUID of the Rule resource.</td>
 *         <td>ibmpersonalization:ruleUuid</td>
 *         <td>String</td>
 *       </tr>
 *       <tr>
 *         <td>rulePath</td>
 *         <td>The path of the Rule resource</td>
 *         <td>ibmpersonalization:rulePath</td>
 *         <td>String</td>
 *       </tr>
 *       <tr>
 *         <td>contentSpotPath<br>
 *           contentSpotUuid</td>
 *         <td>The path of the Content Spot resource.</td>
 *         <td>ibmpersonalization:contentSpotPath</td>
 *         <td>String</td>
 *       </tr>
 *       <tr>
 *         <td></td>
 *         <td>The UUID of the Content Spot resource.</td>
 *         <td>ibmpersonalization:contentSpotUuid</td>
 *         <td>String</td>
 *       </tr>
 *       <tr>
 *         <td>outputType</td>
 *         <td>The output type (or mime type).</td>
 *         <td>ibmpersonalization:outputType</td>
 *         <td>String</td>
 *       </tr>
 *       <tr>
 *         <td>start</td>
 *         <td>Start date.</td>
 *         <td>ibmpersonalization:start</td>
 *         <td>Date</td>
 *       </tr>
 *       <tr>
 *         <td>stop</td>
 *         <td>Stop date.</td>
 *         <td>ibmpersonalization:stop</td>
 *         <td>Date</td>
 *       </tr>
 *       <tr>
 *         <td>split</td>
 *         <td>User split.</td>
 *         <td>ibmpersonalization:split</td>
 *         <td>long</td>
 *       </tr>
 *     </table></dd>
 *   <dt>children</dt>
 *   <dd>none</dd>
 * </dl>
 * 
 * 
 * @see Campaign
 */
public class RuleMapping extends AbstractPznManagedArtifact {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger log=LogFactory.getLog(RuleMapping.class);

    public static final String NODE_TYPE = "ibmpersonalization:ruleSpotMapping";

    public static final String DEFAULT_MAPPING_NAME = "ibmpersonalization:defaultMapping";

    public static final String CONTENT_SPOT_PATH_CM_PROP_NAME = "ibmpersonalization:contentSpotPath";

    public static final String CONTENT_SPOT_UUID_CM_PROP_NAME = "ibmpersonalization:contentSpotUuid";

    public static final String OUTPUT_TYPE_CM_PROP_NAME = "ibmpersonalization:outputType";

    public static final String RULE_PATH_CM_PROP_NAME = "ibmpersonalization:rulePath";

    public static final String RULE_UUID_CM_PROP_NAME = "ibmpersonalization:ruleUuid";

    public static final String SPLIT_CM_PROP_NAME = "ibmpersonalization:split";

    public static final String START_CM_PROP_NAME = "ibmpersonalization:start";

    public static final String STOP_CM_PROP_NAME = "ibmpersonalization:stop";
    
    private Resource _parent = null;

    /** constructor for this class. */
    public RuleMapping(String path, PznContext context) {
        super(path, context);
    }
    
    /** constructor for this class. */
    public RuleMapping(Resource resource, PznContext context) {
        super(resource, context);
    }



    public String getResourceNodeType() {
        return NODE_TYPE;
    }

    public String getContentSpotPath() {
        return (String)getResource().get(CONTENT_SPOT_PATH_CM_PROP_NAME);
    }

    public void setContentSpotPath( String contentSpotPath ) {
        getResource().put(CONTENT_SPOT_PATH_CM_PROP_NAME,contentSpotPath);
    }

    public String getContentSpotUuid() {
        return (String)getResource().get(CONTENT_SPOT_UUID_CM_PROP_NAME);
    }

    public void setContentSpotUuid( String contentSpotUuid ) {
        getResource().put(CONTENT_SPOT_UUID_CM_PROP_NAME, contentSpotUuid);
    }

    public boolean hasContentSpotReference() {
        boolean fHasReference = false;
        
        String path = getContentSpotPath();
        // The path takes precedence. A null or whitespace-only path counts as absent, so the UUID
        // is checked next under the same rule.
        if ((path != null) && (path.trim().length() > 0)) {
            fHasReference = true;
        } else {
            String uuid = getContentSpotUuid();
            if ((uuid != null) && (uuid.trim().length() > 0)) {
                fHasReference = true;
            }
        }
        
        return fHasReference;
    }


    public String getOutputType() {
        return (String)getResource().get(OUTPUT_TYPE_CM_PROP_NAME);
    }

    public void setOutputType(String outputType) {
	getResource().put(OUTPUT_TYPE_CM_PROP_NAME, outputType);
    }

    public String getRulePath() {
        return (String)getResource().get(RULE_PATH_CM_PROP_NAME);
    }

    public void setRulePath( String rulePath ) {
	getResource().put(RULE_PATH_CM_PROP_NAME, rulePath);
    }

    public String getRuleUuid() {
        return (String)getResource().get(RULE_UUID_CM_PROP_NAME);
    }

    public void setRuleUuid( String ruleUuid ) {
	getResource().put(RULE_UUID_CM_PROP_NAME, ruleUuid);
    }

    public boolean hasRuleReference() {
        boolean fHasReference = false;
        
        String path = getRulePath();
        // The path takes precedence. A null or whitespace-only path falls back to checking the
        // UUID under the same rule.
        if ((path != null) && (path.trim().length() > 0)) {
            fHasReference = true;
        } else {
            String uuid = getRuleUuid();
            if ((uuid != null) && (uuid.trim().length() > 0)) {
                fHasReference = true;
            }
        }

        return fHasReference;
    }


    /**
     * Get the user split value.
     */
    public long getSplit() {
        // An absent split reads as 0. A stored value of any type other than Long throws
        // ClassCastException.
        Long split = (Long)getResource().get(SPLIT_CM_PROP_NAME);
        return (split == null) ? 0 : split.longValue();
    }

    /**
     * Set the rule mapping's user split value.
     */
    public void setSplit( long split ) {
        getResource().put(SPLIT_CM_PROP_NAME, new Long(split));
    }


    /**
     * Converts the rule mapping's start date to a java.util.Date object.
     */
    public Date getStart(){
        Calendar start = (Calendar)getResource().get(START_CM_PROP_NAME);
        return (start != null) ? start.getTime() : null;
    }
    
    public Calendar getStartCal() {
        return (Calendar)getResource().get(START_CM_PROP_NAME);
    }
    
    
    /**
     * Sets the rule mapping start date from a Java Date object.
     */
    public void setStart( Date date ) {
        Calendar startTime = null;
        if(date != null) {
            startTime = Calendar.getInstance(getPznContext().getLocale());
            startTime.setTime(date);
        } 
        getResource().put(START_CM_PROP_NAME, startTime);
    }

    /**
     * Converts the rule mapping stop date to a Java Date object.
     */
    public Date getStop(){
        Calendar stop = (Calendar)getResource().get(STOP_CM_PROP_NAME);
        return (stop != null) ? stop.getTime() : null;
    }
    
    public Calendar getStopCal() {
        return (Calendar)getResource().get(STOP_CM_PROP_NAME);
    }
    
    /**
     * Sets the rule mapping stop date from a Java Date object.
     */
    public void setStop( Date date ) {
        Calendar stopTime = null;
        if(date != null) {
            stopTime = Calendar.getInstance(getPznContext().getLocale());
            stopTime.setTime(date);
        } 
        getResource().put(STOP_CM_PROP_NAME, stopTime);
    }

    
    /** 
     * Adjust the start and stop dates of this rule to be within the bounds
     * of the enclosing <code>Campaign</code>.
     * @param oldCampaignStart old <code>Campaign</code> start date
     * @param newCampaignStart new <code>Campaign</code> start date
     * @param oldCampaignStop old <code>Campaign</code> stop date
     * @param newCampaignStop new <code>Campaign</code> stop date
     */
    public void adjustDatesToRange(Date oldCampaignStart, Date newCampaignStart, 
                                   Date oldCampaignStop, Date newCampaignStop) {
        if (log.isEntryExitEnabled())
            log.entering(RuleMapping.class.getName(), "adjustDatesToRange",
                         new Object[]{newCampaignStart, newCampaignStop});
        Date rmStart = getStart();
        Date rmStop = getStop();
        
        // All four arguments and both mapping dates must be non-null. Start is handled first, then
        // stop, so a stop clamp can still pull the start back. For example, if the campaign start
        // moves from day 1 to day 10, a mapping running days 3 to 5 becomes days 10 to 10.
        if (newCampaignStart.after(oldCampaignStart)) {
            // Clamp the start into the shrunken range. If that passes the mapping stop, move the
            // stop up so the range never inverts.
            if (rmStart.before(newCampaignStart)) {
                rmStart = newCampaignStart;
            }
            if (rmStart.after(rmStop)) {
                rmStop = rmStart;
            }
        } else if (newCampaignStart.before(oldCampaignStart)) {
            // When the campaign widens, only a mapping that was pinned to the old campaign start
            // follows it. A mapping that started later keeps its own start.
            if (rmStart.equals(oldCampaignStart)) {
                rmStart = newCampaignStart;
            }
        }
        
        // This mirrors the start case. For example, if the campaign stop moves from day 30 to day
        // 20, a mapping running days 25 to 28 becomes days 20 to 20.
        if (newCampaignStop.before(oldCampaignStop)) {
            if (rmStop.after(newCampaignStop)) {
                rmStop = newCampaignStop;
            }
            if (rmStop.before(rmStart)) {
                rmStart = rmStop;
            }
        } else if (newCampaignStop.after(oldCampaignStop)) {
            // Only a mapping whose stop equalled the old campaign stop is extended to the new one.
            if (rmStop.equals(oldCampaignStop)) {
               rmStop = newCampaignStop;
            }
        }
        
        // Both dates are written back even when unchanged, stored as new Calendars in the request
        // locale.
        setStart(rmStart);
        setStop(rmStop);

    }

    public boolean isParentCampaign() {
        // Any lookup failure is logged and reported as false, so false means either "not a
        // campaign" or "lookup failed".
        try {
            Resource  parent = getParentResource();
            if ((parent != null) &&
                (Campaign.NODE_TYPE.equals(parent.get("jcr:nodeType")))) {
                return true;
            } 
        } catch (Exception e) {
            log.error(RuleMapping.class.getName(),
                      "isParentCampaign", "caught exception", e);
        }
        return false;
    }

    public boolean isParentContentSpot() {
        // This works the same way as isParentCampaign: a failure is logged and reported as false,
        // not thrown.
        try {
            Resource  parent = getParentResource();
            if ((parent != null) &&
                ("ibmpersonalization:contentSpot".equals(parent.get("jcr:nodeType")))) {
                return true;
            } 
        } catch (Exception e) {
            log.error(RuleMapping.class.getName(), "isParentContentSpot", "caught exception", e);
        }
        return false;
    }

    /**
     * This method will return an instance of the parent Campaign resource,
     * or null if the parent is not of type Campaign.
     * Use isParentCampaign to determine if the parent is a Campaign.
     */
    public Campaign getParentCampaign()
    throws PersonalizationAuthoringException {
        Campaign camp = null;        
        Resource  parent = getParentResource();
        if ((parent != null) &&
            (Campaign.NODE_TYPE.equals(parent.get("jcr:nodeType")))) {
            camp = new Campaign(parent, getPznContext());
        }

        return camp;
    }

    /**
     * This method will return an instance of the parent ContentSpot resource,
     * or null if the parent is not of type ContentSpot.
     * Use isParentContentSpot to determine if the parent is a ContentSpot.
     */
    public ContentSpot getParentContentSpot()
    throws PersonalizationAuthoringException {
        ContentSpot spot = null;
        Resource  parent = getParentResource();
        if ((parent != null) &&
            ("ibmpersonalization:contentSpot".equals(parent.get("jcr:nodeType")))) {
            spot = new ContentSpot(parent, getPznContext());
        }
        return spot;
    }
    
    protected Resource getParentResource()
    	throws PersonalizationAuthoringException {
        // The parent is fetched once and cached for later calls. A null lookup result is not
        // cached, so the repository is queried again on the next call.
        if(_parent == null) {
            PznAuthoringRepositoryManager rm = new PznAuthoringRepositoryManager(this.getPznContext(), null);
            _parent = rm.findById(getResourceParentPath(), getPznContext().getRequestContext());
        }
        return _parent;
    }
    
	/**
	 * Operation codes 1 to 3 map to save, duplicate-name and add keys; any other code yields
	 * ERR_UNKNOWN.
	 */
	public String getErrorTextKey(int operation) {
            String key="ERR_UNKNOWN";
            switch (operation) {
               case 1: key= "ERR_MAPPING_SAVE";
            	        break;
               case 2:  key= "ERR_DUPLICATE_RESOURCE_NAME";
                        break;
                case 3:  key= "ERR_MAPPING_ADD";
                         break;
            }
            return key;

        } 

 
}
