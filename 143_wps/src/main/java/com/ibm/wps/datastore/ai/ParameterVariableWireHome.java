/*
 * Declares the home for wires that link an application parameter to a business component variable.
 * Wires are created from the two objects, from their ObjectIDs, or with an extra int scope.
 * Lookups return one wire by both ends or by target variable, or lists by source parameter or by
 * application, each either as wire objects or as ObjectIDs.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface ParameterVariableWireHome extends ResourceHome<ParameterVariableWire>
{
    ParameterVariableWire create(ApplicationParameter applicationParameter, BusinessComponentVariable variable);

    ParameterVariableWire create(ObjectID applicationParameterOid, ObjectID variableOid);

    ParameterVariableWire create(ApplicationParameter applicationParameter, BusinessComponentVariable variable, int scope);

    ParameterVariableWire find(ApplicationParameter applicationParameter, BusinessComponentVariable variable) throws DataBackendException;

    ObjectID getOID(ApplicationParameter applicationParameter, BusinessComponentVariable variable) throws DataBackendException;

    ParameterVariableWire findByTarget(BusinessComponentVariable target) throws DataBackendException;

    ObjectID getOIDByTarget(BusinessComponentVariable target) throws DataBackendException;

    List<ParameterVariableWire> findBySource(ApplicationParameter source) throws DataBackendException;

    List<ParameterVariableWire> findByApplication(com.ibm.portal.ObjectID oidApplication) throws DataBackendException;

    List<ObjectID> getByApplication(com.ibm.portal.ObjectID oidApplication) throws DataBackendException;

    List<ObjectID> getOIDsBySource(ApplicationParameter source) throws DataBackendException;

    List<ObjectID> getOIDsBySource(ObjectID oid) throws DataBackendException;

    /**
     * Removes the wire identified by its two ends rather than by a wire object, and may throw
     * DataBackendException.
     */
    void delete(ApplicationParameter sourceParam, BusinessComponentVariable targetVar) throws DataBackendException;
    
    /**
     * This field is implicitly public static final, so every implementer and caller shares it.
     */
    public final int SCOPE_CREATE = 101;
}
