/*
 * Describes the PortletContext bean to the web-services engine. The static block registers three
 * child elements on one shared TypeDesc: portletHandle as xsd:string, portletState as
 * xsd:base64Binary and extensions as the types namespace's Extension. getSerializer and
 * getDeserializer wrap that descriptor in PortletContext_Ser and PortletContext_Deser, so both
 * directions use the same field mapping. The bean class is loaded by name and cached in
 * portletContextClass.
 */
package oasis.names.tc.wsrp.v1.types;

public class PortletContext_Helper {
    // Type metadata
    private static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
            new com.ibm.ws.webservices.engine.description.TypeDesc(PortletContext_Helper.portletContextClass == null ? (portletContextClass = loadClass("oasis.names.tc.wsrp.v1.types.PortletContext")) : PortletContext_Helper.portletContextClass);

    static {
        // One variable is reused, so each ElementDesc is fully configured and added before the
        // next is created.
        com.ibm.ws.webservices.engine.description.FieldDesc _fd;

        // portletHandle gets no setMinOccursIs0 call, unlike the two elements registered after it.
        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("portletHandle");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletHandle"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("portletState");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "portletState"));
        // portletState uses the XML Schema base64Binary type, like the handle uses an XML Schema type.
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "base64Binary"));
        // The descriptor allows the portletState element to be absent.
        _fd.setMinOccursIs0(true);

        typeDesc.addFieldDesc(_fd);

        _fd = new com.ibm.ws.webservices.engine.description.ElementDesc();
        _fd.setFieldName("extensions");
        _fd.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions"));
        _fd.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension"));
        _fd.setMinOccursIs0(true);

        typeDesc.addFieldDesc(_fd);
    }

    /**
     * Return type metadata object
     */
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Returns the shared instance, so any change made through it affects every serializer and
        // deserializer built by this helper.
        return typeDesc;
    }

    /**
     * Get Serializer
     */
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
            String mechType,
            Class _javaType,
            javax.xml.namespace.QName _xmlType) {
        return
                new PortletContext_Ser(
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
                new PortletContext_Deser(
                        _javaType, _xmlType, typeDesc);
    }

    /**
     * The typeDesc initializer fills this field in, and since the field has no initializer of its
     * own, that value is not overwritten.
     */
    static Class portletContextClass;

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
