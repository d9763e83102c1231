/*
 * Looks up the NameMapper registered for an ObjectID, failing with UnknownNameMapperException when
 * none is known, and exposes the ObjectIDMapper that goes with those IDs.
 */
package com.ibm.wps.state.namemapper;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.namemapper.exceptions.UnknownNameMapperException;
import com.ibm.wps.state.xml.NameMapper;

public interface NameMapperFactory {

	public NameMapper getNameMapper(ObjectID id) throws UnknownNameMapperException;

	//////////////////////////////////////////////////////////////////////////

	public ObjectIDMapper getObjectIDMapper();
}
