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
   * block adds fields to typeDesc. The cached class field must keep no initializer, because an
   * explicit null would run after this line and discard the loaded class.
   */
  private static TypeDesc typeDesc =
    new TypeDesc((BlockingInteractionResponse_Helper.blockingInteractionResponseClass == null ? (BlockingInteractionResponse_Helper.blockingInteractionResponseClass = loadClass("oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse")) : BlockingInteractionResponse_Helper.blockingInteractionResponseClass));

  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }

  /**
   * mechType is ignored. A new serializer is returned on every call, all sharing typeDesc.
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
   * Registers updateResponse, redirectURL and extensions in the same order
   * BlockingInteractionResponse_Ser writes them. All three are marked minOccurs 0.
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
    field = new ElementDesc();
    field.setFieldName("extensions");
    field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "extensions"));
    field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "Extension"));
    field.setMinOccursIs0(true);
    typeDesc.addFieldDesc(field);
  }
  /** Field blockingInteractionResponseClass */
  static Class blockingInteractionResponseClass;

  /**
   * A missing class becomes NoClassDefFoundError, which fails initialization of this helper.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
