package com.ibm.wps.wsrp.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.serialize.Serialization;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.DataBackendException;

/**
 * This class provides utility methods to manipulate opaque handles in the 
 * WSRP code. The handles are tokens refering to objects in the portal.
 */
public class HandleUtils 
{

    /** Copyright message */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 " +
                                            "- All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The logger */
    private static Logger logger = LogManager.getLogManager().getLogger(
        HandleUtils.handleUtilsClass == null ? ( HandleUtils.handleUtilsClass = loadClass("com.ibm.wps.wsrp.util.HandleUtils" )) : HandleUtils.handleUtilsClass);
    
    /**
     * Returns a handle that may be used in the WSRP interface for the 
     * given object ID.
     * 
     * @param aOid  the object ID to convert to a handle
     * @return the string representation for the given object ID.
     * @throws IllegalArgumentException if the object ID cannot be serialized
     */
    public static String makeHandleFromOid(ObjectID aOid)
    {
        try 
        {
            // The serializer writes into this buffer, so its contents after writeObjectID are the
            // handle.
            StringBuffer buffer = new StringBuffer(50);

            Serialization service = SerializationMgr.getSerialization();
            SerializerFactory factory =
                service.getStringBufferSerializerFactory(buffer, true);

            ObjectID.Serializer ser = (ObjectID.Serializer) factory.getSerializer(
                objectIdSerializerClass == null ? ( objectIdSerializerClass = loadClass("com.ibm.portal.ObjectID$Serializer" )) : objectIdSerializerClass);
            ser.writeObjectID(aOid);
            return buffer.toString();
        }
        catch (SerializationException e)
        {
            // A serialization failure is logged and turned into an unchecked
            // IllegalArgumentException, so callers need no checked handling.
            String msg = "The given object ID " + aOid + " cannot be serialized to a string";
            logger.text(100, "makeHandleFromOid", msg, e);
            throw new IllegalArgumentException(msg);
        }
    }
    
    /**
     * Gets an object ID that can be used to retrieve an object in the portal.
     * 
     * @param aHandle  the string to interpret as a handle
     * @return the object ID specified using the string
     * @throws IllegalArgumentException if the given handle is not a valid
     *         handle, which means that it cannot be converted to an object
     *         ID
     */
    public static ObjectID makeOidFromHandle(String aHandle)
    {
        try
        {
            // Parsing starts at offset 0, so the whole string is treated as the handle.
            DeserializerFactory dsf = 
                SerializationMgr.getSerialization().getStringDeserializerFactory(aHandle, 0);
            ObjectID.Deserializer dser = 
                (ObjectID.Deserializer) dsf.getDeserializer(
                    objectIdDeserializerClass == null ? ( objectIdDeserializerClass = loadClass("com.ibm.portal.ObjectID$Deserializer" )) : objectIdDeserializerClass);

            return dser.readObjectID();
        }
        catch (SerializationException e)
        {
            String msg = "The specified object " + aHandle + " cannot be parsed to an object ID";
            logger.text(100, "makeOidFromHandle", msg, e);
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Returns true if the object with the given object ID exists
     * in the system, and false otherwise.  Currently, only a few 
     * resource types are supported.
     *
     * @aObject The object ID that is to be checked
     * @return true if the object existing, false otherwise
     * @throws IllegalArgumentException if the resource type is not supported
     */
    private static boolean isObjectExisting( ObjectID aObjectID )
    {
      ResourceType resourceType = aObjectID.getResourceType();
      Object obj = null;
      
      try {
      // Only these three resource types can be checked (the data store holds no portlet
      // application entities). Any other type throws IllegalArgumentException, which
      // isHandleValid does not catch.
      if( resourceType == ResourceType.PORTLET_ENTITY )
      {
        // portlet instance handles
        obj = ResourceHomeFactory.getResourceHome( PortletInstanceHome.class ).find( aObjectID );
      }
      else if( resourceType == ResourceType.PORTLET_DEFINITION )
      {
        // portlet definition handles
        obj = ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class ).find( aObjectID );
      }
      else if( resourceType == ResourceType.PORTLET_APPLICATION_DEFINITION )
      {
        // application definition handles
        obj = ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class ).find( aObjectID );
      }
      else
      {
        throw new IllegalArgumentException( "The method HandleUtils.isObjectExisting does not support resource type " + resourceType + "." );
      }
      }
      catch (DataBackendException dbe)
      {
          // ignore exception and return obj = null
          obj = null;
      }

      boolean retval;

      if (obj == null)
      {
          retval = false;
      }
      else
      {
          retval = true;
      }
      
      return retval;
    }
    
    /**
     * Tests if a handle is valid.
     *
     * @aHandle    The handle to test if it is valid
     * @aExisting  If true, checks if the resource refered to by the handle exists
     * @return true if the handle is valid, false otherwise
     */
    public static boolean isHandleValid(String aHandle, boolean aExisting)
    {
      // A null handle is invalid without touching the deserializer.
      if( aHandle == null )
      {
        return false;
      }

      try
      {
        DeserializerFactory dsf =
          SerializationMgr.getSerialization().getStringDeserializerFactory(aHandle, 0);
        ObjectID.Deserializer dser =
          (ObjectID.Deserializer) dsf.getDeserializer(
          objectIdDeserializerClass == null ? ( objectIdDeserializerClass = loadClass("com.ibm.portal.ObjectID$Deserializer" )) : objectIdDeserializerClass);

        ObjectID oid = dser.readObjectID();

        // Without aExisting, a handle is valid whenever it parses, even if the object is gone.
        if( aExisting )
        {          
          return isObjectExisting(oid);
        }
        else
        {
          return true;
        }
      }
      catch (SerializationException e)
      {
          return false;
      }
    }
    
    static Class handleUtilsClass;

    static Class objectIdSerializerClass;

    static Class objectIdDeserializerClass;

  static Class loadClass( String className ) {
    try {
      return Class.forName( className );
    }
    catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
