/*
 * Reads a BlockingInteractionResponse from XML using the generic bean deserializer, driven
 * entirely by the TypeDesc that its helper passes in.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class BlockingInteractionResponse_Deser extends BeanDeserializer
{
  public BlockingInteractionResponse_Deser(Class _javaType, QName _xmlType,
                                           TypeDesc _typeDesc)
  {
    super(_javaType, _xmlType, _typeDesc);
  }
}
