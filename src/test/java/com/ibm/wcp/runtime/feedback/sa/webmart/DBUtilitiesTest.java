package com.ibm.wcp.runtime.feedback.sa.webmart;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The date ids that hits are stored with count on by one day, into a leap year and out of it.
 */
public class DBUtilitiesTest {
	@Test
	public void dateIdsCountOnByOneDayAcrossALeapYear() {
		assertEquals(DBUtilities.getDateID(new GregorianCalendar(1995, Calendar.DECEMBER, 31)) + 1,
				DBUtilities.getDateID(new GregorianCalendar(1996, Calendar.JANUARY, 1)));
		assertEquals(DBUtilities.getDateID(new GregorianCalendar(1996, Calendar.DECEMBER, 31)) + 1,
				DBUtilities.getDateID(new GregorianCalendar(1997, Calendar.JANUARY, 1)));
	}
}
