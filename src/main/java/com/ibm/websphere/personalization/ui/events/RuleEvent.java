package com.ibm.websphere.personalization.ui.events;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class represents rule evaluation to find those items that are eligible
 * for the given rule. The event is repeated according to the settings 
 * of its {@link #getStart()}, {@link #getStop()} and {@link #getTimeUnit()}.
 */
public class RuleEvent
       extends AbstractPznManagedArtifact
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(RuleEvent.class);

	//time unit values
	public static final String NON_REPEATING = "NoRepeat";
	public static final String DAILY = "Daily";
	public static final String WEEKLY = "Weekly";
	public static final String MONTHLY = "Monthly";
	public static final String QUARTERLY = "Quarterly";
	public static final String YEARLY = "Yearly";

	/** Days of week according to java convention (1 through 7) */
	public static final String[] daysOfWeek = {"Sunday", "Monday", "Tuesday",
	                             "Wednesday", "Thursday", "Friday", "Saturday"};
	
	/** Days of month according to java convention (1 through 31) */
	public static final String[] daysOfMonth = {"1st day", "2nd day", "3rd day",
		"4th day", "5th day", "6th day", "7th day", "8th day", "9th day", "10th day",
		"11th day", "12th day", "13th day", "14th day", "15th day", "16th day",
		"17th day", "18th day", "19th day", "20th day", "21st day", "22nd day",
		"23rd day", "24th day", "25th day", "26th day", "27th day", "28th day",
		"29th day", "30th day", "final day"};
	
	public static final int THREE_MONTH = 3;
	
    //repeat values
    public static final int NO_REPEAT = 0;
    public static final int REPEATING = 1;

    //resource definitions
    public static final String NODE_TYPE = "ibmpersonalization:ruleEvent";

    public static final String START_CM_PROP_NAME = "ibmpersonalization:start";
    public static final String STOP_CM_PROP_NAME = "ibmpersonalization:stop";
    public static final String USER_RULE_PATH_CM_PROP_NAME = "ibmpersonalization:userRulePath";
    public static final String USER_RULE_UUID_CM_PROP_NAME = "ibmpersonalization:userRuleUuid";
    public static final String RULE_PATH_CM_PROP_NAME = "ibmpersonalization:eventRulePath";
    public static final String RULE_UUID_CM_PROP_NAME = "ibmpersonalization:eventRuleUuid";
    public static final String TIME_UNIT_CM_PROP_NAME = "ibmpersonalization:timeUnit";
    public static final String DAY_CMR_PROP_NAME = "ibmpersonalization:day";
    public static final String NEXT_EXECUTION_TIME_PROP_NAME = "ibmpersonalization:nextExecutionTime";
    public static final String PREVIOUS_EXEC_PROPERTY_NAME = "ibmpersonalization:previousExecutionTime";
    
    /**
     * Returns the list of time units to be used in formulating the repeat field.
     * @return String[] Repeat types.
     */
    public static final String[] getTimeUnitStrings()
    {
        // NON_REPEATING is left out because it is chosen separately from the repeat units. A new
        // array is built on every call, so callers may change it.
        return new String[] {DAILY, WEEKLY, MONTHLY, QUARTERLY, YEARLY};
    }
    
    /**
     * Returns the day of the week after the specified day of the week.
     * @param dayOfWeek
     * @return int
     */
    public static final int getNextDay(int dayOfWeek) {
    	// Wraps Saturday (7) back to Sunday (1). Input is not range-checked.
    	int result = dayOfWeek + 1;
    	if (result > 7)
    		result = 1;
    	return result;
    }
    
    public static final int[] getDaysOfWeek(Locale locale) {
    	//need Calendar because the order of days of week depends on locale
    	Calendar cal = Calendar.getInstance(locale);
    	// Days are listed starting from the locale's first day of the week and wrap after
    	// Saturday. For example, with a first day of MONDAY (2), the result is {2, 3, 4, 5, 6, 7,
    	// 1}.
    	int[] result = new int[cal.getMaximum(Calendar.DAY_OF_WEEK)];
    	int index = cal.getFirstDayOfWeek();
    	for (int ii = 0; ii < result.length; ii++) {
    		result[ii] = index;
    		index = getNextDay(index);
    	}
    	return result;
    }
    
    public static final String getDayDisplayName(int dayOfMonth, Locale locale) {
    	// dayOfMonth must be 1 to 31, or the array index is out of bounds. A value of 31 gives
    	// "final day". The text is the same for every locale.
    	return daysOfMonth[dayOfMonth - 1];
    }

    /**
     * Constructs an <code>RuleEvent</code> object.  
     * @param path The JCR path.
     * @param ctx The PznContext for this request.
     */
    public RuleEvent(String path, PznContext ctx)
    {
        super(path, ctx);
    }

    public RuleEvent(Resource resource, PznContext pznContext)
    {
        super(resource, pznContext);
    }

    /**
     * Returns the resource node type of the rule event.
     * @return  {@link #NODE_TYPE}.
     */
    public String getResourceNodeType()
    {
        return NODE_TYPE;
    }

    /**
     * Sets the start time for the rule event. 
     * @param start The start time for the rule event.
     */
    public void setStart(Date start) {
        // A null date passes null through to the resource. A non-null date is stored as a Calendar
        // in the request locale, and getStart converts it back to a Date.
        Calendar startTime = null;
        if (start != null) {
	        startTime = Calendar.getInstance(getPznContext().getLocale());
	        startTime.setTime(start);
        }

        getResource().put( START_CM_PROP_NAME, startTime);
    }

    /**
     * Returns the start time for the rule event.
     * @return Start time for the rule event.
     */
    public Date getStart() {
        Calendar start = (Calendar)getResource().get(START_CM_PROP_NAME);
        return start != null ? start.getTime() : null;
    }

    /**
     * Returns the previous execution time event.
     * @return Date - previous execution time for the rule event.
     */
    public Date getPreviousExecutionTime() {
        // Returns null when no previous execution has been recorded.
        Calendar lastExec = (Calendar)getResource().get(PREVIOUS_EXEC_PROPERTY_NAME);
        return lastExec != null ? lastExec.getTime() : null;
    }
    
    /**
     * Sets the stop time for the rule event.
     * @param stop The stop time for the rule event.
     */
    public void setStop(Date stop) {
        // Same storage rules as setStart: a null date passes null through, and a non-null date is
        // stored as a Calendar in the request locale.
        Calendar stopTime = null;
        if (stop != null) {
        	stopTime = Calendar.getInstance(getPznContext().getLocale());
        	stopTime.setTime(stop);
        }
        getResource().put( STOP_CM_PROP_NAME, stopTime);
    }

    /**
     * Returns the stop time for the rule event.
     * @return Stop time for the rule event.
     */

    public Date getStop() {
        Calendar stop = (Calendar)getResource().get(STOP_CM_PROP_NAME);
        return stop != null ? stop.getTime() : null;
    }
    
    /**
     * Adjusts the dates of this event if it lies outside the new date range
     * @param oldCampaignStart Date old start of campaign
     * @param newCampaignStart Date new start of campaign
     * @param oldCampaignStop Date old stop of campaign
     * @param newCampaignStop Date new stop of campaign
     */
    public void adjustDatesToRange(Date oldCampaignStart, Date newCampaignStart,
    		Date oldCampaignStop, Date newCampaignStop) {
    	if (log.isEntryExitEnabled()) {
    		log.entering(RuleEvent.class.getName(), "adjustDatesToRange", new Object[] {newCampaignStart, newCampaignStop});
    	}
        Date epStart = this.getStart();
        Date epStop = this.getStop(); //may be null
        // The start must be set whenever the campaign start changes, because epStart is
        // dereferenced without a null check. Only the start is adjusted here. If the start is
        // advanced, an earlier event start is clamped up to the new campaign start. If the start
        // is moved earlier, an event that began exactly at the old campaign start moves with it.
        // Otherwise, an event starting after the new stop is pulled back to that stop, so
        // newCampaignStop must be non-null on that path.
        if (newCampaignStart.after(oldCampaignStart)) {
        	//campaign start time has been advanced
        	if (epStart.before(newCampaignStart)) {
        		epStart = newCampaignStart;
        	}
        }
        else if (newCampaignStart.before(oldCampaignStart)) {
        	//campaign start time has been moved earlier
        	if (epStart.equals(oldCampaignStart))
        		epStart = newCampaignStart;
        	else if (epStart.after(newCampaignStop))
        		epStart = newCampaignStop;
        }
        if (newCampaignStop != null && epStart.after(newCampaignStop))
        	epStart = newCampaignStop;
        // This is written back even when neither campaign start moved, which re-stores the start
        // as a Calendar in the context locale.
        this.setStart(epStart);
    }

    /**
     * Set the JCR path for the rule that evaluates user information. 
     * @param recipientRulePath The JCR path of the rule that evaluates user information.
     */
    public void setUserRulePath( String recipientRulePath )
    {
        getResource().put( USER_RULE_PATH_CM_PROP_NAME, recipientRulePath );
    }

    /**
     * Return the JCR path for the rule that evaluates user information. 
     * @return String  The JCR path of the rule that evaluates user information.
     */
    public String getUserRulePath()
    {
        return (String)getResource().get( USER_RULE_PATH_CM_PROP_NAME );
    }

    /**
     * Set the content management UUID of the rule that evaluates
     * recipient information.
     * @param recipientRuleUuid Content Management UUID of the rule 
     * to be set.
     */
    public void setUserRuleUuid( String recipientRuleUuid )
    {
        getResource().put( USER_RULE_UUID_CM_PROP_NAME, recipientRuleUuid );
    }

    /**
     * Get the content management UUID of the rule that evaluates
     * recipient information.
     * @return String Content Management UUID of the rule.
     */
    public String getUserRuleUuid()
    {
        return (String)getResource().get( USER_RULE_UUID_CM_PROP_NAME );
    }

    /**
     * Check if recipient rule is specified either via path or uuid.
     * @return Boolean indicating if recipient rule is specified.
     */
    public boolean hasUserRuleReference()
    {
        boolean fHasReference = false;
        String path = getUserRulePath();
        // The path takes precedence, and the UUID is checked only when the path is null or blank.
        // Whitespace-only values count as absent.
        if( path != null && path.trim().length() > 0 )
        {
            fHasReference = true;
        }
        else
        {
            String uuid = getUserRuleUuid();
            if( uuid != null && uuid.trim().length() > 0 )
            {
                fHasReference = true;
            }
        }
        return fHasReference;
    }

    /**
     * Set the JCR path for the rule that specifies the items eligible for the event. 
     * @param rulePath The JCR path for the rule that specifies the items eligible for the event. 
     */
    public void setEventRulePath( String rulePath )
    {
        getResource().put( RULE_PATH_CM_PROP_NAME, rulePath );
    }

    /**
     * @return String The JCR path for the rule that specifies the items eligible for the event.
     */
    public String getEventRulePath()
    {
        return (String)getResource().get( RULE_PATH_CM_PROP_NAME );
    }

    /**
     * Set the UUID for the rule that specifies the items eligible for the event. 
     * @param rulePath The UUID for the rule that specifies the items eligible for the event. 
     */
    public void setEventRuleUuid( String rulePath )
    {
        getResource().put( RULE_UUID_CM_PROP_NAME, rulePath );
    }

    /**
     * Check if a rule UUID or path is specified.
     * @return Boolean - checks if rule path or UUID is specified.
     */
    public boolean hasEventRuleReference()
    {
        boolean fHasReference = false;
        String path = getEventRulePath();
        // Same rule as hasUserRuleReference: the path wins, and blank values count as absent.
        if( path != null && path.trim().length() > 0 )
        {
            fHasReference = true;
        }
        else
        {
            String uuid = getEventRuleUuid();
            if( uuid != null && uuid.trim().length() > 0 )
            {
                fHasReference = true;
            }
        }
        return fHasReference;
    }

    /**
     * Get the UUID for rule that specifies the items eligible for the event. 
     * @return String - String rule UUID
     */
    public String getEventRuleUuid()
    {
        return (String)getResource().get( RULE_UUID_CM_PROP_NAME );
    }

    /**
     * Returns whether the rule event repeats.
     * @return true if a time unit other than {@link #NON_REPEATING} is set.
     */

    public boolean isRepeating()
    {
    	// A null or blank unit, or NoRepeat, counts as not repeating. Any other string, even one
    	// outside getTimeUnitStrings, counts as repeating.
    	boolean timeUnitValid = getTimeUnit() != null && getTimeUnit().trim().length() > 0;
    	return timeUnitValid && !NON_REPEATING.equals(getTimeUnit());
    }
    
    public void setDefaultRepeating() {
    	setTimeUnit(DAILY);
    }
    
    public void setNonRepeating() {
    	setTimeUnit(NON_REPEATING);
    }

    public void setTimeUnit(String timeUnit) {
        getResource().put(TIME_UNIT_CM_PROP_NAME, timeUnit );
    }

    /**
     * @return String - returns the time unit, such as NON_REPEATING, DAILY, WEEKLY, MONTHLY, QUARTERLY or YEARLY.
     */

    public String getTimeUnit() { 
        return (String)getResource().get(TIME_UNIT_CM_PROP_NAME);        
    }
    
    /**
     * Sets the weekday setting for the rule event.
     * @param dayOfWeek integer representation for weekday.
     */
    public void setDayOfWeek(int dayOfWeek)
    {
    	// The call is silently ignored unless the time unit is already Weekly, so callers must
    	// call setTimeUnit before setting the day.
    	if (!WEEKLY.equals(getTimeUnit()))
    		return;
    	
        // A value of -1 stores an empty string, which getDayOfWeek fails to parse and so reports
        // as -1 (unset).
        if (dayOfWeek == -1)
            getResource().put(DAY_CMR_PROP_NAME, "");
        else if ((dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY))
            throw new IllegalStateException("Cannot set day of week outside of weekday range");
        else
        {
            getResource().put(DAY_CMR_PROP_NAME, Long.toString(dayOfWeek));
        }
    }

    /**
     * @return int - Returns the day of week, or -1 if not weekly or not set.
     */
    public int getDayOfWeek()
    {
    	if (!WEEKLY.equals(getTimeUnit()))
    		return -1;

    	int dayOfWeek = -1;
       
        String day = (String)getResource().get(DAY_CMR_PROP_NAME);
        if (day != null)
        {
        	try
        	{
        		// A stored value that is not numeric, including the empty string written for -1,
        		// yields -1.
        		dayOfWeek = Integer.valueOf(day).intValue();
        	}
        	catch (NumberFormatException nfe)
        	{
        		dayOfWeek = -1;
        	}
        }
        return dayOfWeek;
    }

    /**
     * Sets the month setting for the rule event.
     * @param dayOfMonth int from 1 to 31 representing a day of the month.
     */
    public void setDayOfMonth(int dayOfMonth)
    {
    	// This shares DAY_CMR_PROP_NAME with the weekly day and is ignored unless the time unit is
    	// Monthly. No range check is made here, so any int other than -1 is stored as given.
    	if (!MONTHLY.equals(getTimeUnit()))
    		return;
    	
        if (dayOfMonth == -1)
            getResource().put(DAY_CMR_PROP_NAME, "");
        else
            getResource().put(DAY_CMR_PROP_NAME, Integer.toString(dayOfMonth));
    }

    /**
     * @return int - Returns the day of month, or -1 if not monthly or not set.
     */
    public int getDayOfMonth()
    {
    	// Because the day property is shared, a weekly day of 3 that is left stored reads back as
    	// day 3 of the month once the unit becomes Monthly.
    	if (!MONTHLY.equals(getTimeUnit()))
    		return -1;

    	int dayOfMonth = -1;
        String day = (String)getResource().get(DAY_CMR_PROP_NAME);
        if (day != null)
        {
        	try
        	{
        		dayOfMonth = Integer.valueOf(day).intValue();
        	}
        	catch (NumberFormatException nfe)
        	{
        		dayOfMonth = -1;
        	}
        }

        return dayOfMonth;
    }

    
    /**
     * Restarts repeating rule event at its start time.
     */
    public void resetSchedule()
    {
    	// Dropping the stored next execution time makes the schedule restart from the start time.
    	getResource().remove(NEXT_EXECUTION_TIME_PROP_NAME);
    	
    	// Only an explicit NoRepeat clears the stop. A null time unit leaves the stop in place.
    	if (NON_REPEATING.equals(getTimeUnit()))
    	{
    		if (log.isDebugEnabled()) {
    			log.debug("resetSchedule", "non-repeating rule event, resetting stop time");
    		}
	        setStop(null);
    	}
    }

	/**
	 * Provides a human-readable string containing key attributes of the event.
	 * @return string containing event information.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[RuleEvent");
		sb.append(" UserRulePath=");
		sb.append(getUserRulePath());
		sb.append(", UserRuleUuid=");
		sb.append(getUserRuleUuid());
		sb.append(", EventRulePath=");
		sb.append(getEventRulePath());
		sb.append(", EventRuleUuid=");
		sb.append(getEventRuleUuid());
		sb.append(", Start=");
		sb.append(getStart());
		sb.append(", Stop=");
		sb.append(getStop());
		sb.append(", Time unit=");
		sb.append(getTimeUnit());
		sb.append(", dayOfWeek=");
		// At most one of the two day getters returns a value other than -1, depending on the time
		// unit.
		sb.append(getDayOfWeek());
		sb.append(", dayOfMonth=");
		sb.append(getDayOfMonth());
		sb.append(", super=");
		sb.append(super.toString());
		sb.append("]");

		return sb.toString();
	}
	/**
	 * Codes 1, 2 and 3 map to save, duplicate-name and add errors, and any other code maps to
	 * ERR_UNKNOWN.
	 */
	public String getErrorTextKey(int errorCode) {
		String key;
		switch(errorCode) {
		case 1:
			key = "ERR_EVENT_SAVE";
			break;
		case 3:
			key = "ERR_EVENT_ADD";
			break;
		case 2:
			key = "ERR_DUPLICATE_RESOURCE_NAME";
			break;
		default:
			key = "ERR_UNKNOWN";
			break;
		}
		return key;
	}
}
