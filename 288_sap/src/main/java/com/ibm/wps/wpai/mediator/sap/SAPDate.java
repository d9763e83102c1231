package com.ibm.wps.wpai.mediator.sap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * A wrapper class which has been introduced in order to support 
 * several representations of sap dates.
 * 
 * It extends the java Date class and converts it into the preferred
 * default format and as string as well.    
 * The isSAP flag indicates whether it is an SAP date (true)
 * or a customized representation. The flag is shared by all instances.
 *
 */

public class SAPDate extends Date implements Comparable{
    private static final String STANDARD_PATTERN = "EEE MMM dd HH:mm:ss z yyyy";
    private static final String CUSTOMIZED_PATTERN_DE = "dd.MM.yyyy";
    private static final String CUSTOMIZED_PATTERN_US = "MM/dd/yyyy";
    private static final String CUSTOMIZED_PATTERN_DASH = "yyyy-MM-dd";
    private static final String SAP_PATTERN = "yyyyMMdd";
    private static final char SEPERATION_CHAR_DE = '.';
    private static final char SEPERATION_CHAR_US = '/';
    private static final char SEPARATION_CHAR_DASH = '-';
    
    /**
     * Shared by every SAPDate. Once any instance is parsed from the yyyyMMdd form, toString on all
     * instances, older ones included, returns yyyyMMdd. Nothing here sets it back to false.
     */
    private static boolean isSAP = false;

    /**
     * Create a Date object from a String
     * @param date
     * @throws Exception
     */
    public SAPDate(String date) throws Exception {
        super(convertDateToLong(date));
    }

    /**
     * Create a Date object from a Date
     * @param d
     */
    public SAPDate(Date d) {
        super(d.getTime());
    }

    /**
     * Convert a Date to a long values and annotate the isSAP flag accordingly.
     * Two types of representations are supported:
     * 1.) A simpleDateFormat specified by the customized pattern.
     * 2.) A date passed in SAP format (YYYYMMDD) 
     * @param date
     * @return long   
     * @throws Exception
     */
    private static long convertDateToLong(String date) throws Exception {
        SimpleDateFormat df = null;
        
        // Exactly eight characters with none of the three separators is taken as the yyyyMMdd
        // form. This test runs first, so such input never reaches getSeperationChar.
        if (date.length() == SAP_PATTERN.length() && date.indexOf(SEPERATION_CHAR_DE) < 0
                && date.indexOf(SEPERATION_CHAR_US) < 0 && date.indexOf(SEPARATION_CHAR_DASH) < 0) {
            isSAP = true;
            df = new SimpleDateFormat(SAP_PATTERN);        	
        } else if(date.length() >= STANDARD_PATTERN.length()) {
            df = new SimpleDateFormat(STANDARD_PATTERN, Locale.US);
        } else if(date.length() <= CUSTOMIZED_PATTERN_DE.length() && getSeperationChar(date) == SEPERATION_CHAR_DE) {
            df = new SimpleDateFormat(CUSTOMIZED_PATTERN_DE);
            date = validateDateString(date, SEPERATION_CHAR_DE);
        } else if(date.length() <= CUSTOMIZED_PATTERN_US.length() && getSeperationChar(date) == SEPERATION_CHAR_US) {
            df = new SimpleDateFormat(CUSTOMIZED_PATTERN_US);
            date = validateDateString(date, SEPERATION_CHAR_US);
        } else if(date.length() <= CUSTOMIZED_PATTERN_DASH.length() && getSeperationChar(date) == SEPARATION_CHAR_DASH) {
            df = new SimpleDateFormat(CUSTOMIZED_PATTERN_DASH);
        } else {
            throw new Exception("Unsupported date format.");
        }
        // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
        // instead of failing. Parsing uses the default time zone.
        long convertLong = 0;
        try {
            Date convertDate = df.parse(date);
            convertLong = convertDate.getTime();
        } catch (ParseException ex) {
            throw new Exception("Error parsing date.");
        }

        return convertLong;

    }

    /**
     * Only indexes 1, 2 and 4 are examined. Input shorter than five characters without '.' or '/'
     * at index 1 or 2 raises StringIndexOutOfBoundsException.
     */
    private static char getSeperationChar(String dateStr) throws Exception {
    	StringBuffer strBuffer = new StringBuffer(dateStr);

    	if (strBuffer.charAt(1) == SEPERATION_CHAR_DE || strBuffer.charAt(1) == SEPERATION_CHAR_US) {
    		return strBuffer.charAt(1);
    	} else if (strBuffer.charAt(2) ==SEPERATION_CHAR_DE || strBuffer.charAt(2) == SEPERATION_CHAR_US) {
    		return strBuffer.charAt(2);
        } else if (strBuffer.charAt(4) == SEPARATION_CHAR_DASH) {
        	return SEPARATION_CHAR_DASH;
        } else {
    		throw new Exception("Unsupported date format. " + dateStr);
    	}

    }

    /*
     * This methods validates an input String that represents a date with 
     * customized pattern.  It allows one and two digits for day and month.
     * It returns the date string with two-digit day and month, 
     * separated by the given separation character. 
     * */
    private static String validateDateString(String dateStr, char seperationChar) throws Exception {

    	String seperationString = new String(new char[] {seperationChar});
 		StringTokenizer tokenizer = new StringTokenizer(dateStr,seperationString );
    	
    	if (tokenizer.countTokens() != 3) {
    		throw new Exception("Unsupported date format.");
    	}

    	StringBuffer strBuffer = new StringBuffer(0);
    	String token = null;

    	// The first two tokens are day and month, or month and day for '/'. A one-character token
    	// gains a leading '0', so a d.M.yyyy input grows by two characters.
    	for (int i = 0; i <= 1; i++) {
    		token =  tokenizer.nextToken();

    		if (token.length() == 1) {
    			strBuffer.append('0');
    			strBuffer.append(token);
    		} else if (token.length() == 2) {
    			strBuffer.append(token);
    		} else {
    			throw new Exception("Unsupported date format.");
    		}

    		strBuffer.append(seperationChar);
    	}

    	token = tokenizer.nextToken();

    	if (token.length() == 4) {
    	        strBuffer.append(token);        	
     	} else {
     		throw new Exception("Unsupported date format.");
     	}

    	return strBuffer.toString();
    }
    /**
     * The toString method returns a string in format dd.MM.yyyy unless
     * the isSAP flag is set. In that case the returned string is in 
     * format YYYYMMDD.
     */
    public String toString() {
    	 // Reads the shared flag at call time, not the form this instance was parsed from.
    	 if (isSAP) {
    		 SimpleDateFormat df = new SimpleDateFormat(SAP_PATTERN);
   	      return df.format(this);    		 
    	 }
	     SimpleDateFormat df = new SimpleDateFormat(CUSTOMIZED_PATTERN_DE);
    	 return df.format(this);
    }

}
