package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import javax.xml.namespace.QName;

/**
 * A wire between a variable and business component.
 * 
 * The wire is used to associate a meta data of business component with a business component variable.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface VariableMetaDataWire extends Resource {

   /**
    * Return the {@link ObjectID} of the parent variable of this wire.
    * 
    * @return the {@link ObjectID} of the parent variable of this wire.
    */
   public ObjectID getSourceVariableObjectID();
   
   /**
    * Return the {@link ObjectID} of the target business component of this wire.
    * 
    * @return the {@link ObjectID} of the target business component of this wire.
    */
   public ObjectID getTargetBusinessComponentObjectID();

   /**
    * Return the {@link QName} of the target business component metadata of this wire.
    * 
    * @return the {@link QName} of the target business component metadata of this wire.
    */
   public QName getTargetBusinessComponentMetaDataQName();

   /**
    * Redeclared so clone() is public on this type rather than protected as on Object; the Object
    * result must be cast back to VariableMetaDataWire.
    */
   Object clone();
}
