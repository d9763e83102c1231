package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This interface is used to store data about dependent protected resources.
 */
public interface DependentProtectedResource     extends Resource
{
	/** @category getter */
	public ObjectType getObjectType();
	
	/** @category setter */
	public void setParentOID(ObjectID parentOID);
	
	/** @category getter */
	public ObjectID getParentOID();

	/** @category setter */
	public void setDelegationParentOID(ObjectID parentOID);
	
	/** @category getter */
	public ObjectID getDelegationParentOID();

	/** 
	 * @category setter
	 * @param externalOID
	 */
	public void setExternalOID(ObjectID externalOID);
	
	/** @category getter */
	public ObjectID getExternalOID();

	/**
	 * Delete this object and all its children.
	 * 
	 * @category method
	 * @throws DataBackendException 
	 * @throws ConcurrentModificationException 
	 */
	public void forcedDelete() throws DataBackendException, ConcurrentModificationException;
	
}
