/*
 * Supplies DataSourceConverterImpl with shared singletons: the default data converter, identity
 * templates and XML factory.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;

public class DataSourceConverterDependencies implements DataSourceConverterImpl.Dependencies {
    /**
     * The string constant used in the copyright attribution.
     */
    @SuppressWarnings("unused")
    private static final String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";

    @Override
    public DataConverter getDataConverter() {
        // Reading this field first triggers DataConverterImpl's class initialization, which builds
        // its pools.
        return DataConverterImpl.SINGLETON;
    }

    @Override
    public PooledTemplates getPooledIdentityTemplates() {
        return PooledIdentityTemplates.SINGLETON;
    }

    /**
     * Returns the same identity templates as getPooledIdentityTemplates.
     */
    @Override
    public PooledTemplates getPooledTemplates() {
        return PooledIdentityTemplates.SINGLETON;
    }

    @Override
    public XMLFactory getXMLFactory() {
        return XMLFactoryImpl.SINGLETON;
    }

}
