package com.ibm.wps.services.factorymanager;

import com.ibm.wps.services.Service;

import org.apache.pluto.factory.Factory;

/**
 * Factory manager service interface.
 *
 * This service manages the production of factories.
 */
public abstract class FactoryManagerService extends Service implements org.apache.pluto.services.factory.FactoryManagerService
{
    /**
     * Subclasses must implement getFactory. This type is the key FactoryManager passes to
     * ServiceManager.getService to find the running instance.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Get the proper factory for the relevant interface.
     *
     * @param theClass the interface for which this factory provides implementations.
     * @return Factory for the provided interface.
     */
    public abstract Factory getFactory(Class theClass);

}
