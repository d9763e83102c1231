package com.ibm.wps.portlets.acl;

import java.util.Date;
import java.util.GregorianCalendar;

public class DateModifiedFilter implements ResourceFilter {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	Date date;

	/**
	 * month is 1-based and shifted to the 0-based Calendar month. For example, month 3 becomes
	 * Calendar month 2, which is March.
	 */
	public DateModifiedFilter(int year, int month, int day) throws AclPortletException {

		validateParams(year, month, day);

		try {
			// Day 31 in month 2 passes validateParams; the non-lenient calendar rejects it here
			// instead of rolling it into the next month.
			GregorianCalendar gc = new GregorianCalendar(year, month - 1, day);
			gc.setLenient(false);
			date = gc.getTime();
		} catch (Exception ex) {
			throw new AclPortletException("ErrorInvalidDate");
		}

	}

	//Checks that year, month and day lie within their basic ranges.
	public static final void validateParams(int year, int month, int day)
		throws AclPortletException {

		boolean valid = true;

		// Accepts years 1 to 9999, months 1 to 12 and days 1 to 31, without checking the day
		// against the month.
		if (year <= 0 || year > 9999 ) valid = false;

		if (valid){
			if ( (month <= 0) || (month > 12) ) valid = false;
		}

		if (valid) {
			if ( (day <= 0) || (day > 31) ) valid = false;

		}

		if (!valid)
			throw new AclPortletException("ErrorInvalidDate");

	}

	public DateModifiedFilter(Date aDate) {
		// The date is stored as given and may be null.
		date = aDate;
	}


	public int getType() {
		return TYPE_MODIFIEDAFTER;
	}

	public Object getData() {
		return date;
	}

}
