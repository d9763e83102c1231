/*
 * Describes InteractionParams to the serialization engine as five XML elements in the WSRP types
 * namespace and hands out serializers and deserializers sharing that single TypeDesc. The static
 * block runs once at class initialization and registers the fields in the same order
 * InteractionParams_Ser writes them.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class InteractionParams_Helper {

	private static final TypeDesc typeDesc = new TypeDesc(
			InteractionParams.class);

	static {
		// portletStateChange is the only field not marked with setMinOccursIs0, so it is the one
		// required element.
		FieldDesc elemField = new ElementDesc();
		elemField.setFieldName("portletStateChange");
		elemField.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletStateChange"));
		elemField.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "StateChange"));
		typeDesc.addFieldDesc(elemField);

		// The elemField variable is reused, but each field gets a new ElementDesc before it is
		// configured, so descriptors already added to typeDesc are not altered.
		elemField = new ElementDesc();
		elemField.setFieldName("interactionState");
		elemField.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "interactionState"));
		// interactionState is the only field with a built-in XML Schema type; the others use WSRP
		// types.
		elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccursIs0(true);
		typeDesc.addFieldDesc(elemField);

		elemField = new ElementDesc();
		// formParameters, uploadContexts and extensions are arrays on the Java side; the XML type
		// given is that of one item, matching how the serializer writes one element per item.
		elemField.setFieldName("formParameters");
		elemField.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "formParameters"));
		elemField.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "NamedString"));
		elemField.setMinOccursIs0(true);
		typeDesc.addFieldDesc(elemField);

		elemField = new ElementDesc();
		elemField.setFieldName("uploadContexts");
		elemField.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "uploadContexts"));
		elemField.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "UploadContext"));
		elemField.setMinOccursIs0(true);
		typeDesc.addFieldDesc(elemField);

		elemField = new ElementDesc();
		elemField.setFieldName("extensions");
		elemField.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions"));
		elemField.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension"));
		elemField.setMinOccursIs0(true);
		typeDesc.addFieldDesc(elemField);
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

	public static Serializer getSerializer(final String mechType, final Class _javaType, final QName _xmlType) {
		return new InteractionParams_Ser(_javaType, _xmlType, typeDesc);
	}

	/**
	 * mechType is ignored by both factory methods; each call builds a new instance.
	 */
	public static Deserializer getDeserializer(final String mechType, final Class _javaType, final QName _xmlType) {
		return new InteractionParams_Deser(_javaType, _xmlType, typeDesc);
	}
}
