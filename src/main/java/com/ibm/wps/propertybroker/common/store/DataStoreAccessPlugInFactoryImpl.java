package com.ibm.wps.propertybroker.common.store;

/**
 * This class returns the implementation of DataStoreAccessPlugIn that 
 * is utilized by Property Broker to load or storage information specific
 * to Property Broker.
 */
public class DataStoreAccessPlugInFactoryImpl implements
        DataStoreAccessPlugInFactory {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.store.DataStoreAccessPlugInFactory#getDataStoreAccessPlugInInstance()
     */
    public DataStoreAccessPlugIn getDataStoreAccessPlugInInstance() {
        // If getInstance() returns something that is not a DataStoreAccessPlugIn, this cast
        // throws. DataStoreImpl.init catches that, logs it and skips this factory.
        return (DataStoreAccessPlugIn) PropertyBrokerDataStoreImpl.getInstance();
    }

}
