/*
 * Builds the TypeDesc for BlockingInteractionResponse and returns serializers and deserializers
 * bound to it. The static block registers three element fields, updateResponse, redirectURL and
 * extensions, and marks each one minOccurs 0. redirectURL is typed as xsd:string and the other two
 * as WSRP schema types. Class initialization runs the typeDesc initializer first and the block
 * second, so the getters return the filled description.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class BlockingInteractionResponse_Helper
{
  /**
   * Must stay above the static block, since static initializers run in textual order and that
   * block adds fields to typeDesc.
   */
  private static TypeDesc typeDesc =
    new TypeDesc(BlockingInteractionResponse.class);

  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }

  /**
   * mechType goes unused. A new serializer is made on each call, yet all of them share the one
   * typeDesc.
   */
  public static Serializer getSerializer(String mechType, Class javaType,
                                         QName xmlType)
  {
    return new BlockingInteractionResponse_Ser(javaType, xmlType, typeDesc);
  }

  public static Deserializer getDeserializer(String mechType, Class javaType,
                                             QName xmlType)
  {
    return new BlockingInteractionResponse_Deser(javaType, xmlType, typeDesc);
  }

  /**
   * The order of addFieldDesc calls sets the field order in the TypeDesc.
   * BlockingInteractionResponse_Ser writes the same three elements in the same order, so a change
   * here should be matched there.
   */
  static
  {
    FieldDesc field = new ElementDesc();
    field.setFieldName("updateResponse");
    field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "updateResponse"));
    field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "UpdateResponse"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);
    field = new ElementDesc();
    field.setFieldName("redirectURL");
    field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "redirectURL"));
    field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema",
                                            "string"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);
    // extensions is typed with the single-item schema type Extension, because the serializer
    // writes one element per array item.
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
