package com.ibm.wps.pb.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletSession;

/**
 * Helpers that trace whether objects and session attributes survive a Java serialization round
 * trip.
 */
public class SerializableUtils {
    private static final Logger log = LogManager.getLogManager().getLogger(SerializableUtils.class);
        /**
     * Copyright notice
     */
     private final static String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
     /**
     * Serializes and deserializes the given object.
     *
     * @param ser the object to test
     * @return the deserialized copy, or the input if it is not serializable or the round trip failed
     */
    public static Object serializableWriteReadTest(Object ser) {
        // Never throws. Returns a deep copy on success, and returns the input unchanged for null,
        // a non-Serializable object or any failure.
        if (log.isLogging(111)) {
            log.text(111, "serializeWriteReadTest", "Object before serialize-deserialize test:" + ser);
        }
        try {
            
            Object deser=ser;
            
            // Test serialization/deserialization
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            //   object must implement java.io.Serializable
            if(ser instanceof Serializable)
            {
                oos.writeObject(ser);
                // ObjectOutputStream buffers block data. Without the flush, toByteArray could miss
                // the tail of the object.
                oos.flush();                
                byte[] serBytes = bos.toByteArray();
                ByteArrayInputStream  bis = new ByteArrayInputStream(serBytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                // This copy goes through the same class loading as real session replication, so
                // missing classes show up here as ClassNotFoundException.
                deser = ois.readObject();
            }
            else {
                if (log.isLogging(111)) {
                    log.text(111, "serializeWriteReadTest", "Object is not serializable");
                }
                // null also reaches this branch, because instanceof is false for null.
                return ser;
            }
            
            if (log.isLogging(111)) {
                log.text(111, "serializeWriteReadTest", "Object after serialize-deserialize test:" + deser);
            }            
            return deser;
            
        } catch (IOException ioe) {
            
            if (log.isLogging(111)) {
                log.text(111, "serializeWriteReadTest", "IOException deserializing object", ioe);
            }
            
        } catch (ClassNotFoundException cnfe) {
            
            if (log.isLogging(111)) {
                log.text(111, "serializeWriteReadTest", "ClassNotFoundException deserializing object", cnfe);
            }
            
        } catch (Throwable t) {
            
            // Catching Throwable includes Errors such as a stack overflow on deep graphs. These
            // are only traced, never rethrown.
            if (log.isLogging(111)) {
                log.text(111, "serializeWriteReadTest", "Exception deserializing object", t);
            }
            
        }
        // Only reached after an exception, so failure and success both return an object, and only
        // the trace tells them apart.
        return ser;
    }
    
    
    
    /**
     * This method can be used for detecting and isolating unserializable attributes in the portlet session.
     * When tracing is enabled, each attribute is put through a serialize-deserialize round trip.
     *
     * @param ser The <CODE>PortletSession</CODE> object
     * @return The result of a serialize-deserialize round trip of the session, or the input if that failed
     */
     public static PortletSession PortletSessionSerializableWriteReadTest(PortletSession ser) {
         // The loop over attributes runs only at level 112. Each failure is reported at level 111,
         // so both levels must be on to see which attribute failed.
         if (log.isLogging(112)) {
             Enumeration keys = ser.getAttributeNames();
             while(keys.hasMoreElements()) {         
                 String key = (String) keys.nextElement();
                 Object value = ser.getAttribute(key);
                 // The key is logged before the round trip, so a failure message that follows can
                 // be matched to its attribute.
                 log.text(112, "PortletSessionSerializableWriteReadTest" , "key = " + key); 
                 value = serializableWriteReadTest(value);
             }
         }
         // This runs at every trace level. If the session object is not Serializable, the same
         // object is returned.
         return (PortletSession)serializableWriteReadTest(ser);
     }
    
    /**
     * This method can be used for detecting and isolating unserializable attributes in the HTTP session.
     * When tracing is enabled, each attribute is put through a serialize-deserialize round trip.
     *
     * @param ser The <CODE>HttpSession</CODE> object
     * @return The result of a serialize-deserialize round trip of the session, or the input if that failed
     */
     public static HttpSession HttpSessionSerializableWriteReadTest(HttpSession ser) {
         // Same per-attribute check as the portlet session version, applied to the HTTP session.
         if (log.isLogging(112)) {
             Enumeration keys = ser.getAttributeNames();
             while(keys.hasMoreElements()) {         
                 String key = (String) keys.nextElement();
                 Object value = ser.getAttribute(key);
                 log.text(112, "HttpSessionSerializableWriteReadTest" , "key = " + key); 
                 value = serializableWriteReadTest(value);
             }
         }
         // If the HttpSession itself is not Serializable, this returns the same session object.
         return (HttpSession)serializableWriteReadTest(ser);
     }
}
