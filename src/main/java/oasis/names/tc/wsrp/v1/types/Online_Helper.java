/*
 * Holds the metadata that maps the Online bean to XML. Its static block registers email and uri as
 * xsd:string and extensions as Extension, each marked as allowed to be absent. getSerializer and
 * getDeserializer hand that single TypeDesc to new Online_Ser and Online_Deser instances, so both
 * directions share one field mapping.
 */
package oasis.names.tc.wsrp.v1.types;

public class Online_Helper {
    // Type metadata
    private static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
            new com.ibm.ws.webservices.engine.description.TypeDesc(Online.class);

    static {
        // The one variable is reused for each element, so each must be added to typeDesc before it
        // is reassigned.
        com.ibm.ws.webservices.engine.description.FieldDesc _fd;

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("email");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "email"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        _fd.setMinOccursIs0(true);

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("uri");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "uri"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        _fd.setMinOccursIs0(true);

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("extensions");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension"));
        // extensions has a single XML type, and Online_Ser writes each array item as a separate
        // element of that type.
        _fd.setMinOccursIs0(true);

        typeDesc.addFieldDesc(_fd);
    }

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Every serializer and deserializer from this helper holds this same instance.
        return typeDesc;
    }

    /**
     * Get Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // mechType is not used, and a new serializer is created on each call.
        return
                new Online_Ser(
                        _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        return
                new Online_Deser(
                        _javaType, _xmlType, typeDesc);
    }

}
