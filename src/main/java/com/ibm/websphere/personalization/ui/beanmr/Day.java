/*
 * Parses a decimal day-of-month string into an int and rejects values outside 1 to 31; toString
 * gives the number back without padding, so "07" becomes "7".
 */
package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Represents a day number, 1 to 31.
 */
public class Day {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final String copyright = 
        "Licensed Materials - Property of Example Vendor\n" 
        + "\n" 
        + "\u00A9 Copyright Example Vendor";
    private static final Logger log = LogFactory.getLog(Day.class);
    public int intValue;

    public Day(String dayString) {
	if(log.isEntryExitEnabled()) {
	    log.entering(Day.class.getName(),"day",dayString);
	}
    
	// A null or non-numeric string throws NumberFormatException here, before the range check.
	Integer dayInteger = Integer.valueOf(dayString);
	intValue = dayInteger.intValue();

	// No month is consulted, so "31" is accepted on its own, while "0" or "32" throws and no Day
	// is returned.
	if(intValue<1 || intValue>31) {
	    throw new IllegalArgumentException("String: "+dayString+" is not a valid day represenation.");
	}

	if(log.isEntryExitEnabled()) {
	    log.exiting(Day.class.getName(),"day",this);
	}
    }


    public String toString() {
	String stringValue = String.valueOf(intValue);
	if(log.isEntryExitEnabled()) {
	    log.entering(Day.class.getName(),"toString");
	    log.exiting(Day.class.getName(),"toString",stringValue);
	}
	return stringValue;
    }
}
