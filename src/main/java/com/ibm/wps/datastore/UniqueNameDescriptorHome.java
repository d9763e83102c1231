/*
 * Home type for unique name records, which pair a name string with an object's ObjectID, as the
 * arguments to create show. Lookups go by exact name, by ObjectID, or by pattern with or without
 * an ObjectType filter.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface UniqueNameDescriptorHome extends ResourceHome<UniqueNameDescriptor> {
	public abstract UniqueNameDescriptor findByUniqueName(String uniqueName)
			throws DataBackendException;

	public abstract UniqueNameDescriptor findByObjectID(ObjectID objectID)
			throws DataBackendException;

	public abstract List<UniqueNameDescriptor> findByPattern(String pattern)
			throws DataBackendException;

	public abstract List<UniqueNameDescriptor> findByObjectTypeAndPattern(
			ObjectType objectType, String pattern) throws DataBackendException;

	public abstract UniqueNameDescriptor create(String uniqueName,
			ObjectID objectID);

	@Override
	public abstract void delete(ObjectID objectID) throws DataBackendException;

	/**
	 * Batch form of delete over a raw Collection of ids; the overridden delete above takes a
	 * single ObjectID.
	 */
	public abstract void delete(Collection objectIDs)
			throws DataBackendException;
}
