package com.ibm.wps.services.factorymanager;

import com.ibm.wps.services.Service;

import org.apache.pluto.factory.Factory;

/**
 * <P>
 * Abstract base class for Factory Manager service impls.
 * </P>
 */
public abstract class FactoryManagerService extends Service implements
        org.apache.pluto.services.factory.FactoryManagerService
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Declares a bare Exception, so callers must handle any checked exception an implementation
     * chooses to throw.
     */
    public abstract FactoryManagerService getSpecialization( String iName ) throws Exception;

    /**
     * Gets the Factory.
     */
    public abstract Factory getFactory( Class type );
}
