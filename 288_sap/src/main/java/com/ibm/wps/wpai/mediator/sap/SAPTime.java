package com.ibm.wps.wpai.mediator.sap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A wrapper class which has been introduced in order to convert
 * the java Date class into the preferred default format.    
 *
 */

public class SAPTime extends Date implements Comparable{
    /**
     * This pattern is 26 characters long. Longer strings, such as Date.toString output, are parsed
     * with it.
     */
    private static final String STANDARD_PATTERN = "EEE MMM dd HH:mm:ss z yyyy";
    private static final String CUSTOMIZED_PATTERN = "HH:mm:ss";
    
    
    public SAPTime(String time) throws Exception {
        super(convertDateToLong(time));
    }
    
    public SAPTime(Date d) {
        super(d.getTime());
    }
    /**
     * Convert the Time String as it is represented in the SimpleDateFormat
     * Pattern in a long value.
     *
     */
    private static long convertDateToLong(String time) throws Exception {
    	SimpleDateFormat df = null;
        // Only exactly eight characters select HH:mm:ss, so a one-digit hour like 9:05:00 is
        // rejected. With no date fields, the result falls on 1 January 1970 in the default time
        // zone.
        if (time.length() == CUSTOMIZED_PATTERN.length()) {
        	df = new SimpleDateFormat(CUSTOMIZED_PATTERN);        	
        } else if(time.length() >= STANDARD_PATTERN.length()) {
        	df = new SimpleDateFormat(STANDARD_PATTERN, Locale.ENGLISH);
        } else {
        	throw new Exception("Time must be entered in format " + CUSTOMIZED_PATTERN);
        }
		long convertLong = 0;
        try {
            Date convertDate = df.parse(time);
            convertLong = convertDate.getTime();
        } catch (ParseException ex) {
            throw new Exception("Error parsing Date- Field!");
        }

        return convertLong;

    }
    
    /**
     * This toString method returns a String representation in the 
     * CUSTOMIZED_PATTERN HH:mm:ss 
     */
    public String toString() {
         // Only the time of day is printed, so the date of a value parsed with the standard
         // pattern is lost.
         SimpleDateFormat df = new SimpleDateFormat(CUSTOMIZED_PATTERN);

         
         return df.format(this);
    }
    
}
