/*
 * Declares the persistence home for wires that link an application parameter (the source) to a
 * business component variable (the target). Wires can be reached by the source and target objects,
 * by their ObjectIDs, or by the owning application. The find methods return loaded wires, while
 * the get methods return only ObjectIDs.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * A home of a {@link ParameterVariableWire wire} of an application parameter and a business
 * component variable.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface ParameterVariableWireHome 
extends ResourceHome<ParameterVariableWire>
{
    /**
     * Hex 0x65 is decimal 101, the same value as SCOPE_CREATE in the variable-variable and
     * variable-metadata wire homes.
     */
    int SCOPE_CREATE = 0x00000065;

    ParameterVariableWire create(ApplicationParameter source, BusinessComponentVariable target);

    ParameterVariableWire create(ObjectID sourceOID, ObjectID targetOID);

    /**
     * Unlike the two-argument overloads, this one takes the scope as an explicit argument.
     */
    ParameterVariableWire create(ApplicationParameter source, BusinessComponentVariable target, int scope);

    ParameterVariableWire find(ApplicationParameter source, BusinessComponentVariable target)
            throws DataBackendException;

    ObjectID getOID(ApplicationParameter source, BusinessComponentVariable target)
            throws DataBackendException;

    /**
     * Returns a single wire for a target, whereas findBySource returns a List for a source.
     */
    ParameterVariableWire findByTarget(BusinessComponentVariable target)
            throws DataBackendException;

    ObjectID getOIDByTarget(BusinessComponentVariable target)
            throws DataBackendException;

    List<ParameterVariableWire> findBySource(ApplicationParameter source)
            throws DataBackendException;

    List<ParameterVariableWire> findByApplication(ObjectID applicationOID)
            throws DataBackendException;

    List<ObjectID> getByApplication(ObjectID applicationOID)
            throws DataBackendException;

    List<ObjectID> getOIDsBySource(ApplicationParameter source)
            throws DataBackendException;

    List<ObjectID> getOIDsBySource(ObjectID sourceOID)
            throws DataBackendException;

    void delete(ApplicationParameter source, BusinessComponentVariable target)
            throws DataBackendException;

    /**
     * Removes wires in bulk by business component ObjectIDs rather than by one source and target
     * pair.
     */
    void deleteByBusinessComponentIDs(Collection<ObjectID> businessComponentOIDs)
            throws DataBackendException;
}
