/*
 * Reads a ClientData from XML with the generic bean deserializer, using the TypeDesc its helper
 * passes to the constructor.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class ClientData_Deser extends BeanDeserializer
{
  public ClientData_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc)
  {
    super(_javaType, _xmlType, _typeDesc);
  }
}
