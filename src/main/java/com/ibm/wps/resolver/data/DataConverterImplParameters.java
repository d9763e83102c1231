/*
 * Supplies the default dependencies used to build DataConverterImpl.SINGLETON. Each getter returns
 * a shared default rather than creating a new object.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.wps.resolver.Config;
import com.ibm.wps.resolver.streams.JsonHandlerFactoryImpl;
import com.ibm.wps.resolver.streams.StreamFactoryImpl;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;

/**
 * Holds no state, so one instance can be passed wherever the converter's Parameters, Dependencies
 * or multipart and form-data parameters are expected.
 */
public class DataConverterImplParameters implements DataConverterImpl.Parameters {
    /**
     * The string constant used in copyright statement.
     */
    @SuppressWarnings("unused")
    private static final String COPYRIGHT = "(C) Copyright Example Corp. All Rights reserved.";

    @Override
    public JSONHandlerFactory getJSONHandlerFactory() {
        return JsonHandlerFactoryImpl.singleton();
    }

    @Override
    public ObjectPoolFactory getObjectPoolFactory() {
        // The same configured pool factory serves all eleven pools of the converter.
        return Config.DEFAULT_OBJECT_POOL_FACTORY;
    }

    @Override
    public PooledTemplates getPooledIdentityTemplates() {
        return Config.DEFAULT_IDENTITY_TEMPLATES;
    }

    @Override
    public StreamFactory getStreamFactory() {
        return StreamFactoryImpl.SINGLETON;
    }

    @Override
    public XMLFactory getXMLFactory() {
        // Required through PooledByteXmlDataSink.Dependencies, which Parameters extends.
        return XMLFactoryImpl.SINGLETON;
    }

}
