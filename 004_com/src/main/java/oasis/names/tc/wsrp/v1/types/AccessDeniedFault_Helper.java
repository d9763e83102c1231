/*
 * Supplies the serializer, deserializer and proxy objects for AccessDeniedFault, all built around
 * one shared TypeDesc to which this class adds no field descriptions.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class AccessDeniedFault_Helper
{
  /**
   * Reads accessDeniedFaultClass while it is still null, so loadClass fills it in. That field has
   * no initializer of its own, so the value stays set once this line has run.
   */
  private static TypeDesc typeDesc =
    new TypeDesc((AccessDeniedFault_Helper.accessDeniedFaultClass == null ? (AccessDeniedFault_Helper.accessDeniedFaultClass = loadClass("oasis.names.tc.wsrp.v1.types.AccessDeniedFault")) : AccessDeniedFault_Helper.accessDeniedFaultClass));

  public static Serializer getSerializer(String mechType, Class javaType,
                                         QName xmlType)
  {
    return new AccessDeniedFault_Ser(javaType, xmlType, typeDesc);
  }

  public static Deserializer getDeserializer(String mechType, Class javaType,
                                             QName xmlType)
  {
    return new AccessDeniedFault_Deser(javaType, xmlType, typeDesc);
  }

  public static Object createProxy()
  {
    return new AccessDeniedFault_DeserProxy();
  }
  /** Field accessDeniedFaultClass */
  static Class accessDeniedFaultClass;

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError. That is an Error, so a
   * static field initializer may throw it, and it leaves class initialization as is.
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
