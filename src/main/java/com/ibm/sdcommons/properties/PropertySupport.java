package com.ibm.sdcommons.properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility methods for property sources. 
 */
public final class PropertySupport
{
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
		 +"(C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. "
	  	 +"US Government Users Restricted Rights - Use, duplication or disclosure "
	  	 +"restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    private static final Log Debug =
        LogFactory.getLog (PropertySupport.class);

	private PropertySupport ()
	{
        // disable constructor
	}

    /**
     * Returns a Boolean object for this source's defined property.
     * <p>
     * This method attempts to convert the named object to a Boolean.
     * It <b>does</b> understand Strings, Booleans (returned as is), and
     * Integers.  If not, <code>null</code> is returned.
     * 
     * @param   name the name of the property.
     * @return  the Boolean value or <code>null</code> if no such property.
     *              value exists.
     */
    public static Boolean getBoolean (PropertySource source, String name)
    {
        // retrieve property value
        Object fObject = source.getProperty (name);

        Boolean fBoolean = null;
        
        // boolean?
        if (fObject instanceof Boolean) {
        	// returned as is
            fBoolean = (Boolean)fObject;
        } 
        // string?
        else if (fObject instanceof String) {
        	// Gives true only for "true" in any case. Every other string, such as "1" or "yes",
        	// gives false, never null.
        	fBoolean = Boolean.valueOf ((String)fObject);
        }
        // number?
        else if (fObject instanceof Integer) {
        	// Integer equivalent as boolean
        	int fInt = ((Integer)fObject).intValue ();
        	
            // Any nonzero Integer is true, for example -1. Other number types such as Long fall
            // through and give null.
            fBoolean = fInt == 0 
            	? Boolean.FALSE
                : Boolean.TRUE;
        }
        
        // return converted value
        return fBoolean;    
    }

    /**
     * Returns an Integer object for this source's defined property.
     * <p>
     * This method attempts to convert the named object to an Integer.
     * It <b>can</b> understand Strings, Integers (these are returned as is), and
     * Booleans (see below).  If not, <code>null</code> is returned.
     * <p>
     * If the property has a non-integer value (e.g., a string that does
     * not have a numeric value) or no value at all a <code>null</code>
     * result is returned. If the property resolved to a Boolean value, an
     * integer equal to 0 & 1 will be returned for false and true, respectively.
     * 
     * @param   name the name of the property.
     * @return  the integer value or <code>null</code> if no such property
     *              value exists.
     */
    public static Integer getInteger (PropertySource source, String name)
    {
        // retrieve property value
        Object fObject = source.getProperty (name);

        Integer fInteger = null;
        
        // integer?
        if (fObject instanceof Integer) {
			// Only Integer is taken directly. Long or Short values give null.
			fInteger = (Integer)fObject;
        }
        else if (fObject instanceof String) {
            // convert
            try {
                // decode accepts a sign, "0x" or "#" for hex and a leading 0 for octal: "0x1F"
                // gives 31 and "010" gives 8. Blanks, spaces, and values outside int range give
                // null.
                fInteger = Integer.decode ((String)fObject);
            }
            catch (NumberFormatException e) {
                // not a number.  indicate default
                fInteger = null;
            }
        }
        else if (fObject instanceof Boolean) {
        	// Boolean equivalent of int
            fInteger = ((Boolean)fObject).booleanValue ()
            	? new Integer (1)
                : new Integer (0);
        }
        
        // return converted value
        return fInteger;    
    }

    /**
     * Returns a String object for this source's defined property.
     * <p>
     * This method simply calls <code>toString</code> on the property.  If the
     * property is <code>null</code> a <code>null</code> is returned.
     * 
     * @param name the name of the property.
     * @return the value of the name property <code>null</code> if no such
     *         property value exists.
     */
    public static String getString (PropertySource source, String name)
    {
        // retrieve property value
        Object fObject = source.getProperty (name);

        String fString = null;
        
        // defined?
        if (fObject != null)
        {
            // Examples: a Boolean gives "true" or "false", and Integer 16 gives "16".
            fString = fObject.toString ();
        }

        return fString;    
    }
    
    public static boolean getBoolean (
			PropertySource source, String name, boolean defaultValue)
	{
		// The default applies both when the property is missing and when its value cannot be
		// converted.
		Boolean fBoolean = getBoolean (source, name);
        
    	return fBoolean != null ? fBoolean.booleanValue () : defaultValue;
	}

    public static int getInteger (
			PropertySource source, String name, int defaultValue)
	{
		Integer fInteger = getInteger (source, name);
        
    	return fInteger != null ? fInteger.intValue () : defaultValue;
	}

    public static String getString (
			PropertySource source, String name, String defaultValue)
	{
		String 	fString = getString (source, name);
        
    	return fString != null ? fString : defaultValue;
	}
}
