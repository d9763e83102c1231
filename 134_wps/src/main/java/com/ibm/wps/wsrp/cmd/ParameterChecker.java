/*
 * Static checks that report whether a command parameter is unusable: empty strings, URLs the JDK
 * can't parse, and localized objects with no locale.
 */
package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * helper methods for validating command parameters
 */
public class ParameterChecker {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Examplesoft 2001, 2005 " +
        "- All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Unlike a plain emptiness test, null gives false here, so a caller can tell an absent value
     * from one given as "".
     */
    public static boolean isEmptyAndNotNull(String s) {
        return s != null && s.length() < 1;
    }
    
    /**
     * Calling equals on the constant makes null safe to pass: null gives false and only "" gives
     * true.
     */
    public static boolean isEmptyString(String s) {
        return Constants.EMPTY_STRING.equals(s);
    }
    
    public static boolean isInvalidUrl(String s) {
        try {
            // The URL object is built only to test parsing and is then dropped; a string without a
            // known protocol, such as "abc", throws and so counts as invalid.
            new URL(s);
            return false;
        } catch (MalformedURLException me) {
            return true;
        }
    }
    
    /**
     * Returns true for null, for an object whose locale list is empty, and for one whose locale
     * list can't be iterated.
     */
    public static boolean isInvalid(Localized aLocalized) {
        if (aLocalized == null) {
            return true;
        }

        ListModel lm = aLocalized.getLocales();

        /* check if there's at least one locale */
        try {
            if (!lm.iterator().hasNext()) {
                return true;
            }
        } catch (ModelException me) {
            return true;
        }

        return false;

    }
}
