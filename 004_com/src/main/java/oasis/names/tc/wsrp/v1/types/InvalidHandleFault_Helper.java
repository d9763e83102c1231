/*
 * Hands the serialization engine new serializer and deserializer instances for InvalidHandleFault,
 * each built around one TypeDesc created when this helper is initialized.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class InvalidHandleFault_Helper {

	/**
	 * Runs at class initialization: the conditional loads the fault class by name once, caches it
	 * in invalidHandleFaultClass and wraps it in the shared descriptor.
	 */
	private static final TypeDesc typeDesc = new TypeDesc(
			InvalidHandleFault_Helper.invalidHandleFaultClass == null ? InvalidHandleFault_Helper.invalidHandleFaultClass = loadClass("oasis.names.tc.wsrp.v1.types.InvalidHandleFault")
					: InvalidHandleFault_Helper.invalidHandleFaultClass);

	static Class<?> invalidHandleFaultClass;

	/**
	 * mechType is not consulted; each call returns a fresh serializer bound to the shared
	 * typeDesc.
	 */
	public static Serializer getSerializer(final String mechType, final Class _javaType, final QName _xmlType) {
		return new InvalidHandleFault_Ser(_javaType, _xmlType, typeDesc);
	}

	public static Deserializer getDeserializer(final String mechType, final Class _javaType, final QName _xmlType) {
		return new InvalidHandleFault_Deser(_javaType, _xmlType, typeDesc);
	}

	public static Object createProxy() {
		return new InvalidHandleFault_DeserProxy();
	}

	static Class<?> loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			// Rethrown as an Error because a checked exception cannot escape the static
			// initializer that calls this.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
