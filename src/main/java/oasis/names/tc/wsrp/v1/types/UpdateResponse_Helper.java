/*
 * Builds the type description for UpdateResponse once, when the class loads, and passes that same
 * instance to each serializer and deserializer it creates. The static block registers six element
 * fields in order. Each field has its Java property name, an element name in the WSRP types
 * namespace and an XML type. UpdateResponse_Ser writes the elements in this same order.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class UpdateResponse_Helper {
    private static TypeDesc typeDesc = new TypeDesc(
            UpdateResponse.class);

    static {
        FieldDesc field = new ElementDesc();
        field.setFieldName("sessionContext");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "sessionContext"));
        field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "SessionContext"));
        // A minOccurs of 0 lets the element be absent. sessionContext, portletContext and
        // markupContext are all optional in this way.
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("portletContext");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletContext"));
        field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "PortletContext"));
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("markupContext");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "markupContext"));
        field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "MarkupContext"));
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);

        // navigationalState is the only field here left without setMinOccursIs0, so it is the one
        // required element. Likewise, UpdateResponse_Ser passes true as the fifth serialize
        // argument only for this property.
        field = new ElementDesc();
        field.setFieldName("navigationalState");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "navigationalState"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("newWindowState");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "newWindowState"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("newMode");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "newMode"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);
    }

    /**
     * Returns the shared instance itself rather than a copy. A caller that changes it changes what
     * every serializer and deserializer from this helper uses.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * mechType is not used. The serializer gets the caller's Java and XML types together with the
     * shared description.
     */
    public static Serializer getSerializer(String mechType, Class javaType, QName xmlType) {
        return new UpdateResponse_Ser(javaType, xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class javaType, QName xmlType) {
        return new UpdateResponse_Deser(javaType, xmlType, typeDesc);
    }

}
