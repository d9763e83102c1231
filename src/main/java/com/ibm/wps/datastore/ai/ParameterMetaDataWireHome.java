/*
 * Creates and looks up ParameterMetaDataWire resources, each joining a source ApplicationParameter
 * to a metadata QName on a destination application. Creation has three overloads, and lookups by
 * source parameter or by application return either wires or ObjectIDs.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

public interface ParameterMetaDataWireHome extends ResourceHome<ParameterMetaDataWire>{

    /**
     * This is the only scope constant declared. It is an int, matching the int that the
     * four-argument create takes and that ParameterMetaDataWire.getScope returns.
     */
    public static final int SCOPE_CREATE = 101;

    public abstract ParameterMetaDataWire create(ApplicationParameter sourceParam,
            ObjectID destinationApplicationOID, QName targetMetaDataQName);


    public abstract ParameterMetaDataWire create(ObjectID sourceParameterOID,
            ObjectID destinationApplicationOID, QName targetMetaDataQName);


    /**
     * The only overload that takes an explicit scope; it needs the source parameter object rather
     * than its ObjectID.
     */
    public abstract ParameterMetaDataWire create(ApplicationParameter sourceParam,
            ObjectID destinationApplicationOID, QName targetMetaDataQName, int scope);



    public List<ObjectID> getOIDsBySource(ObjectID sourceParameterOID) throws DataBackendException;


    public abstract List<ParameterMetaDataWire> findByApplication(ObjectID sourceApp) throws DataBackendException;


    public abstract List<ObjectID> getByApplication(ObjectID sourceAppOID) throws DataBackendException;

    /**
     * Removes all the meta data wires where the target applications are specified by their object IDs
     * 
     * @param appOIDs
     * @throws DataBackendException
     */
    public abstract void deleteByApplicationIDs(Collection<ObjectID> appOIDs) throws DataBackendException;
}
