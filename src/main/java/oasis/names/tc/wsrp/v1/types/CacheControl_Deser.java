/*
 * Reads a CacheControl from XML through the generic bean deserializer, using the TypeDesc handed
 * to its constructor.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class CacheControl_Deser extends BeanDeserializer
{
  public CacheControl_Deser(Class _javaType, QName _xmlType, TypeDesc _typeDesc)
  {
    super(_javaType, _xmlType, _typeDesc);
  }
}
