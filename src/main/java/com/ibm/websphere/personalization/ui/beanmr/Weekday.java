/*
 * Parses a decimal weekday string into an int within 1 to 7 and returns it from toString as an
 * unpadded number, so "05" becomes "5".
 */
package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Represents a weekday number, 1 to 7.
 */
public class Weekday {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final String copyright = 
        "Licensed Materials - Property of Example Vendor\n" 
        + "\n" 
        + "\u00A9 Copyright Example Vendor";
    private static final Logger log = LogFactory.getLog(Weekday.class);
    private int intValue;

    public Weekday(String weekdayString) {
	if(log.isEntryExitEnabled()) {
	    log.entering(Weekday.class.getName(),"Weekday",weekdayString);
	}
	// Null, empty or non-numeric text makes Integer.parseInt throw NumberFormatException.
	intValue = Integer.parseInt(weekdayString);
	// Which day the number 1 stands for is not fixed here; only the range is checked, so "7"
	// passes and "8" throws IllegalArgumentException.
	if(intValue<1 || intValue>7) {
	    throw new IllegalArgumentException("String: "+weekdayString+" is not a valid Weekday represenation.");
	}

	if(log.isEntryExitEnabled()) {
	    log.exiting(Weekday.class.getName(),"Weekday",this);
	}
    }

    public String toString() {
	String stringValue = String.valueOf(intValue);
	if(log.isEntryExitEnabled()) {
	    log.entering(Weekday.class.getName(),"toString");
	    log.exiting(Weekday.class.getName(),"toString",stringValue);
	}
	return stringValue;
    }
}
