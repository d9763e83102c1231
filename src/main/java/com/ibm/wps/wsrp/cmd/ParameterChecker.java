package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks wsrpParameters
 *  
 */
public class ParameterChecker
{
    /**     
     * Identify copyright issues
     */
    public final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * Determines if the String is neither null nor empty
     * @param aString
     * @return <code>true</code> if String not null and not the empty String,
     *                                <code>false</code> otherwise
     */
    public static boolean isEmptyAndNotNull(String aString)
    {
        // Despite the method name, this returns true only for a string that is neither null nor
        // empty.
        if (aString == null || aString.equals(""))
        {
            return false;
        }
        return true;
    }

    /**
     * Detmines if the String is equals to the Empty String
     * @param aString
     * @return <code>true</code> if String equals to ""
     *                                <code>false</code> otherwise
     */
    public static boolean isEmptyString(String aString)
    {
        // equals is called on the constant, so a null argument yields false rather than an
        // exception.
        return Constants.EMPTY_STRING.equals(aString);
    }

    /**
     * Determines if URL is not parsable 
     * @param aUrl
     * @return <code>true</code> if the URL cannot be parsed,
     *          <code>false</code> otherwise
     */
    public static boolean isInvalidUrl(String aUrl)
    {
        // This only checks that java.net.URL accepts the form, and an unknown protocol counts as
        // invalid. No connection is made.
        try
        {
            // check the URL
            new URL(aUrl);
        }
        catch (MalformedURLException me)
        {
            return true;
        }
        return false;
    }

    /**
     * Determines if the Localized does not contain any locales 
     * @param aLocalized
     * @return <code>false</code> if object contains locales,
     *         <code>true</code> otherwise
     */
	public static boolean isInvalid(Localized aLocalized)
	{
		if (aLocalized == null)
		{
			return true;
		}
		// If getLocales returns null, the iterator call below throws.
		ListModel lm = aLocalized.getLocales();
		try
		{
		    // A single locale is enough for the object to count as valid.
		    if(lm.iterator().hasNext())
		    {
		        return false;    
		    }
		    return true;
		}
		catch (ModelException me)
		{
			// A failure to read the locales is treated the same as having none.
			return true;
		}
	}
}
