/*
 * Hands out a serializer, a deserializer and a deserializer proxy for the unsupported-window-state
 * fault. The serializer and deserializer are built around one type description, which is created
 * the first time the class is initialized.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class UnsupportedWindowStateFault_Helper {
    /**
     * While this initializer runs, unsupportedWindowStateFaultClass is still at its default null.
     * loadClass therefore always runs here and stores its result in that field.
     */
    private static TypeDesc typeDesc = new TypeDesc(
            UnsupportedWindowStateFault_Helper.unsupportedWindowStateFaultClass == null ? (unsupportedWindowStateFaultClass = loadClass("oasis.names.tc.wsrp.v1.types.UnsupportedWindowStateFault"))
                    : UnsupportedWindowStateFault_Helper.unsupportedWindowStateFaultClass);

    static Class unsupportedWindowStateFaultClass;

    public static Serializer getSerializer(String mechType, Class javaType, QName xmlType) {
        return new UnsupportedWindowStateFault_Ser(javaType, xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class javaType, QName xmlType) {
        return new UnsupportedWindowStateFault_Deser(javaType, xmlType, typeDesc);
    }

    /**
     * The proxy is created without the Java type, XML type or type description that the other two
     * factory methods pass.
     */
    public static Object createProxy() {
        return new UnsupportedWindowStateFault_DeserProxy();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes a NoClassDefFoundError, an unchecked Error that a static
            // initializer may throw, so initialization of this helper stops.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
