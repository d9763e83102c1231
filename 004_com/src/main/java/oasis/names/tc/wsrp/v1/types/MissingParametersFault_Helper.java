/*
 * Hands the web services engine a serializer, a deserializer and a proxy for
 * MissingParametersFault, each built around one static TypeDesc. That TypeDesc is made during
 * class initialization from a class looked up by name, and this class adds no field descriptions
 * to it.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class MissingParametersFault_Helper {
    static Class missingParametersFaultClass;

    /**
     * missingParametersFaultClass has no initializer, so it is still null when this runs; the
     * lookup therefore always happens, and its result is stored in that field.
     */
    private static TypeDesc typeDesc = new TypeDesc(missingParametersFaultClass == null ? (missingParametersFaultClass = classForName("oasis.names.tc.wsrp.v1.types.MissingParametersFault")) : missingParametersFaultClass);

    public static Serializer getSerializer(String mechType, Class _javaType,  QName _xmlType) {
        return new MissingParametersFault_Ser(_javaType, _xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class _javaType,  QName _xmlType) {
        return new MissingParametersFault_Deser(_javaType, _xmlType, typeDesc);
    }

    public static Object createProxy() {
        return new MissingParametersFault_DeserProxy();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so a missing class makes
     * the static initializer above fail directly.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
