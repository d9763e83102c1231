/*
 * Creates the serializer and deserializer for Space. Both share one TypeDesc built for the Space
 * class.
 */
package org.w3.www;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class Space_Helper {
    // Type metadata
    private static TypeDesc typeDesc =
      new TypeDesc(Space.class);

    /**
     * Get Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is ignored; each call returns a new serializer.
        return 
          new Space_Ser(_javaType, _xmlType, typeDesc);
    }

    /**
     * Get Deserializer
     */
    public static Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Same as getSerializer: mechType is unused and a new instance is returned each time.
        return 
          new Space_Deser(_javaType, _xmlType, typeDesc);
    }

}
