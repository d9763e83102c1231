/*
 * Reads an AccessDeniedFault from XML with the generic bean deserializer, passing through
 * unchanged the type details its helper supplies.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class AccessDeniedFault_Deser extends BeanDeserializer
{
  public AccessDeniedFault_Deser(Class _javaType, QName _xmlType,
                                 TypeDesc _typeDesc)
  {
    super(_javaType, _xmlType, _typeDesc);
  }
}
