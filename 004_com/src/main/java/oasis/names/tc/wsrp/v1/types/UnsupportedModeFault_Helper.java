/*
 * Gives the encoding engine a serializer, a deserializer and a proxy for the unsupported-mode
 * fault. The serializer and deserializer share one type description, which is built once when the
 * class loads.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class UnsupportedModeFault_Helper {
    /**
     * The class field declared below is still null while this initializer runs, so loadClass is
     * called and the loaded class is cached in that field.
     */
    private static TypeDesc typeDesc = new TypeDesc(
            UnsupportedModeFault_Helper.unsupportedModeFaultClass == null ? (unsupportedModeFaultClass = loadClass("oasis.names.tc.wsrp.v1.types.UnsupportedModeFault"))
                    : UnsupportedModeFault_Helper.unsupportedModeFaultClass);

    static Class unsupportedModeFaultClass;

    public static Serializer getSerializer(String mechType, Class javaType, QName xmlType) {
        return new UnsupportedModeFault_Ser(javaType, xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class javaType, QName xmlType) {
        return new UnsupportedModeFault_Deser(javaType, xmlType, typeDesc);
    }

    public static Object createProxy() {
        return new UnsupportedModeFault_DeserProxy();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an Error because a static initializer cannot
            // throw it. Loading this helper then fails outright.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
