/*
 * Writes an AccessDeniedFault as one XML element and leaves its attributes and child elements to
 * Fault_Ser, adding none of its own.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class AccessDeniedFault_Ser extends Fault_Ser
{
  public AccessDeniedFault_Ser(Class _javaType, QName _xmlType,
                               TypeDesc _typeDesc)
  {
    super(_javaType, _xmlType, _typeDesc);
  }

  public void serialize(QName name, Attributes attributes, Object value,
                        SerializationContext context)
    throws IOException
  {
    // addAttributes must run before startElement because its result becomes the start tag's
    // attribute list. Children are written after the tag opens, and the element is closed last, so
    // these three calls must keep this order.
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  protected Attributes addAttributes(Attributes attributes, Object value,
                                     SerializationContext context)
    throws IOException
  {
    attributes = super.addAttributes(attributes, value, context);
    return attributes;
  }

  protected void addElements(Object value, SerializationContext context)
    throws IOException
  {
    super.addElements(value, context);
  }
}
