/*
 * Decides whether a metadata entry marks a mashup theme or skin; the inherited accept(E) in
 * MetaDataFilter passes only MetaData objects here and returns false for anything else.
 */
package com.ibm.wps.model.filters;

import com.ibm.portal.MetaData;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Filters out any themes or skins that are mashup based. If accept returns true then this 
 * theme or skin is mashup based. 
 */
public class MashupThemeSkinFilter<E> extends MetaDataFilter<E>
{
    private static final String MASHUP_TYPE = "mashup";

    @Override
    protected boolean accept(MetaData metadata)
    {
        final boolean entering = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (entering)LOGGER.entering(LOG_CLASS, "accept (metadata)", new Object[] { metadata });

        // The theme type key is read first, and the skin type key is consulted only when it yields
        // null; a non-String value would throw ClassCastException on the cast.
        String type = (String)metadata.getValue("com.ibm.portal.themetype");
        if (type == null)
        {
            type = (String)metadata.getValue("com.ibm.portal.skintype");
        }
        
        boolean retval = false;
        // The match is exact and case-sensitive, so a type of "Mashup" or a missing type gives
        // false.
        if (type != null && type.equals(MASHUP_TYPE))
        {
            retval = true;
        }
        
        if (entering)LOGGER.exiting(LOG_CLASS, "accept (metadata)", retval);
        return retval;
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final String LOG_CLASS = MashupThemeSkinFilter.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINEST;    
 }
