/*
 * Builds the SessionContext TypeDesc once per class load, with three element descriptors for
 * sessionID, expires and extensions. It hands that one descriptor to every serializer and
 * deserializer the factory methods create. Static initialization finishes before any static method
 * runs, so the factories always see a filled descriptor.
 */
package oasis.names.tc.wsrp.v1.types;

import javax.xml.namespace.QName;

public class SessionContext_Helper {

    // Header typeDesc
    private static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
      new com.ibm.ws.webservices.engine.description.TypeDesc(SessionContext.class);
    
    // static block to init typeDesc 
    static {
    com.ibm.ws.webservices.engine.description.FieldDesc field;
    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("sessionID");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "sessionID"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
    // sessionID and expires carry no minOccurs 0 setting, unlike extensions below. The serializer
    // writes both of them on every call.
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("expires");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "expires"));
    // expires is typed xsd:int, matching the Integer the serializer boxes from the bean's
    // primitive value.
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("extensions");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);
  }

    // Method that returns the typeDesc
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    // Get Custom Serializer
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is ignored. Each call builds a new serializer around the shared typeDesc with
        // the caller's Java and XML types.
        return 
          new SessionContext_Ser(
            _javaType, _xmlType, typeDesc);
    }

    // Get Custom Deserializer
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        return 
          new SessionContext_Deser(
            _javaType, _xmlType, typeDesc);
    }


}
