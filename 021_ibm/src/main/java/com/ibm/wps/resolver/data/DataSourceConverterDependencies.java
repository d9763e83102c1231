/*
 * Supplies DataSourceConverterImpl with shared singletons: the converter, JSON handler factory,
 * identity templates and XML factory. Each getter returns a static instance, and the class holds
 * no state of its own.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.wps.resolver.streams.JsonHandlerFactoryImpl;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;

/**
 * Dependency injection
 */
public class DataSourceConverterDependencies implements
        DataSourceConverterImpl.Dependencies
{
    /**
     * Copyright
     */
    private final static String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +  // $NON-NLS-1$
    "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "           +  // $NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure " +  // $NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp.";                    // $NON-NLS-1$

    
    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.data.DataSourceConverterImpl.Dependencies#getDataConverter()
     */
    public DataConverter getDataConverter() 
    {
        // Hands out the process-wide converter, whose pools and 1024-byte default buffer size are
        // shared by every caller.
        return DataConverterImpl.SINGLETON;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.data.DataSourceConverterImpl.Dependencies#getJSONHandlerFactory()
     */
    public JSONHandlerFactory getJSONHandlerFactory()
    {
        // The JSON handler factory comes from the singleton accessor of the streams package.
        return JsonHandlerFactoryImpl.singleton();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.data.DataSourceConverterImpl.Dependencies#getPooledIdentityTemplates()
     */
    public PooledTemplates getPooledIdentityTemplates()
    {
        return PooledIdentityTemplates.SINGLETON;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.data.DataSourceConverterImpl.Dependencies#getPooledTemplates()
     */
    public PooledTemplates getPooledTemplates()
    {
        // Returns the same identity templates instance as getPooledIdentityTemplates, so both
        // kinds of template lookup share one object.
        return PooledIdentityTemplates.SINGLETON;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.data.DataSourceConverterImpl.Dependencies#getXMLFactory()
     */
    public XMLFactory getXMLFactory()
    {
        return XMLFactoryImpl.SINGLETON;
    }

    
}
