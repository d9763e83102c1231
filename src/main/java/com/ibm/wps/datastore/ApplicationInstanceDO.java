package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ObjectID;

/**
 * 
 * The Data Object class for ApplicationInstance
 *
 */
public class ApplicationInstanceDO extends DataObject 
{

   private static final long serialVersionUID = 2815444413840960432L;

   /**
    * {@link #applicationDescriptorObjectID}: The OID pointing to the application descriptor this instance is derived from
    */
   public ObjectID applicationDescriptorObjectID = null;

   /**
    * {@link #wspIsProvided}: flag indicating if this instance is providing the WSP Service
    * defaults to false;
    */
   public boolean wspIsProvided = false;

   /**
    * {@link #wspIsProducerOffered}: flag indicating if this instance is offered by the producer
    * defaults to false
    */
   public boolean wspIsProducerOffered = false;

   /**
    * Construct a ApplicationInstanceDO with a given oID
    */
   public ApplicationInstanceDO(ObjectID aOID)
   {
      // Sets the objectID inherited from DataObject. The remaining fields keep their defaults: a
      // null descriptor OID and both flags false.
      objectID = aOID;
   }

   /**
    * Construct a non initialized ApplicationInstanceDO
    */
   public ApplicationInstanceDO()
   {
   }

   public void toStringBuffer(StringBuffer buffer)
   {
      super.toStringBuffer(buffer);
      buffer.append("\tapplicationDescriptorObjectID: ");
      printOID(applicationDescriptorObjectID, buffer);
      newLine(buffer);
      buffer.append("\twspIsProvided: ").append(wspIsProvided);
      newLine(buffer);
      // The label printed here differs from the field name wspIsProducerOffered.
      buffer.append("\twspIsProducerOfferedInstance: ").append(wspIsProducerOffered);
      newLine(buffer);
   }

   public Object clone()
   {
      // The fields are primitives and one ObjectID reference, so the shallow copy shares that
      // ObjectID with the original.
      return (ApplicationInstanceDO) super.clone();
   }

   public boolean equals(Object obj)
   {
      if (!(obj instanceof ApplicationInstanceDO))
         return false;

      ApplicationInstanceDO other = (ApplicationInstanceDO) obj;

      // The descriptor OID and both flags take part in equality, in addition to the base fields.
      return super.equals(obj)
              && equal(applicationDescriptorObjectID, other.applicationDescriptorObjectID)
              && wspIsProvided == other.wspIsProvided
              && wspIsProducerOffered == other.wspIsProducerOffered;
   }
}
