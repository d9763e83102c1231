package com.ibm.websphere.query.callbacks;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

//
// This is a singleton class that will convert a java.util.Date object into a
// String with the date format that is required for XPath date comparisons.
//
public class XPathDateFormatter {

	/**
	 * Default format for dates used by the java.text.SimpleDateFormat class
	 */
	private static final DateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	
	private static final String SERVER_OFFSET = new SimpleDateFormat("Z").format(new Date());


	/**
	 * Pattern for recognizing XPath Date properties
	 */
	private static final Pattern DATE_PATTERN = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d");
	
	/**
	 * XPath date returned for an empty date string.
	 */	
	public static final String EMPTY_DATE = "9999-12-31T23:59:59.000-00:00";

	private static final XPathDateFormatter defaultInstance = new XPathDateFormatter();
			
	/**
	 * Private constructor per the Singleton design pattern.
	 */
	private XPathDateFormatter() {
	}
	
	/**
	 * Returns the default (and only) instance of the XPathDateFormatter object.
	 * @return the default instance.
	 */
	public static XPathDateFormatter getInstance() {
		return defaultInstance;
	}
	
	/**
	 * Formats a Date in the way XPath expects dates in xsd format.
	 * @param date - the Date object to format
	 * @return the formatted String.
	 */
	public String format(Date date) {
		synchronized (SIMPLE_DATE_FORMAT) { return SIMPLE_DATE_FORMAT.format(date); }
	}
	
	/**
	 * Formats a String in the way XPath expects dates in xsd format.
	 * @param date - the String to format
	 * @return the formatted String.
	 */
	public String formatFromDate(String date) {
		if (date != null && date.trim().length() != 0) {
			return date+"T00:00:00.000"+offsetFor(date+"T00:00:00.000");
		}
		return EMPTY_DATE;
	}	

	public String formatFromDateToEndOfDay(String date) {
		if (date != null && date.trim().length() != 0) {
			return date+"T23:59:59.999"+offsetFor(date+"T23:59:59.999");
		}
		return EMPTY_DATE;
	}

	private static String offsetFor(String dateTime) {
		try {
			Date parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(dateTime);
			return new SimpleDateFormat("Z").format(parsed);
		} catch (ParseException e) {
			return SERVER_OFFSET;
		}
	}

	/**
	 * Tests to see if a given String should be treated as a date.  Currently,
	 * this just looks for a String in the format "dddd-dd-dd", where 'd' is a
	 * digit.
	 *
	 * @param attrValue the String to test
	 * @return true if the String has the date format
	 */
	public boolean isDate(String attrValue) {
		return DATE_PATTERN.matcher(attrValue).matches();
	}
}
