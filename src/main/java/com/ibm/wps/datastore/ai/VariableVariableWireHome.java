/*
 * Declares the home for wires from a source business component variable to a target business
 * component variable, mirroring the parameter-variable home but with a variable at both ends.
 * Wires are created from the variable objects or their ObjectIDs, and found by source, target,
 * pair or application. They are removed in bulk by business component ObjectIDs.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * A home for variable variable wires.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface VariableVariableWireHome 
extends ResourceHome<VariableVariableWire>
{
   /**
    * This is the same value, 101, as SCOPE_CREATE in the other wire homes;
    * VariableVariableWire.getScope exposes the scope stored on each wire.
    */
   public static final int SCOPE_CREATE = 101;

   public VariableVariableWire create(BusinessComponentVariable source, BusinessComponentVariable target);

   public VariableVariableWire create(ObjectID sourceObjectID, ObjectID targetObjectID);

   /**
    * This is the only create overload that takes a scope argument.
    */
   public VariableVariableWire create(BusinessComponentVariable source, BusinessComponentVariable target, int scope);

   public VariableVariableWire find(BusinessComponentVariable source, BusinessComponentVariable target) 
           throws DataBackendException;

   public ObjectID getOID(BusinessComponentVariable source, BusinessComponentVariable target) 
           throws DataBackendException;

   /**
    * Yields one wire per target, while findBySource and getOIDsBySource yield Lists.
    */
   public VariableVariableWire findByTarget(BusinessComponentVariable target) 
           throws DataBackendException;

   public ObjectID getOIDByTarget(BusinessComponentVariable target)
           throws DataBackendException;

   public List<VariableVariableWire> findBySource(BusinessComponentVariable source) 
           throws DataBackendException;

   public List<VariableVariableWire> findByApplication(ObjectID applicationOID)
           throws DataBackendException;

   public List<ObjectID> getByApplication(ObjectID applicationOID)
           throws DataBackendException;

   public List<ObjectID> getOIDsBySource(BusinessComponentVariable source)
           throws DataBackendException;

   public List<ObjectID> getOIDsBySource(ObjectID sourceObjectID)
           throws DataBackendException;
    
    /**
     * Deletes all wires which have as target any of the business components identified by the passed collection
     */
   void deleteByBusinessComponentIDs(Collection<ObjectID> businessComponentOIDs)
      throws DataBackendException;

}
