package com.ibm.wps.command;

import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.id.ObjectIDImplEquivalent;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.ObjectID;

/**
 * This class provides an object handle that uniquely identifies an object.
 */
public class ObjectKey extends ObjectID implements com.ibm.portal.ObjectID, ObjectIDImplEquivalent
{

  /**
   * Constructor.
   * 
   * @param oid
   *          Object ID to wrap.
   */
  private ObjectKey(com.ibm.portal.ObjectID oid) {
    // Any ObjectID is wrapped (the data store's IDs are no com.ibm.wps.util.ObjectID); the
    // methods below delegate to it.
    super();
    this.iOid = oid;
  }

  /**
   * Factory method for getting an object key from an object ID.
   * 
   * @param oid
   *          identifying an object.
   * @return reference to an object key.
   */
  public static ObjectKey getObjectKey(com.ibm.portal.ObjectID oid) {
    // Null in, null out; no key is created.
    if (oid == null)
      return null;
    return new ObjectKey(oid);
  }

  /**
   * Factory method for getting an object key from the string form of an object ID.
   * 
   * @param s
   *          String containing an object ID.
   * @return reference to an object key.
   */
  public static ObjectKey getObjectKey(String s) {
    if (s == null)
      return null;
    return new ObjectKey(string2Oid(s));
  }

  // Implementation of ObjectID interface
  public ResourceType getResourceType() {
    return iOid.getResourceType();
  }

  public String getUniqueName() {
    return iOid.getUniqueName();
  }

  /**
   * @return reference to an object ID.
   */
  public com.ibm.portal.ObjectID getObjectID() {
    return iOid;
  }

  /** The wrapped ID's implementation, as the resource homes unwrap a handle. */
  public Object getImplementation() {
    return iOid instanceof TmpOIDHandleIF ? ((TmpOIDHandleIF) iOid).getImplementation() : iOid;
  }

  /** The key stands for the wrapped ID, so it equals that ID and the ID equals it. */
  public com.ibm.portal.ObjectID getObjectIDImpl() {
    return (com.ibm.portal.ObjectID) getImplementation();
  }

  public boolean equals(Object other) {
    return getImplementation().equals(other instanceof TmpOIDHandleIF ? ((TmpOIDHandleIF) other).getImplementation() : other);
  }

  public int hashCode() {
    return getImplementation().hashCode();
  }

  public String toString() {
    return iOid.toString();
  }

  /** Writes the wrapped ID's string form, which getObjectKey(String) reads back. */
  public void write(StringBuffer outputBuffer) {
    try {
      ((com.ibm.portal.ObjectID.Serializer) SerializationMgr.getSerialization().getStringBufferSerializerFactory(outputBuffer, false)
          .getSerializer(com.ibm.portal.ObjectID.Serializer.class)).writeObjectID(iOid);
    } catch (SerializationException e) {
      throw new IllegalArgumentException("Invalid Object ID: " + iOid);
    }
  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
                                    + "(C) Copyright Example Vendor 2001, 2004 - "
                                    + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private com.ibm.portal.ObjectID iOid;

  /**
   * Parses the string form through the serialization service. A malformed string surfaces as
   * IllegalArgumentException naming the input, without the original exception as cause.
   */
  private static com.ibm.portal.ObjectID string2Oid(String s) {
    try {
      return ((com.ibm.portal.ObjectID.Deserializer) SerializationMgr.getSerialization()
          .getStringDeserializerFactory(s, 0).getDeserializer(
                                                              com.ibm.portal.ObjectID.Deserializer.class)).readObjectID();
    } catch (SerializationException e) {
      throw new IllegalArgumentException("Invalid Object ID: " + s);
    }
  }

}
