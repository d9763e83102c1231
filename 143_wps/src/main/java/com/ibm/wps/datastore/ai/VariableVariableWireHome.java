/*
 * Declares creation and lookup of wires between two business component variables. Wires are
 * created from source and target variables, from their ObjectIDs, or with an extra int scope.
 * Lookups return one wire by both ends or by target, or lists by source or by application, each
 * either as wire objects or as ObjectIDs.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The home interface for the VariableVariable Wire, which connects two
 * BusinessComponentVariables.
 */
public interface VariableVariableWireHome extends ResourceHome<VariableVariableWire>
{
    /**
     * The create overloads declare no DataBackendException, unlike every finder in this interface.
     */
    VariableVariableWire create(BusinessComponentVariable source, BusinessComponentVariable target);

    VariableVariableWire create(com.ibm.portal.ObjectID oidSource, com.ibm.portal.ObjectID oidTarget);

    VariableVariableWire create(BusinessComponentVariable source, BusinessComponentVariable target, int scope);

    VariableVariableWire find(BusinessComponentVariable source, BusinessComponentVariable target) throws DataBackendException;

    ObjectID getOID(BusinessComponentVariable source, BusinessComponentVariable target) throws DataBackendException;

    VariableVariableWire findByTarget(BusinessComponentVariable target) throws DataBackendException;

    ObjectID getOIDByTarget(BusinessComponentVariable target) throws DataBackendException;

    List<VariableVariableWire> findBySource(BusinessComponentVariable source) throws DataBackendException;

    List<VariableVariableWire> findByApplication(com.ibm.portal.ObjectID oidApplication) throws DataBackendException;

    List<ObjectID> getByApplication(com.ibm.portal.ObjectID oidApplication) throws DataBackendException;

    List<ObjectID> getOIDsBySource(BusinessComponentVariable source) throws DataBackendException;

    List<ObjectID> getOIDsBySource(ObjectID oid) throws DataBackendException;
    
    /**
     * This field is implicitly public static final, so implementers and callers share one value.
     */
    public final int SCOPE_CREATE = 101;

}
