/*
 * Writes a ClientData bean as one XML element with no attributes, holding userAgent and then
 * extensions. serialize opens the element, addElements writes the two properties through the
 * SerializationContext, and the element is closed last.
 */
package oasis.names.tc.wsrp.v1.types;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ClientData_Ser extends BeanSerializer
{
  public ClientData_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc)
  {
    super(_javaType, _xmlType, _typeDesc);
  }

  public void serialize(QName name, Attributes attributes, Object value,
                        SerializationContext context)
    throws IOException
  {
    context.startElement(name, addAttributes(attributes, value, context));
    addElements(value, context);
    context.endElement();
  }

  protected Attributes addAttributes(Attributes attributes, Object value,
                                     SerializationContext context)
    throws IOException
  {
    return attributes;
  }

  protected void addElements(Object value, SerializationContext context)
    throws IOException
  {
    // If value is not a ClientData, this cast throws ClassCastException.
    ClientData bean = (ClientData)value;
    QName propQName = QName_2_88;
    Object propValue = bean.getUserAgent();
    // A non-null userAgent is written as a plain text element unless the context wants xsi:type
    // attributes. A null value or a typed context uses serialize with xsd:string.
    if ((propValue != null) && !context.shouldSendXSIType())
    {
      context.simpleElement(propQName, null, propValue.toString());
    }
    else
    {
      context.serialize(propQName, null, propValue, QName_3_3, false, null);
    }
    propQName = QName_2_5;
    propValue = bean.getExtensions();
    // A null extensions array writes nothing. Otherwise one extensions element is written per
    // item, so a one-item array adds one element.
    if (propValue != null)
    {
      for (int i = 0; i < Array.getLength(propValue); i++)
      {
        context.serialize(propQName, null, Array.get(propValue, i), QName_2_7,
                          true, null);
      }
    }
  }
  /** Field QName_2_5 */
  public static final QName QName_2_5 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "extensions");
  /** Field QName_2_7 */
  public static final QName QName_2_7 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "Extension");
  /** Field QName_2_88 */
  public static final QName QName_2_88 =
    QNameTable.createQName("urn:oasis:names:tc:wsrp:v1:types", "userAgent");
  /** Field QName_3_3 */
  public static final QName QName_3_3 =
    QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
}
