/*
 * Is the concrete meta-data-only cached data source: it adds nothing to AbstractCachedDataSource,
 * whose constructor copies everything kept. DataSourceCopyFactoryImpl creates it for sources that
 * are none of byte, char, XML or multipart, so no content is held.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.state.logging.DebugParser;

import java.io.Serializable;
import java.net.URISyntaxException;

/**
 * Cached copy of a data source of which only the meta data is kept.
 * 
 * @see AbstractCachedDataSource
 */
public class CachedEarlyBindingDataSource extends  AbstractCachedDataSource implements Serializable, DebugParser
{
    // ========================================================================
    //
    // Constants
    //
    // ========================================================================

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 8L;

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
        + " (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users"
        + " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
        + " Contract with IBM Corp.";
    // ========================================================================
    //
    // Construction
    //
    // ========================================================================

    public CachedEarlyBindingDataSource(DataSource aDataSource) throws URISyntaxException
    {
        // Any URISyntaxException from the superclass constructor passes through unchanged.
        super(aDataSource);        
    }    
    
}
