/*
 * Holds the data store access, type transform support, logger and lock factory that a property
 * broker works with, each filled in through its own setter. Every setter rejects null with an
 * IllegalArgumentException, so a field, once set, can be replaced but never cleared. Getters
 * return the field as it stands, so a getter called before its setter yields null. The setters may
 * run in any order.
 */
package com.ibm.wps.propertybroker.core.context;

import com.ibm.wps.propertybroker.core.lock.LockFactory;
import com.ibm.wps.propertybroker.core.logging.PropertyBrokerLogger;
import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.type.TypeTransformSupport;

public class PropertyBrokerContextImpl 
	implements PropertyBrokerContext
{
	/**
	 * Each field stays null until its setter runs, and callers of the getters must cope with that.
	 */
	private DataStoreAccess dataStoreAccess = null;
	private TypeTransformSupport typeTransformSupport = null;
	private PropertyBrokerLogger logger = null;
	private LockFactory lockFactory = null;

	/*
	 * @see PropertyBrokerContext#getDataStoreAccess()
	 */
	public DataStoreAccess getDataStoreAccess()
	{
		return dataStoreAccess;
	}

	public void setDataStoreAccess( DataStoreAccess dataStoreAccess )
	{
		// A null argument throws and leaves any earlier value in place, rather than clearing the
		// field.
		if ( dataStoreAccess != null )
			this.dataStoreAccess = dataStoreAccess;
		else
			throw new IllegalArgumentException( "The input parameter cannot be null." );
	}

	/*
	 * @see PropertyBrokerContext#getLockFactory()
	 */
	public LockFactory getLockFactory()
	{
		return lockFactory;
	}

	public void setLockFactory( LockFactory factory )
	{
		if ( factory != null )
			this.lockFactory = factory;
		else
			throw new IllegalArgumentException( "The input parameter cannot be null." );
	}

	/*
	 * @see PropertyBrokerContext#getLogger()
	 */
	public PropertyBrokerLogger getLogger()
	{
		return logger;
	}

	public void setLogger( PropertyBrokerLogger logger )
	{
		if ( logger != null )
			this.logger = logger;
		else
			throw new IllegalArgumentException( "The input parameter cannot be null." );
	}

	/*
	 * @see PropertyBrokerContext#getTypeTransformSupport()
	 */
	public TypeTransformSupport getTypeTransformSupport()
	{
		return typeTransformSupport;
	}

	public void setTypeTransformSupport( TypeTransformSupport typeTransformSupport )
	{
		if ( typeTransformSupport != null )
			this.typeTransformSupport = typeTransformSupport;
		else
			throw new IllegalArgumentException( "The input parameter cannot be null." );
	}

}
