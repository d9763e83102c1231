/*
 * Declares the home for parameter metadata wires. Its create overloads take a target parameter or
 * its ObjectID, an origin ObjectID and a QName attribute, and one of them also takes an int scope.
 * Its lookups return wires or their ObjectIDs and may throw DataBackendException.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class is the home for the metadata wires of application parameters.
 */
public interface ParameterMetaDataWireHome extends ResourceHome<ParameterMetaDataWire>
{
    ParameterMetaDataWire create(ApplicationParameter target, com.ibm.portal.ObjectID originID,
                                 javax.xml.namespace.QName attribute);

    ParameterMetaDataWire create(com.ibm.portal.ObjectID oidTarget, com.ibm.portal.ObjectID originID,
                                 javax.xml.namespace.QName attribute);

    ParameterMetaDataWire create(ApplicationParameter target, com.ibm.portal.ObjectID originID,
			                     javax.xml.namespace.QName attribute, int scope);

    List<ObjectID> getOIDsBySource(ObjectID oid) throws DataBackendException;

    List<ParameterMetaDataWire> findByApplication(com.ibm.portal.ObjectID oidApplication) throws DataBackendException;

    List<ObjectID> getByApplication(com.ibm.portal.ObjectID oidApplication) throws DataBackendException;

	/**
	 * This field is implicitly public static final, and the same value, 101, is declared in each
	 * of the other wire homes here.
	 */
	public final int SCOPE_CREATE = 101;

}
