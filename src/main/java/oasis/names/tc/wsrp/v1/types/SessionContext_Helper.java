package oasis.names.tc.wsrp.v1.types;

import javax.xml.namespace.QName;

/**
 * Holds the field metadata for SessionContext and builds serializers and deserializers that all
 * share that one TypeDesc.
 */
public class SessionContext_Helper {

    /**
     * Caches the bean class so loadClass runs at most once while the class initializes.
     */
    static Class sessionContextClass = null;

    // Header typeDesc
    private static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
      new com.ibm.ws.webservices.engine.description.TypeDesc((sessionContextClass == null) ?
          (sessionContextClass = loadClass("oasis.names.tc.wsrp.v1.types.SessionContext")) : sessionContextClass);
    
    // static block to init typeDesc 
    static {
    // This block must run after the typeDesc initializer above, or addFieldDesc would be called on
    // null. The field order matches SessionContext_Ser.
    com.ibm.ws.webservices.engine.description.FieldDesc field;
    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("sessionID");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "sessionID"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    // expires has no setMinOccursIs0, so like sessionID it is a required element.
    field.setFieldName("expires");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "expires"));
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


/**
 * A checked ClassNotFoundException cannot escape a static initializer, so it is rethrown as the
 * Error NoClassDefFoundError.
 */
private static Class loadClass(String className) {
  try {
    return Class.forName(className);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

}
