package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * A home for business component variable metadata wires.
 * 
 */
@SuppressWarnings("SpellCheckingInspection")
public interface VariableMetaDataWireHome 
extends ResourceHome<VariableMetaDataWire>
{
   /**
    * 101 is the same value that ParameterVariableWireHome writes as 0x00000065.
    */
   public static final int SCOPE_CREATE = 101;

   /**
    * The target business component is given only by ObjectID; no overload takes it as an object.
    */
   public VariableMetaDataWire create(BusinessComponentVariable sourceVariable, ObjectID targetBusinessComponentObjectID, 
           QName targetBusinessComponentInterfaceQName);

   public List<ObjectID> getOIDsBySource(ObjectID sourceVariableObjectID) 
           throws DataBackendException;

   public List<VariableMetaDataWire> findByApplication(ObjectID applicationOID)
           throws DataBackendException;

   public List<ObjectID> getByApplication(ObjectID applicationOID)
           throws DataBackendException;

    /**
     * Deletes all wires which have as target any of the business components identified by the passed collection
     */
   void deleteByBusinessComponentIDs(Collection<ObjectID> businessComponentOIDs)
      throws DataBackendException;

}
