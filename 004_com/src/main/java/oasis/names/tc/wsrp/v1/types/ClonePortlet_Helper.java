/*
 * Describes the ClonePortlet XML type and hands out its serializer and deserializer. A static
 * block fills the shared TypeDesc with three element fields: registrationContext, portletContext
 * and userContext. Each is in the WSRP types namespace and has a matching capitalized schema type.
 * Every serializer and deserializer made here receives that same TypeDesc.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class ClonePortlet_Helper
{
  /**
   * Must stay above the static block, which calls addFieldDesc on this object, because static
   * initializers run in textual order. clonePortletClass is still null at this point, so loadClass
   * fills it in, and since that field has no initializer it keeps the value.
   */
  private static TypeDesc typeDesc =
    new TypeDesc((ClonePortlet_Helper.clonePortletClass == null ? (ClonePortlet_Helper.clonePortletClass = loadClass("oasis.names.tc.wsrp.v1.types.ClonePortlet")) : ClonePortlet_Helper.clonePortletClass));

  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }

  /**
   * mechType is not read. Each call returns a new ClonePortlet_Ser bound to the shared typeDesc.
   */
  public static Serializer getSerializer(String mechType, Class javaType,
                                         QName xmlType)
  {
    return new ClonePortlet_Ser(javaType, xmlType, typeDesc);
  }

  public static Deserializer getDeserializer(String mechType, Class javaType,
                                             QName xmlType)
  {
    return new ClonePortlet_Deser(javaType, xmlType, typeDesc);
  }

  /**
   * None of the three fields here calls setMinOccursIs0, unlike the optional fields in the other
   * helpers. Fields are added in the order registrationContext, portletContext, userContext.
   */
  static
  {
    FieldDesc field = new ElementDesc();
    field.setFieldName("registrationContext");
    field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "registrationContext"));
    field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "RegistrationContext"));
    typeDesc.addFieldDesc(field);
    field = new ElementDesc();
    field.setFieldName("portletContext");
    field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "portletContext"));
    field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "PortletContext"));
    typeDesc.addFieldDesc(field);
    field = new ElementDesc();
    field.setFieldName("userContext");
    field.setXmlName(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "userContext"));
    field.setXmlType(QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types",
                                            "UserContext"));
    typeDesc.addFieldDesc(field);
  }
  /** Field clonePortletClass */
  static Class clonePortletClass;

  /**
   * Wraps the checked exception in NoClassDefFoundError so the static initializer that calls this
   * can throw it.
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
