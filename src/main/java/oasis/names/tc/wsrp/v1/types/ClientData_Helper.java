/*
 * Describes the ClientData XML type and supplies its serializer and deserializer. A static block
 * adds two fields to the shared TypeDesc: userAgent as xsd:string and extensions as the WSRP
 * Extension type, both marked minOccurs 0. Every serializer or deserializer returned here shares
 * that one TypeDesc.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class ClientData_Helper
{
  /**
   * Must stay above the static block, which adds fields to this typeDesc during the same
   * initialization.
   */
  private static TypeDesc typeDesc =
    new TypeDesc(ClientData.class);

  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }

  /**
   * mechType is ignored. Each call builds a fresh ClientData_Ser on the shared typeDesc.
   */
  public static Serializer getSerializer(String mechType, Class javaType,
                                         QName xmlType)
  {
    return new ClientData_Ser(javaType, xmlType, typeDesc);
  }

  public static Deserializer getDeserializer(String mechType, Class javaType,
                                             QName xmlType)
  {
    return new ClientData_Deser(javaType, xmlType, typeDesc);
  }

  /**
   * Fields are added in the order userAgent, then extensions, which is the same order in which
   * ClientData_Ser writes them.
   */
  static
  {
    FieldDesc field = new ElementDesc();
    field.setFieldName("userAgent");
    field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "userAgent"));
    field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                                            "string"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);
    field = new ElementDesc();
    field.setFieldName("extensions");
    field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "extensions"));
    field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "Extension"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);
  }

}
