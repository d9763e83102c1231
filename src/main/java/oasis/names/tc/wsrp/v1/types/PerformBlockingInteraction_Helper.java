/*
 * Builds the field mapping for PerformBlockingInteraction. The static block registers six child
 * elements, each typed by the matching complex type in the types namespace: registrationContext,
 * portletContext, runtimeContext, userContext, markupParams and interactionParams. None of them
 * gets setMinOccursIs0, unlike the optional elements in Online_Helper and PortletContext_Helper.
 * getSerializer and getDeserializer wrap the one shared TypeDesc in new
 * PerformBlockingInteraction_Ser and PerformBlockingInteraction_Deser instances.
 */
package oasis.names.tc.wsrp.v1.types;

public class PerformBlockingInteraction_Helper {
    // Type metadata
    private static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
            new com.ibm.ws.webservices.engine.description.TypeDesc(PerformBlockingInteraction.class);

    static {
        // The variable is reused for each element, so each element is added to typeDesc before the
        // variable points to the next one.
        com.ibm.ws.webservices.engine.description.FieldDesc _fd;

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("registrationContext");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "registrationContext"));
        // Each element name is lowercase and its XML type is the capitalized complex type, the
        // same pairs PerformBlockingInteraction_Ser writes.
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "RegistrationContext"));

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("portletContext");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletContext"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "PortletContext"));

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("runtimeContext");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "runtimeContext"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "RuntimeContext"));

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("userContext");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "userContext"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "UserContext"));

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("markupParams");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "markupParams"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "MarkupParams"));

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("interactionParams");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "interactionParams"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "InteractionParams"));

        typeDesc.addFieldDesc(_fd);
    }

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Returns the instance shared with every serializer and deserializer from this helper, so
        // a change to it reaches them all.
        return typeDesc;
    }

    /**
     * Get Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // mechType is ignored, and each call builds a new serializer around the same typeDesc.
        return
                new PerformBlockingInteraction_Ser(
                        _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Deserializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        // Likewise, each call builds a new deserializer that shares typeDesc.
        return
                new PerformBlockingInteraction_Deser(
                        _javaType, _xmlType, typeDesc);
    }

}
