package com.ibm.wps.propertybroker.standard.factory;

import com.ibm.wps.pagelaunching.PropertyBrokerTransientPageEventListener;
import com.ibm.wps.propertybroker.common.cluster.ClusterEventManagerImpl;
import com.ibm.wps.propertybroker.common.crosspage.CrossPageProcessor;
import com.ibm.wps.propertybroker.common.lock.LockFactoryImpl;
import com.ibm.wps.propertybroker.common.pagecontext.PageContextSupportImpl;
import com.ibm.wps.propertybroker.common.property.PropertyFactoryImpl;
import com.ibm.wps.propertybroker.common.store.DataStoreImpl;
import com.ibm.wps.propertybroker.common.type.TypeTransformSupportImpl;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventManager;
import com.ibm.wps.propertybroker.core.context.PropertyBrokerContextImpl;
import com.ibm.wps.propertybroker.core.lock.LockFactory;
import com.ibm.wps.propertybroker.core.pagecontext.PageContextSupport;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;
import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.type.TypeTransformSupport;
import com.ibm.wps.propertybroker.standard.crosspage.CrossPageSupport;
import com.ibm.wps.propertybroker.standard.transientpage.TransientPageDataAccessPlugIn;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtilsImpl;

/**
 *
 * This class is used to create and retrieve property broker
 *  internals factory classes.
 */
public class PropertyBrokerEnvironmentFactory {
    
    /** Private ctor.  Prohibits the creation of instances of this class. */
    private PropertyBrokerEnvironmentFactory() {}
    
    
    /**
    * Creates an instance of the data store access.
    * @return An instance of DataStoreAccess.
    */
    public static DataStoreAccess createDataStoreAccess() {
        // Uses new, so each call yields a separate instance that shares no state with earlier
        // results.
        return new DataStoreImpl();
    }
    
    /**
    * Creates an instance of the property factory.
    * @return An instance of PropertyFactory.
    */
    public static PropertyFactory createPropertyFactory() {
        // Separate instance per call, as with the data store access.
        return new PropertyFactoryImpl();
    }
    
    /**
    * Creates an instance of the internal access utils.
    * @return An instance of InternalAccessUtils.
    */
    public static InternalAccessUtils createInternalAccessUtils() {
        // Separate instance per call, as with the data store access.
        return new InternalAccessUtilsImpl();
    }

    /**
    * Creates an instance of the lock factory.
    * @return An instance of lock factory.
    */
    public static LockFactory createLockFactory() {
        // Separate instance per call, as with the data store access.
        return new LockFactoryImpl();
    }

    /**
     * Retrieve an instance of the page context support.
     * @return PageContextSupport An instance of page context support
     */
    public static PageContextSupport createPageContextSupport() {
        // Unlike the methods above, this delegates to getInstance instead of constructing, so
        // callers should not treat the result as private to them.
        return PageContextSupportImpl.getInstance();
    }
  
    /**
     * Retrieve an instance of the type transform support.
     * @return TypeTransformSupport An instance of type transform support
     */
    public static TypeTransformSupport createTypeTransformSupport() {
        // Delegates to getInstance; the caller does not control how many instances exist.
        return TypeTransformSupportImpl.getInstance();
    }
  
    /**
     * Retrieve an instance of the class implementing
     * the ClusterEventManager interface
     * @return ClusterEventManager An instance of ClusterEventManager
     */
    public static ClusterEventManager createClusterEventManager() {
        // Delegates to getInstance; the caller does not control how many instances exist.
        return ClusterEventManagerImpl.getInstance();
    }

    /**
    * Creates an instance of the transient page event listener.
    * @return An instance of the transient page event listener.
    */
    public static PropertyBrokerTransientPageEventListener createTransientPageEventListener() {
        // The declared return type is the listener interface while the object comes from
        // TransientPageDataAccessPlugIn, so callers only see listener methods.
        return TransientPageDataAccessPlugIn.getInstance();
    }


    /**
     * Retrieve an instance implementing the CrossPageSupport interface
     * @return An instance of CrossPageSupport
    */
    public static CrossPageSupport createCrossPageSupport() {
        // Bridges a class from the common package to the standard CrossPageSupport type.
        return CrossPageProcessor.getInstance();
    }

    
    /**
     * Creates an instance of a PropertyBrokerContextImpl
     * @return An instance of a PropertyBrokerContextImpl
    */
    public static PropertyBrokerContextImpl createPropertyBrokerContext() {
        // Returns the concrete class rather than an interface, and a new object on every call.
        return new PropertyBrokerContextImpl();
    }

}
