package com.ibm.wps.propertybroker.standard.transientpage;

import com.ibm.wps.propertybroker.common.store.DataStoreAccessPlugIn;
import com.ibm.wps.propertybroker.common.store.DataStoreAccessPlugInFactory;

/**
 * Factory for the Transient Page plug-in.
 * 
 */
public class TransientPageDataAccessPlugInFactoryImpl implements
		DataStoreAccessPlugInFactory {

	/**
	 * Construct a new Transient Page plug-in factory.
	 * 
	 */
	public TransientPageDataAccessPlugInFactoryImpl() {
		super();
	}

	/*
	 * @see com.ibm.wps.propertybroker.common.store.DataStoreAccessPlugInFactory#getDataStoreAccessPlugInInstance()
	 */
	public DataStoreAccessPlugIn getDataStoreAccessPlugInInstance() {
		// Every call hands back whatever TransientPageDataAccessPlugIn.getInstance yields; this
		// factory keeps no state of its own.
		return TransientPageDataAccessPlugIn.getInstance();
	}

}
