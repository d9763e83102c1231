/*
 * Declares a single create method, which builds a variable metadata wire from a target variable,
 * an origin ObjectID and a QName attribute. It also declares lookups of wire ObjectIDs by source
 * and of wires or ObjectIDs by application, which may throw DataBackendException.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class is the home for the metadata wires of business component variables.
 */
public interface VariableMetaDataWireHome extends ResourceHome<VariableMetaDataWire>
{
    VariableMetaDataWire create(BusinessComponentVariable target, ObjectID originID,
                                javax.xml.namespace.QName attribute);
    
    List<ObjectID> getOIDsBySource(ObjectID oid) throws DataBackendException;

    List<VariableMetaDataWire> findByApplication(com.ibm.portal.ObjectID oidApplication) throws DataBackendException;

    List<ObjectID> getByApplication(com.ibm.portal.ObjectID oidApplication) throws DataBackendException;
    
    public final int SCOPE_CREATE = 101;

}
