/*
 * Manages rule event artifacts: validation runs the inherited checks and then requires a non-blank
 * user rule path and event rule path of at most 240 characters each. New events get a
 * one-hour-aligned start, a stop one year later, non-repeating mode and empty rule paths. Existing
 * resources are wrapped as RuleEvent objects, and saving resets the event's schedule before the
 * inherited save runs.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.events.RuleEvent;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Manages rule event resources.
 */
public class RuleEventManager extends AbstractPznManagedArtifactManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Validate the given event resource. 
	 * A user rule and an event rule is required; their paths may be at most 240 characters long.
	 * 
	 * @param bean IArtifact to be validated
     * @param context the request context
	 * @throws PersonalizationAuthoringException for invalid property
	 */
	public void validate(IArtifact bean, PznContext context) throws PersonalizationAuthoringException {
		// The cast fails with a ClassCastException for any artifact that is not a RuleEvent.
		RuleEvent evt = (RuleEvent) bean;

		// Inherited checks run first, so their errors are reported before the rule path errors.
		super.validate(bean, context);
        
        String invalidProperty = null;

		//required
        invalidProperty = evt.getUserRulePath();
        if (invalidProperty == null || invalidProperty.trim().length() == 0) {
            throw new PersonalizationAuthoringException("WRN_EVENT_REQUIRES_USER_RULE", new String [] {}, context.getLocale());
        }
        // Length is measured on the untrimmed value, so 240 characters pass and 241 throw, spaces
        // included.
        if (invalidProperty != null && invalidProperty.length() > 240) {
            throw new PersonalizationAuthoringException("ERR_USER_RULE_PATH_TOO_LONG", null, context.getLocale());
        }
		//required
        invalidProperty = evt.getEventRulePath();
        if (invalidProperty == null || invalidProperty.trim().length() == 0) {
            throw new PersonalizationAuthoringException("WRN_EVENT_REQUIRES_EVENT_RULE", new String [] {}, context.getLocale());
        }
        if (invalidProperty != null && invalidProperty.length() > 240) {
            throw new PersonalizationAuthoringException("ERR_EVENT_RULE_PATH_TOO_LONG", null, context.getLocale());
        }
	}

    protected String getDefaultObjectName(PznContext context) {
        return context.getCoreBundle().getString("defaultResourceName.event");
    }

    protected IArtifact createNewObject(String id, PznContext context) {
        RuleEvent evt = new RuleEvent(id, context);
        updateCommonProperties(evt, context);
        
        //start now, stop one year later
        long now = System.currentTimeMillis();
        
        // The default calendar uses the local time zone, so 14:37:12.500 becomes 14:00:00.000 on
        // the same local day.
        Calendar start = new GregorianCalendar();
        start.setTime(new Date(now));
        start.set(Calendar.MINUTE, 0); //clear fractional hours
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        
        Calendar stop = new GregorianCalendar();
        // Copies the already truncated start, so the stop keeps the same hour, day and month.
        stop.setTime(start.getTime());    //now
        stop.set(Calendar.MINUTE, 0);     //clear fractional hours
        stop.set(Calendar.SECOND, 0);
        stop.set(Calendar.MILLISECOND, 0);
        // In the calendar's default lenient mode, a start on February 29 gives a stop on March 1
        // of a non-leap year.
        stop.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1); //plus one year
        
        evt.setStart(new Timestamp(start.getTime().getTime()));
        evt.setStop(new Timestamp(stop.getTime().getTime()));

        //default to non-repeating
        evt.setNonRepeating();

        // Blank paths fail validation, so a new event cannot pass validate until both rule paths
        // are set.
        evt.setUserRulePath("");
        evt.setEventRulePath("");

        return evt;
    }

    protected IArtifact createObject(Resource resource, PznContext context) throws PersonalizationAuthoringException {
        return new RuleEvent(resource, context);
    }
    
    /**
     * Only RuleEvent instances have their schedule reset; any other artifact goes to the inherited
     * save unchanged.
     */
    public void save(IArtifact authorBean, boolean forceSave, PznContext context) throws PersonalizationAuthoringException {
        //reset the schedule before saving
        if (authorBean instanceof RuleEvent) {
            ((RuleEvent) authorBean).resetSchedule();
        }
        super.save(authorBean, forceSave, context);
    }
    
}
