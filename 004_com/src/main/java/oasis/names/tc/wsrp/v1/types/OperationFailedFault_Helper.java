/*
 * Supplies the web-services engine with a serializer, a deserializer or a deserializer proxy for
 * OperationFailedFault, all sharing one class-wide TypeDesc built when the class initializes. The
 * descriptor's class is found by name through loadClass and cached in operationFailedFaultClass,
 * and this helper adds no field descriptors to it.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class OperationFailedFault_Helper {
    // Type metadata
    private static TypeDesc typeDesc =
            new TypeDesc(OperationFailedFault_Helper.operationFailedFaultClass == null ? (operationFailedFaultClass = loadClass("oasis.names.tc.wsrp.v1.types.OperationFailedFault")) : OperationFailedFault_Helper.operationFailedFaultClass);

    /**
     * Get Serializer
     */
    public static Serializer getSerializer(
            String mechType, 
            Class _javaType,  
            QName _xmlType) {
        // mechType is ignored, and each call returns a new serializer bound to the shared
        // typeDesc.
        return 
          new OperationFailedFault_Ser(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Deserializer
     */
    public static Deserializer getDeserializer(
            String mechType, 
            Class _javaType,  
            QName _xmlType) {
        return 
          new OperationFailedFault_Deser(
            _javaType, _xmlType, typeDesc);
    }
	
	public static Object createProxy() {
		return new OperationFailedFault_DeserProxy();	
	}

    /**
     * The typeDesc initializer sets this field, and since the field has no initializer of its own,
     * that value is never overwritten.
     */
    static Class operationFailedFaultClass;


    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as an Error, so class initialization fails instead of
            // continuing without a descriptor.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
