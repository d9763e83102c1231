/*
 * Parses a decimal month string into an int, rejecting anything outside 1 to 12, and prints it
 * back as an unpadded number, so "09" becomes "9".
 */
package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Represents a month number, 1 to 12.
 */
public class Month {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final String copyright = 
        "Licensed Materials - Property of Example Vendor\n" 
        + "\n" 
        + "\u00A9 Copyright Example Vendor";
    private static final Logger log = LogFactory.getLog(Month.class);
    private int intValue;

    public Month(String monthString) {
	if(log.isEntryExitEnabled()) {
	    log.entering(Month.class.getName(),"Month",monthString);
	}
	// Integer.parseInt throws NumberFormatException for null, empty or non-numeric input, before
	// any range check.
	intValue = Integer.parseInt(monthString);
	// For example "12" is kept as 12, while "13" or "0" throws IllegalArgumentException and no
	// Month is returned.
	if(intValue<1 || intValue>12) {
	    throw new IllegalArgumentException("String: "+monthString+" is not a valid month represenation.");
	}

	if(log.isEntryExitEnabled()) {
	    log.exiting(Month.class.getName(),"Month",this);
	}
    }


    public String toString() {
	String stringValue = String.valueOf(intValue);
	if(log.isEntryExitEnabled()) {
	    log.entering(Month.class.getName(),"toString");
	    log.exiting(Month.class.getName(),"toString",stringValue);
	}
	return stringValue;
    }
}
