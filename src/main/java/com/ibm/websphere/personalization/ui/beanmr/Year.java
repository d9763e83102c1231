package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Wraps a non-negative year parsed from a decimal string; toString gives back the parsed number,
 * so "0042" comes out as "42".
 */
public class Year {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  private int intValue;
  
  private static final String copyright = "Licensed Materials - Property of Acme\n\n"
  + "5724-B88\n\n"
  + "© Copyright Acme Corp.  2001, 2002";

  private static final Logger log = LogFactory.getLog(Year.class);

	/**
	 * Parses the string as a year.
	 * <p>
	 * The string should be in the format:
	 * <pre>
	 * YYYY
	 * </pre>
	 * @throws IllegalArgumentException if the
	 * string is not a number or is negative
	 * @param year the year as a string
	 */
	public Year(String year) {
		if (log.isEntryExitEnabled())
                    log.entering(com.ibm.websphere.personalization.ui.beanmr.Year.class.getName(), "year", year);

		// A null, empty or non-numeric string throws NumberFormatException, a subclass of
		// IllegalArgumentException, before the range check runs.
		intValue = (Integer.valueOf( year )).intValue();
		// Zero is accepted; only values below zero are rejected.
		if (intValue< 0)
			throw new IllegalArgumentException("String: "+year+" is not a valid year represenation.");
                if (log.isEntryExitEnabled())
                    log.exiting(com.ibm.websphere.personalization.ui.beanmr.Year.class.getName(), "year", this);

	}
        
        public String toString() { return ""+intValue; }
}
