package com.ibm.wps.model.filters;

import com.ibm.portal.MetaData;
import com.ibm.wps.model.factory.ModelFilter;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * MetaDataFilter is a ModelFilter that uses metadata provided by a metadata property on an object to filter the object from being returned
 * 
 *
 * @param <E> Entity type held by the ModelFilter
 */
public abstract class MetaDataFilter<E> implements ModelFilter<E>
{
    /**
     * Accepts the entity if it is a MetaData object and accept(MetaData)
     * returns true
     * @return boolean  
     */
    public boolean accept(E obj)
    {
        // Entry and exit are logged only at FINEST. Checking once keeps both calls consistent and
        // skips building the argument array otherwise.
        final boolean entering = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (entering)LOGGER.entering(LOG_CLASS, "accept (obj)", new Object[] { obj });
            
        boolean retval = false;
        // Null and any object that is not MetaData are rejected without calling the subclass, so
        // from this path subclasses are only handed MetaData instances.
        boolean instancOfMetadata = obj instanceof MetaData;
        if (instancOfMetadata)
        {
            retval = accept((MetaData)obj);
        }
        
        if (entering)LOGGER.exiting(LOG_CLASS, "accept (obj)", retval);
        
        return retval;
    }
    
    /**
     * Accept the metadata and return true or false
     * 
     * @param metadata
     * @return boolean
     */
    protected abstract boolean accept(MetaData metadata);

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final String LOG_CLASS = MetaDataFilter.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINEST;
}
