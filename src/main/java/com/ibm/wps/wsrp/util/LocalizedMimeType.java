package com.ibm.wps.wsrp.util;

import java.util.Locale;

/**
 * Container class for holding a <MIME-type, Locale> tuple.
 * This class does not perform any special processing. All 
 * entities are encapsulated as received, with no modifications, 
 * and are left to the consuming component to interpret. However, 
 * both the mime-type and the localle should not be null, which
 * corresponds to an empty mime type (no mime type) and a wildcard 
 * or no locale.
 * 
 * Any methods taking this object as arguments should treat these objects
 * as equals when the mimetype is equal and the wildcard or locale
 * string is equal. This indicates a complete match.
 */
public class LocalizedMimeType
{
    /** Copyright message */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 " +
                                            "- All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The mime type */
    private String mimeType = null;

    /** The locale */
    private Locale locale = null;

    /**
     * Constructs the localized mime type entity with the given content.
     * 
     * @param mimeType the mime type to set, may be null
     * @param locale the locale to set, may be null
     */
    public LocalizedMimeType(String mimeType, Locale locale)
    {
        // Both values are stored as given, including null. The class does not override equals, so
        // the matching rule above has to compare getMimeType and getLocale explicitly.
        this.mimeType = mimeType;
        this.locale = locale;
    }
    
    /**
     * Gets the mime type.
     * 
     * @return The mime type
     */
    public String getMimeType()
    {
        return mimeType;
    }
    
    /**
     * Gets the locale string. This can be a language, 
     * dialect or the wildcard character.
     * 
     * @return The locale string
     */
    public Locale getLocale()
    {
        return locale;
    }
}
