package org.w3.www;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class Space_Helper {
    // Type metadata
    private static TypeDesc typeDesc =
      new TypeDesc(Space_Helper.spaceClass == null ? (Space_Helper.spaceClass = classForName("org.w3.www.Space")) : Space_Helper.spaceClass);

    /**
     * Get Serializer
     */
    public static Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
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
        return 
          new Space_Deser(_javaType, _xmlType, typeDesc);
    }
    static Class spaceClass;

    /**
     * The lookup failure becomes an unchecked error so the static typeDesc initializer can call
     * this.
     */
    static Class classForName(String className) {
            try {
                    return Class.forName(className);
            } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
            }

    }

}
