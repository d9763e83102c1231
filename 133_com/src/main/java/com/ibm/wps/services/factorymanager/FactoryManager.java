package com.ibm.wps.services.factorymanager;

import com.ibm.wps.services.ServiceManager;

import org.apache.pluto.factory.Factory;

/**
 * FactoryManager access point. This class contains only static method that
 * provides access to the factories registered with the Portal.
 */
public class FactoryManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Return a <code>Factory</code> of the given type.
     */
    public static Factory getFactory( Class type )
    {
        // Delegates to the service resolved once at class load, so every call shares the same
        // FactoryManagerService.
        return sFactoryManagerService.getFactory(type);
    }

    /**
     * Returns the FactoryManagerService in use.
     */
    public static FactoryManagerService getService()
    {
        return sFactoryManagerService;
    }

    /**
     * Still null when the initializer below runs, so the service class is always loaded at class
     * load. If that lookup fails, FactoryManager cannot be initialized and stays unusable.
     */
    static Class factoryManagerServiceClass; 

    /**
     * The FactoryManagerService associated to the running portal.
     */
    private final static FactoryManagerService sFactoryManagerService =
            (FactoryManagerService) ServiceManager.getService( factoryManagerServiceClass == null ?
                    factoryManagerServiceClass = classForName( "com.ibm.wps.services.factorymanager.FactoryManagerService" ) : factoryManagerServiceClass
            );

    /**
     * Rethrows as an Error so the lookup fits inside a field initializer; only the message is
     * kept, not the cause.
     */
    static Class classForName( String s ) {
        try {
            return Class.forName( s );
        }
        catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
