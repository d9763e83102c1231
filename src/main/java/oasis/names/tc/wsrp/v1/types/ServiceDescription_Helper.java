/*
 * Builds the TypeDesc that maps each ServiceDescription bean property to its XML element name and
 * XML type, once per class load. It hands that shared descriptor to new serializer and
 * deserializer instances. The static block fills the descriptor before getTypeDesc, getSerializer
 * or getDeserializer can run, because a class's static initialization completes before any of its
 * static methods is called. Each factory call builds a fresh ServiceDescription_Ser or
 * ServiceDescription_Deser around the same typeDesc object.
 */
package oasis.names.tc.wsrp.v1.types;

import javax.xml.namespace.QName;

public class ServiceDescription_Helper {

    // Header typeDesc
    private static com.ibm.ws.webservices.engine.description.TypeDesc typeDesc =
      new com.ibm.ws.webservices.engine.description.TypeDesc(ServiceDescription.class);
    
    // static block to init typeDesc 
    static {
    // One FieldDesc variable is reused. Each block creates a new ElementDesc, sets its field name,
    // XML name and XML type, and registers it. Reassigning the variable in the next block
    // therefore leaves every already-added descriptor as it was.
    com.ibm.ws.webservices.engine.description.FieldDesc field;
    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("requiresRegistration");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "requiresRegistration"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
    // requiresRegistration is the only field in this block not marked minOccurs 0. The serializer
    // writes it on every call from a primitive boolean.
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("offeredPortlets");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "offeredPortlets"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "PortletDescription"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("userCategoryDescriptions");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "userCategoryDescriptions"));
    // userCategoryDescriptions and the three custom description fields that follow all share the
    // ItemDescription XML type; only the field name and element name differ.
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ItemDescription"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("customUserProfileItemDescriptions");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "customUserProfileItemDescriptions"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ItemDescription"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("customWindowStateDescriptions");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "customWindowStateDescriptions"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ItemDescription"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("customModeDescriptions");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "customModeDescriptions"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ItemDescription"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("requiresInitCookie");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "requiresInitCookie"));
    // requiresInitCookie is typed CookieProtocol, and the serializer writes it as one value rather
    // than looping over an array.
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "CookieProtocol"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("registrationPropertyDescription");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "registrationPropertyDescription"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ModelDescription"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("locales");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "locales"));
    // locales is typed xsd:string, and the serializer writes one such element for each array
    // entry.
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    field.setFieldName("resourceList");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "resourceList"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "ResourceList"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);

    field = new com.ibm.ws.webservices.engine.description.ElementDesc();
    // The Java field is extensions while each element is typed Extension. The serializers in this
    // package use the same pairing for their extensions arrays.
    field.setFieldName("extensions");
	field.setXmlName(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions"));
    field.setXmlType(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);
  }

    // Method that returns the typeDesc
    public static com.ibm.ws.webservices.engine.description.TypeDesc getTypeDesc() {
        // Returns the shared descriptor itself rather than a copy, so a change made through it
        // reaches every serializer and deserializer this class builds.
        return typeDesc;
    }

    // Get Custom Serializer
    public static com.ibm.ws.webservices.engine.encoding.Serializer getSerializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // mechType is ignored. Each call returns a new serializer bound to the shared typeDesc,
        // taking its Java and XML types from the caller.
        return 
          new ServiceDescription_Ser(
            _javaType, _xmlType, typeDesc);
    }

    // Get Custom Deserializer
    public static com.ibm.ws.webservices.engine.encoding.Deserializer getDeserializer(
           String mechType, 
           Class _javaType,  
           QName _xmlType) {
        // Like getSerializer, this ignores mechType and binds a new deserializer to the same
        // typeDesc.
        return 
          new ServiceDescription_Deser(
            _javaType, _xmlType, typeDesc);
    }


}
