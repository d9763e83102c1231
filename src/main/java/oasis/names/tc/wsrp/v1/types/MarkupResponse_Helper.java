/*
 * Builds the one TypeDesc that every MarkupResponse serializer and deserializer made here
 * receives; it describes three child elements: markupContext, sessionContext and extensions. The
 * static block fills it once during class initialization. getSerializer and getDeserializer then
 * wrap that same instance and ignore mechType.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class MarkupResponse_Helper {

    /**
     * This initializer runs before the static block below, so typeDesc exists when fields are
     * added.
     */
    private static TypeDesc typeDesc = new TypeDesc(MarkupResponse.class);

    static {
        // Fields are added in the order MarkupResponse_Ser writes them: markupContext,
        // sessionContext, extensions. markupContext is the only one not marked with
        // setMinOccursIs0(true).
        FieldDesc field = new ElementDesc();
        field.setFieldName("markupContext");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "markupContext"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "MarkupContext"));
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("sessionContext");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "sessionContext"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "SessionContext"));
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);

        field = new ElementDesc();
        field.setFieldName("extensions");
        field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions"));
        field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension"));
        field.setMinOccursIs0(true);
        typeDesc.addFieldDesc(field);
    }
    /**
     * Returns the same instance that getSerializer and getDeserializer pass on, not a copy.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Each call builds a new serializer around the shared typeDesc, and mechType is never read.
     */
    public static Serializer getSerializer(String mechType, Class _javaType,  QName _xmlType) {
        return new MarkupResponse_Ser(_javaType, _xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class _javaType,  QName _xmlType) {
        return new MarkupResponse_Deser(_javaType, _xmlType, typeDesc);
    }
}
