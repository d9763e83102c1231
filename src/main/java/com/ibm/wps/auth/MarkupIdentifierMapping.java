/*
 * Maps a CC/PP client profile to the string value of its MarkupName attribute, which callers use
 * as the identifier for choosing per-client configuration. A missing attribute and a missing value
 * both yield null.
 */
package com.ibm.wps.auth;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;

/**
 * Returns an identifier string based on the MarkupName attribute of the profile.
 */
public class MarkupIdentifierMapping implements IdentifierMapping
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger( MarkupIdentifierMapping.class );
    
    /**
     * profile must not be null; it is dereferenced at once.
     */
    public String getIdentifierMapping(Profile profile)
    throws IdentifierMappingException
    {
        boolean tracingEnabled = LOGGER.isLogging( 110 );

        // get the MarkupName CC/PP attribute from the profile
        Attribute markupAttribute = profile.getAttribute("MarkupName");
        Object attributeValue = null;

        if (markupAttribute == null)
        {
            if (tracingEnabled)
                LOGGER.text(110, "getIdentifierMapping", "markupAttribute is null! - returning null" );

            return null;
        }
        else{

            // The cast assumes a String value; any other type throws ClassCastException rather
            // than IdentifierMappingException.
            String identifierString = (String)markupAttribute.getValue();

            // Only the trace call depends on this check; the value, null or not, is returned
            // either way.
            if (identifierString == null)
            if (tracingEnabled)
                LOGGER.text(110, "getIdentifierMapping", "markup value is null in markupAttribute! - returning null" );

            return identifierString;
        }
    }

}
