/*
 * Reads a ClonePortlet from XML through the generic bean deserializer, driven by the TypeDesc that
 * ClonePortlet_Helper passes in.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class ClonePortlet_Deser extends BeanDeserializer
{
  public ClonePortlet_Deser(Class _javaType, QName _xmlType,
                            TypeDesc _typeDesc)
  {
    super(_javaType, _xmlType, _typeDesc);
  }
}
