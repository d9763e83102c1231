/*
 * Describes InitCookie to the serialization engine and hands out its serializer and deserializer,
 * both bound to the same TypeDesc. The static block runs once at class initialization, after
 * typeDesc is assigned, and registers registrationContext as an element of XML type
 * RegistrationContext in the WSRP types namespace.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class InitCookie_Helper {

	private static final TypeDesc typeDesc = new TypeDesc(
			InitCookie.class);

	static {
		FieldDesc elemField = new ElementDesc();
		elemField.setFieldName("registrationContext");
		elemField.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "registrationContext"));
		elemField.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "RegistrationContext"));
		typeDesc.addFieldDesc(elemField);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	public static Serializer getSerializer(final String mechType, final Class _javaType, final QName _xmlType) {
		return new InitCookie_Ser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * mechType is ignored by both factory methods; each call builds a new instance.
	 */
	public static Deserializer getDeserializer(final String mechType, final Class _javaType, final QName _xmlType) {
		return new InitCookie_Deser(_javaType, _xmlType, typeDesc);
	}
}
