/*
 * Builds the type description for UploadContext once, when the class loads, and gives the same
 * instance to each serializer and deserializer it creates. The static block registers four element
 * fields in the order UploadContext_Ser writes them.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class UploadContext_Helper {
    private static TypeDesc typeDesc = new TypeDesc(
            UploadContext.class);

    static {
        // mimeType and uploadData are not marked minOccurs 0, so both are required elements;
        // uploadData is typed as base64Binary.
        FieldDesc field = new ElementDesc();
        field.setFieldName("mimeType");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "mimeType"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("uploadData");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "uploadData"));
        field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "base64Binary"));
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("mimeAttributes");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "mimeAttributes"));
        field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "NamedString"));
        // mimeAttributes and extensions may be absent. Each description names the type of a single
        // element, because the serializer writes one sibling element per array entry.
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("extensions");
        field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions"));
        field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension"));
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);
    }

    /**
     * Returns the shared instance rather than a copy.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * mechType is ignored; both factory methods pass the shared description.
     */
    public static Serializer getSerializer(String mechType, Class javaType, QName xmlType) {
        return new UploadContext_Ser(javaType, xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class javaType, QName xmlType) {
        return new UploadContext_Deser(javaType, xmlType, typeDesc);
    }

}
