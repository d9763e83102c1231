package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * A wire between variables.
 * 
 * The wire connects a source business component variable with a target business component variable
 * within a scope.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface VariableVariableWire extends Resource {

   /**
    * Return the {@link ObjectID} of the parent variable of this wire.
    * 
    * @return the {@link ObjectID} of the parent variable of this wire.
    */
   public ObjectID getSourceVariableObjectID();
   
   /**
    * Return the {@link ObjectID} of the target variable of this wire.
    * 
    * @return the {@link ObjectID} of the target variable of this wire.
    */
   public ObjectID getTargetVariableObjectID();

   /**
    * Returns the scope.
    *
    * @return scope
    */
   public int getScope();
   
   /**
    * Makes clone() public on this type, since Object.clone() is protected; callers cast the Object
    * result back to VariableVariableWire.
    */
   Object clone();
}
